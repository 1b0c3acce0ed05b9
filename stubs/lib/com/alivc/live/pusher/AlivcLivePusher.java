/*
 * Stand-in for the Aliyun live pusher SDK (com.alivc.live.pusher), which is not served here. It
 * runs the camera preview on the given surface and reports the push state; it streams nothing.
 */
package com.alivc.live.pusher;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import java.io.IOException;

public class AlivcLivePusher {
    private AlivcLivePushConfig config;
    private AlivcLivePushInfoListener listener;
    private Camera camera;
    private boolean pushing;
    private boolean paused;

    public void init(Context context, AlivcLivePushConfig config) {
        this.config = config;
    }


    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {
        this.listener = listener;
    }

    public void startPreview(SurfaceView surfaceView) throws IOException {
        camera = Camera.open();
        camera.setPreviewDisplay(surfaceView.getHolder());
        camera.startPreview();
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    public void startPush(String url) {
        pushing = true;
        paused = false;
        if (listener != null) {
            listener.onPushStarted(this);
        }
    }

    public void pause() {
        if (pushing && !paused) {
            paused = true;
            if (listener != null) {
                listener.onPushPaused(this);
            }
        }
    }

    public void resume() {
        if (pushing && paused) {
            paused = false;
            if (listener != null) {
                listener.onPushResumed(this);
            }
        }
    }

    public void stopPush() {
        if (pushing) {
            pushing = false;
            paused = false;
            if (listener != null) {
                listener.onPushStopped(this);
            }
        }
    }


    public boolean isPaused() {
        return paused;
    }


    public void destroy() {
        stopPush();
        stopPreview();
        listener = null;
    }
}
