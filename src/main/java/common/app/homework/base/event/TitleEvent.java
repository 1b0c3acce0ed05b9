package common.app.homework.base.event;

/** A title for the homework list screen. */
public class TitleEvent {

    private final String titleView;

    public TitleEvent(String titleView) {
        this.titleView = titleView;
    }

    public String getTitleView() {
        return titleView;
    }
}
