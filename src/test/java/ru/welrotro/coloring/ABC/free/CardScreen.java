package ru.welrotro.coloring.ABC.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Test helper doing the platform's part for MainActivity's card view: it launches the activity,
 * draws frames into a bitmap, feeds touches and drives the slide between cards.
 */
class CardScreen {

    final MainActivity activity;
    final BallBounces view;

    CardScreen() {
        // The start's download runs to its end inside onCreate, so no test races it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view under test is the first child of the content root, where MainActivity puts it.
        view = (BallBounces) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    Bitmap frame() {
        // Sized to the view; ARGB_8888 keeps the exact colours the tests compare.
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.onDraw(new Canvas(frame));
        return frame;
    }

    void touch(int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.onTouchEvent(event);
        // The event is recycled after onTouchEvent returns, so the view must not keep it.
        event.recycle();
    }

    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // The view applies the touch on its next draw, as the render loop would.
        frame();
    }

    /** A finger stroke along a horizontal line, with a frame after each move, as the render loop draws. */
    void stroke(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        for (float x = fromX + 10; x <= toX; x += 10) {
            touch(MotionEvent.ACTION_MOVE, x, y);
            frame();
        }
        touch(MotionEvent.ACTION_UP, toX, y);
        frame();
    }

    /** Taps the arrows strip at x and draws frames until the slide has ended or the bound is hit. */
    void slide(float x) throws InterruptedException {
        // Sounds are cleared first, so played() only sees what this slide plays.
        soundPool().clearPlayed();
        tap(x, 20);
        // The wait is bounded at 300 frames 16 ms apart, about 4.8 s. On timeout it returns
        // without failing, so callers must assert the outcome.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(16);
            frame();
            if (view.SlidersMoved == 0 && !view.NextCard && !view.AnimSlider && !view.CleanAndSetup
                    // R.java numbers the letter sounds in card order
                    && played(R.raw.sbukva00 + view.CardNumber)) {
                return;
            }
        }
    }

    boolean played(int rawId) {
        return soundPool().wasResourcePlayed(rawId);
    }

    ShadowSoundPool soundPool() {
        return shadowOf((SoundPool) privateField("sounds"));
    }

    Object privateField(String name) {
        try {
            // Renaming the private field breaks this lookup; a missing field fails the test.
            Field field = BallBounces.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(view);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
