package app.cydalix.handler;

import android.view.View;

import app.cydalix.ActivityGuard;
import app.ui.touch.TouchSample;

/**
 * The click guard: a tap on the same clickable view within MIN_INTERVAL ms of the last one is
 * swallowed (the guard consumes the touch) and reported as a PreventClickEvent.
 */
public class PreventClickHandler extends BaseFeature implements ActivityGuard.TouchFeature {

    static final long MIN_INTERVAL = 500;

    private View lastView;
    private long lastTime;

    public PreventClickHandler() {
        super("preventClick");
    }

    @Override
    public boolean handles(ActivityGuard dispatcher) {
        return dispatcher.getConfig().enableClickGuard;
    }

    @Override
    public boolean onTouchSample(TouchSample s, float touchSlop) {
        View v = s.getView();
        if (v == null || !v.isClickable() || !s.isTap(touchSlop)) {
            return false;
        }
        long now = s.getEventTime();
        if (v == lastView && now - lastTime < MIN_INTERVAL) {
            dispatch(new PreventClickEvent(v, s.getX(), s.getY()));
            return true;
        }
        lastView = v;
        lastTime = now;
        return false;
    }

    @Override
    public void destroy() {
        super.destroy();
        lastView = null;
    }

    public static class PreventClickEvent extends ViewEvent {
        PreventClickEvent(View view, float x, float y) {
            super(view, "preventClick", x, y);
        }
    }
}
