package app.res.event;

import common.app.homework.base.event.HomeworkEvent;

/** A homework page asked to show a question's details at url (posted before its screen closes): the homework screen loads it. */
public class QuestionDetailEvent extends HomeworkEvent {

    public QuestionDetailEvent(String url) {
        super(url);
    }
}
