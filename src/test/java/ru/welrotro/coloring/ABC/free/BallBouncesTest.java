/*
 * Robolectric tests of the card view, each run on a fresh CardScreen. They cover tracing and the
 * win, off-letter strokes, tap versus stroke, the colour panel, sliding between cards, sounds and
 * two-finger touches. Every position comes from the view's own layout fields, so the tests follow
 * its layout rather than fixed screen numbers.
 */
package ru.welrotro.coloring.ABC.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BallBouncesTest {

    /**
     * This is the colour the tests expect painting to leave when no panel cell has been picked.
     */
    static final int RED = Color.rgb(227, 0, 27);

    CardScreen screen;
    BallBounces view;
    // a point inside the letter template's solid shape, on the screen
    int letterX, letterY;

    @Before
    public void start() {
        screen = new CardScreen();
        view = screen.view;
        // Attaching the surface starts the view's render thread, which MainActivityTest confirms,
        // and stop ends it again. The tests still draw their own frames through CardScreen.frame.
        view.surfaceCreated(view.getHolder());
        // Adding the template offsets 96 and 116 to the letter's on-screen origin gives the screen
        // point whose unpainted colour is letterColour(card).
        letterX = (int) view.BukvaPosW + 96;
        letterY = (int) view.BukvaPosH + 116;
    }

    @After
    public void stop() {
        view.surfaceDestroyed(view.getHolder());
    }

    int letterColour(int card) {
        // Adding card to R.drawable.bukva00 relies on the letter drawables having consecutive ids
        // in card order.
        Bitmap letter = BitmapFactory.decodeResource(view.getResources(), R.drawable.bukva00 + card);
        return letter.getPixel(96, 116);
    }

    @Test
    public void tracingTheWholeLetterWinsTheCard() {
        // Five strokes, at y 40, 75, 110, 145 and 180, each run from x 60 to 260 in 10-pixel
        // moves. Together they cover enough of the letter for the view to set CheckFinish.
        for (int y = 40; y <= 200; y += 35) {
            screen.stroke(60, 260, y);
        }
        assertTrue(view.CheckFinish);
        assertEquals(RED, screen.frame().getPixel(letterX, letterY));
        assertTrue(screen.played(R.raw.magic3));

        Bitmap frame = null;
        // Ten more frames let the win animation advance. A single pixel of the exact gold
        // rgb(255,215,0) is enough to prove stars are drawn.
        for (int i = 0; i < 10; i++) {
            frame = screen.frame();
        }
        int stars = 0;
        for (int x = 0; x < frame.getWidth(); x++) {
            for (int y = 0; y < frame.getHeight(); y++) {
                stars += frame.getPixel(x, y) == Color.rgb(255, 215, 0) ? 1 : 0;
            }
        }
        assertTrue(stars > 0);
    }

    @Test
    public void strokesOutsideTheLetterNeitherStayNorWin() {
        int before = screen.frame().getPixel(30, 260);
        // The first stroke spans y 260 across the full width and the second runs at y 120 from x 0
        // to 60. Both miss the letter, so pixel (30,260) keeps its colour and pixDrawNum stays 0.
        screen.stroke(0, 320, 260);
        screen.stroke(0, 60, 120);

        assertEquals(before, screen.frame().getPixel(30, 260));
        assertFalse(view.CheckFinish);
        assertEquals(0, view.pixDrawNum);
    }

    @Test
    public void bareTapStampsADotButAMovePast25dpDrawsAStroke() {
        // The side point, 15 px left of the touch, turns red only if a round dot is stamped at the
        // down point.
        int side = letterX - 15;
        screen.touch(MotionEvent.ACTION_DOWN, letterX, letterY);
        // A 10 px move counts as a bare tap, because the test name sets the limit at 25dp. So this
        // touch stamps a dot that reaches the side point.
        screen.touch(MotionEvent.ACTION_MOVE, letterX + 10, letterY);
        screen.touch(MotionEvent.ACTION_UP, letterX + 10, letterY);
        screen.frame();
        assertEquals(RED, screen.frame().getPixel(side, letterY));

        int below = letterY + 50;
        // A second touch 50 px lower moves 30 px, past the limit, so it draws a stroke instead.
        // The point 5 px right of the start turns red, while the side point keeps the template
        // colour: no dot was stamped.
        screen.touch(MotionEvent.ACTION_DOWN, letterX, below);
        screen.touch(MotionEvent.ACTION_MOVE, letterX + 30, below);
        screen.frame();
        screen.touch(MotionEvent.ACTION_UP, letterX + 30, below);
        Bitmap frame = screen.frame();
        assertEquals(RED, frame.getPixel(letterX + 5, below));
        assertEquals(letterColour(0), frame.getPixel(side, below));
    }

    @Test
    public void panelTapPicksACellColourAndRightOfTheSeventhKeepsIt() {
        int panelY = view.ColorSelectorPosH + 10;
        int cell = view.ColorSelectorW1;
        // Cells are counted from 0. This tap lands in the middle of cell 3, at offset + 3.5 cells,
        // and picks its colour.
        screen.tap(view.ColorSelectorOffset + cell * 3 + cell / 2, panelY);
        // This tap lands 5 px past the end of the seventh cell, which must keep the earlier pick.
        // So the letter tap paints rgb(122,181,29).
        screen.tap(view.ColorSelectorOffset + cell * 7 + 5, panelY);
        screen.tap(letterX, letterY);

        assertEquals(Color.rgb(122, 181, 29), screen.frame().getPixel(letterX, letterY));
    }

    @Test
    public void forwardArrowSlidesToTheNextCard() throws Exception {
        // The count is saved before the tap and slide, so the final check shows that neither one
        // changes it.
        int templateSamples = view.pixAlphaNum;
        // Painting first lets the next check show that the new card starts unpainted.
        screen.tap(letterX, letterY);

        screen.slide(view.ArrowRW + 5);

        assertEquals(1, view.CardNumber);
        assertEquals(letterColour(1), screen.frame().getPixel(letterX, letterY));
        assertEquals(templateSamples, view.pixAlphaNum);
        assertTrue(screen.played(R.raw.sbukva01));
    }

    @Test
    public void slidesWrapBothWaysAndTheMiddleOrARunningSlideChangesNothing() throws Exception {
        // From card 0 the left arrow wraps to 32, the last card. The right arrow then wraps from
        // 32 back to 0.
        screen.slide(view.ArrowLW - 5);
        assertEquals(32, view.CardNumber);
        screen.slide(view.ArrowRW + 5);
        assertEquals(0, view.CardNumber);

        // A tap midway between the arrows in the y 20 strip starts no slide.
        screen.tap((view.ArrowLW + view.ArrowRW) / 2, 20);
        assertEquals(0, view.SlidersMoved);

        // This tap starts a slide. The tap inside slide then arrives while that slide runs and is
        // ignored, so the pair moves only one card.
        screen.tap(view.ArrowRW + 5, 20);
        screen.slide(view.ArrowRW + 5);
        assertEquals(1, view.CardNumber);
    }

    @Test
    public void letterAndPictureTapsPlayTheirSounds() {
        screen.tap(letterX, letterY);
        assertTrue(screen.played(R.raw.sbukva00));
        assertFalse(screen.played(R.raw.skartinki00));

        // A tap at the letter's x but 10 px above the colour panel hits the picture, which has its
        // own sound.
        screen.tap(letterX, view.ColorSelectorPosH - 10);
        assertTrue(screen.played(R.raw.skartinki00));
    }

    @Test
    public void twoFingerTouchChangesNothing() {
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        fingers[1].id = 1;
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = at[1].x = letterX;
        at[0].y = at[1].y = letterY;
        // One DOWN and one UP are sent, each with two pointers on the same letter point. The view
        // must ignore both, so the pixel keeps the template colour and no sound plays.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }

        assertEquals(letterColour(0), screen.frame().getPixel(letterX, letterY));
        assertFalse(screen.played(R.raw.sbukva00));
    }
}
