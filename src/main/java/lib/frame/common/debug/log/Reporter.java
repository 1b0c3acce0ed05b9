package lib.frame.common.debug.log;

/** Receives every line given to {@link Logger}. */
public interface Reporter {
    int DEBUG = android.util.Log.DEBUG;
    int INFO = android.util.Log.INFO;
    int ERROR = android.util.Log.ERROR;

    void report(int level, String tag, String msg);
}
