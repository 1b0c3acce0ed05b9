package app.res.event;

import app.module.feature.homework.event.HomeworkCommandEvent;

import com.dorlavio.szjc.homework.bean.HWCmd;
import com.dorlavio.szjc.homework.bean.HWNavigationItem;

import org.json.JSONObject;

/** The title's right button, set up by a homework page, was clicked: the page runs the item's function. */
public class NavigationEvent extends HomeworkCommandEvent {

    public NavigationEvent(HWNavigationItem item) {
        super(new HWCmd("{\"action\":" + JSONObject.quote(item.getAction()) + ",\"content\":{}}"));
    }
}
