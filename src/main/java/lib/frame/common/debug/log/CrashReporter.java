package lib.frame.common.debug.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import app.logging.LogUtils;

/**
 * Appends error lines and uncaught crashes (with their stack trace) to files/crash.log, then lets
 * the previous uncaught-exception handler run.
 */
public class CrashReporter implements Reporter, Thread.UncaughtExceptionHandler {

    private final File file;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Context context) {
        file = new File(context.getFilesDir(), "crash.log");
        previous = Thread.getDefaultUncaughtExceptionHandler();
        // One crash handler is enough: a later reporter keeps the one already installed.
        if (!(previous instanceof CrashReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void report(int level, String tag, String msg) {
        if (level >= ERROR) {
            append(tag + ": " + msg);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        append("crash in " + t.getName() + ": " + LogUtils.getStackTraceString(e));
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }

    private synchronized void append(String line) {
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(System.currentTimeMillis() + " " + line + "\n");
        } catch (IOException ignored) {
            // nothing to report to
        }
    }
}
