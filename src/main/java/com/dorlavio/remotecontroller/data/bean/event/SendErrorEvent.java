/*
 * Immutable event carrying one message string, fixed at construction.
 */
package com.dorlavio.remotecontroller.data.bean.event;

public class SendErrorEvent {
    private final String mMsg;

    public SendErrorEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
