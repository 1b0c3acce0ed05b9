package com.dorlavio.remotecontroller.view.doodle.core;

import com.dorlavio.remotecontroller.view.doodle.DoodleShape;

/**
 * A surface drawn on with a pen, a colour and a size; save() hands the result to its callback.
 */
public interface DoodleCanvas {

    float getSize();

    void setSize(float size);

    DoodlePenItem getPen();

    void setPen(DoodlePenItem pen);

    void setShape(DoodleShape shape);

    DoodleColorItem getColor();

    void setColor(DoodleColorItem color);

    /** Removes everything drawn, keeping the picture. */
    void clear();

    /** Hands the picture with its drawing to the callback. */
    void save();
}
