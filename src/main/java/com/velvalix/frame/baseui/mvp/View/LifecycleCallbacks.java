package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Registered by BaseApplication in the main process. Nothing in the tree reads from it; it only
 * has to exist for that registration.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final Application application;

    public LifecycleCallbacks(Application application) {
        this.application = application;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
