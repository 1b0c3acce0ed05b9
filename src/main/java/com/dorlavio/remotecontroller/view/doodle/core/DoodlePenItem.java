package com.dorlavio.remotecontroller.view.doodle.core;

import android.graphics.Paint;

/** Sets how a stroke paints: ink or erasing. */
public interface DoodlePenItem {

    void config(Paint paint);
}
