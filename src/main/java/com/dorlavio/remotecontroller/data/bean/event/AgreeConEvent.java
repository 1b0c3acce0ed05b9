/*
 * Event wrapping one QrClassResult, which stays replaceable through the setter after construction.
 */
package com.dorlavio.remotecontroller.data.bean.event;

public class AgreeConEvent {
    private QrClassResult result;

    public AgreeConEvent(QrClassResult result) {
        this.result = result;
    }

    public QrClassResult getResult() {
        return result;
    }

    public void setResult(QrClassResult result) {
        this.result = result;
    }
}
