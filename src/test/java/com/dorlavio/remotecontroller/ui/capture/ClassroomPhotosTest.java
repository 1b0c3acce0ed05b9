/*
 * Exercises the classroom photo screens end to end under Robolectric. A ClassroomPc server runs
 * per test on a free port, ClassRoomService is run by hand from the intents the app queues, and a
 * shadow camera returns a blue 160x120 JPEG built in startThePc. Helpers follow a user's path:
 * openCapture takes the compare screen's pending request and raises the capture screen's preview
 * surface, takePhoto shoots and returns the result, doodle draws a stroke and confirmClose closes
 * the compare screen. Because work waits on the looper and on queued service starts, every wait
 * loops over idle, runServices and a short pc.await, for up to 10 s. Statics in FrameCamera and
 * CameraManager.INSTANCE outlive a test, so tests that need a fresh camera release it first.
 */
package com.dorlavio.remotecontroller.ui.capture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavio.remotecontroller.data.bean.event.MorePicsEvent;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.ui.teaching.PicShowActivity;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.dorlavio.remotecontroller.util.capture.CameraManager;
import com.dorlavio.remotecontroller.view.doodle.DoodleView;
import com.velvalix.frame.baseui.viewpagerIndicator.viewpager.SViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import app.storage.cache.CacheManager;
import app.ui.ids.ViewIds;
import stubs.classroompc.ClassroomPc;

/**
 * Classroom photos with the classroom PC stand-in linked (in-process, port 0): take or pick a picture, doodle on it,
 * compare two, finish, list the class's pictures and re-edit one. Each picture must reach the PC as a JPEG (3001).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ClassroomPhotosTest.FrameCamera.class)
public class ClassroomPhotosTest {

    /** The camera takes the preview frame the test made (Robolectric's camera hands over no bytes). */
    @Implements(Camera.class)
    public static class FrameCamera extends ShadowCamera {
        /**
         * Static because Robolectric creates the shadow instances; startThePc fills it before each
         * test.
         */
        static byte[] frame;
        /**
         * Also static, so whoever sets it resets it in a finally block.
         */
        static boolean busy; // another app holds the camera

        @Implementation
        protected static Camera open(int cameraId) {
            // While busy, opening fails the way the platform does when the camera is taken.
            if (busy) throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Only the JPEG callback runs, synchronously, with the prepared frame; the shutter and
            // raw callbacks are never called.
            jpeg.onPictureTaken(frame, null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ClassroomPc pc;
    private ServiceController<ClassRoomService> service;
    /**
     * Start ids for the service, rising across every runServices call in one test.
     */
    private int starts;
    /**
     * The latest MorePicsEvent, read after the compare screen closes.
     */
    private MorePicsEvent morePics;

    @Before
    public void startThePc() throws Exception {
        // Camera permission plus one back-facing camera at id 0, so the capture screen can open a
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // A solid 160x120 frame; the tests later check these dimensions on what the PC receives.
        BufferedImage frame = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = frame.createGraphics();
        g.setColor(Color.BLUE);
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(frame, "jpg", jpeg);
        FrameCamera.frame = jpeg.toByteArray();

        pc = new ClassroomPc(null, null);
        pc.start(0);
        EventBus.getDefault().register(this);
    }

    /** Links the phone to the PC as TeachingActivity does (service action 257 with "IP:Port"). */
    private void link() throws Exception {
        // "IP:Port" data for action 257. runServices carries out the queued start, and the PC's
        // 3603 command, awaited for up to 10000 ms, shows the link is up.
        ClassRoomService.startWithData(app, 257, false, "127.0.0.1:" + pc.port());
        runServices();
        assertNotNull(pc.await(3603, 10000));
    }

    @After
    public void unlink() {
        EventBus.getDefault().unregister(this);
        // service stays null in tests that never start it.
        if (service != null) service.destroy();
        pc.stop();
    }

    @Subscribe
    public void onMorePics(MorePicsEvent event) {
        morePics = event;
    }

    @Test
    public void photoDoodledWithAStrokeArrivesAtThePcAsJpeg() throws Exception {
        link();
        MultiPicsCompareActivity compare = Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get();
        ClassroomPc.Command photo = takePhoto(compare);
        assertEquals("{\"index\":0}", photo.json);

        PicsFragment page = compare.getFragments().get(0);
        ClassroomPc.Command doodled = doodle(compare, page);
        assertEquals("{\"index\":0}", doodled.json);
        // The doodled picture must decode as an image with the frame's 160x120 size.
        BufferedImage received = ImageIO.read(new ByteArrayInputStream(doodled.raw));
        assertEquals(160, received.getWidth());
        assertEquals(120, received.getHeight());
        // The page's save path must be a .jpg file.
        assertTrue(page.getSavePath(), page.getSavePath().endsWith(".jpg")); // the doodle's own file, not the photo
    }

    @Test
    public void pictureFromTheGalleryArrivesAtThePc() throws Exception {
        link();
        MultiPicsCompareActivity compare = Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get();
        MyCaptureActivity capture = openCapture(compare);
        // btn_right starts a pick from the gallery for a result.
        capture.findViewById(ViewIds.btn_right).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "frame.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // A real MediaStore row holding the frame's bytes, so the picked URI has content to read.
        Uri picked = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(picked)) {
            out.write(FrameCamera.frame);
        }
        // Commands are counted before the result, so awaitPicture only looks at later ones.
        int after = pc.commands().size();
        shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("{\"index\":0}", awaitPicture(after).json);
        // 60 is also the result code used to hand a picture path to the compare screen in
        // aPictureThatCannotBeDecodedOpensWithoutDoodle.
        assertEquals(60, shadowOf(capture).getResultCode());
    }

    @Test
    public void aGalleryPictureWithoutAFilePathIsRefused() throws Exception {
        MultiPicsCompareActivity compare = Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get();
        MyCaptureActivity capture = openCapture(compare);
        capture.findViewById(ViewIds.btn_right).performClick();
        Uri picked = Uri.parse("content://gallery/pictures/1"); // a gallery that gives no _data column
        shadowOf(capture.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(FrameCamera.frame));
        // An empty RoboCursor answers the screen's query with no rows, while the stream itself is
        // readable; the expected toast must follow.
        shadowOf(capture.getContentResolver()).setCursor(picked, new RoboCursor());
        shadowOf(capture).receiveResult(shadowOf(capture).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals("读取相册图片失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPictureThatCannotBeDecodedOpensWithoutDoodle() throws Exception {
        // With invalid data refused, BitmapFactory returns no bitmap for bytes it cannot decode.
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone
        MultiPicsCompareActivity compare = Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get();
        // A zero-length file, handed over with result code 60 and a picPath extra.
        File empty = File.createTempFile("pic", ".jpg", app.getCacheDir());
        shadowOf(compare).receiveResult(shadowOf(compare).getNextStartedActivityForResult().intent, 60,
                new Intent().putExtra("picPath", empty.getPath()));
        idle();
        // No child in fl_container means no DoodleView was added for the page.
        assertEquals(0, ((ViewGroup) compare.getFragments().get(0).getView().findViewById(ViewIds.fl_container)).getChildCount());
    }

    @Test
    public void comparisonPhotoArrivesWithIndexOneAndFinishingSends3003() throws Exception {
        link();
        MultiPicsCompareActivity compare = Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get();
        takePhoto(compare);
        // tv_bottom_compare asks for a second picture, which must arrive with index 1 and add a
        // second page.
        compare.findViewById(ViewIds.tv_bottom_compare).performClick();
        assertEquals("{\"index\":1}", takePhoto(compare).json);
        assertEquals(2, compare.getFragments().size());

        int after = pc.commands().size();
        // Closing queues a service start, so runServices has to run before 3003 can reach the PC.
        confirmClose(compare);
        runServices();
        assertNotNull(pc.await(3003, after, 10000));
        // The event carries both pictures, and the screen ends with result code 61.
        assertEquals(2, morePics.getImgs().size());
        assertEquals(61, shadowOf(compare).getResultCode());
    }

    @Test
    public void theClassKeepsItsPicturesAndReEditingOneSendsItAgain() throws Exception {
        // the teacher has logged in (LoginCallback keeps the reply under "Login")
        CacheManager.getInstance().getCache().put("Login", "{\"name\":\"王老师\",\"nickname\":\"王老师\",\"user_id\":\"t001\"}");
        TeachingActivity teaching = Robolectric.buildActivity(TeachingActivity.class, new Intent(app, TeachingActivity.class)
                .putExtra("data", new QrIpPortBean("127.0.0.1", pc.port()))).setup().get();
        TextView title = teaching.findViewById(ViewIds.tv_middle_title);
        // Polls for up to 10 s until the title shows the expected connected text, running the
        // looper and the services each round.
        long end = System.currentTimeMillis() + 10000;
        while (!"连接成功".contentEquals(title.getText()) && System.currentTimeMillis() < end) {
            idle();
            runServices();
            Thread.sleep(20);
        }
        assertEquals("连接成功", title.getText().toString());

        clickToolbar(teaching, 0); // 图片
        MultiPicsCompareActivity compare = Robolectric.buildActivity(MultiPicsCompareActivity.class,
                shadowOf(teaching).getNextStartedActivity()).setup().get();
        takePhoto(compare);
        String photo = compare.getFragments().get(0).getSavePath();
        confirmClose(compare); // MorePicsEvent: the class keeps the picture

        clickToolbar(teaching, 3); // 课堂图片
        Intent list = shadowOf(teaching).getNextStartedActivity();
        // The list screen must get exactly the one photo's path.
        assertEquals(Collections.singletonList(photo), list.getStringArrayListExtra("pics"));
        PicShowActivity show = Robolectric.buildActivity(PicShowActivity.class, list).setup().get();
        RecyclerView grid = show.findViewById(ViewIds.recyclerview);
        idle();
        assertEquals(1, grid.getAdapter().getItemCount());
        // Tapping the first cell must start the compare screen with reEditIndex 0.
        grid.getLayoutManager().findViewByPosition(0).performClick();

        Intent reEdit = shadowOf(show).getNextStartedActivity();
        assertEquals(0, reEdit.getIntExtra("reEditIndex", -1));
        int after = pc.commands().size();
        MultiPicsCompareActivity again = Robolectric.buildActivity(MultiPicsCompareActivity.class, reEdit).setup().get();
        // Opening for re-editing sends the picture again with index 0.
        assertEquals("{\"index\":0}", awaitPicture(after).json); // sent again as it opens

        PicsFragment page = again.getFragments().get(0);
        assertEquals("{\"index\":0}", doodle(again, page).json);
        confirmClose(again); // ReDoodlePicEvent: the drawn picture replaces the old one
        // After closing, the list holds only the doodled file's path, and so does the next list
        // the toolbar opens.
        assertEquals(Collections.singletonList(page.getSavePath()), PicShowActivity.Companion.getPicPaths(show));
        clickToolbar(teaching, 3);
        assertEquals(Collections.singletonList(page.getSavePath()), shadowOf(teaching).getNextStartedActivity().getStringArrayListExtra("pics"));
    }

    private void clickToolbar(TeachingActivity teaching, int position) {
        RecyclerView bar = teaching.findViewById(ViewIds.recyclerview);
        // Measured and laid out 5000 px wide, so the toolbar item at each position used here has a
        // view holder; without a layout, findViewHolderForAdapterPosition finds none.
        bar.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 5000, 300);
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** ibn_close and 确定 in the dialog. */
    private void confirmClose(MultiPicsCompareActivity compare) {
        compare.findViewById(ViewIds.ibn_close).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The capture screen the compare screen asked for, with its preview surface up. */
    private MyCaptureActivity openCapture(MultiPicsCompareActivity compare) {
        // Takes the compare screen's next pending request for the capture screen; each call uses
        // up one request.
        Intent asked = shadowOf(compare).getNextStartedActivityForResult().intent;
        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, asked).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.findViewById(ViewIds.framelayout)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Iterates over a copy, so callbacks that change the list while being called do not break
        // the loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // Format 0, 160x120, the same size as the camera frame.
        holder.emitSurfaceChanged(0, 160, 120);
        idle();
        return capture;
    }

    /** Takes the frame on the capture screen and hands its result back to the compare screen. */
    private ClassroomPc.Command takePhoto(MultiPicsCompareActivity compare) throws Exception {
        MyCaptureActivity capture = openCapture(compare);
        int after = pc.commands().size();
        capture.findViewById(ViewIds.ibn_take_pic).performClick();
        idle();
        // The capture screen must finish right after the shot.
        assertTrue(capture.isFinishing());
        ClassroomPc.Command photo = awaitPicture(after);
        // Activities built separately exchange no results, so the capture screen's result is
        // handed back by hand.
        shadowOf(compare).receiveResult(capture.getIntent(), shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        idle();
        return photo;
    }

    /** Picks the pen, draws one stroke across the page's picture and waits for the drawing to reach the PC. */
    private ClassroomPc.Command doodle(MultiPicsCompareActivity compare, PicsFragment page) throws Exception {
        page.getView().findViewById(ViewIds.ibn_pen).performClick();
        // Picking the pen must lock the pager.
        assertFalse(((SViewPager) compare.findViewById(ViewIds.viewpager)).isCanScroll()); // no paging while drawing
        DoodleView doodle = (DoodleView) ((ViewGroup) page.getView().findViewById(ViewIds.fl_container)).getChildAt(0);
        int after = pc.commands().size();
        // A diagonal stroke from (20, 20) to (140, 100), inside the 160x120 picture.
        stroke(doodle, 20, 20, 140, 100);
        return awaitPicture(after); // saved 300 ms after the finger lifts
    }

    private void stroke(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // One move at the midpoint, (80, 60) for this stroke, then one at the end.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** The next picture (3001) the PC stores after the first `after` commands. */
    private ClassroomPc.Command awaitPicture(int after) throws Exception {
        // A 10 s deadline; each round waits up to 100 ms for a 3001 command that arrived after the
        // first `after` ones.
        long end = System.currentTimeMillis() + 10000;
        ClassroomPc.Command c = null;
        while (c == null && System.currentTimeMillis() < end) {
            idle();
            runServices();
            c = pc.await(3001, after, 100);
        }
        assertNotNull("no picture reached the PC", c);
        // saved must be set as well, not just the command received.
        assertNotNull(c.saved);
        return c;
    }

    /** Runs the service starts the app asked for, as the system does. */
    private void runServices() {
        Intent intent;
        // Drains every queued start. The first one creates the service and later ones reuse it
        // with start ids 1, 2 and so on.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (service == null) service = Robolectric.buildService(ClassRoomService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++starts);
        }
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void thePreviewTakesTheSizeNearestTheViews() throws Exception {
        CameraManager.INSTANCE.release(); // a camera left open by another test keeps its sizes
        openCapture(Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get());
        // the view asks for 320 x 206 (the screen's width by 44% of its height); the camera has 320x240 and 640x480
        assertEquals(320, CameraManager.INSTANCE.getCamera().getParameters().getPreviewSize().width);
    }

    @Test
    public void aCameraHeldByAnotherAppLeavesTheCaptureScreenOpen() throws Exception {
        CameraManager.INSTANCE.release();
        // While busy, Camera.open throws; the finally block resets it for later tests.
        FrameCamera.busy = true;
        try {
            // The capture screen is expected to stay open even though the camera could not be
            // opened.
            assertFalse(openCapture(Robolectric.buildActivity(MultiPicsCompareActivity.class).setup().get()).isFinishing());
        } finally {
            FrameCamera.busy = false;
        }
    }
}
