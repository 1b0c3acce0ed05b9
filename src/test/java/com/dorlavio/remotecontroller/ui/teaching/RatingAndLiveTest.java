/*
 * Runs TeachingActivity against two local servers: ApiServer for login and stored class data, and
 * ClassroomPc as the PC the phone links to. Robolectric neither lays out RecyclerViews nor starts
 * services by itself, so the helpers do both. clickToolbar and rate measure the lists before
 * tapping rows. runServices hands each started-service intent to one ClassRoomService. pcLogs
 * reads the PC's command log through the `seen` cursor, matching only commands logged after the
 * previous match, so calls must come in the order the app sends them.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.ids.ViewIds;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.ui.activity.LoginActivity;
import com.dorlavio.phonecontrol.ui.activity.MainTabActivity;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.ui.evaluation.EvaluationActivity;
import com.dorlavio.remotecontroller.ui.live.LivePushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.apiserver.ApiServer;
import stubs.classroompc.ClassroomPc;

/**
 * Rating students and the live stream, with the teacher logged in at the API stand-in and the
 * phone linked to the classroom PC stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RatingAndLiveTest {
    /**
     * The temporary folder holds the API's data and the PC's pictures, and is deleted after each
     * test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer api;
    private ClassroomPc pc;
    private ActivityController<TeachingActivity> controller;
    private TeachingActivity activity;
    /**
     * Created on the first started-service intent and reused for every later one.
     */
    private ServiceController<ClassRoomService> service;
    /**
     * Start ids go up by one per delivered intent: 1, 2, 3, as the system numbers them.
     */
    private int startId;
    /**
     * Index in pc.commands() just past the last command pcLogs matched.
     */
    private int seen;

    private void runServices() {
        Intent intent;
        // Drains every queued start, including any started while earlier ones were being handled.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Built only once, so every intent reaches the same service instance.
            if (service == null) service = Robolectric.buildService(ClassRoomService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // idleFor advances the clock by 50 ms, so delayed posts also fire; plain idle() would
            // run only the tasks already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Services the activity started during the wait are delivered too; otherwise their
            // commands would never reach the PC.
            runServices();
            Thread.sleep(20);
        }
    }

    private String pcLogs(int cmd) throws InterruptedException {
        // Pending service starts are delivered first, since the command may depend on them.
        runServices();
        // Waits up to 10 s for command cmd at or after index seen; null means it never came.
        ClassroomPc.Command c = pc.await(cmd, seen, 10000);
        if (c == null) throw new AssertionError("the PC did not log " + cmd);
        // Moves the cursor past the match: a match at index 4 sets seen to 5, so the next call
        // cannot match it again.
        seen = pc.commands().indexOf(c) + 1;
        return c.json;
    }

    private Intent nextStarted(Class<?> type) throws InterruptedException {
        Intent[] next = new Intent[1];
        // Started activities of other classes are taken off the queue and dropped.
        waitFor(type.getSimpleName(), () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(type.getName()));
        return next[0];
    }

    private void clickToolbar(int position) {
        RecyclerView bar = activity.recyclerView;
        // Laying the bar out 5000 px wide gives every toolbar item a view holder; unlaid positions
        // would return null and the click would throw.
        bar.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 5000, 300);
        bar.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs what the click posted, such as starting the next activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void logInAndLink() throws Exception {
        api = new ApiServer(tmp.newFolder("api"));
        api.start(0);
        // Both static base URLs point at the local server before LoginActivity builds any request.
        com.dorlavio.phonecontrol.App.apiBaseUrl = api.baseUrl();
        com.dorlavio.phonecontrol.App.webBaseUrl = api.baseUrl();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("teacher");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("Abc123!@");
        // The privacy checkbox is ticked before the login button is tapped.
        login.findViewById(R.id.cb_privicy).performClick();
        login.findViewById(R.id.iv_login).performClick();
        // MainTabActivity is started from the intent the login produced, as the app itself would.
        Robolectric.buildActivity(MainTabActivity.class, nextStarted(MainTabActivity.class)).setup();

        pc = new ClassroomPc(null, tmp.newFolder("pics"));
        int port = pc.start(0);
        // Links to the local PC by loopback address and its chosen port, in the form a scanned
        // code would deliver.
        Intent intent = new Intent(app, TeachingActivity.class).putExtra("data", new QrIpPortBean("127.0.0.1", port));
        controller = Robolectric.buildActivity(TeachingActivity.class, intent).setup();
        activity = controller.get();
        // Polls until the title shows the linked text, so the socket link is up before any test
        // begins.
        waitFor("the class", () -> activity.titleView != null && "连接成功".contentEquals(activity.titleView.getText()));
        // Consumes command 3603, so later pcLogs calls start after it.
        pcLogs(3603);
    }

    @After
    public void stop() {
        // Tears the activity down only if it is not destroyed already.
        if (!activity.isDestroyed()) controller.pause().stop().destroy();
        // Intents started during teardown are delivered before the service itself is destroyed.
        runServices();
        if (service != null) service.destroy();
        pc.stop();
        api.stop();
    }

    /** Opens the rating screen from the toolbar, taps the students, and leaves it. */
    private void rate(int... taps) throws Exception {
        // Toolbar position 7 opens the rating screen.
        clickToolbar(7);
        ActivityController<EvaluationActivity> rating =
                Robolectric.buildActivity(EvaluationActivity.class, nextStarted(EvaluationActivity.class)).setup();
        RecyclerView grid = rating.get().findViewById(ViewIds.recyclerview);
        // The server's class holds two students, so the grid is ready once it shows two rows.
        waitFor("the students", () -> grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 1000);
        // A position listed twice is tapped twice: rate(0, 0, 1) gives the first student two taps
        // and the second student one.
        for (int position : taps) {
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        rating.get().findViewById(ViewIds.ll_back).performClick();
        // The full lifecycle runs, so whatever the screen does on leaving has happened before the
        // next step.
        rating.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ratingsAreStoredWhenTheClassEnds() throws Exception {
        rate(0, 0, 1);
        // After both visits each student has two taps, which matches the score 2 asserted below.
        rate(1); // a second visit sends no request and keeps the class's users
        activity.backLayout.performClick();
        // Confirming the dialog ends the class and sends the ratings.
        activity.stopTeachingDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file the server writes under its data folder for the ended class.
        File stored = api.data("classdata/1.json");
        waitFor("the class data", stored::exists);
        String data = new String(Files.readAllBytes(stored.toPath()), "UTF-8");
        assertTrue(data, data.contains("\"targetName\":\"学生一\",\"score\":2"));
        assertTrue(data, data.contains("\"targetName\":\"学生二\",\"score\":2"));
        // The activity finishes only after the data is stored.
        waitFor("the class to end", activity::isFinishing);
    }

    @Test
    public void liveStreamTellsThePcOpenPauseTurnAndClose() throws Exception {
        // Toolbar position 1 opens the live stream screen.
        clickToolbar(1);
        ActivityController<LivePushActivity> live =
                Robolectric.buildActivity(LivePushActivity.class, nextStarted(LivePushActivity.class)).setup();
        // Opening the stream makes the PC log 3020 with an empty body.
        assertEquals("", pcLogs(3020));
        live.get().findViewById(com.dorlavio.remotecontroller.R.id.btn_live_pause).performClick();
        pcLogs(3022);
        // Switching to landscape and applying the change sends 3023, where 2 is
        // Configuration.ORIENTATION_LANDSCAPE.
        RuntimeEnvironment.setQualifiers("+land");
        live.configurationChange();
        assertEquals("{\"orientation\":2}", pcLogs(3023));
        live.get().findViewById(com.dorlavio.remotecontroller.R.id.btn_live_close).performClick();
        live.pause().stop().destroy();
        // Closing the stream comes last, after the pause and the turn, because pcLogs only looks
        // past the previous match.
        pcLogs(3021);
    }

    @Test
    public void aReusedRowShowsNoScoreForAStudentWithoutOne() throws Exception {
        clickToolbar(7);
        EvaluationActivity rating = Robolectric.buildActivity(EvaluationActivity.class, nextStarted(EvaluationActivity.class)).setup().get();
        RecyclerView grid = rating.findViewById(ViewIds.recyclerview);
        waitFor("the students", () -> grid.getAdapter().getItemCount() == 2);
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 1000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Advances the clock one second, so the tap's work and the row refresh complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(0);
        TextView score = row.itemView.findViewById(ViewIds.tv_score);
        // One tap shows as "(1)" on the first student's row.
        assertEquals("(1)", score.getText().toString());
        // Rebinding the same holder to position 1 mimics a recycled row.
        grid.getAdapter().bindViewHolder(row, 1); // the row scrolled away and reused for 学生二, not yet rated
        // The score view must be cleared rather than keep the first student's "(1)".
        assertEquals("", score.getText().toString());
    }
}
