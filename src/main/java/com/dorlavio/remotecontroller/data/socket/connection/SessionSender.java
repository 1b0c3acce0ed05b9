/*
 * Writes outgoing packets to the one MINA session that SocketConnectionManager hands over after a
 * successful connect and clears on close. The single instance comes from double-checked locking on
 * a volatile field. The session field is volatile too, so senders on any thread see the latest set
 * or clear.
 */
package com.dorlavio.remotecontroller.data.socket.connection;

import lib.frame.common.debug.log.Logger;
import com.dorlavio.remotecontroller.data.bean.event.SendErrorEvent;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.greenrobot.eventbus.EventBus;

/**
 * 类名: SessionSender<br>
 * 功能: socket写数据实现类.<br>
 *
 */
public class SessionSender {

    public static final String TAG = "SessionSender";

    private SessionSender() {}

    private static volatile SessionSender instance;


    public static SessionSender getInstance() {
        if (null == instance) {
            synchronized (SessionSender.class) {
                if (null == instance) {
                    instance = new SessionSender();
                }
            }
        }
        return instance;
    }

    private volatile IoSession session;

    public void setSession(IoSession session) {
        this.session = session;
    }

    public void clearSession() {
        this.session = null;
    }

    public void send(MsgPkt msgPkt) {
        // Read once, as clearSession() may run on another thread meanwhile.
        IoSession session = this.session;
        // A null packet is logged and dropped without posting any event.
        if (msgPkt == null) {
            Logger.error(TAG, "writeToServer() fail because ptk is null.");
            return;
        }

        Logger.debug(TAG, "writeToServer() ptk.cmd is " + msgPkt.getCmd());

        // With no session the packet is not written, and a SendErrorEvent is posted so listeners
        // learn of the failure.
        if (session != null){
            byte[] frame = msgPkt.encode();
            IoBuffer buffer = IoBuffer.allocate(frame.length);
            buffer.put(frame);
            buffer.flip();
            session.write(buffer);
        }else {
            EventBus.getDefault().post(new SendErrorEvent("数据没有发送成功"));
        }


    }

    public void close(){
        IoSession session = this.session;
        if(session!=null){
            // Lets queued writes flush before closing; the field stays set until clearSession()
            // runs.
            session.closeOnFlush();
        }

    }


}
