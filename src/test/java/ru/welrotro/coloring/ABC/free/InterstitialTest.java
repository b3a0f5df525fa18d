/*
 * Checks when the card view requests and shows an interstitial. With CounterLimit at 2, two
 * painted slides load the ad, an unpainted slide leaves it waiting, and the next painted slide
 * shows it and resets InterstitialAdSliderCounter. The InterstitialAd used here becomes loaded at
 * once in loadAd and is cleared by show, so isLoaded follows the request and the display directly.
 */
package ru.welrotro.coloring.ABC.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The interstitial after CounterLimit slides with painting in between. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InterstitialTest {

    CardScreen screen = new CardScreen();
    BallBounces view = screen.view;

    @After
    public void stop() {
        view.surfaceDestroyed(view.getHolder());
        // CounterLimit is static and outlives this test, so it is set back to 15.
        InterstitialAdSpyBuffer.CounterLimit = 15;
    }

    void paintAndSlide() throws InterruptedException {
        screen.stroke(60, 200, 250);
        screen.slide(view.ArrowRW + 5);
    }

    @Test
    public void anAdIsRequestedAtTheLimitAndShownOnTheNextPaintedSlide() throws Exception {
        InterstitialAdSpyBuffer.CounterLimit = 2;
        InterstitialAd ad = (InterstitialAd) screen.privateField("InterstitialAdIn");
        view.surfaceCreated(view.getHolder());

        paintAndSlide();
        assertFalse(ad.isLoaded());
        paintAndSlide();
        assertTrue(ad.isLoaded());

        screen.slide(view.ArrowRW + 5);
        assertTrue(ad.isLoaded());

        paintAndSlide();
        assertFalse(ad.isLoaded());
        assertEquals(0, view.InterstitialAdSliderCounter);
    }
}
