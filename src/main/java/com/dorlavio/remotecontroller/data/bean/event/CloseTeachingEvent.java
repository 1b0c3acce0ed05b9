/*
 * Event class with no fields and only an empty constructor.
 */
package com.dorlavio.remotecontroller.data.bean.event;

public class CloseTeachingEvent {
    public CloseTeachingEvent() {
    }
}
