package app.cydalix;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.ui.event.EventFilter;
import app.ui.event.Feature;
import app.ui.event.ViewHost;
import app.ui.touch.TouchSample;
import app.ui.touch.TouchTracker;

/**
 * Follows the touches of one activity. At the end of each gesture the touch features see the
 * sample in turn; one returning true consumes the touch. Features report through dispatchEvent,
 * which hands the event to the filter.
 */
public class ActivityGuard {

    /** A feature that looks at each finished gesture; true consumes it. */
    public interface TouchFeature {
        boolean onTouchSample(TouchSample s, float touchSlop);
    }

    private final GuardConfig config;
    private final EventFilter filter;
    private final TouchTracker tracker;
    private final float touchSlop;
    private final List<Feature> features = new ArrayList<>();

    public ActivityGuard(Activity activity, GuardConfig config, EventFilter filter, Feature... candidates) {
        this.config = config;
        this.filter = filter;
        tracker = new TouchTracker((ViewGroup) activity.getWindow().getDecorView());
        tracker.setDragging(true);
        touchSlop = android.view.ViewConfiguration.get(activity).getScaledTouchSlop();
        for (Feature f : candidates) {
            if (f.handles(this)) {
                f.attach(this, activity);
                features.add(f);
            }
        }
    }

    public GuardConfig getConfig() {
        return config;
    }

    /** Returns true when the filter consumes the event. */
    public boolean dispatchEvent(Feature feature, ViewHost host) {
        return feature.isEnabled() && filter != null && filter.accept(host);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && tracker.getCurrent() == null) {
            return false;
        }
        tracker.onTouchEvent(ev, action);
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            return false;
        }
        TouchSample s = tracker.getCurrent();
        for (Feature f : features) {
            if (f.isEnabled() && f instanceof TouchFeature && ((TouchFeature) f).onTouchSample(s, touchSlop)) {
                return true;
            }
        }
        return false;
    }

    public void destroy() {
        for (Feature f : features) {
            f.destroy();
        }
        features.clear();
        tracker.reset();
    }
}
