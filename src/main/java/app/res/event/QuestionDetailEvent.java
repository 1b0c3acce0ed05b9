package app.res.event;

/** A homework page asked to show a question's details at url (posted before its screen closes). */
public class QuestionDetailEvent {

    private final String url;

    public QuestionDetailEvent(String url) {
        this.url = url;
    }
}
