/*
 * Base for features that keep an ActivityGuard between attach and destroy and send events through
 * it. dispatch forwards a host with this feature as the source. It returns false when the feature
 * is detached or the host is null, so reportError drops errors once destroy has cleared the
 * dispatcher. ErrorEvent wraps a throwable and a category as such an event.
 */
package app.cydalix.handler;

import android.app.Activity;

import app.cydalix.ActivityGuard;
import app.ui.event.Feature;
import app.ui.event.ViewHost;

import java.util.Map;

public abstract class BaseFeature implements Feature{
    /**
     * Starts true, so a new feature counts as enabled until setEnabled(false) is called.
     */
    private boolean enabled = true;
    protected ActivityGuard dispatcher;

    @Override
    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    private String name;
    public BaseFeature(String name){
        this.name = name;
    }

    @Override
    public void destroy(){
        this.dispatcher = null;
    }

    protected String getName(){
        return name;
    }

    @Override
    public boolean isEnabled(){
        return enabled;
    }

    @Override
    public void attach(ActivityGuard dispatcher, Activity activity){
        this.dispatcher = dispatcher;
    }

    public void reportError(Throwable err, String category){
        dispatch(new ErrorEvent(err, category));
    }

    public boolean dispatch(ViewHost host){
        if(dispatcher != null && host != null)
            return dispatcher.dispatchEvent(this, host);
        return false;
    }

    public static class ErrorEvent extends ActivityAwareEvent{
        Throwable cause;
        String category;

        /**
         * The constructor is protected, so outside this package only subclasses create the event;
         * reportError is the route shown here.
         */
        protected ErrorEvent(Throwable cause, String category){
            super(null, "error");
            this.cause = cause;
            this.category = category;
        }

        @Override
        protected void appendTo(StringBuilder b){
            b.append("error=").append(format(getCause())).append(',');
            b.append("time=").append(formatTime(getTime(), null)).append(',');
            // Each field is written with a trailing comma, and removing the last character drops
            // the final one, giving "error=...,time=...".
            b.deleteCharAt(b.length() - 1);
        }

        public String getCategory(){
            return category;
        }

        public Throwable getCause(){
            return cause;
        }

        @Override
        protected void putInto(Map<String, Object> params){
            params.put("error", getCause());
            params.put("category", getCategory());
            params.put("time", Long.valueOf(getTime()));
        }
    }
}
