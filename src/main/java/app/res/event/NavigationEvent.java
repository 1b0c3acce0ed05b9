package app.res.event;

import com.dorlavio.szjc.homework.bean.HWNavigationItem;

/** The title's right button, set up by a homework page, was clicked. */
public class NavigationEvent {

    private final HWNavigationItem item;

    public NavigationEvent(HWNavigationItem item) {
        this.item = item;
    }
}
