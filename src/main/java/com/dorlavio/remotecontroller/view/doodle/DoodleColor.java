/*
 * Applies one fixed ARGB colour to any Paint given to config, replacing its colour and alpha and
 * leaving other paint settings unchanged.
 */
package com.dorlavio.remotecontroller.view.doodle;

import android.graphics.Paint;

import com.dorlavio.remotecontroller.view.doodle.core.DoodleColorItem;

/** A plain colour (ARGB int). */
public class DoodleColor implements DoodleColorItem {

    private final int color;

    public DoodleColor(int color) {
        this.color = color;
    }

    @Override
    public void config(Paint paint) {
        paint.setColor(color);
    }
}
