/*
 * Supplies the length-framing codec to MINA's ProtocolCodecFilter.
 */
package com.dorlavio.remotecontroller.data.socket.codec;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;

public class CodecFactory implements ProtocolCodecFactory {
    /*
      前4字节作为帧标记, 记录消息的长度
    */
    private FrameEncoder encoder;
    private FrameDecoder decoder;
    /**
     * One encoder and one decoder are built here and returned for every session, so all sessions
     * on this factory share them.
     */
    public CodecFactory() {
        encoder = new FrameEncoder();
        decoder = new FrameDecoder();
    }
    
    @Override
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }
    
    @Override
    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }
}
