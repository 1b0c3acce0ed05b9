/*
 * Writes debug, error and verbose messages to the Android log and appends up to two indented
 * caller frames to each. Logging is off until setEnabled(true) is called, because the flag starts
 * false. Every public call goes through the tagged logDebug, logError or logVerbose, which check
 * the flag and then call getCallerTrace. getCallerTrace uses findCallerDepth and
 * getSimpleClassName to format those frames. logException turns a throwable into text with
 * getStackTraceString and sends it through logError.
 */
package app.logging;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 日志处理类
 */
public final class LogUtils {

    private static String tagPrefix = "applog";

    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * debug 日志输出，不带 tag
     */
    public static void logDebug(String msg) {
        logDebug("", msg);
    }

    /**
     * error 日志输出，不带 tag
     */
    public static void logError(String msg) {
        logError("", msg);
    }

    /**
     * verbose 日志输出，不带 tag
     */
    public static void logVerbose(String msg) {
        logVerbose("", msg);
    }

    private static String getSimpleClassName(String name) {
        // lastIndexOf gives -1 when the name has no dot, so substring(0) returns the whole name;
        // for example, "a.b.Foo$Bar" becomes "Foo$Bar".
        int lastIndex = name.lastIndexOf(".");
        return name.substring(lastIndex + 1);
    }

    /**
     * debug 日志输出
     */
    public static void logDebug(String tag, String msg) {
        if (enabled) {
            // A dash is added only when the tag has non-blank text: tag "net" gives "applog-net",
            // while the no-tag overloads give plain "applog".
            Log.d(tagPrefix + ((tag != null && tag.trim().length() != 0) ? "-" : "") + tag, msg + getCallerTrace());
        }
    }

    /**
     * error 日志输出
     */
    public static void logError(String tag, String msg) {
        if (enabled) {
            Log.e(tagPrefix + ((tag != null && tag.trim().length() != 0) ? "-" : "") + tag, msg + getCallerTrace());
        }
    }

    /**
     * verbose 日志输出
     */
    public static void logVerbose(String tag, String msg) {
        if (enabled) {
            Log.v(tagPrefix + ((tag != null && tag.trim().length() != 0) ? "-" : "") + tag, msg + getCallerTrace());
        }
    }

    /**
     * 将exception 信息 作为error信息进行输出
     */
    public static void logException(Throwable exception) {
        logError(getStackTraceString(exception));
    }

    /**
     * 对 {@link Throwable#getStackTrace() exception}进行格式转换，方便log进行输出，过长时截断
     *
     * @see android.util.Log#getStackTraceString(Throwable)
     */
    public static String getStackTraceString(Throwable exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);

        String trace = sw.toString();
        // The limit is 131071 characters; a longer trace keeps its first 131047 characters plus
        // the 24-character marker, so the result is exactly 131071 characters long.
        if (trace.length() > 1024 * 128 - 1) {
            trace = trace.substring(0, 1024 * 128 - 25) + " [stack trace too large]";
        }

        pw.close();
        return trace;
    }

    /**
     * 做为一个helper(帮助类)只捕获调用方向上最多两层的调用函数信息
     */
    private static String getCallerTrace() {
        try {

            StackTraceElement[] stackArray = Thread.currentThread().getStackTrace();
            int depth = findCallerDepth(stackArray);

            // depth is the index of the last LogUtils frame, so depth+1 is the direct caller and
            // depth+2 is that caller's caller; index is how many of these frames to print.
            int index = 2;
            if ((depth + index) > stackArray.length) {
                // 已经接近调用栈顶部，减少输出层数
                index = stackArray.length - depth - 1;
            }

            StringBuilder sb = new StringBuilder();

            String tab = "    ";

            // Counting down prints the outer caller first, and each printed frame adds four spaces
            // of indent, for example "\n    Outer.run (Outer.java:10)" followed by "\n
            // Caller.onClick (Caller.java:42)".
            for (int i = index; i > 0; i--) {
                int callerIndex = i + depth;
                if (callerIndex < stackArray.length) {
                    sb.append("\n")
                            .append(tab)
                            .append(getSimpleClassName(stackArray[callerIndex].getClassName()))
                            .append(".")
                            .append(stackArray[callerIndex].getMethodName())
                            .append(" ")
                            .append("(")
                            .append(stackArray[callerIndex].getFileName())
                            .append(":")
                            .append(stackArray[callerIndex].getLineNumber())
                            .append(")");
                    tab += "    ";
                }
            }
            return sb.toString();

        } catch (Exception e) {
            // Any failure while reading frames is logged as a warning whether or not logging is
            // enabled, and the message then carries no trace.
            Log.w(tagPrefix, e);
        }

        return "";
    }

    /**
     * 找到LogUtils 类之后的类深度，找不到时返回 -1
     */
    private static int findCallerDepth(StackTraceElement[] arr) {

        // The scan starts at index 3 and returns the index just before the first frame whose class
        // is not LogUtils; for example, LogUtils frames at 3 and 4 with the caller at 5 give 4.
        int depth = 3;
        while (depth < arr.length) {
            String className = arr[depth].getClassName();
            if (!className.equals(LogUtils.class.getName())) {
                return depth - 1;
            }

            depth++;

        }

        return -1;
    }

}
