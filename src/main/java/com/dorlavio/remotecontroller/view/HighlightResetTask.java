/*
 * Long-press action that HighlightView schedules 1500 ms after each touch-down. Unless a move
 * cancels it first, run marks the view idle and calls onLongPress on the Timer's own thread.
 */
package com.dorlavio.remotecontroller.view;

import java.util.TimerTask;

class HighlightResetTask extends TimerTask{
    final HighlightView highlightView;

    HighlightResetTask(HighlightView highlightView) {
        this.highlightView = highlightView;
    }

    @Override
    public void run() {
        highlightView.idle = true;
        if(highlightView.rectangleListener != null){
            highlightView.rectangleListener.onLongPress();
        }
    }
}
