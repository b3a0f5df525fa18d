/*
 * Sets a BallBounces card view, built with this activity, true and a new InterstitialAd, as the
 * whole screen. Then it starts a DownloadImageTask with the five URL strings read from resources,
 * once the view is in place.
 */
package ru.welrotro.coloring.ABC.free;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Launcher activity: shows the card view and starts fetching the remote content.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(new BallBounces(this, true, new InterstitialAd(this)));

        new DownloadImageTask(this, getString(R.string.OffAdsBitmapURL), getString(R.string.OffMenuBitmapURL),
                getString(R.string.OffMenuTextURL), getString(R.string.OffMenuSaleTextURL),
                getString(R.string.InterstitialDelayURL)).execute();
    }
}
