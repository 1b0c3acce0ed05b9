/*
 * Holds the host, port, read buffer size, connect timeout and Context that SocketConnectionManager
 * reads to set up its connector. Values come only through Builder, which starts from defaults and
 * copies its fields into a new instance on each build(), so later setter calls leave configs
 * already built unchanged.
 */
package com.dorlavio.remotecontroller.data.socket.codec;

import android.content.Context;

public class SocketConfig {
    
    private String host;
    /**
     * bufferSize becomes the session read buffer size in bytes.
     */
    private int port,bufferSize;
    /**
     * Milliseconds, passed to the connector's connect timeout.
     */
    private long timeout;
    private Context context;

    public int getPort() {
        return port;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public long getTimeout() {
        return timeout;
    }

    public String getHost() {
        return host;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 建造者模式，方便创建配置
     */
    public static class Builder{
        private String host;
        private int port;
        private int bufferSize;
        private long timeout;
        private Context context;
        /**
         * Defaults: port 8888, a 1024-byte buffer and a 10,000 ms timeout.
         */
        public Builder(Context context) {
            this.host = "192.168.0.1";
            this.port = 8888;
            this.bufferSize = 1024;
            this.timeout=10*1000;
            this.context=context;
        }
        public Builder setHost(String host) {
            this.host = host;
            return this;
        }
        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }
        public Builder setPort(int port) {
            this.port = port;
            return this;
        }
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }
        private void applyTo(SocketConfig socketConfig){
            socketConfig.context=context;
            socketConfig.host=host;
            socketConfig.port=port;
            socketConfig.bufferSize=bufferSize;
            socketConfig.timeout=timeout;
        }
        public SocketConfig build(){
            SocketConfig socketConfig=new SocketConfig();
            applyTo(socketConfig);
            return socketConfig;
        }
    }
}
