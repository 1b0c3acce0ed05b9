package app.cydalix;

/**
 * Switches of touch tracking and the click guard.
 */
public class GuardConfig {

    /** Logs each reported touch event. */
    public static boolean logEnabled = false;
    /** Reports touch, click, gesture and input events. */
    public static boolean reportTouchEvents = false;

    /** Tracks the touches of each activity. */
    public boolean enableCydaLix = false;
    /** Swallows a second tap on the same view that comes too soon. */
    public boolean enableClickGuard = false;
}
