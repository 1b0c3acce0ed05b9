/*
 * Base of the events the touch handlers report: it keeps the view, a type string and the creation
 * time, and finds the owning activity by unwrapping the view's context. Subclasses add their own
 * fields twice, to toString through appendTo and to the params map through putInto, so both
 * outputs stay in step. destroy drops the view, after which getView and getActivity return null.
 */
package app.cydalix.handler;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.ui.event.ViewHost;

/**
 * An event about a view (may be null), with the activity it belongs to and the time it happened.
 * toString gives "type{fields}"; transformParams adds "type", "activity" and the event's fields.
 */
public abstract class ActivityAwareEvent implements ViewHost {

    private View view;
    private final String type;
    /**
     * Stamped when the event object is built, in ms since the epoch.
     */
    private final long time = System.currentTimeMillis();

    protected ActivityAwareEvent(View view, String type) {
        this.view = view;
        this.type = type;
    }

    protected abstract void appendTo(StringBuilder b);

    protected abstract void putInto(Map<String, Object> params);

    public long getTime() {
        return time;
    }

    protected String format(Throwable t) {
        return t == null ? "" : t.getClass().getName() + ": " + t.getMessage();
    }

    protected String formatTime(long time, String pattern) {
        // A new SimpleDateFormat each call, as that class is not thread-safe; a null pattern gives
        // date and time to the millisecond.
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss.SSS" : pattern, Locale.US).format(new Date(time));
    }

    /** The view's id name, or its class name when it has none. */
    protected static String viewName(View v) {
        if (v == null) {
            return "";
        }
        // getResourceEntryName throws for ids that are not resource ids, such as generated ones;
        // the class name is used then.
        if (v.getId() != View.NO_ID) {
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        return v.getClass().getSimpleName();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Activity getActivity() {
        Context c = view == null ? null : view.getContext();
        // Unwraps ContextWrapper layers, such as a themed context, until an Activity or a
        // non-wrapper is reached.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity ? (Activity) c : null;
    }

    @Override
    public Map<String, Object> transformParams(Map<String, Object> params) {
        // The common keys go in first, so a subclass putInto that writes the same key would
        // overwrite them.
        params.put("type", type);
        Activity a = getActivity();
        if (a != null) {
            params.put("activity", a.getClass().getSimpleName());
        }
        putInto(params);
        return params;
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public String toString() {
        // For type click this gives click{view=...,text=...,x=...,y=...,time=...}.
        StringBuilder b = new StringBuilder(type).append('{');
        appendTo(b);
        return b.append('}').toString();
    }
}
