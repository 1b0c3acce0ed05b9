/*
 * Reports a finished tap on an EditText as an InputEvent with the tap point; it never consumes the
 * touch and is attached only when enableCydaLix is on.
 */
package app.cydalix.handler;

import android.widget.EditText;

import app.cydalix.ActivityGuard;
import app.ui.touch.TouchSample;

/**
 * Reports a tap on a text field as an InputEvent.
 */
public class InputHandler extends BaseFeature implements ActivityGuard.TouchFeature {

    public InputHandler() {
        super("input");
    }

    @Override
    public boolean handles(ActivityGuard dispatcher) {
        return dispatcher.getConfig().enableCydaLix;
    }

    @Override
    public boolean onTouchSample(TouchSample s, float touchSlop) {
        // instanceof is false for null, so a touch without a view is skipped before the cast.
        if (s.getView() instanceof EditText && s.isTap(touchSlop)) {
            dispatch(new InputEvent((EditText) s.getView(), s.getX(), s.getY()));
        }
        return false;
    }

    public static class InputEvent extends ViewEvent {
        InputEvent(EditText view, float x, float y) {
            super(view, "input", x, y);
        }
    }
}
