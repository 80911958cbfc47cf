package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

/** Stand-in for the RevMob ad SDK: its banners and full-screen ads show nothing. */
public class RevMob {

    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    public RevMobFullscreen createFullscreen(Activity activity, Object listener) {
        return new RevMobFullscreen();
    }

    public void createBanner(Activity activity) {
    }

    /**
     * Does nothing here, while RevMob's showBanner displays a banner ad.
     */
    public void showBanner(Activity activity, int gravity, int x, int y, int width, int height) {
    }
}
