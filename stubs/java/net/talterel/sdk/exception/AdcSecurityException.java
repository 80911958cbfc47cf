package net.talterel.sdk.exception;

/** Stand-in for the talterel ad SDK's security failure. */
public class AdcSecurityException extends Exception {
}
