/*
 * Runs as an Android foreground service that holds one socket link to a PC and turns integer
 * "action" extras into outgoing packets. Static start helpers put the action and any data into an
 * Intent; onStartCommand switches on it, and most cases send a MsgPkt through the SessionSender
 * singleton. The connect action parses "host:port", installs a new SocketConnectionManager and
 * starts a ConnectionThread that retries connecting and then sends a login packet. The main thread
 * and that thread share socketConnection and connected. EventBus brings Msg events in and carries
 * ConnectEvent codes out.
 */
package com.dorlavio.remotecontroller.data.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.frame.kit.ui.toast.ToastUtils;
import lib.frame.common.debug.log.Logger;
import common.base.core.util.text.TextUtils2;
import app.common.AppConfig;
import app.ui.ids.Colors;
import app.ui.ids.Drawables;
import app.ui.ids.Strings;

import com.dorlavio.remotecontroller.data.bean.ConnectEvent;
import com.dorlavio.remotecontroller.data.bean.Msg;
import com.dorlavio.remotecontroller.data.bean.SimpleUserInfo;
import com.dorlavio.remotecontroller.data.bean.event.AgreeConEvent;
import com.dorlavio.remotecontroller.data.bean.event.CloseTeachingEvent;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.socket.codec.SocketConfig;
import com.dorlavio.remotecontroller.data.socket.connection.Connection;
import com.dorlavio.remotecontroller.data.socket.connection.SessionSender;
import com.dorlavio.remotecontroller.data.socket.connection.SocketConnectionManager;
import com.dorlavio.remotecontroller.data.socket.parser.MsgPkt;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;

import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 互动课堂通信服务
 */
public class ClassRoomService extends Service {
    private static final String TAG = "ClassRoomService";

    /**
     * Volatile because ConnectionThread compares it against its own captured connection while the
     * main thread nulls or replaces it in disconnect, connectToPc and the disconnect action.
     */
    volatile Connection socketConnection;
    /**
     * ConnectionThread sets this after each connect attempt, and disconnect and onConnectionLost
     * clear it on their side. The thread's final check reads it to decide whether to post a
     * failure event.
     */
    boolean connected;
    /**
     * Holds only the most recent thread; connectToPc stops it before starting a replacement.
     */
    private ConnectionThread connectionThread;
    private BroadcastReceiver networkReceiver;
    /**
     * Only NetWorkStateReceiver writes this. It stays false until the first connected broadcast
     * and lets the receiver tell a repeated connected broadcast from one that follows a loss.
     */
    volatile boolean networkAvailable;
    /**
     * Created once per service; each new SocketConnectionManager gets this same listener, so a
     * lost link reaches onConnectionLost.
     */
    Connection.Listener connectionListener = new ClassRoomConnectionCallback(this);
    public boolean pendingConnect = false;
    volatile ScheduledExecutorService scheduler = null;


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only through started
        // Intents.
        return null;
    }

    /**
     * 后台自动重连
     */
    final void onConnectionLost() {
        // Reached from ClassRoomConnectionCallback and from NetWorkStateReceiver when the network
        // drops.
        Log.i(TAG, "begin Retry");
        EventBus.getDefault().post(new ConnectEvent(258));
        if (connected) {
            connected = false;
        }

        // Closes the socket but keeps the reference, so socketConnection still equals a running
        // ConnectionThread's captured connection and its identity check does not end the loop. No
        // new connect attempt is started here.
        if (socketConnection != null) {
            socketConnection.close();//如果已经连接的先关闭
        }
    }

    /**
     * 构建 legacy 类型通知 Notification
     */
    private Notification buildLegacyNotification() {
        // Tapping the ongoing notification opens TeachingActivity.
        Intent notificationIntent = new Intent(this, TeachingActivity.class);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        Notification notification =
                new Notification.Builder(this)
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MAX) //设置该通知优先级
                        .setContentIntent(pendingIntent)
                        .setSmallIcon(Drawables.rc_launcher)
                        .setTicker(getResources().getString(Strings.app_name))
                        .setContentTitle(getResources().getString(Strings.app_name))
                        .setContentText(getResources().getString(Strings.app_name))
                        .build();

        //前台服务通知
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing NotificationManager yields null, and onCreate then stops the service instead
        // of calling startForeground.
        if (manager == null) {
            return null;
        }
        // Posts under id 1, the same id onCreate passes to startForeground, so both refer to one
        // notification.
        manager.notify(1, notification);

        return notification;
    }

    /**
     * 构建 other 类型通知 Notification
     */
    private Notification buildChannelNotification() {

        // Only called on Android O and later, where NotificationChannel exists and a notification
        // is shown only on a channel that has been created.
        String channelId = "互动课堂";
        String channelName = "闪送骑手后台服务";
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setDescription("闪送骑手后台服务，持续监听接单中...");
        channel.enableLights(true);
        channel.setLightColor(ContextCompat.getColor(getApplicationContext(), Colors.rc_colorPrimary));
        channel.enableVibration(true);
        // Android vibration patterns start with a wait time and then alternate on and off
        // durations in milliseconds: a 100 ms wait, 200 ms on, 300 ms off, and so on.
        channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        //前台服务通知
        NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return null;
        }
        // The channel must be created before the builder below refers to channelId.
        manager.createNotificationChannel(channel);

        Intent notificationIntent = new Intent(this, TeachingActivity.class);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, channelId);
        // Unlike the legacy builder, this notification is not posted through the manager here;
        // startForeground in onCreate shows it.
        Notification notification = mBuilder.setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)//设置该通知优先级
                .setContentIntent(pendingIntent)
                .setSmallIcon(Drawables.rc_launcher)
                .setCategory("service")
                .setTicker(getResources().getString(Strings.app_name))
                .setContentTitle(getResources().getString(Strings.app_name))
                .setContentText(getResources().getString(Strings.app_name))
                .build();

        return notification;
    }

    /**
     * 接收连接状态事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connect(ConnectEvent event) {
        // Because the service is registered with EventBus, it also receives the ConnectEvent codes
        // it posts itself, and it only logs them.
        Logger.debug(TAG, "connect ( event )" + event.toString());
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first makes the Msg and ConnectEvent subscribers live before any connect can
        // start; onDestroy undoes this.
        EventBus.getDefault().register(this);

        networkReceiver = new NetWorkStateReceiver();
        IntentFilter filter = new IntentFilter();
        // Each connectivity change broadcast goes to NetWorkStateReceiver while the service lives;
        // onDestroy unregisters this same instance.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        this.registerReceiver(networkReceiver, filter);

        Notification notification = null;
        // Uses the channel-based builder on O and later, because NotificationChannel is not
        // available below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = buildChannelNotification();
        } else {
            notification = buildLegacyNotification();
        }
        if (notification != null) {
            // A service started with startForegroundService on O and later must call
            // startForeground soon after. If the notification is null, stopSelf ends the service
            // instead.
            startForeground(1, notification);
        } else {
            Logger.debug(TAG, " onCreate()  but is notification is null, so stopself()");
            stopSelf();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy");
        // Nulling socketConnection makes a running ConnectionThread leave its loop. Since its
        // stopped flag is not set, it then posts ConnectEvent(0) if it had not connected.
        disconnect();
        EventBus.getDefault().unregister(this);
        unregisterReceiver(networkReceiver);
    }

    /**
     * Runs on the main thread for every Msg posted on EventBus. Cmd 3500 shows a toast and
     * forwards a QrClassResult bean as an AgreeConEvent, cmd 3502 becomes a CloseTeachingEvent,
     * and other commands are ignored. Exceptions are printed and swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(Msg msg) {
        try {
            Logger.debug(TAG, "msg.cmd : " + msg.cmd);


            switch (msg.cmd) {
                case 3500: {
                    ToastUtils.show(getApplicationContext(), "同意连接");
                    // A 3500 message whose bean is null or of another type still shows the toast
                    // but posts nothing.
                    if (msg.bean instanceof QrClassResult) {
                        EventBus.getDefault().post(new AgreeConEvent((QrClassResult) msg.bean));
                    }
                    break;
                }
                case 3502:
                    EventBus.getDefault().post(new CloseTeachingEvent());
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null Intent when it restarts the service after its process was
        // killed; all handling is then skipped.
        if (intent != null) {
            // A missing action defaults to 0, which matches no case.
            int action = intent.getIntExtra("action", 0);
            switch (action) {
                case 257:
                    Logger.debug(TAG, "ActionConfig.CONNECT");
                    String data = intent.getStringExtra("data");
                    // Empty or missing data is ignored without any ConnectEvent; connectToPc
                    // rejects malformed data that is not empty.
                    if (!TextUtils.isEmpty(data)) {
                        connectToPc(data);
                    }
                    break;
                case 258:
                    Logger.debug(TAG, "ActionConfig.DISCONNECT");
                    // Clears and closes the shared SessionSender before the socket, then nulls the
                    // field so a running ConnectionThread ends its loop. stopSelf leads to
                    // onDestroy, whose disconnect call then finds socketConnection already null.
                    if (socketConnection != null) {//连接中 关闭连接
                        SessionSender.getInstance().clearSession();
                        SessionSender.getInstance().close();
                        if (socketConnection != null) {
                            socketConnection.close();
                        }
                        socketConnection = null;
                    }
                    stopSelf();
                    break;

                case 16: {
                    Logger.debug(TAG, "ACTION_OPEN_LIVE");
                    // Each command-only case builds a MsgPkt from a short command code alone and
                    // hands it to SessionSender; no connection state is checked first.
                    MsgPkt msgPkt = new MsgPkt((short) 3020);
                    SessionSender.getInstance().send(msgPkt);

                    break;
                }
                case 17: {
                    Logger.debug(TAG, "ACTION_PAUSE_LIVE");
                    MsgPkt msgPkt = new MsgPkt((short) 3022);
                    SessionSender.getInstance().send(msgPkt);

                    break;
                }
                case 15: {
                    Logger.debug(TAG, "ACTION_CLOSE_LIVE");
                    MsgPkt msgPkt = new MsgPkt((short) 3021);
                    SessionSender.getInstance().send(msgPkt);

                    break;
                }
                case 12: {
                    Logger.debug(TAG, "ActionConfig.ACTION_UPLOAD_PIC");
                    // A missing "pic" gives null and a missing "index" gives 0; startWithExtras
                    // documents the keys callers must use.
                    String filePath = intent.getStringExtra("pic");
                    int index = intent.getIntExtra("index", 0);
                    // uploadPic decodes and compresses the image on the calling thread, which for
                    // onStartCommand is the main thread.
                    uploadPic(filePath, index);
                    break;
                }
                case 14: {
                    Logger.debug(TAG, "ActionConfig.ACTION_UPLOAD_PIC");
                    MsgPkt msgPkt = new MsgPkt((short) 3003);
                    SessionSender.getInstance().send(msgPkt);

                    break;
                }
                case 19: {
                    // A missing orientation defaults to 0. For example, orientation 90 sends the
                    // bytes of {"orientation":90}, encoded with the platform default charset.
                    int orientation = intent.getIntExtra("orientation", 0);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("orientation", orientation);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.error(TAG, e.getMessage());
                    }
                    // If put failed, the empty object "{}" is still sent.
                    String send = jsonObject.toString();
                    MsgPkt msgPkt = new MsgPkt((short) 3023, send.getBytes());
                    SessionSender.getInstance().send(msgPkt);

                    break;
                }
                case 20: {
                    MsgPkt msgPkt = new MsgPkt((short) 3030);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_SHOW_TIMER");
                    break;
                }
                case 21: {
                    MsgPkt msgPkt = new MsgPkt((short) 3031);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_START_TIMER");
                    break;
                }
                case 23: {
                    MsgPkt msgPkt = new MsgPkt((short) 3032);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_PAUSE_TIMER");
                    break;
                }
                case 22: {
                    MsgPkt msgPkt = new MsgPkt((short) 3033);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_START_RESET_TIMER");
                    break;
                }
                case 24: {
                    MsgPkt msgPkt = new MsgPkt((short) 3034);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_DISMISS_TIMER");
                    break;
                }
                case 25: {
                    MsgPkt msgPkt = new MsgPkt((short) 3041);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_START_RESET_TIMER");
                    break;
                }
                case 26: {
                    MsgPkt msgPkt = new MsgPkt((short) 3040);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_START_RESET_TIMER");
                    break;
                }
                case 27: {
                    MsgPkt msgPkt = new MsgPkt((short) 3050);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_Spotlight_Open");
                    break;
                }

                case 29: {
                    // Passes the "data" extra through unchanged as the packet body string, so a
                    // missing extra arrives here as null.
                    String rectangleJson = intent.getStringExtra("data");
                    MsgPkt msgPkt = new MsgPkt((short) 3051, rectangleJson);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_Spotlight_Edit");
                    break;
                }

                case 28: {
                    MsgPkt msgPkt = new MsgPkt((short) 3052);
                    SessionSender.getInstance().send(msgPkt);
                    Logger.debug(TAG, "send CMD_Spotlight_Close");
                    break;
                }

                default:
                    break;
            }
        }
        // Returns the base Service result instead of choosing a restart mode in this method.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Every starter except sendDisconnect catches and prints exceptions, so a failed start is not
     * reported to the caller. On O and later they use startForegroundService, because background
     * apps are restricted from startService there; onCreate then calls startForeground.
     */
    public static void startWithAction(Context context, int action, boolean isNewTask) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Works like startWithAction but adds a "data" string extra. Action 257 reads it as
     * "host:port", and action 29 sends it as the packet body.
     */
    public static void startWithData(Context context, int action, boolean isNewTask, String data) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            intent.putExtra("data", data);
            if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts one int extra under a key chosen by the caller, e.g. startWithIntData(ctx, 19, false,
     * "orientation", 90) reaches the orientation case.
     */
    public static void startWithIntData(Context context, int action, boolean isNewTask, String intName, int data) {
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            intent.putExtra(intName, data);
            if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends action 258 through plain startService; onStartCommand then closes the session and
     * socket and stops the service.
     */
    public static void sendDisconnect(Context context) {
        Intent intent = new Intent(context, ClassRoomService.class);
        intent.putExtra("action", 258);
        context.startService(intent);
    }

    /**
     * intKey and stringKey become extra keys. For picture upload they must be "index" (int) and "pic"
     * (String), for example startWithExtras(ctx, 12, false, "index", 2, "pic", path).
     */
    public static void startWithExtras(Context context, int action, boolean isNewTask, String intKey, int intValue, String stringKey, String stringValue) {
        // Both extras go into one Intent, so if intKey equals stringKey, the string put second
        // replaces the int.
        try {
            Intent intent = new Intent(context, ClassRoomService.class);
            intent.putExtra("action", action);
            intent.putExtra(intKey, intValue);
            intent.putExtra(stringKey, stringValue);
            if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上传图片至接收端
     *
     * @param picPath 图片路径
     * @param index   图片索引
     */
    public static void uploadPic(String picPath, int index) {
        // Static and touches no service field; it relies only on the SessionSender singleton.
        Logger.debug(TAG, "picPath = " + picPath + ", index = " + index);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = BitmapFactory.decodeFile(picPath, options);
        // decodeFile returns null for a missing or undecodable file, and the upload is then
        // dropped with no event.
        if (bitmap == null) {
            return;
        }
        byte[] bitmapBytes = NetworkUtils.compressToJpeg(bitmap, 50);
        // Recycled right after compression to release its pixel memory; the bitmap must not be
        // used after this point.
        bitmap.recycle();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String data = jsonObject.toString();
        // The packet carries two byte parts under command 3001 and the extra short 26: the JSON
        // header (index 2 gives {"index":2}) and the JPEG bytes.
        MsgPkt pic = new MsgPkt((short) 3001, (short) 26, data.getBytes(), bitmapBytes);
        SessionSender.getInstance().send(pic);
    }

    /**
     * Tears down any current link before parsing, so even malformed data leaves the service
     * disconnected. The order is: disconnect, stop the old thread, validate, build the new
     * connection, and only then create ConnectionThread.
     */
    private void connectToPc(String data) {
        Logger.debug(TAG, "connectToPc(" + data + ")");
        disconnect();

        if(connectionThread != null) {
            // Marking the old thread stopped keeps it from posting a failure event when its loop
            // ends. interrupt cuts short its one-second sleep.
            connectionThread.setStopped(true);
            try {
                connectionThread.interrupt();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // A string without ':' or with a non-numeric port cannot be connected to, so it is reported
        // as a failed connect.
        String[] split = data.split(":");
        // For example, "pc:9000" yields host "pc" and port 9000. "pc" alone gives one part and
        // "pc:abc" fails the digit check, and both post ConnectEvent(0).
        if (split.length < 2 || !split[1].matches("\\d{1,5}")) {
            EventBus.getDefault().post(new ConnectEvent(0));
            return;
        }

        if (socketConnection != null) {
            socketConnection.close();
            socketConnection = null;
        }

        SocketConfig.Builder builder = new SocketConfig.Builder(getApplicationContext());
        builder.setHost(split[0]);
        builder.setPort(Integer.parseInt(split[1]));
        // 204800 is 200 × 1024 bytes.
        builder.setBufferSize(204800);//200k大小
        builder.setTimeout(10000L);//设置超时时间
        SocketConfig config = builder.build();
        socketConnection = new SocketConnectionManager(config);
        // The listener is attached before the thread starts, so a loss during connecting still
        // reaches onConnectionLost.
        socketConnection.setListener(connectionListener);
        // The thread copies socketConnection into its final field when constructed, so this line
        // must follow the assignment above; created earlier, it would capture the old or null
        // connection.
        connectionThread = new ConnectionThread();
        connectionThread.start();
    }

    public void disconnect() {
        // Called from connectToPc and onDestroy. Nulling the field makes any ConnectionThread see
        // a changed connection and leave its loop.
        connected = false;
        if (socketConnection != null) {
            socketConnection.close();
        }
        socketConnection = null;
    }


    /**
     * 检测网络状态广播接收者
     */
    public class NetWorkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on every connectivity change. On loss, onConnectionLost closes the current socket.
            boolean isNetConn = NetworkUtils.isNetworkConnected(context);
            // NetworkUtils decides connectivity, and a toast is shown on every broadcast in either
            // direction. When the network returns, the change is only logged; no reconnect is
            // started.
            if (isNetConn) {
                Toast.makeText(context, "WIFI已连接", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "WIFI已连接");
                if (networkAvailable) {
                    Log.e(TAG, "网络状态发生波动");
                } else {
                    Log.e(TAG, "网络状态断开后连接");
                }
                networkAvailable = true;
            } else {
                Toast.makeText(context, "WIFI已断开", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "Wifi连接断开");
                networkAvailable = false;
                onConnectionLost();
            }
        }
    }

    /**
     * Runs the connect attempts for the single connection captured when this thread was created,
     * then sends the login packet or reports failure.
     */
    class ConnectionThread extends Thread {
        /**
         * Volatile because connectToPc sets it from the main thread to suppress this thread's
         * final failure event.
         */
        private volatile boolean stopped;
        /**
         * Set once at the start of run and never updated in the loop, so the 60-second limit
         * counts from thread start.
         */
        private long lastPingTime = 0;
        // The connection this thread was started for; socketConnection may be nulled or replaced
        // meanwhile, and then the loop ends.
        private final Connection connection = socketConnection;

        void setStopped(boolean stopped) {
            this.stopped = stopped;
        }

        @Override
        public void run() {
            lastPingTime = System.currentTimeMillis();
            // Makes at most 10 attempts, and each failure pings, sleeps one second and retries.
            // The loop also ends when stopped, when socketConnection no longer matches, after 60
            // s, or on the first success.
            for (int i = 0; i < 10; i++) {
                // socketConnection can be nulled or replaced on the main thread at any time, so
                // the loop ends once it no longer holds this thread's connection.
                if(stopped || socketConnection != connection) {
                    break;
                }
                // Reaching the limit clears connected and leaves the loop, which leads to the
                // failure event below.
                if (System.currentTimeMillis() - lastPingTime > 60000) {//大于1分钟还没连接
                    connected = false;
                    break;
                }
                // The ping result is only logged; the connect attempt runs whatever it returns.
                Log.i(TAG, "ping 结果=" + NetworkUtils.ping(connection.getHost()));
                // Checked again after the ping because the main thread may swap the connection
                // while the ping runs.
                if(socketConnection != connection){
                    break;
                }
                // Writes the shared flag directly, so the main thread's state reflects the outcome
                // of this attempt.
                connected = connection.connect();
                if (!connected) {
                    try {
                        Log.d(TAG, "ConnectionThread 尝试重新连接");
                        Log.i(TAG, "ping 重连 =" + NetworkUtils.ping(connection.getHost()));
                        // An interrupt from connectToPc ends this sleep early through the caught
                        // exception; the next pass sees stopped and breaks.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.d(TAG, "ConnectionThread 连接成功跳出循环");
                    // Prefers the logged-in nickname and falls back to the stored user name when
                    // there is no login info or the nickname is empty. userId stays null when
                    // there is no login info.
                    String nickName = null;
                    if (AppConfig.getInstance().getLoginInfo() != null) {
                        nickName = AppConfig.getInstance().getLoginInfo().getNickname();
                    }
                    if (TextUtils2.isEmpty(nickName)) {//未登陆
                        nickName = AppConfig.getInstance().getUserName(getApplicationContext());
                    }
                    String userId = null;
                    if (AppConfig.getInstance().getLoginInfo() != null) {
                        userId = AppConfig.getInstance().getLoginInfo().getUser_id();
                    }
                    SimpleUserInfo userInfo = new SimpleUserInfo(userId, nickName, null);
                    MsgPkt login = new MsgPkt((short) 3603, userInfo.toString());
                    // Subscribers are notified of the connection before the login packet 3603,
                    // which carries the user info string, is handed to SessionSender.
                    EventBus.getDefault().post(new ConnectEvent(1));
                    SessionSender.getInstance().send(login);
                    Logger.debug(TAG, "send teacher info to pc end");
                    if (socketConnection == connection) {
                        Log.i(TAG, "ping send Info 结果=" + NetworkUtils.ping(connection.getHost()));
                    }
                    // The first successful connect ends the loop.
                    break;
                }
            }

            // Any exit without a connection that was not stopped posts ConnectEvent(0). This
            // includes the attempt limit, the time limit, and a socketConnection change made by
            // disconnect or onDestroy without setStopped.
            if (!connected && !stopped) {
                EventBus.getDefault().post(new ConnectEvent(0));
                Log.e(TAG, "ConnectionThread 连接失败");
            }
        }
    }


}
