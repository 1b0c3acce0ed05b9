/*
 * Shows text as a short toast; it must be called on a thread with a Looper.
 */
package app.frame.kit.ui.toast;

import android.content.Context;
import android.widget.Toast;

/** Shows a short toast. */
public final class ToastUtils {

    /**
     * Private, so the class is never instantiated.
     */
    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
