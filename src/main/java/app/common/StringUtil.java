/*
 * Text helpers: an emptiness test stricter than a null check, a splitter that returns a list, and
 * a converter from 0–999 to Chinese numerals.
 */
package app.common;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 *---------------------------
 * 字符类工具类
 *---------------------------
 */
public class StringUtil {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    private static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Null, "", any casing of "null", and strings made only of spaces, tabs, CR or LF all count as
     * empty; e.g. " \t\n" and "NULL" return true.
     */
    public static boolean isEmpty(String str) {
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) {
            return true;
        } else {
            for (int i = 0; i < str.length(); i++) {
                if ((str.charAt(i) != ' ') && (str.charAt(i) != '\t') && (str.charAt(i) != '\r') && (str.charAt(i) != '\n')) {
                    return false;
                }
            }
            return true;
        }
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Returns null for null or empty input. The separator is a regular expression, and
     * String.split drops trailing empty pieces; when only one piece results, the unsplit source is
     * kept, so "a\nb\n" gives [a, b] but "a\n" gives ["a\n"].
     */
    public static List<String> split(String source, String separator) {
        if (source != null && source.length() > 0) {
            List<String> list = new ArrayList<String>();
            String[] result = source.split(separator);
            if (result.length > 1) {
                for (String item : result) {
                    list.add(item);
                }
            } else {
                list.add(source);
            }
            return list;
        }
        return null;
    }

    /**
     * Values outside 0–999 give "". Index 10 of cnList is the tens sign and 11 the hundreds sign.
     * Traces: 15 → "十五" (no leading one without hundreds), 115 → "一百一十五", 105 → "一百零五" (zero fills
     * the empty tens), 120 → "一百二十", 0 → "零".
     */
    public static String toChineseNumber(int num) {
        if (num < 0 || num >= 1000) return "";
        int tens = 0;
        int ones = 0;
        int hundreds = 0;
        int belowHundred = 0;
        if (num >= 100){
            hundreds = num/100;
            belowHundred = num % 100;
        } else {
            belowHundred = num;
        }
        if (belowHundred >=10) {
            tens = belowHundred / 10;
            ones = belowHundred % 10;
        } else {
            ones = belowHundred;
        }

        String cnList = "零一二三四五六七八九十百";

        StringBuilder sb = new StringBuilder();
        if (hundreds >0) {
            sb.append(cnList.charAt(hundreds));
            sb.append(cnList.charAt(11));
        }
        if (tens >1) {
            sb.append(cnList.charAt(tens));
            sb.append(cnList.charAt(10));
        } else if (tens ==1) {
            if (hundreds>=1) {
                sb.append(cnList.charAt(1));
                sb.append(cnList.charAt(10));
            } else {
                sb.append(cnList.charAt(10));
            }
        } else {
            if (hundreds >=1 && ones >=1) sb.append(cnList.charAt(0));
        }

        if (ones>0) {
            sb.append(cnList.charAt(ones));
        }else {
            if (hundreds==0 && tens==0) {
                sb.append(cnList.charAt(0));
            }
        }
        return sb.toString();
    }
}
