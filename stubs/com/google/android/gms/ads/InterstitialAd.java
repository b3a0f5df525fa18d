/*
 * Stand-in for the ad service's interstitial: it fetches and shows nothing. loadAd makes an ad
 * ready at once, and show uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Ready at once, with no network and no listener calls, unlike the real ad, which loads
     * asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        loaded = false;
    }
}
