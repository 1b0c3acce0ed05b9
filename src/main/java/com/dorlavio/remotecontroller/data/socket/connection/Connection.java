/*
 * Contract for a connection that can connect, close, report its host and signal loss.
 */
package com.dorlavio.remotecontroller.data.socket.connection;

public interface Connection {

    boolean connect();
    void setListener(Listener listener);
    String getHost();
    interface Listener {
        void onConnectionLost();
    }
    void close();
}
