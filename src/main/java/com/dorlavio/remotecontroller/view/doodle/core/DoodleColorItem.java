package com.dorlavio.remotecontroller.view.doodle.core;

import android.graphics.Paint;

/** Sets the colour a stroke paints in. */
public interface DoodleColorItem {

    void config(Paint paint);
}
