package com.dorlavio.phonecontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.velvalix.frame.bigdata.ums.UmsAgent;

import stubs.apiserver.ApiServer;
import stubs.apiserver.UmsRoutes;
import stubs.classroompc.ClassroomPc;

/**
 * The README's start command (not a test; surefire runs it only when named with -Dtest=StartApp):
 * starts the stand-in servers, points the app's network settings at them on 127.0.0.1, starts the
 * manifest's application and launcher activity under Robolectric and lets the app run for
 * -Dstart.seconds of its own clock (default 10). Each screen it shows is printed (activity and texts) and saved as
 * a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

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
    private int shots;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        UmsAgent.init(app, "YOUR_UMS_APP_KEY", api.baseUrl() + "/ums/report", false);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        show(launch);
        Object lastDialog = null;
        CharSequence lastToast = null;
        // The app's clock moves on 100 ms a step; the pause lets the stand-ins' replies come in.
        for (int step = 0; step < 10 * Integer.getInteger("start.seconds", 10); step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            for (int i = running.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = running.get(i);
                if (c.get().isFinishing()) {
                    c.pause().stop().destroy();
                    running.remove(i);
                }
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                show(next);
            }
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
        }
        if (top() != null) {
            print(top().getClass().getName() + " (after " + Integer.getInteger("start.seconds", 10) + " s)", top().getWindow().getDecorView());
        }
        for (String r : UmsRoutes.records(api)) {
            System.out.println("[start] ums: " + r);
        }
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
