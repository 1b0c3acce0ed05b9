/*
 * Event carrying one int tag; toString renders it as, e.g., ConnectEvent{tag=3}.
 */
package com.dorlavio.remotecontroller.data.bean;

public class ConnectEvent {
    public int tag;

    public ConnectEvent(int tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return "ConnectEvent{" +
                "tag=" + tag +
                '}';
    }
}
