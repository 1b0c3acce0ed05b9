/*
 * Opens and keeps one TCP session to the configured host with Apache MINA. The constructor builds
 * an NIO connector whose chain puts ReconnectFilter first and the length-frame codec last, with
 * SessionHandler passing each decoded frame to MessageDispatcher. connect() blocks until the
 * attempt ends, tunes TCP keepalive through reflection and hands the session to SessionSender.
 * When the session closes without close() having been called, ReconnectFilter tells the Listener.
 * close() sets the closed flag first, so the close it causes is not reported, then releases the
 * connector, session and references, after which this instance cannot connect again.
 */
package com.dorlavio.remotecontroller.data.socket.connection;

import android.content.Context;
import android.util.Log;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.util.concurrent.TimeUnit;

import lib.frame.common.debug.log.Logger;
import com.dorlavio.remotecontroller.data.socket.NetworkUtils;
import com.dorlavio.remotecontroller.data.socket.codec.CodecFactory;
import com.dorlavio.remotecontroller.data.socket.codec.SocketConfig;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.filterchain.IoFilterAdapter;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.SocketSessionConfig;
import org.apache.mina.transport.socket.nio.NioSession;
import org.apache.mina.transport.socket.nio.NioSocketConnector;

public class SocketConnectionManager implements Connection {
    private IoSession session;
    /**
     * Weak so this object does not keep the Context alive; the handler built in configure() takes
     * the Context it holds at that moment.
     */
    private WeakReference<Context> contextRef;
    public NioSocketConnector connector;
    private InetSocketAddress remoteAddress;
    private SocketConfig config;
    /**
     * Written by close() and read on the I/O thread in ReconnectFilter, hence volatile.
     */
    private volatile boolean closed;
    /**
     * May stay null, in which case a lost connection is only logged.
     */
    Listener listener;
    public SocketConnectionManager(SocketConfig config) {
        this.config = config;
        this.contextRef = new WeakReference(config.getContext());
        configure();
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public String getHost() {
        return this.config.getHost();
    }

    private void configure() {
        closed = false;
        remoteAddress = new InetSocketAddress(config.getHost(), config.getPort());
        connector = new NioSocketConnector();
        SocketSessionConfig connectConfig = connector.getSessionConfig();
        connectConfig.setReadBufferSize(config.getBufferSize());
        connectConfig.setSendBufferSize(1024 * 1024);
        // MINA counts these idle times and the write timeout in seconds, so each is 200 seconds;
        // sessionIdle only logs.
        connectConfig.setReaderIdleTime(200);
        connectConfig.setWriterIdleTime(200);
        connectConfig.setWriteTimeout(200);
        connectConfig.setBothIdleTime(200);
        // The connector gives up a connect after the config's timeout, checked every 10 ms.
        // connect() itself stops waiting after 30 seconds.
        connector.setConnectTimeoutMillis(config.getTimeout());
        connector.setConnectTimeoutCheckInterval(10 /*millis*/);
        connectConfig.setKeepAlive(true);
        // 设置过滤器：断线监听和长度帧编解码
        connector.getFilterChain().addFirst("reconnection", new ReconnectFilter());
        connector.getFilterChain().addLast("mycoder", new ProtocolCodecFilter(new CodecFactory()));
        // 设置消息处理handler
        connector.setHandler(new SessionHandler(contextRef.get()));
        connector.setDefaultRemoteAddress(remoteAddress);

    }
    @Override
    public boolean connect() {
        try {
            // After close() the connector is null, so this call throws and the catch below returns
            // false.
            ConnectFuture future = connector.connect();
            if (future == null) {
                return false;
            }
            // awaitUninterruptibly ignores thread interrupts. A timed-out or failed attempt ends
            // in false, either here or through the outer catch. One still pending is cancelled,
            // so a session it would open later is closed.
            if (!future.awaitUninterruptibly(30, TimeUnit.SECONDS)) {
                future.cancel();
            }
            session = future.getSession();
            if (session != null && session.isConnected()) {

                // 通过反射取出底层Socket以设置TCP keepalive参数
                NioSession nioSession = (NioSession) session;
                try {
                    // getSocket on NioSocketSession is reached through reflection; a failure there
                    // is logged and the connection still succeeds, only without the custom
                    // keepalive timings.
                    Class<?> clazz = Class.forName("org.apache.mina.transport.socket.nio.NioSocketSession");
                    Method method = clazz.getDeclaredMethod("getSocket");
                    method.setAccessible(true);
                    Socket socket = (Socket) method.invoke(nioSession);
                    // Idle 20 s, probe interval 20 s, one probe: a silent peer is dropped about 40
                    // seconds after traffic stops.
                    applyTcpKeepAlive(socket,20,20,1);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    Logger.error("TcpConnManager", e.getMessage());
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    Logger.error("TcpConnManager", e.getMessage());
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Logger.error("TcpConnManager", e.getMessage());
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    Logger.error("TcpConnManager", e.getMessage());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Logger.error("TcpConnManager", e.getMessage());
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    Logger.error("TcpConnManager", e.getMessage());
                }
                //保证连接成功才设置session
                SessionSender.getInstance().setSession(session);
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("TcpConnManager", "connect Error msg is = " + e.getMessage());
            return false;
        }
        // Reached when the attempt finished without a connected session.
        return false;
    }
    /**
     * Reports unexpected closes; it does not reconnect itself and leaves that to the Listener.
     */
    private class ReconnectFilter extends IoFilterAdapter {
        @Override
        public void sessionClosed(NextFilter nextFilter, IoSession session) throws Exception {
            //socket断线重连
            Log.e("TcpConnManager", "连接关闭" + closed);
            // Passed on, so the codec, the handler and the chain's tail clean up after the session.
            nextFilter.sessionClosed(session);
            // Set by close(), so a deliberate shutdown returns here without notifying the
            // listener.
            if (closed) {
                return;
            }
            // The ping runs synchronously on the thread delivering the event, for up to its
            // 10-second deadline, and its result only reaches the log.
            Log.i("TcpConnManager", "ping 断线重连 =" + NetworkUtils.ping(config.getHost()));
            Log.e("TcpConnManager", "连接关闭，每隔2秒进行重新连接" + closed);
            if (listener != null) {
                listener.onConnectionLost();
            }
        }
    }
    /**
     * 类名: SessionHandler<br>
     * 功能: IO事件监听.<br>
     *
     */
    private class SessionHandler extends IoHandlerAdapter {

        private Context context;

        private SessionHandler(Context context) {
            this.context = context;
        }
        @Override
        public void messageReceived(IoSession session, Object object) throws Exception {
            Logger.debug("TcpConnManager", "messageReceived");

            // ProtocolCodecFilter sits ahead of the handler, so each message is one whole frame
            // from FrameDecoder, header included.
            IoBuffer buffer = (IoBuffer) object;
            MessageDispatcher.getInstance().dispatch(buffer);
        }
        @Override
        public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
            super.sessionIdle(session, status);
            Log.d("TcpConnManager", "idle");
        }
        @Override
        public void sessionOpened(IoSession session) throws Exception {
            super.sessionOpened(session);
            Log.d("TcpConnManager", "连接打开");
        }
    }
    @Override
    public void close(){
        // Set before anything is closed so ReconnectFilter ignores the sessionClosed events that
        // follow.
        closed = true;
        if (connector != null) {
            connector.dispose();
        }

        // SessionSender is closed and cleared first, so later sends post a SendErrorEvent instead
        // of writing to this session.
        SessionSender.getInstance().close();
        SessionSender.getInstance().clearSession();
        if (session != null){
            session.closeNow();
        }


        // Dropping these keeps only the config, so getHost() still works but connect() returns
        // false.
        connector = null;
        session = null;
        remoteAddress = null;
        contextRef = null;

    }
    /**
     * Follows Socket.impl to SocketImpl.fd and Libcore.os, then calls setsockoptInt at level
     * SOL_TCP to set keepalive idle time, probe interval and probe count, the first two in
     * seconds.
     */
    protected void applyTcpKeepAlive(Socket socket,int ka_idle,int ka_intvl,int ka_cnt) {
        try {
            // SO_KEEPALIVE is switched on before the reflective steps, so it stays on even if a
            // later step throws; each failure is only logged.
            socket.setKeepAlive(true);
            Class<?> clazz = Class.forName("java.net.Socket");
            Field field = clazz.getDeclaredField("impl");
            field.setAccessible(true);
            if(field != null) {
                Object plainSocketImpl = field.get(socket);
                Field fdField = Class.forName("java.net.SocketImpl").getDeclaredField("fd");
                if(fdField != null) {
                    fdField.setAccessible(true);
                    FileDescriptor fileDescriptor = (FileDescriptor) fdField.get(plainSocketImpl);
                    Class<?> libCoreClass = Class.forName("libcore.io.Libcore");
                    Field osField = libCoreClass.getDeclaredField("os");
                    osField.setAccessible(true);
                    // os is a static field, so the object passed to get is ignored.
                    Object os = osField.get(libCoreClass);
                    Class<?> forwardingOsClass = Class.forName("libcore.io.ForwardingOs");
                    Method method = forwardingOsClass.getDeclaredMethod("setsockoptInt", FileDescriptor.class,int.class,int.class,int.class );
                    if (method!= null){
                        int SOL_TCP = 6;
                        int TCP_KEEPIDLE = 4;
                        method.invoke(os, fileDescriptor,SOL_TCP,TCP_KEEPIDLE,ka_idle);
                        int TCP_KEEPINTVL = 5;
                        method.invoke(os, fileDescriptor,SOL_TCP,TCP_KEEPINTVL,ka_intvl);
                        int TCP_KEEPCNT = 6;
                        method.invoke(os, fileDescriptor,SOL_TCP,TCP_KEEPCNT,ka_cnt);
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
            Log.e("TCPKeepAlive", e.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TCPKeepAlive", e.toString());
        }
    }
}
