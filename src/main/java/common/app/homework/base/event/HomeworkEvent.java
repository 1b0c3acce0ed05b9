package common.app.homework.base.event;

/** Asks the open homework screen to load another page. */
public class HomeworkEvent {

    private final String url;

    public HomeworkEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
