/*
 * Writes each outgoing message straight through as an IoBuffer and adds no length header, so the
 * bytes must already be framed; any other object type fails the cast.
 */
package com.dorlavio.remotecontroller.data.socket.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class FrameEncoder extends ProtocolEncoderAdapter {

    @Override
    public void encode(IoSession session, Object obj, ProtocolEncoderOutput out) throws Exception {
        IoBuffer buffer = (IoBuffer) obj;
        out.write(buffer);
    }
}
