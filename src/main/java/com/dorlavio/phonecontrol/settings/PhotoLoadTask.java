/*
 * Declares only a callback interface, with a load-start hook and a success hook that receives the
 * loaded Drawable.
 */
package com.dorlavio.phonecontrol.settings;

import android.graphics.drawable.Drawable;

public class PhotoLoadTask {

    public interface ImageLoadCallback {
        void onLoadStart();

        void onLoadSuccess(Drawable drawable);
    }
}
