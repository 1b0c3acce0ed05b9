package lib.frame.common.debug.log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.logging.LogUtils;

/**
 * The log of the app and the framework, under each method name their calls use.
 * Printing is done by {@link LogUtils}; each line is also handed to the added reporters.
 */
public final class Logger {

    /** Whether debug reporting is on (BaseApplication adds its reporters only then). */
    public static boolean enabled;

    private static final List<Reporter> reporters = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    public static void addReporter(Reporter reporter) {
        reporters.add(reporter);
    }

    /** Drops every added reporter. */
    public static void reset() {
        reporters.clear();
    }

    public static void debug(String tag, String msg) {
        LogUtils.logDebug(tag, msg);
        report(Reporter.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtils.logVerbose(tag, msg);
        report(Reporter.INFO, tag, msg);
    }

    public static void error(String tag, String msg) {
        LogUtils.logError(tag, msg);
        report(Reporter.ERROR, tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logMessage(String msg) {
        debug("", msg);
    }

    private static void report(int level, String tag, String msg) {
        for (Reporter reporter : reporters) {
            reporter.report(level, tag, msg);
        }
    }
}
