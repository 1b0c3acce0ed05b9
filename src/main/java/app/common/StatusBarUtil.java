/*
 * Switches the status bar to dark icons and text by trying, in order, two vendor window hooks
 * reached through reflection and then the API 23 light-status-bar flag. applyStatusBarStyle
 * reports which route worked as a mode number: 1 and 2 for the hooks, 3 for the system flag, 0
 * when none applied. applyStatusBarMode replays that route later from the saved number without
 * probing again. Each hook catches any reflection failure and returns false, which is what moves
 * the probe on to the next route.
 */
package app.common;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏相关操作工具类<br>
 * <ul>
 * <li>深色状态栏图标<li/>
 * </ul>
 */
public class StatusBarUtil {


    public static int applyStatusBarStyle(Activity activity) {
        int modeValue = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (setMiuiDarkStatusBar(activity.getWindow(), true)) {
                modeValue = 1;
            } else if (setMeizuDarkStatusBar(activity.getWindow(), true)) {
                modeValue = 2;
            } else if (VersionUtil.isMarshmallowOrLater()) {
                // 23
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                modeValue = 3;
            }
        }
        return modeValue;
    }

    public static void applyStatusBarMode(Activity activity, int mode) {
        if (mode == 1) {
            setMiuiDarkStatusBar(activity.getWindow(), true);
        } else if (mode == 2) {
            setMeizuDarkStatusBar(activity.getWindow(), true);
        } else if (mode == 3) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    /**
     * MIUI 设置状态栏深色图标
     *
     * @param dark 是否把状态栏文字及图标颜色设置为深色
     * @return boolean 成功执行返回true
     */
    public static boolean setMiuiDarkStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
                // The flag constant is passed as both value and mask; the mask limits the change
                // to that bit, so passing 0 as the value clears it.
                Method setExtraFlags = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    //状态栏透明且黑色字体
                    setExtraFlags.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    //清除黑色字体
                    setExtraFlags.invoke(window, 0, darkModeFlag);
                }
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }
        return result;
    }

    /**
     * 魅族手机设置状态栏深色图标
     *
     * @param dark 是否把状态栏图标设置为深色
     * @return 成功执行返回true
     */
    public static boolean setMeizuDarkStatusBar(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both the bit constant and the per-window flags field are private on
                // LayoutParams, hence the setAccessible calls below.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // getInt(null) because the bit constant is static, while the flags value is read
                // from this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Edits to the attributes object take effect only once it is set back on the
                // window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

}
