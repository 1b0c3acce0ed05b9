package com.dorlavio.remotecontroller.view.doodle.core;

/** An item on the canvas that can be selected and scaled. */
public interface DoodleSelectableItem {

    float getScale();

    void addProgressListener(ProgressListener listener);

    void removeProgressListener(ProgressListener listener);
}
