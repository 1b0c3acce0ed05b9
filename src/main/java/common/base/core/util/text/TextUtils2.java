package common.base.core.util.text;

import app.common.StringUtil;

/**
 * Emptiness checks: isEmpty(String) is {@link StringUtil#isEmpty};
 * an array is empty when null or of length 0.
 */
public final class TextUtils2 extends StringUtil {

    private TextUtils2() {
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
