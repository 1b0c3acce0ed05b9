/*
 * Splits the incoming byte stream into whole frames, each a 4-byte big-endian length followed by
 * that many bytes, and emits each frame, header included, as its own buffer.
 */
package com.dorlavio.remotecontroller.data.socket.codec;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderException;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class FrameDecoder extends CumulativeProtocolDecoder {

    @Override
    public boolean doDecode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        // 如果读到的消息流长度小于4（不包含消息数据的头部），直接忽略
        boolean result = false;
        // Returning false tells CumulativeProtocolDecoder to keep the unread bytes and call again
        // once more data arrives.
        if (in.remaining() < 4) {
            result =false;
        } else if (in.remaining() > 1) {
            in.mark();
            int length = in.getInt();  // 读取第一组包数据长度  .
            // A negative length closes the session at once and fails decoding.
            if (length < 0) {
                in.reset();
                session.closeNow();
                throw new ProtocolDecoderException("Invalid frame length: " + length);
            }
            if (length > in.remaining()) {  //如果读到的消息不全( 大于 余下的剩余长度)
                in.reset();
                result =false;
            } else {
                in.reset();
                // Example: a header of 6 with 9 bytes after it copies 10 bytes and leaves 3, so
                // true is returned; the next call sees 3 < 4 and waits.
                byte[] data = new byte[4 + length];
                in.get(data, 0, 4 + length);
                
                in.mark();
                IoBuffer dataBuffer = IoBuffer.allocate(data.length);
                dataBuffer.put(data);
                dataBuffer.flip();
                out.write(dataBuffer);
                
                if (in.remaining() > 0) {
                    result =true;
                }
            }
        }
        return result;
    }
}
