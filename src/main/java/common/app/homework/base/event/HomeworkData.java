package common.app.homework.base.event;

/** Homework a screen shows; the homework screens keep a field of it. */
public class HomeworkData {
}
