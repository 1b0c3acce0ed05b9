package com.dorlavio.remotecontroller.view.doodle;

import com.dorlavio.remotecontroller.view.doodle.core.DoodleCanvas;
import com.dorlavio.remotecontroller.view.doodle.core.DoodleSelectableItem;
import com.dorlavio.remotecontroller.view.doodle.touch.DoodleItemHost;

/**
 * Turns the strokes a detector reads into drawing on a DoodleView. Only hand-written strokes
 * exist, so no item is ever created or selected: getSelectedItem stays null and the listener is
 * not called.
 */
public class DoodleController implements DoodleItemHost.Callback {

    public interface Listener {

        void onSelectedItem(DoodleCanvas canvas, DoodleSelectableItem item, boolean selected);

        void onCreateSelectableItem(DoodleCanvas canvas, float x, float y);
    }

    private final DoodleView view;
    private final Listener listener;
    private DoodleSelectableItem selectedItem;
    private boolean scaleItems;

    public DoodleController(DoodleView view, Listener listener) {
        this.view = view;
        this.listener = listener;
    }

    public DoodleSelectableItem getSelectedItem() {
        return selectedItem;
    }

    /** Whether a selected item may be scaled. */
    public void setOption(boolean scaleItems) {
        this.scaleItems = scaleItems;
    }

    @Override
    public void onStrokeStart(float x, float y) {
        view.startStroke(x, y);
    }

    @Override
    public void onStrokeMove(float x, float y) {
        view.moveStroke(x, y);
    }

    @Override
    public void onStrokeEnd() {
        view.endStroke();
    }
}
