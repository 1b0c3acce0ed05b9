/*
 * Reports a finished tap on a clickable view that is not an EditText as a ClickEvent, and never
 * consumes the touch; it is attached only when enableCydaLix is on.
 */
package app.cydalix.handler;

import android.view.View;
import android.widget.EditText;

import app.cydalix.ActivityGuard;
import app.ui.touch.TouchSample;

/**
 * Reports a tap on a clickable view as a ClickEvent.
 */
public class ClickHandler extends BaseFeature implements ActivityGuard.TouchFeature {

    public ClickHandler() {
        super("click");
    }

    @Override
    public boolean handles(ActivityGuard dispatcher) {
        return dispatcher.getConfig().enableCydaLix;
    }

    @Override
    public boolean onTouchSample(TouchSample s, float touchSlop) {
        View v = s.getView();
        // EditText is left to InputHandler, so a tap on a text field is not reported as both click
        // and input.
        if (v != null && v.isClickable() && !(v instanceof EditText) && s.isTap(touchSlop)) {
            dispatch(new ClickEvent(v, s.getX(), s.getY()));
        }
        // Always false, so features after it in the list still see the sample.
        return false;
    }

    public static class ClickEvent extends ViewEvent {
        ClickEvent(View view, float x, float y) {
            super(view, "click", x, y);
        }
    }
}
