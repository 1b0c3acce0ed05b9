package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Bitmap;

import com.dorlavio.remotecontroller.view.doodle.core.DoodleCanvas;

public interface DoodleCallback {

    /** The picture with its drawing; run the runnable once done with the bitmap. */
    void onSaved(DoodleCanvas canvas, Bitmap bitmap, Runnable callback);

    /** The view is laid out and ready to draw on. */
    void onReady(DoodleCanvas canvas);
}
