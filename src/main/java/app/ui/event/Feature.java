/*
 * Lifecycle contract for features: attach to an ActivityGuard and an activity, answer handles for
 * a dispatcher, toggle the enabled flag, and destroy.
 */
package app.ui.event;

import android.app.Activity;

import app.cydalix.ActivityGuard;

public interface Feature{
    public void destroy();
    public boolean isEnabled();
    public boolean handles(ActivityGuard dispatcher);
    public void attach(ActivityGuard dispatcher, Activity activity);
    public void setEnabled(boolean enabled);
}
