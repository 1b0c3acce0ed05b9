/*
 * Reports a touch whose sample counts as moved as a GestureEvent with the release point, the down
 * point and the velocity, and never consumes the touch. It is attached only when enableCydaLix is
 * on and, unlike the tap handlers, checks neither clickability nor touch slop.
 */
package app.cydalix.handler;

import android.view.View;

import java.util.Map;

import app.cydalix.ActivityGuard;
import app.ui.touch.TouchSample;

/**
 * Reports a touch that moved (a swipe or drag) as a GestureEvent with its start, end and speed.
 */
public class GestureHandler extends BaseFeature implements ActivityGuard.TouchFeature {

    public GestureHandler() {
        super("gesture");
    }

    @Override
    public boolean handles(ActivityGuard dispatcher) {
        return dispatcher.getConfig().enableCydaLix;
    }

    @Override
    public boolean onTouchSample(TouchSample s, float touchSlop) {
        // The sample decides what counts as moved; touchSlop is not used here.
        if (s.isMoved()) {
            // The view may be null; ViewEvent then stores an empty name and text.
            dispatch(new GestureEvent(s.getView(), s));
        }
        return false;
    }

    public static class GestureEvent extends ViewEvent {
        private final float downX, downY, velocityX, velocityY;

        GestureEvent(View view, TouchSample s) {
            super(view, "gesture", s.getX(), s.getY());
            downX = s.getDownX();
            downY = s.getDownY();
            velocityX = s.getVelocityX();
            velocityY = s.getVelocityY();
        }

        @Override
        protected void appendTo(StringBuilder b) {
            // Ends with a comma so the base fields follow, e.g.
            // gesture{downX=10.0,downY=20.0,vx=...,vy=...,view=...}.
            b.append("downX=").append(downX).append(",downY=").append(downY)
                    .append(",vx=").append(velocityX).append(",vy=").append(velocityY).append(',');
            super.appendTo(b);
        }

        @Override
        protected void putInto(Map<String, Object> params) {
            // Base fields first; the gesture keys do not clash with them.
            super.putInto(params);
            params.put("downX", downX);
            params.put("downY", downY);
            params.put("velocityX", velocityX);
            params.put("velocityY", velocityY);
        }
    }
}
