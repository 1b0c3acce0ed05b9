// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple:bga-qrcode-core), which is not served here: a small working
// replacement that shows the back camera's preview (android.hardware.Camera), hands each preview frame to
// processData while spotting is on, tells the delegate the result, the ambient brightness and camera errors, and
// switches the torch.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Camera mCamera;
    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    private final SurfaceView preview;
    private boolean spotting, surfaceReady;
    private long spotFrom;
    private Boolean dark;
    private long lastBrightnessCheck;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mScanBoxView, lp);
    }

    /** Decodes one preview frame (NV21); null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** The open camera, or null. */
    public Camera getCamera() {
        return mCamera;
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
            mCamera.setPreviewCallback(this);
            if (surfaceReady) mCamera.setPreviewDisplay(preview.getHolder());
            mCamera.startPreview();
        } catch (Exception e) {
            mCamera = null;
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        startSpotDelay(1500);
    }

    public void startSpotDelay(int delay) {
        spotting = true;
        spotFrom = SystemClock.uptimeMillis() + delay;
        startCamera();
    }

    public void stopSpot() {
        spotting = false;
    }

    public void showScanRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void hiddenScanRect() {
        mScanBoxView.setVisibility(GONE);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void openFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setTorch(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setTorch(String mode) {
        if (mCamera == null) return;
        Camera.Parameters p = mCamera.getParameters();
        p.setFlashMode(mode);
        mCamera.setParameters(p);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null || mDelegate == null || camera == null) return;
        Camera.Size size = camera.getParameters().getPreviewSize();
        checkBrightness(data, size.width * size.height);
        if (!spotting || SystemClock.uptimeMillis() < spotFrom) return;
        String result = processData(data, size.width, size.height);
        if (result != null) {
            spotFrom = SystemClock.uptimeMillis() + 1500; // the next result no sooner than 1.5 s later
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    /** About once a second: the mean luminance of the frame; the delegate hears when dark/light changes. */
    private void checkBrightness(byte[] data, int pixels) {
        long now = SystemClock.uptimeMillis();
        if (now - lastBrightnessCheck < 1000) return;
        lastBrightnessCheck = now;
        long sum = 0;
        int step = Math.max(1, pixels / 1000), n = 0;
        for (int i = 0; i < pixels && i < data.length; i += step, n++) sum += data[i] & 0xff;
        boolean isDark = n > 0 && sum / n < 60;
        if (dark == null || dark != isDark) {
            dark = isDark;
            mDelegate.onCameraAmbientBrightnessChanged(isDark);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (mCamera == null) return;
        try {
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (Exception e) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
