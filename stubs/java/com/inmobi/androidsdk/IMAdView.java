package com.inmobi.androidsdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the InMobi banner view: it takes its place in a layout and shows no ad. */
public class IMAdView extends View {

    public IMAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIMAdRequest(IMAdRequest request) {
    }

    /**
     * Empty here, while InMobi's view requests and shows an ad.
     */
    public void loadNewAd(IMAdRequest request) {
    }
}
