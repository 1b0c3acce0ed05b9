/*
 * Screen helpers that read the current display metrics of the given context: pixel height and
 * width, and a dp-to-pixel conversion.
 */
package app.common;

import android.content.Context;

/**
 *---------------------------
 * 屏幕信息类
 *---------------------------
 */
public class ScreenUtil {

    private ScreenUtil() {

    }

    private static ScreenUtil instance;

    public static ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    /**
     * 获取屏幕高度（px）
     */
    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕宽度（px）
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel, e.g. 3 dp at density 1.5 gives 4.5
     * + 0.5 = 5; the result is whole even though the type is float.
     */
    public static float dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
