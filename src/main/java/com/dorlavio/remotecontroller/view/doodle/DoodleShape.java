package com.dorlavio.remotecontroller.view.doodle;

/** The form a stroke takes; strokes follow the finger. */
public enum DoodleShape {
    HAND_WRITE
}
