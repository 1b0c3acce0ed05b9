/*
 * Drives TeachingActivity under Robolectric against an in-process ClassroomPc on a free port. The
 * tests check that phone actions make the PC log numbered commands with the expected JSON, and
 * that PC-side events change the phone's screen. Before each test, a login is cached, the PC is
 * started, and the activity is launched with the PC's loopback address, then the test waits for
 * the connected title. Robolectric does not run started services by itself, so runServices builds
 * ClassRoomService and feeds it each queued start whenever waitFor or pcLogs polls. pcLogs keeps a
 * cursor into the PC's command list, so each call matches only commands logged after the one it
 * last returned.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.common.JsonUtil;
import app.storage.cache.CacheManager;
import app.ui.ids.ViewIds;

import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.data.bean.event.AgreeConEvent;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.socket.ClassRoomService;
import com.dorlavio.remotecontroller.ui.capture.MultiPicsCompareActivity;
import com.dorlavio.remotecontroller.ui.evaluation.EvaluationActivity;
import com.dorlavio.remotecontroller.ui.live.LivePushActivity;

import org.greenrobot.eventbus.EventBus;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.classroompc.ClassroomPc;

/**
 * The teaching screen linked to the classroom PC stand-in (in-process, port 0): each job's command reaches the PC
 * with its JSON, and the PC's answers show on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class TeachingActivityTest {
    /**
     * Gives each test a fresh folder for the PC's pictures, which is removed when the test ends.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private ClassroomPc pc;
    private ActivityController<TeachingActivity> controller;
    private TeachingActivity activity;
    /**
     * A single service instance, created from the first start intent and reused for later starts
     * within the same test.
     */
    private ServiceController<ClassRoomService> service;
    /**
     * Increasing start id handed to startCommand, numbering successive starts as the system would.
     */
    private int startId;

    /** Runs the service starts the app asked for, as the system does. */
    private void runServices() {
        Intent intent;
        // getNextStartedService pops one queued intent per call, so the loop drains the queue and
        // ends on null.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            // Only the first intent builds and creates the service; every intent, that one
            // included, is then delivered through startCommand.
            if (service == null) service = Robolectric.buildService(ClassRoomService.class, intent).create();
            service.withIntent(intent).startCommand(0, ++startId);
        }
    }

    /**
     * Polls done for up to 10 seconds; each round runs queued main-looper work and pending service
     * starts, then sleeps 20 ms so the socket threads can progress. It throws an AssertionError
     * naming what once time runs out.
     */
    private void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // Callbacks that background threads post to the main thread only run when the looper
            // is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            runServices();
            Thread.sleep(20);
        }
    }

    /** The JSON of the next command numbered cmd that the PC logs. */
    private String pcLogs(int cmd) throws InterruptedException {
        // Runs service starts first, so a command the app routes through a service start has been
        // handed to the service before the wait.
        runServices();
        // Searches for command cmd from index seen onward, waiting up to 5000 ms; null means it
        // never arrived.
        ClassroomPc.Command c = pc.await(cmd, seen, 5000);
        assertNotNull("the PC logs " + cmd, c);
        // Moves the cursor past the match, so a number logged twice is matched once per call; the
        // spotlight test awaits 3050, then 3052, then 3050 again.
        seen = pc.commands().indexOf(c) + 1;
        return c.json;
    }

    /**
     * Start index for the next pcLogs search; it is 0 at the start of each test because JUnit
     * makes a new instance per test.
     */
    private int seen;

    @Before
    public void startClass() throws Exception {
        // the teacher has logged in (LoginCallback keeps the reply under "Login")
        CacheManager.getInstance().getCache().put("Login", "{\"name\":\"王老师\",\"nickname\":\"王老师\",\"user_id\":\"t001\"}");
        // Port 0 lets the OS choose a free port; start returns it and the activity gets it inside
        // the QrIpPortBean extra "data".
        pc = new ClassroomPc(null, tmp.newFolder("pics"));
        int port = pc.start(0);
        Intent intent = new Intent(app, TeachingActivity.class).putExtra("data", new QrIpPortBean("127.0.0.1", port));
        // setup() takes the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(TeachingActivity.class, intent).setup();
        activity = controller.get();
        // The title only shows the connected text after the socket link is up and its main-thread
        // callbacks have run, which waitFor drives.
        waitFor("the class", () -> activity.titleView != null && "连接成功".contentEquals(activity.titleView.getText()));
    }

    @After
    public void endClass() {
        // Tears the activity down only if the test has not already destroyed it, then drains start
        // intents queued during teardown before destroying the service; the PC stops last.
        if (activity != null && !activity.isDestroyed()) controller.pause().stop().destroy();
        runServices();
        if (service != null) service.destroy();
        pc.stop();
    }

    /**
     * Idles before the click so pending UI work is done and after it so handler effects show;
     * performClick returns true only when a click listener ran.
     */
    private void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A RecyclerView makes view holders only after measure and layout, so the toolbar is laid out
     * 5000×300 px, wide enough that the positions tapped here get holders instead of null.
     */
    private void clickToolbar(int position) {
        RecyclerView bar = activity.recyclerView;
        bar.measure(View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 5000, 300);
        click(bar.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void linkingShowsTheClassAndLoadsItsPlayer() throws Exception {
        // The first command after linking carries the user id and name from the cached login.
        assertEquals("{\"UserId\":\"t001\",\"UserName\":\"王老师\"}", pcLogs(3603));
        assertEquals("第一页", activity.subtitleView.getText().toString());
        assertEquals(pc.playerUrl(), shadowOf(activity.webView).getLastLoadedUrl());
        // The activity itself is registered as the player page's "Cef" JavaScript interface.
        assertSame(activity, shadowOf(activity.webView).getJavascriptInterface("Cef"));
    }

    @Test
    public void pagesTurnInThePlayer() throws Exception {
        View next = activity.findViewById(ViewIds.ibn_next);
        // Next stays disabled until the player reports page 0; idling 3 seconds of looper time
        // runs the delayed work that enables it.
        assertFalse(next.isEnabled());
        activity.playerCurrentPage(0); // the player page has loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(next.isEnabled());

        click(next);
        // Page turns reach the player as javascript: URLs loaded into the web view.
        assertEquals("javascript:Reveal.next()", shadowOf(activity.webView).getLastLoadedUrl());
        // Player page indices are zero-based: index 1 shows the second-page text, and slide(3)
        // below is the fourth page.
        activity.playerCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二页", activity.subtitleView.getText().toString());
        click(activity.findViewById(ViewIds.ibn_previous));
        assertEquals("javascript:Reveal.prev()", shadowOf(activity.webView).getLastLoadedUrl());

        click(activity.subtitleView); // the page list
        // The page list popup's RecyclerView also needs measure and layout before it has holders.
        RecyclerView pages = activity.pptIndexPopup.getContentView().findViewById(ViewIds.recyclerview);
        pages.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 400, 2000);
        click(pages.findViewHolderForAdapterPosition(3).itemView);
        assertEquals("javascript:Reveal.slide(3)", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals("第四页", activity.subtitleView.getText().toString());
    }

    @Test
    public void aClassOnItsSecondPageShowsTheSecondPage() throws Exception {
        // currentPage in this JSON is one-based: a class on page 2, posted as AgreeConEvent, gives
        // currentPageIndex 1 and the second-page subtitle.
        QrClassResult onPage2 = JsonUtil.getInstance().fromJson("{\"nbAuth\":{\"loginInfo\":{\"uid\":\"t001\"},"
                + "\"playerUrl\":\"" + pc.playerUrl() + "\",\"currentPage\":2,\"pages\":5}}", QrClassResult.class);
        EventBus.getDefault().post(new AgreeConEvent(onPage2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第二页", activity.subtitleView.getText().toString());
        assertEquals(1, activity.currentPageIndex);
    }

    @Test
    public void timerShowsStartsPausesResetsAndCloses() throws Exception {
        // Toolbar position 4 opens the timer popup and logs 3030 with empty JSON; the later taps
        // log 3031 to 3034 in order.
        clickToolbar(4);
        assertEquals("", pcLogs(3030));
        View popup = activity.timerPopup.getContentView();
        TextView start = popup.findViewById(ViewIds.btn_start_timer);
        click(start);
        pcLogs(3031);
        assertEquals("暂停", start.getText().toString());
        // The displayed time follows real elapsed time here, so the test sleeps over a second
        // before idling and expects 00:01.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:01", ((TextView) popup.findViewById(ViewIds.tv_timer_content)).getText().toString());
        click(start);
        pcLogs(3032);
        click(popup.findViewById(ViewIds.btn_reset_timer));
        pcLogs(3033);
        assertEquals("00:00", ((TextView) popup.findViewById(ViewIds.tv_timer_content)).getText().toString());
        // Reset leaves the popup open; only the close button dismisses it.
        assertTrue(activity.timerPopup.isShowing());
        click(popup.findViewById(ViewIds.btn_close_timer));
        pcLogs(3034);
        assertFalse(activity.timerPopup.isShowing());
    }

    @Test
    public void spotlightOnOffAndOnByItsButtonRectangleClose() throws Exception {
        // Position 5 first shows a tips dialog; after it is confirmed and the screen turns
        // landscape, the spotlight starts and 3050 is logged.
        clickToolbar(5);
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        click(tips.getButton(DialogInterface.BUTTON_POSITIVE));
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        pcLogs(3050);
        // The highlight button toggles: a tap while on logs 3052, and the next tap logs 3050
        // again.
        click(activity.findViewById(ViewIds.ibn_highlight)); // off and on again by its button
        pcLogs(3052);
        click(activity.findViewById(ViewIds.ibn_highlight));
        pcLogs(3050);

        // Idling 100 ms lets the spotlight view be laid out with a non-zero size equal to the web
        // view container's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View spot = activity.highlightView;
        int w = spot.getWidth(), h = spot.getHeight();
        assertTrue(w > 0 && h > 0 && spot.isShown());
        assertEquals(w, activity.findViewById(ViewIds.fl_webview_container).getWidth());
        long t = SystemClock.uptimeMillis();
        // Drag from (w/4, h/4) to (w/2, h/2): the PC gets the view size, the down point as
        // top/left and the drag extent as the rectangle. With w=400 and h=300 that gives top 75,
        // left 100, rectangle_width 100 and rectangle_height 75.
        spot.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, h / 4, 0));
        spot.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, w / 2, h / 2, 0));
        spot.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, w / 2, h / 2, 0));
        assertEquals("{\"width\":" + w + ",\"height\":" + h + ",\"top\":" + h / 4 + ",\"left\":" + w / 4
                + ",\"rectangle_width\":" + (w / 2 - w / 4) + ",\"rectangle_height\":" + (h / 2 - h / 4) + "}", pcLogs(3051));

        // Closing ends the spotlight with the same 3052 that the toggle sends when switching off.
        click(activity.findViewById(ViewIds.ibn_close));
        pcLogs(3052);
    }

    @Test
    public void toolbarOpensItsScreens() throws Exception {
        // getNextStartedActivity pops the newest start, so each assertion checks just the activity
        // started by the tap before it.
        clickToolbar(0);
        assertEquals(MultiPicsCompareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickToolbar(1);
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePushActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("rtmp://127.0.0.1:18936/teach/stream", live.getStringExtra("url"));
        clickToolbar(3);
        assertEquals(PicShowActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        clickToolbar(7);
        Intent rating = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), rating.getComponent().getClassName());
        assertEquals("秋天", ((QrClassResult) rating.getParcelableExtra("qrCodeInfor")).getNbAuth().getCourseTitle());
        // Position 2 starts no activity; it only requests landscape orientation.
        clickToolbar(2); // pen and eraser: the player full screen, in landscape
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void coursewareAndTextbookToggle() throws Exception {
        // Position 6 toggles: the first tap logs 3041 and makes the subtitle unclickable, the
        // second logs 3040 and makes it clickable again.
        clickToolbar(6);
        pcLogs(3041);
        assertFalse(activity.subtitleView.isClickable());
        clickToolbar(6);
        pcLogs(3040);
        assertTrue(activity.subtitleView.isClickable());
    }

    @Test
    public void endingTheClassOnThePhoneClosesTheLink() throws Exception {
        // Waiting for 3603 first means the link is fully up before the class is ended.
        pcLogs(3603);
        click(activity.backLayout); // 退出课堂
        AlertDialog confirm = activity.stopTeachingDialog;
        assertTrue(confirm.isShowing());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
        // The PC's link count falls to zero only once the phone has closed its socket, so this
        // waits rather than asserting at once.
        waitFor("the link to close", () -> pc.linkCount() == 0);
    }

    @Test
    public void thePcEndsTheClass() throws Exception {
        pcLogs(3603);
        // The end comes from the PC side; the phone must finish without any tap.
        pc.endClass();
        waitFor("the phone to end the class", () -> activity.isFinishing());
    }

    @Test
    public void aLostLinkAsksWhetherToEndTheClass() throws Exception {
        pcLogs(3603);
        // Stopping the PC drops the link; the phone switches the title to the disconnected text
        // and shows disconnectDialog, whose positive button finishes the activity.
        pc.stop();
        waitFor("the lost-link dialog", () -> activity.disconnectDialog != null && activity.disconnectDialog.isShowing());
        assertEquals("连接断开", activity.titleView.getText().toString());
        click(activity.disconnectDialog.getButton(DialogInterface.BUTTON_POSITIVE)); // 关闭授课
        assertTrue(activity.isFinishing());
    }
}
