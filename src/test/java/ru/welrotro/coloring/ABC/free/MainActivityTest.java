/*
 * Starts MainActivity through CardScreen and checks three things. The BallBounces view is the
 * content's first child. A frame drawn before any surface exists already shows card 0's letter at
 * template pixel (96,116) and its picture at (96,88), at their on-screen offsets. The render
 * thread runs only between surfaceCreated and surfaceDestroyed.
 */
package ru.welrotro.coloring.ABC.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The launcher shows card 0 and its view runs the render thread while the surface lives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void startShowsCardZeroAndRunsTheRenderThread() throws Exception {
        CardScreen screen = new CardScreen();
        BallBounces view = screen.view;
        assertSame(view, ((ViewGroup) screen.activity.findViewById(android.R.id.content)).getChildAt(0));

        Bitmap frame = screen.frame();
        Bitmap letter = BitmapFactory.decodeResource(view.getResources(), R.drawable.bukva00);
        Bitmap picture = BitmapFactory.decodeResource(view.getResources(), R.drawable.kartinki00);
        assertEquals(letter.getPixel(96, 116), frame.getPixel((int) view.BukvaPosW + 96, (int) view.BukvaPosH + 116));
        assertEquals(picture.getPixel(96, 88), frame.getPixel((int) view.BukvaPosW + 96, (int) view.KartinkiPos + 88));

        view.surfaceCreated(view.getHolder());
        assertTrue(view.thread.isAlive());
        // The check right after this call expects surfaceDestroyed to have ended the thread before
        // it returns.
        view.surfaceDestroyed(view.getHolder());
        assertFalse(view.thread.isAlive());
    }
}
