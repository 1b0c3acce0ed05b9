package com.dorlavio.remotecontroller.data.socket;

import com.dorlavio.remotecontroller.data.socket.connection.Connection;

/**
 * Routes a lost connection back to the owning service's onConnectionLost.
 */
class ClassRoomConnectionCallback implements Connection.Listener {
    final ClassRoomService service;
    ClassRoomConnectionCallback(ClassRoomService service) {
        this.service = service;
    }


    @Override
    public void onConnectionLost() {
        service.onConnectionLost();
    }
}
