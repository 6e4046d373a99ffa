/*
 * A floating action button that the user can drag around inside its parent view, because every
 * constructor registers the button as its own touch listener. A press records the raw touch point
 * and its offset from the view's corner. Each move places the view at the new touch point plus
 * that offset, clamped to the parent's bounds. Release dims the button and treats a short travel
 * as a click. The offset and down fields carry state from the down event to the later move and up
 * events.
 */
package com.GalvoTia.defaults.designelements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class NewsMovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * Gap between the view's position and the raw touch point at press time, added to every later
     * raw point so the grip point stays under the finger. For example, view x 100 and touch 130
     * give offset -30, so a move to 200 puts x at 170.
     */
    public float offsetX, offsetY;

    /**
     * Raw screen coordinates of the press, compared with the release point to tell a click from a
     * drag.
     */
    public float downX, downY;

    public NewsMovableFloatingActionButton(Context context) {
        super(context);
        enableDragging();
    }

    /**
     * Called from every constructor, and final, so no subclass can change what runs during
     * construction.
     */
    public final void enableDragging() {
        setOnTouchListener(this);
    }

    public NewsMovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDragging();
    }

    public NewsMovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        enableDragging();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            {
                v.setAlpha(1.0f);
                downX = event.getRawX();
                downY = event.getRawY();
                offsetX = v.getX() - downX;
                offsetY = v.getY() - downY;
                return true;
            }
            case MotionEvent.ACTION_MOVE:
            {
                v.setAlpha(1.0f);
                float width = v.getWidth();
                float height = v.getHeight();
                // The parent is cast to View, and its width and height bound the clamps below.
                View parent = (View) v.getParent();
                float parentWidth = parent.getWidth();
                float parentHeight = parent.getHeight();
                float newX = event.getRawX() + offsetX;
                newX = Math.max(0, newX); // Don't allow the FAB past the left hand side of the parent
                newX = Math.min(parentWidth - width, newX); // Don't allow the FAB past the right hand side of the parent
                float newY = event.getRawY() + offsetY;
                newY = Math.max(0, newY); // Don't allow the FAB past the top of the parent
                newY = Math.min(parentHeight - height, newY); // Don't allow the FAB past the bottom of the parent
                // A zero-duration animation sets x and y at once, so the button follows the finger
                // without lag.
                v.animate().x(newX).y(newY).setDuration(0).start();
                return true;
            }
            case MotionEvent.ACTION_UP:
            {
                // Release dims the button to 40% opacity, while down and move restore it to full
                // opacity.
                v.setAlpha(0.4f);
                float upX = event.getRawX();
                float upY = event.getRawY();
                // Travel since the press. For example, down at 50 and up at 58 is 8 px on that
                // axis; if the other axis is also under 10, the touch counts as a click.
                float upDownX = upX - downX;
                float upDownY = upY - downY;
                if (Math.abs(upDownX) < 10 && Math.abs(upDownY) < 10) { // A movement of less than 10 px is considered a click
                    return performClick();
                } else {
                    return true;
                }
            }
            default:
            {
                // Any other action, such as cancel, falls through to the button's own touch
                // handling.
                return super.onTouchEvent(event);
            }
        }
    }



}
