/*
 * Drives CaptureActivity under Robolectric by handing its shadow camera a synthetic preview frame
 * that holds a freshly encoded QR code, then checks what the activity does with the decoded text.
 * scanning() builds the activity and advances the main looper past its start-up delay.
 * frameShowing() must be given that activity's own camera so the frame matches its preview size.
 * Decoded IP/Port JSON ends the activity with result 21 and a bean under "data"; other text leaves
 * it running.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;

import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** The QR scan: camera preview frames are decoded; the PC's {"IP","Port"} code ends the scan with result 21. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /** A camera preview frame (NV21) showing the QR code of text, the size the camera previews at. */
    private static byte[] frameShowing(String text, Camera camera) throws Exception {
        // The frame must be exactly the preview size, because the activity decodes it at those
        // dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is square and leaves a 10-pixel margin on each side of the shorter dimension; a
        // 640x480 preview, for example, gives side 460.
        int side = Math.min(size.width, size.height) - 20;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution,
        // hence width*height*3/2 bytes; 640x480 gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Light luma fills the background so the dark modules stand out.
        Arrays.fill(frame, 0, size.width * size.height, (byte) 230);
        // 128 is neutral chroma, so the picture carries no colour.
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Each dark module gets luma 20, shifted by 10 in x and y to sit inside the
                // margin; the row stride is the preview width.
                if (code.get(x, y)) frame[(y + 10) * size.width + x + 10] = 20;
            }
        }
        return frame;
    }

    private static ActivityController<CaptureActivity> scanning() {
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class).setup();
        // idleFor advances the looper's clock, so the delayed start actually runs; two seconds
        // clears that delay with half a second to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // spotting starts 1.5 s after the camera
        return controller;
    }

    @Test
    public void theClassroomCodeEndsTheScanWithItsAddress() throws Exception {
        CaptureActivity activity = scanning().get();
        Camera camera = activity.scanView.getCamera();

        // The assertions follow straight after this call, so the decode and the finish happen
        // within it.
        shadowOf(camera).invokePreviewCallback(frameShowing("{\"IP\":\"192.168.3.7\",\"Port\":9527}", camera));

        assertTrue(activity.isFinishing());
        assertEquals(21, shadowOf(activity).getResultCode());
        // The address travels as a Parcelable extra named "data".
        QrIpPortBean bean = shadowOf(activity).getResultIntent().getExtras().getParcelable("data");
        assertEquals("192.168.3.7", bean.getIP());
        assertEquals(9527, bean.getPort());
    }

    @Test
    public void aCodeWithoutAnAddressClosesTheClassScreen() throws Exception {
        CaptureActivity activity = scanning().get();
        Camera camera = activity.scanView.getCamera();
        shadowOf(camera).invokePreviewCallback(frameShowing("{\"Port\":5}", camera));
        // A code with no IP is still accepted, and a bean is returned for it.
        QrIpPortBean bean = shadowOf(activity).getResultIntent().getExtras().getParcelable("data");

        Intent teaching = new Intent(activity, TeachingActivity.class).putExtra("data", bean);
        // Handing that bean to TeachingActivity shows that the class screen closes at once without
        // an address.
        assertTrue(Robolectric.buildActivity(TeachingActivity.class, teaching).setup().get().isFinishing());
    }

    @Test
    public void anotherCodeIsRefusedAndScanningGoesOn() throws Exception {
        CaptureActivity activity = scanning().get();
        Camera camera = activity.scanView.getCamera();

        shadowOf(camera).invokePreviewCallback(frameShowing("http://example.com/not-a-classroom", camera));

        // Plain text that isn't the expected JSON keeps the activity open, shows the prompt toast
        // and leaves the preview running for the next frame.
        assertFalse(activity.isFinishing());
        assertEquals("请对电脑上对应的二维码进行扫码", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(camera).isPreviewing());
    }
}
