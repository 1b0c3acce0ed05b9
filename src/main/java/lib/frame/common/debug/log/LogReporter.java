package lib.frame.common.debug.log;

import android.util.Log;

/** Writes each Logger line to logcat, whether or not LogUtils printing is enabled. */
public class LogReporter implements Reporter {

    @Override
    public void report(int level, String tag, String msg) {
        Log.println(level, tag == null || tag.isEmpty() ? "Logger" : tag, String.valueOf(msg));
    }
}
