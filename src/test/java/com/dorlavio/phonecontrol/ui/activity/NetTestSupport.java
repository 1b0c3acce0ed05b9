package com.dorlavio.phonecontrol.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorlavio.phonecontrol.App;

import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

import stubs.apiserver.ApiServer;

/** Starts the stand-in API server and points the app at it; waits for answers on the main looper. */
final class NetTestSupport {
    private NetTestSupport() {
    }

    static ApiServer startServer() throws Exception {
        ApiServer server = new ApiServer(null);
        server.start(0);
        App.webBaseUrl = server.baseUrl();
        App.apiBaseUrl = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds (60 s at most: a loaded machine is slow). */
    static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    static String awaitToast() throws Exception {
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent awaitStarted(Activity activity) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The last SMS code the server wrote to its log for this phone. */
    static String smsCode(ApiServer server, String phone) throws Exception {
        java.io.File log = server.data("server.log");
        String code = null;
        if (log.exists()) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS to " + phone + ": \\w+ code (\\d+)")
                    .matcher(new String(java.nio.file.Files.readAllBytes(log.toPath()), "UTF-8"));
            while (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
    }
}
