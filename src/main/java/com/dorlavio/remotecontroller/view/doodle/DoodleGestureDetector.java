/*
 * Turns each touch event's masked action into stroke calls on the callback. A press starts a
 * stroke; a move replays its batched historical points and then the current one; a lift or cancel
 * ends it. Any other action, such as a second finger going down, returns false and is not
 * consumed.
 */
package com.dorlavio.remotecontroller.view.doodle;

import android.content.Context;
import android.view.MotionEvent;

import com.dorlavio.remotecontroller.view.doodle.touch.DoodleItemHost;

/**
 * Reads one-finger strokes from the touch events a DoodleView passes on and hands them to the
 * callback.
 */
public class DoodleGestureDetector {

    /**
     * When this is null, every event returns false and nothing is drawn.
     */
    private final DoodleItemHost.Callback callback;

    public DoodleGestureDetector(Context context, DoodleItemHost.Callback callback) {
        this.callback = callback;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (ev == null || callback == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                callback.onStrokeStart(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical points go first, oldest first, so the line passes through every
                // sample batched into this move instead of jumping to the latest one.
                for (int i = 0; i < ev.getHistorySize(); i++) {
                    callback.onStrokeMove(ev.getHistoricalX(i), ev.getHistoricalY(i));
                }
                callback.onStrokeMove(ev.getX(), ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                callback.onStrokeEnd();
                return true;
            default:
                return false;
        }
    }
}
