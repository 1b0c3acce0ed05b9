/*
 * Adds or clears FLAG_FULLSCREEN on the activity's window, hiding or showing the status bar; the
 * class offers only static calls.
 */
package app.common;

import android.app.Activity;
import android.view.WindowManager;

/** Sets or clears the window's full-screen flag. */
public final class WindowUtil {

    /**
     * Private, so the class is never instantiated.
     */
    private WindowUtil() {
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
