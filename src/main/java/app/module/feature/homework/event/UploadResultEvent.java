package app.module.feature.homework.event;

/** A picture was uploaded; url is where the homework server keeps it. */
public class UploadResultEvent {

    private final String url;

    public UploadResultEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
