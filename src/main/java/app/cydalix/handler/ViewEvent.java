/*
 * Base of the click, input, gesture and preventClick events: at construction it copies the view's
 * name, its text when it is a TextView, and the touch point, so these stay readable after destroy
 * clears the view.
 */
package app.cydalix.handler;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

/**
 * An event on one view at one point: names the view, its text and where it was touched.
 */
abstract class ViewEvent extends ActivityAwareEvent {

    private final String viewName;
    private final String text;
    private final float x, y;

    ViewEvent(View view, String type, float x, float y) {
        super(view, type);
        viewName = viewName(view);
        // String.valueOf turns a null text into "null"; views that are not TextViews get an empty
        // string.
        text = view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "";
        this.x = x;
        this.y = y;
    }

    @Override
    protected void appendTo(StringBuilder b) {
        b.append("view=").append(viewName).append(",text=").append(text)
                .append(",x=").append(x).append(",y=").append(y)
                .append(",time=").append(formatTime(getTime(), null));
    }

    @Override
    protected void putInto(Map<String, Object> params) {
        params.put("view", viewName);
        params.put("text", text);
        params.put("x", x);
        params.put("y", y);
        // Raw milliseconds here, while toString shows the formatted time.
        params.put("time", getTime());
    }
}
