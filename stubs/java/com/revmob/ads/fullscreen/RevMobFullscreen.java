package com.revmob.ads.fullscreen;

/** Stand-in for RevMob's full-screen ad: showing it shows nothing. */
public class RevMobFullscreen {

    public void show() {
    }
}
