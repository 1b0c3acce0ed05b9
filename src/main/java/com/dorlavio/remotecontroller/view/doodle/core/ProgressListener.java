package com.dorlavio.remotecontroller.view.doodle.core;

/** Told when a selected item changes; state 1 means its scale changed. */
public interface ProgressListener {

    void onProgress(int state);
}
