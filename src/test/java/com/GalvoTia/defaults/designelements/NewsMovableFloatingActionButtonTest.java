/*
 * Checks NewsMovableFloatingActionButton inside a 400×600 FrameLayout. A touch that barely moves
 * counts as a click and leaves the button in place. A drag keeps the point where the finger first
 * touched under the finger and clamps the button to the parent's bounds. Touches are sent through
 * dispatchTouchEvent, and the main looper is idled after each one so posted click handling runs.
 */
package com.GalvoTia.defaults.designelements;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.GalvoTia.translator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsMovableFloatingActionButtonTest {
    private FrameLayout parent;
    private NewsMovableFloatingActionButton fab;
    private int clicks;

    /**
     * Builds an event with down and event time 0 and meta state 0 at the given coordinates. It
     * dispatches the event, then idles the looper so a click posted by the view is delivered.
     */
    private void touch(int action, float x, float y) {
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The parent is measured and laid out at exactly 400×600, with the 50×50 button at (100, 100).
     * The click listener counts into clicks.
     */
    private void setUpFab() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        parent = new FrameLayout(context);
        fab = new NewsMovableFloatingActionButton(context);
        parent.addView(fab, new FrameLayout.LayoutParams(50, 50));
        parent.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 400, 600);
        fab.setX(100);
        fab.setY(100);
        fab.setOnClickListener(v -> clicks++);
    }

    @Test
    public void dragMovesItWithinItsParentAndAShortPressIsAClick() {
        setUpFab();
        touch(MotionEvent.ACTION_DOWN, 120, 120);
        // A 5 px by 8 px shift between down and up still counts as a click, and x stays at 100.
        touch(MotionEvent.ACTION_UP, 125, 128);
        assertEquals(1, clicks);
        assertEquals(100, fab.getX(), 0.5);

        // The grip point stays under the finger.
        touch(MotionEvent.ACTION_DOWN, 150, 150);
        // The grip offset is 150 − 100 = 50 on each axis, so moving to (300, 320) puts the button
        // at x 250 and y 270.
        touch(MotionEvent.ACTION_MOVE, 300, 320);
        assertEquals(250, fab.getX(), 0.5);
        assertEquals(270, fab.getY(), 0.5);
        // It stops at the parent's edges, and a drag is no click.
        touch(MotionEvent.ACTION_MOVE, 5000, -100);
        touch(MotionEvent.ACTION_UP, 5000, -100);
        assertEquals(400 - fab.getWidth(), fab.getX(), 0.5);
        assertEquals(0, fab.getY(), 0.5);
        assertEquals(1, clicks);
    }
}
