package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.dorlavio.remotecontroller.view.doodle.core.DoodlePenItem;

/** BRUSH paints in the colour; ERASER removes drawing and shows the picture again. */
public enum DoodlePen implements DoodlePenItem {
    BRUSH, ERASER;

    @Override
    public void config(Paint paint) {
        paint.setXfermode(this == ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
    }
}
