package lib.frame.common.base.util;

import android.app.Application;

/**
 * Holds the application for app-wide events; BaseApplication.onCreate initialises it in the main
 * process.
 */
public class AppEventHelper {

    private static final AppEventHelper INSTANCE = new AppEventHelper();
    private Application application;

    public static AppEventHelper getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }
}
