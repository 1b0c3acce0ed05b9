/*
 * Contract for an event source that exposes its view and activity, can rewrite a parameter map,
 * and can be destroyed.
 */
package app.ui.event;

import android.app.Activity;
import android.view.View;

import java.util.Map;

public interface ViewHost {
    public void destroy();
    public View getView();
    public Activity getActivity();
    public Map<String,Object> transformParams(Map<String,Object> params);
}
