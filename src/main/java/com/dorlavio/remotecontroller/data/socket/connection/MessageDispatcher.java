/*
 * Turns each decoded frame into a Msg and posts it on the default EventBus, through one shared
 * instance created on first use.
 */
package com.dorlavio.remotecontroller.data.socket.connection;

import lib.frame.common.debug.log.Logger;
import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;
import com.dorlavio.remotecontroller.data.socket.parser.PacketParser;

import org.apache.mina.core.buffer.IoBuffer;
import org.greenrobot.eventbus.EventBus;

/**
 * 类名: MessageDispatcher<br>
 * 功能: 接受消息进行分发.<br>
 *
 */
public class MessageDispatcher {

    private static MessageDispatcher instance;

    public static MessageDispatcher getInstance(){
        if (instance == null){
            instance = new MessageDispatcher();
        }
        return instance;
    }

    /**
     * 1.从相应报文中提取出发送报文.<br>
     * 2.通知是哪个命令发出的.<br>
     */
    public void dispatch(IoBuffer buf) {
        buf.mark();
        // The buffer starts at the frame's length header, as FrameDecoder emits it, so the copy
        // takes header plus body: a header of 6 gives a 10-byte array for MsgPkt.
        byte[] frame = new byte[buf.getInt() + 4];
        buf.reset();
        buf.get(frame, 0, frame.length);

        MsgPkt msgPacket = new MsgPkt(frame);
        Msg msg = PacketParser.parseMsg(msgPacket);
        EventBus.getDefault().post(msg);
        Logger.debug("HandlerEvent", "handle(buf)");
    }


}
