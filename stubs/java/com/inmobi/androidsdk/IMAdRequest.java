package com.inmobi.androidsdk;

/** Stand-in for the InMobi ad request: it asks for nothing. */
public class IMAdRequest {
}
