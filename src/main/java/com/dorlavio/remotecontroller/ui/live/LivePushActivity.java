/*
 * Shows a camera preview and pushes it to url with AlivcLivePusher. start puts config, url and
 * orientation in the Intent, and onCreate reads them back, locks the screen orientation,
 * initialises the pusher, wires the pause and close buttons and starts the push. The preview
 * follows the SurfaceView's lifecycle. Push callbacks update the status text and pause label and
 * send ClassRoomService actions 16 on start or resume, 17 on pause and 15 on stop; a configuration
 * change sends action 19 with the new orientation.
 */
package com.dorlavio.remotecontroller.ui.live;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Button;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.dorlavio.remotecontroller.R;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;

import lib.frame.common.debug.log.Logger;

/**
 * 直播推流界面：显示摄像头预览并推流，同时通知教室电脑打开(3020)、暂停(3022)、关闭(3021)直播，
 * 以及屏幕方向(3023)。
 */
public class LivePushActivity extends Activity implements AlivcLivePushInfoListener, SurfaceHolder.Callback {
    private static final String TAG = "LivePushActivity";

    private final AlivcLivePusher pusher = new AlivcLivePusher();
    private String url;
    private TextView statusView;
    private Button pauseButton;

    /**
     * 打开直播界面。
     */
    public static void start(Activity activity, AlivcLivePushConfig config, String url, boolean async, boolean audioOnly,
                         boolean videoOnly, AlivcPreviewOrientationEnum orientation, int cameraId, boolean flash,
                         String authTime, String privacyKey, boolean mixExtern, boolean mixMain) {
        Intent intent = new Intent(activity, LivePushActivity.class);
        intent.putExtra("config", config);
        intent.putExtra("url", url);
        intent.putExtra("orientation", orientation);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_live_push);
        url = getIntent().getStringExtra("url");
        // A missing extra gives null, which is not landscape, so the screen falls back to
        // portrait.
        AlivcPreviewOrientationEnum orientation = (AlivcPreviewOrientationEnum) getIntent().getSerializableExtra("orientation");
        setRequestedOrientation(orientation == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT
                ? android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The pusher must be initialised with the config before the listener is set and startPush
        // is called below.
        pusher.init(getApplicationContext(), (AlivcLivePushConfig) getIntent().getSerializableExtra("config"));
        pusher.setLivePushInfoListener(this);
        statusView = findViewById(R.id.tv_live_status);
        pauseButton = findViewById(R.id.btn_live_pause);
        // Only toggles the pusher; the button label changes later in onPushPaused and
        // onPushResumed.
        pauseButton.setOnClickListener(v -> {
            if (pusher.isPaused()) {
                pusher.resume();
            } else {
                pusher.pause();
            }
        });
        findViewById(R.id.btn_live_close).setOnClickListener(v -> finish());
        ((SurfaceView) findViewById(R.id.sv_live_preview)).getHolder().addCallback(this);
        // The push starts before the surface exists; the preview is attached afterwards when
        // surfaceCreated fires.
        pusher.startPush(url);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // A preview failure is only logged, so the activity stays open without a preview.
            pusher.startPreview((SurfaceView) findViewById(R.id.sv_live_preview));
        } catch (Exception e) {
            Logger.error(TAG, "preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The surface is recreated when the screen returns, and surfaceCreated then starts the
        // preview again.
        pusher.stopPreview();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sends newConfig.orientation as an int under the key "orientation" with action 19.
        ClassRoomService.startWithIntData(getApplicationContext(), 19, false, "orientation", newConfig.orientation);
    }

    @Override
    protected void onDestroy() {
        // Releases the pusher before the activity itself is torn down.
        pusher.destroy();
        super.onDestroy();
    }

    @Override
    public void onPushStarted(AlivcLivePusher pusher) {
        statusView.setText(getString(R.string.rc_live_pushing, url));
        pauseButton.setText(R.string.rc_live_pause);
        ClassRoomService.startWithAction(getApplicationContext(), 16, false);
    }

    @Override
    public void onPushPaused(AlivcLivePusher pusher) {
        statusView.setText(R.string.rc_live_paused);
        pauseButton.setText(R.string.rc_live_resume);
        ClassRoomService.startWithAction(getApplicationContext(), 17, false);
    }

    @Override
    public void onPushResumed(AlivcLivePusher pusher) {
        // Resuming reuses the start handling, so the status text, the Pause label and action 16
        // are all sent again.
        onPushStarted(pusher);
    }

    @Override
    public void onPushStopped(AlivcLivePusher pusher) {
        // Only notifies the service; the status text and button label are left as they were.
        ClassRoomService.startWithAction(getApplicationContext(), 15, false);
    }
}
