package com.dorlavio.phonecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.velvalix.frame.bigdata.ums.UmsAgent;

import stubs.apiserver.ApiServer;
import stubs.apiserver.UmsRoutes;
import stubs.classroompc.ClassroomPc;

/**
 * The README's start command (not a test; surefire runs it only when named with -Dtest=StartApp):
 * starts the stand-in servers, points the app's network settings at them on 127.0.0.1, starts the
 * manifest's application and launcher activity under Robolectric and lets the app run for
 * -Dstart.seconds of its own clock (default 10). Each screen it shows is printed (activity and texts) and saved as
 * a PNG under target/screens/. It plays the device's part that Robolectric lacks: a back camera, the preview
 * surfaces, a gallery, screen rotation, the classroom PC's player page script and the normal permission
 * EXPAND_STATUS_BAR granted at install.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {StartApp.BackCamera.class, StartApp.PlayerWebView.class})
public class StartApp {

    /** The phone's back camera: takePicture hands over a JPEG that StartApp draws (Robolectric's hands over no bytes). */
    @Implements(Camera.class)
    public static class BackCamera extends ShadowCamera {
        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(picture(Color.rgb(70, 130, 180)), null);
        }
    }

    /**
     * Robolectric's WebView runs no script; for the classroom PC's player page this plays the page's: on load and on
     * each javascript:Reveal.prev()/next()/slide(n) it calls Cef.playerCurrentPage(page), bounded by the page count.
     */
    @Implements(WebView.class)
    public static class PlayerWebView extends ShadowWebView {
        private int page = -1, pages;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            super.loadUrl(url);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("javascript:Reveal\\.(prev|next|slide)\\((\\d*)\\)").matcher(url);
            if (classroomPc != null && url.equals(classroomPc.playerUrl())) {
                try (InputStream in = new URL(url).openStream()) {
                    java.util.regex.Matcher player = java.util.regex.Pattern.compile("index: (\\d+), pages: (\\d+)")
                            .matcher(new String(in.readAllBytes(), "UTF-8"));
                    if (!player.find()) return;
                    page = Integer.parseInt(player.group(1));
                    pages = Integer.parseInt(player.group(2));
                } catch (java.io.IOException e) {
                    return;
                }
            } else if (page < 0 || !m.matches()) {
                return;
            } else if (m.group(1).equals("prev")) {
                page = Math.max(0, page - 1);
            } else if (m.group(1).equals("next")) {
                page = Math.min(pages - 1, page + 1);
            } else if (!m.group(2).isEmpty() && Integer.parseInt(m.group(2)) < pages) {
                page = Integer.parseInt(m.group(2));
            }
            int now = page;
            new Handler(Looper.getMainLooper()).post(() -> { // the page answers once loaded, through the app's interface
                Object cef = getJavascriptInterface("Cef");
                System.out.println("[start] player page: Cef.playerCurrentPage(" + now + ")");
                try {
                    if (cef != null) cef.getClass().getMethod("playerCurrentPage", int.class).invoke(cef, now);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /** A photo as a camera or gallery hands it over: a JPEG StartApp draws (a sun over a field on a background). */
    static byte[] picture(int background) {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(background);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        canvas.drawCircle(480, 120, 60, paint);
        paint.setColor(Color.rgb(60, 160, 60));
        canvas.drawRect(0, 340, 640, 480, paint);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        return jpeg.toByteArray();
    }

    static ApiServer api;
    static ClassroomPc classroomPc;

    /** Starts the stand-ins and points App at them; runs before the application is created. */
    @BeforeClass
    public static void startStandIns() throws Exception {
        if (api == null) {
            api = new ApiServer(null);
            api.start(0);
            classroomPc = new ClassroomPc(null, null);
            classroomPc.start(0);
            System.out.println("[start] api-server " + api.baseUrl() + ", classroom-pc QR text: " + classroomPc.qrText());
        }
        App.apiBaseUrl = api.baseUrl();
        App.webBaseUrl = api.baseUrl();
    }

    @AfterClass
    public static void stopStandIns() {
        if (api != null) api.stop();
        if (classroomPc != null) classroomPc.stop();
        api = null;
        classroomPc = null;
    }

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private final Set<SurfaceView> surfaces = new HashSet<>();
    private Intent outside; // the last request for another app (ACTION_PICK: a gallery)
    private int shots;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        shadowOf(app).grantPermissions("android.permission.EXPAND_STATUS_BAR"); // a normal permission: granted at install
        UmsAgent.init(app, "YOUR_UMS_APP_KEY", api.baseUrl() + "/ums/report", false);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(launch);
        Object lastDialog = null;
        CharSequence lastToast = null;
        String[] inputs = System.getProperty("start.steps", "").split(";");
        int input = 0;
        long inputAt = 0;
        // The app's clock moves on 100 ms a step; the pause lets the stand-ins' replies come in.
        for (int tick = 0; tick < 10 * Integer.getInteger("start.seconds", 10); tick++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (int i = running.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = running.get(i);
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    running.remove(i);
                    try { // a screen started for a result hands it to the one below, as the system does
                        if (i > 0) shadowOf(running.get(i - 1).get()).receiveResult(c.get().getIntent(),
                                shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // that screen was not started for a result
                    }
                }
            }
            for (Intent svc; (svc = shadowOf(app).getNextStartedService()) != null; ) runService(svc);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("[start] intent: " + next.getAction() + " " + next.getData() + " " + next.getType());
                outside = next;
            } else if (next != null) {
                show(next);
            }
            actAsDevice();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != lastDialog && dialog.isShowing()) {
                lastDialog = dialog;
                print("dialog over " + top().getClass().getSimpleName(), dialog.getWindow().getDecorView());
            }
            CharSequence toast = ShadowToast.getTextOfLatestToast();
            if (toast != null && !toast.equals(lastToast)) {
                lastToast = toast;
                System.out.println("[start] toast: " + toast);
            }
            if (input < inputs.length && System.currentTimeMillis() >= inputAt) {
                String st = inputs[input].trim();
                if (st.startsWith("wait ")) {
                    inputAt = System.currentTimeMillis() + Long.parseLong(st.substring(5).trim());
                }
                if (st.isEmpty() || st.startsWith("wait ") || doStep(st)) {
                    input++;
                }
            }
        }
        if (top() != null) {
            print(top().getClass().getName() + " (after " + Integer.getInteger("start.seconds", 10) + " s)", top().getWindow().getDecorView());
        }
        for (String r : UmsRoutes.records(api)) {
            System.out.println("[start] ums: " + r);
        }
    }

    /**
     * One -Dstart.steps input: "type ID TEXT" (TEXT "sms:PHONE" = the last code the api-server
     * logged for PHONE), "click ID" or "back", on the showing dialog or the top screen; false (try
     * again next tick) while no such view is there. "grant PERMISSION" answers a permission request
     * (REQUEST_INSTALL_PACKAGES: installs allowed); "publish VERSION [forced]" puts a new release of
     * the app (product 11120101) on the api-server; "open CLASS [KEY=VALUE ...]" starts a screen of the
     * app with string extras ("{api}" in a value: the api-server's base URL).
     */
    private boolean doStep(String st) throws Exception {
        String[] p = st.split(" ", 3);
        Activity top = top();
        if (top == null) return false;
        if (p[0].equals("back")) { // the back key as the device sends it: down and up through the screen
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (p[0].equals("grant")) {
            shadowOf(top.getApplication()).grantPermissions(p[1]);
            if (p[1].endsWith("REQUEST_INSTALL_PACKAGES")) shadowOf(top.getPackageManager()).setCanRequestPackageInstalls(true);
        } else if (p[0].equals("scan")) { // a camera frame showing the QR code of TEXT ("pc": the classroom PC's)
            cn.bingoogolapple.qrcode.core.QRCodeView scanner = top.findViewById(top.getResources().getIdentifier("zxingview", "id", top.getPackageName()));
            if (scanner == null || scanner.getCamera() == null) return false;
            android.hardware.Camera.Size size = scanner.getCamera().getParameters().getPreviewSize();
            int side = Math.min(size.width, size.height) - 20;
            com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    p[1].equals("pc") ? classroomPc.qrText() : st.substring(5), com.google.zxing.BarcodeFormat.QR_CODE, side, side);
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            java.util.Arrays.fill(frame, (byte) 230);
            for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) if (code.get(x, y)) frame[(y + 10) * size.width + x + 10] = 20;
            shadowOf(scanner.getCamera()).invokePreviewCallback(frame);
        } else if (p[0].equals("pick")) { // a gallery app answers ACTION_PICK with a picture put into the MediaStore
            if (outside == null || !Intent.ACTION_PICK.equals(outside.getAction())) return false;
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "gallery.jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri picked = top.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = top.getContentResolver().openOutputStream(picked)) {
                out.write(picture(Color.rgb(200, 120, 60)));
            }
            shadowOf(top).receiveResult(outside, Activity.RESULT_OK, new Intent().setData(picked));
            outside = null;
        } else if (p[0].equals("swipe")) { // a finger drag on the view from X1 Y1 to X2 Y2 (the view's own pixels)
            View v = top.findViewById(top.getResources().getIdentifier(p[1], "id", top.getPackageName()));
            if (v == null || !v.isShown()) return false;
            String[] xy = p[2].trim().split(" +");
            float x1 = Float.parseFloat(xy[0]), y1 = Float.parseFloat(xy[1]), x2 = Float.parseFloat(xy[2]), y2 = Float.parseFloat(xy[3]);
            long t = SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
            for (int i = 1; i <= 10; i++) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10, 0));
            }
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x2, y2, 0));
        } else if (st.equals("pc end")) {
            classroomPc.endClass();
        } else if (p[0].equals("publish")) {
            org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
            stubs.apiserver.AppRoutes.publish(api, "11120101", p[1], "新版本 " + p[1], p.length > 2);
        } else if (p[0].equals("open")) { // another app or a notification starts a screen of the app
            Intent intent = new Intent().setClassName(top.getPackageName(), p[1]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (String extra : p.length > 2 ? p[2].split(" ") : new String[0]) {
                String[] kv = extra.split("=", 2);
                intent.putExtra(kv[0], kv[1].replace("{api}", api.baseUrl()));
            }
            top.getApplication().startActivity(intent);
        } else {
            int id = top.getResources().getIdentifier(p[1], "id", top.getPackageName());
            Dialog d = ShadowDialog.getLatestDialog();
            View v = d != null && d.isShowing() ? d.findViewById(id) : null;
            v = v != null ? v : top.findViewById(id);
            if (v == null) return false;
            String text = p.length > 2 ? p[2] : "";
            if (text.startsWith("sms:")) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS to " + text.substring(4) + ": \\w+ code (\\d+)")
                        .matcher(new String(java.nio.file.Files.readAllBytes(api.data("server.log").toPath()), "UTF-8"));
                text = "";
                while (m.find()) text = m.group(1);
            }
            if (p[0].equals("type")) ((TextView) v).setText(text);
            else v.performClick();
        }
        System.out.println("[start] step: " + st);
        return true;
    }

    /**
     * What the device does for the top screen: turns it to the orientation it asked for (a configuration change,
     * which the screen handles in place or is created again for) and creates the preview surface of each SurfaceView
     * it shows once laid out (surfaceCreated, then surfaceChanged with the view's size).
     */
    private void actAsDevice() {
        Activity top = top();
        if (top == null) return;
        int want = top.getRequestedOrientation();
        boolean land = top.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (want == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !land || want == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && land) {
            RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
            running.get(running.size() - 1).configurationChange();
            System.out.println("[start] screen turned " + (land ? "portrait" : "landscape"));
            top = top();
        }
        List<SurfaceView> views = new ArrayList<>();
        collectSurfaces(top.getWindow().getDecorView(), views);
        for (SurfaceView v : views) {
            if (!surfaces.add(v)) continue;
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
            holder.emitSurfaceChanged(android.graphics.PixelFormat.RGBX_8888, v.getWidth(), v.getHeight());
        }
    }

    private static void collectSurfaces(View v, List<SurfaceView> out) {
        if (v instanceof SurfaceView && v.isShown() && v.getWidth() > 0) out.add((SurfaceView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectSurfaces(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private int startId;

    /** Runs a service start the app asked for, as the system does (Robolectric only records it). */
    @SuppressWarnings("unchecked")
    private void runService(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(name);
        if (c == null) {
            c = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(name), intent).create();
            services.put(name, c);
        }
        c.withIntent(intent).startCommand(0, ++startId);
    }

    private Activity top() {
        return running.isEmpty() ? null : running.get(running.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!running.isEmpty() && !top().isFinishing()) {
            running.get(running.size() - 1).pause().stop();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        running.add(c);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        print(cls.getName(), c.get().getWindow().getDecorView());
    }

    /** Prints the texts of the visible views and saves the view as target/screens/NN-name.png. */
    private void print(String title, View root) throws Exception {
        System.out.println("[start] screen: " + title);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String t : texts) {
            System.out.println("[start]   " + t);
        }
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("build.dir", "target"), "screens");
            dir.mkdirs();
            String name = title.replaceAll(".*\\.", "").replaceAll("[^A-Za-z0-9_-]+", "_");
            File png = new File(dir, String.format("%02d-%s.png", ++shots, name));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[start]   saved " + png.getPath());
        }
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) {
            EditText e = (EditText) v;
            out.add("[" + (e.getText().length() > 0 ? e.getText() : e.getHint()) + "]");
        } else if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        } else if (v instanceof ImageView && v.getContentDescription() != null && v.isClickable()) {
            out.add("(" + v.getContentDescription() + ")");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
