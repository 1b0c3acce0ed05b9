/*
 * Turns epoch milliseconds into text using a caller-supplied SimpleDateFormat pattern in the
 * Chinese locale, and turns a count of seconds into an mm:ss string.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    
    
    /**
     * 时间格式化
     */
    public static String formatTime(long timeMillis, String format) {
        // Zero or negative times, and empty patterns, give an empty string instead of a formatted
        // epoch date.
        if (timeMillis <= 0) {
            return "";
        }
        if (StringUtil.isEmpty(format)) {
            return "";
        }
        Date date = new Date(timeMillis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return simpleDateFormat.format(date);
    }
    
    /**
     * 返回时间并且使用”：“隔开分和秒
     */
    public static String formatDuration(long duration) {
        if (duration <= 0) {
            return "00:00";
        }
        // duration is taken as seconds, and minutes wrap past an hour. Example: 3725 gives 5
        // seconds and 62 minutes, which becomes 2, so the result is "02:05".
        long second = duration % 60;
        long minute = (duration / 60);
        if (minute >= 60) {
            minute %= 60;
        }
        
        StringBuilder builder = new StringBuilder();
        if (minute < 10) {
            builder.append("0");
        }
        builder.append(minute).append(":");
        if (second < 10) {
            builder.append("0");
        }
        builder.append(second);
        
        return builder.toString();
    }
}
