package com.dorlavio.remotecontroller.view.doodle.touch;

/** Holds the callback through which a touch detector hands over the strokes it reads. */
public interface DoodleItemHost {

    /** Stroke points in view coordinates. */
    interface Callback {

        void onStrokeStart(float x, float y);

        void onStrokeMove(float x, float y);

        void onStrokeEnd();
    }
}
