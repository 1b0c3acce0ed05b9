/*
 * Tracks touches per activity and turns them into tracking events that carry the current fragment
 * page. init stores the config and, on its first call only, registers lifecycle callbacks that
 * drop and destroy an activity's guard when the activity is destroyed. onTouchEvent does nothing
 * until init has run with tracking enabled; it then builds the activity's guard on first use and
 * returns that guard's result. collectData puts the page and prevent-click count into a map and
 * lets the given event transform it.
 */
package com.velvalix.frame.bigdata.ums;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.cydalix.ActivityGuard;
import app.cydalix.GuardConfig;
import app.cydalix.handler.ActivityAwareEvent;
import app.cydalix.handler.BaseFeature;
import app.cydalix.handler.ClickHandler;
import app.cydalix.handler.GestureHandler;
import app.cydalix.handler.InputHandler;
import app.cydalix.handler.PreventClickHandler;
import app.ui.event.ViewHost;
import app.ui.touch.TouchSample;

/**
 * Touch tracking for the UMS reports: one ActivityGuard per activity (made on its first touch,
 * dropped when it is destroyed), whose events go to EventListener. Does nothing until init.
 */
public class UmsTouchTracker {

    private static final UmsTouchTracker instance = new UmsTouchTracker();

    private GuardConfig config;
    /**
     * One listener shared by every guard.
     */
    private final EventListener listener = new EventListener(this);
    /**
     * Keys are weak references; entries are also removed explicitly when their activity is
     * destroyed.
     */
    private final Map<Activity, ActivityGuard> guards = new WeakHashMap<>();
    /** The fragment page shown now, named in the reported data. */
    private String page = "";

    /**
     * collectData reports it as it is; this class never changes it.
     */
    int preventClickCount;

    public static UmsTouchTracker getInstance() {
        return instance;
    }

    public void init(Application application, GuardConfig config) {
        // Only the first init registers the callbacks; later calls only replace the config, and
        // their application argument goes unused.
        boolean first = this.config == null;
        this.config = config;
        if (first) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
                public void onActivityStarted(Activity activity) { }
                public void onActivityResumed(Activity activity) { }
                public void onActivityPaused(Activity activity) { }
                public void onActivityStopped(Activity activity) { }
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

                public void onActivityDestroyed(Activity activity) {
                    // Activities that were never touched have no guard, so this may be null.
                    ActivityGuard guard = guards.remove(activity);
                    if (guard != null) {
                        guard.destroy();
                    }
                }
            });
        }
    }

    /** Returns true when the touch is consumed (the click guard swallowed a repeated tap). */
    public boolean onTouchEvent(Activity activity, MotionEvent ev) {
        // Before init, or with tracking off, touches are never consumed.
        if (config == null || !config.enableCydaLix) {
            return false;
        }
        ActivityGuard guard = guards.get(activity);
        if (guard == null) {
            // Each activity gets its own guard with new handlers and a TapFeature, so no handler
            // state is shared between activities.
            guard = new ActivityGuard(activity, config, listener, new PreventClickHandler(),
                    new ClickHandler(), new InputHandler(), new GestureHandler(), new TapFeature());
            guards.put(activity, guard);
        }
        return guard.onTouchEvent(ev);
    }

    public boolean handleTouchEvent(Activity activity, MotionEvent ev) {
        return onTouchEvent(activity, ev);
    }

    public void onPageStart(Fragment fragment) {
        // Only the simple class name is kept, so fragments of the same class count as one page.
        page = fragment.getClass().getSimpleName();
    }

    public void onPageEnd(Fragment fragment) {
        // Only the page last started is cleared: after start A, start B, end A, the page stays B.
        if (page.equals(fragment.getClass().getSimpleName())) {
            page = "";
        }
    }

    /**
     * Being hidden counts as the page ending, and being shown again counts as it starting.
     */
    public void onHiddenChanged(Fragment fragment, boolean hidden) {
        if (hidden) {
            onPageEnd(fragment);
        } else {
            onPageStart(fragment);
        }
    }

    public Map<String, Object> collectData(ViewHost event) {
        // A new map on each call, so earlier events' changes don't carry over.
        Map<String, Object> data = new HashMap<>();
        data.put("page", page);
        data.put("preventClickCount", preventClickCount);
        return event.transformParams(data);
    }

    /** A tap on a view that is not clickable. */
    public static class TouchEvent extends ActivityAwareEvent {
        private final float x, y;

        TouchEvent(View view, float x, float y) {
            super(view, "touch");
            this.x = x;
            this.y = y;
        }

        @Override
        protected void appendTo(StringBuilder out) {
            out.append("view=").append(viewName(getView())).append(",x=").append(x).append(",y=").append(y)
                    .append(",time=").append(formatTime(getTime(), null));
        }

        @Override
        protected void putInto(Map<String, Object> params) {
            params.put("view", viewName(getView()));
            params.put("x", x);
            params.put("y", y);
            // The raw time value, unlike the formatted one written by appendTo.
            params.put("time", getTime());
        }
    }

    private static class TapFeature extends BaseFeature implements ActivityGuard.TouchFeature {
        TapFeature() {
            super("touch");
        }

        @Override
        public boolean handles(ActivityGuard dispatcher) {
            // Active only while the guard's config enables tracking.
            return dispatcher.getConfig().enableCydaLix;
        }

        @Override
        public boolean onTouchSample(TouchSample sample, float touchSlop) {
            View view = sample.getView();
            // Reports only samples that isTap accepts at the given slop and whose view is not
            // clickable.
            if (view != null && !view.isClickable() && sample.isTap(touchSlop)) {
                dispatch(new TouchEvent(view, sample.getX(), sample.getY()));
            }
            // Never consumes the sample.
            return false;
        }
    }
}
