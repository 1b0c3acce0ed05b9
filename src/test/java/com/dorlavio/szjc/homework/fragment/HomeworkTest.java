/*
 * Runs the homework activities and their web fragment under Robolectric against an ApiServer
 * started once per class on a free port. Its base URL is set in App before the application is
 * created. Most tests sign in over plain HTTP via signIn, which caches the login JSON and hands
 * its cookie to AppConfig. They then build an activity, read the URL its WebView was told to load,
 * fetch that page directly, and pass the page's data-cmd JSON back through onJsPrompt, as the
 * page's own prompt call would. nextStarted polls for activities started from background work, get
 * and read do HTTP GETs, and writePicture makes small JPEG files for the picture flow.
 */
package com.dorlavio.szjc.homework.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.ui.activity.LoginActivity;
import com.dorlavio.phonecontrol.ui.activity.MainTabActivity;
import com.dorlavio.szjc.homework.activity.DoHomeworkActivity;
import com.dorlavio.szjc.homework.activity.HomeworkActivity;
import com.dorlavio.szjc.homework.activity.HomeworkListActivity;
import com.dorlavio.szjc.homework.activity.WrongQuestionActivity;
import com.dorlavio.szjc.homework.view.HWErrorView;
import com.dorlavio.szjc.homework.view.HWUpdatePortraitDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.AppConfig;
import app.res.AppPaths;
import app.res.ViewIds;
import app.storage.cache.CacheManager;
import common.app.homework.base.config.StorageConfig;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stubs.apiserver.AccountRoutes;
import stubs.apiserver.ApiServer;

/** The homework pages against the stand-in API server (issue 11), one test per job. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {

    private static ApiServer server;
    private Application app;
    /**
     * Session name from the login reply; the tests expect it in loaded URLs and in the cookie.
     */
    private String session;
    /**
     * Homework web root; setUp sets it, and the first test replaces it with the value the app
     * derived itself.
     */
    private String base;

    /** Runs before the application is created, which reads the app's server addresses. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer(null);
        // Port 0 lets the OS pick a free port, and baseUrl reflects that port.
        server.start(0);
        App.apiBaseUrl = server.baseUrl();
        App.webBaseUrl = server.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the folders of the first test that used it; each test has its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The map is static, so it outlives a single test; clearing it forces the next lookup to
        // be rebuilt from the current test's application.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Code that checks these permissions sees them as granted, so the camera and gallery flows
        // can run.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The homework base the main screen sets after a login (the web root); tests that skip it set it.
        base = server.baseUrl() + "/jxw-web/";
        StorageConfig.baseUrl = base;
    }

    /** Logs "teacher" in at the stand-in and keeps what a login leaves: the cached login and its cookie. */
    private void signIn() throws Exception {
        // Posts the form credentials with the password passed through AccountRoutes.md5; the reply
        // is a JSON array whose first object carries session_name.
        String login = server.baseUrl() + "/jxw-web/p/user/login";
        HttpURLConnection c = (HttpURLConnection) new URL(login).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("username=teacher&userpassword=" + AccountRoutes.md5("Abc123!@")).getBytes(StandardCharsets.UTF_8));
        JSONObject info = new JSONArray(read(c)).getJSONObject(0);
        session = info.getString("session_name");
        AppPaths.context = app;
        // The cache is initialised under the app's cache dir with a 1 << 20 = 1048576 byte limit
        // before the login JSON is put under "Login".
        CacheManager.getInstance().init(app, new File(app.getCacheDir(), "hw-test"), 1 << 20);
        CacheManager.getInstance().getCache().put("Login", info.toString());
        // The Set-Cookie header is parsed against the login URL, so the cookie's host and path
        // come from that URL.
        AppConfig.getInstance().setCookies(app, Collections.singletonList(
                Cookie.parse(HttpUrl.parse(login), c.getHeaderField("Set-Cookie"))));
    }

    @Test
    public void pendingTabFromTheHomeEntryLoadsThePageWithTheSessionAndCookies() throws Exception {
        // Empties the base so the value checked below can only come from the app's own login and
        // home screen.
        StorageConfig.baseUrl = "";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("teacher");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("Abc123!@");
        // Ticks the privacy checkbox before the login tap.
        login.findViewById(R.id.cb_privicy).performClick();
        login.findViewById(R.id.iv_login).performClick();
        // Login and the home entry start their next screens from asynchronous work, so nextStarted
        // polls, and each intent builds the next activity in the chain.
        MainTabActivity home = Robolectric.buildActivity(MainTabActivity.class, nextStarted()).setup().get();
        home.findViewById(R.id.btn_entry_homework).performClick();
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class, nextStarted()).setup().get();
        // Session and base are read back from StorageConfig as the app set them, replacing the
        // values from setUp.
        session = StorageConfig.getInstance().getSessionName();
        base = StorageConfig.baseUrl;
        assertEquals(server.baseUrl() + "/jxw-web/", base);
        WebView web = fragment(activity).webView;

        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "/p/publish/tabSwitch.do?"));
        // The pending tab loads with code=0 and path=0; the completed tab in the next test uses
        // code=1.
        assertTrue(url, url.contains("session_name=" + session) && url.contains("code=0") && url.contains("path=0"));
        // The page is fetched again with the same DeviceId header and cookies the WebView would
        // send; the server echoes user, cookie names and device, so the page text proves all three
        // arrived.
        String deviceId = shadowOf(web).getLastAdditionalHttpHeaders().get("DeviceId");
        assertNotNull(deviceId);
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("session_name=" + session));

        String page = get(url, cookies, deviceId);
        assertTrue(page, page.contains("<title>待完成作业</title>"));
        assertTrue(page, page.contains("user teacher, cookies [session_name], device " + deviceId));
    }

    @Test
    public void completedTabAndWrongQuestionBookLoadTheirPages() throws Exception {
        signIn();
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        ((TabLayout) homework.findViewById(ViewIds.tab)).getTabAt(1).select();
        String completed = shadowOf(fragment(homework).webView).getLastLoadedUrl();
        assertTrue(completed, completed.startsWith(base + "/p/publish/tabSwitch.do?") && completed.contains("code=1"));
        assertTrue(get(completed, null, null).contains("<title>已完成作业</title>"));

        // Built with no extras; its URL takes the error-book path with the session name.
        WrongQuestionActivity wrong = Robolectric.buildActivity(WrongQuestionActivity.class).setup().get();
        String book = shadowOf(fragment(wrong).webView).getLastLoadedUrl();
        assertTrue(book, book.startsWith(base + "/p/error/index.do?session_name=" + session));
        assertTrue(get(book, null, null).contains("<title>错题本</title>"));
    }

    @Test
    public void pageCommandsOpenTheListShowTheTitleButtonThatRunsItsFunctionAndClose() throws Exception {
        signIn();
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        WebView web = fragment(homework).webView;
        // The ModalScreen command from the tab page starts HomeworkListActivity with the target
        // page in its "url" extra.
        prompt(web, command(get(shadowOf(web).getLastLoadedUrl(), null, null), "ModalScreen"));

        Intent next = shadowOf(homework).getNextStartedActivity();
        assertEquals(HomeworkListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(base + "/p/publish/list.do?id=1", next.getStringExtra("url"));

        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class, next).setup().get();
        HomeworkFragment listFragment = (HomeworkFragment) fragment(list);
        // The list activity loads exactly its "url" extra into its fragment.
        assertEquals(next.getStringExtra("url"), shadowOf(listFragment.webView).getLastLoadedUrl());
        String page = get(next.getStringExtra("url"), CookieManager.getInstance().getCookie(next.getStringExtra("url")), null);
        Button right = (Button) listFragment.getView().findViewById(ViewIds.view_title_right);
        // The title's right button stays invisible until the page sends NavigaitonItemCtrl. It
        // then shows its label, and a tap loads a javascript: URL that calls the page's function.
        assertEquals(View.INVISIBLE, right.getVisibility());

        prompt(listFragment.webView, command(page, "NavigaitonItemCtrl"));
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("筛选", right.getText().toString());
        right.performClick();
        assertEquals("javascript:filter", shadowOf(listFragment.webView).getLastLoadedUrl());

        // CloseInfoBox finishes the activity that hosts the list.
        prompt(listFragment.webView, command(page, "CloseInfoBox"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void questionDetailFromTheListLoadsInDoHomework() throws Exception {
        signIn();
        String url = base + "/p/publish/doHomework.do?id=1";
        DoHomeworkActivity doHomework = Robolectric.buildActivity(DoHomeworkActivity.class,
                new Intent(app, DoHomeworkActivity.class).putExtra("url", url)).setup().get();
        WebView web = fragment(doHomework).webView;
        // ModalScreen from the homework page opens the list, and QuestionDetailAndCloseScreen in
        // the list closes it and makes the original page's WebView load the question detail.
        prompt(web, command(get(url, CookieManager.getInstance().getCookie(url), null), "ModalScreen"));
        Intent next = shadowOf(doHomework).getNextStartedActivity();
        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class, next).setup().get();

        String listUrl = next.getStringExtra("url");
        prompt(fragment(list).webView, command(get(listUrl, CookieManager.getInstance().getCookie(listUrl), null), "QuestionDetailAndCloseScreen"));
        assertTrue(list.isFinishing());
        assertEquals(base + "/p/question/detail.do?id=3", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void linkOpenedInANewWindowOpensDoHomework() throws Exception {
        signIn();
        HomeworkActivity homework = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        WebView web = fragment(homework).webView;
        // Captures the href of the first link that opens in a new window.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\" target=\"_blank\">")
                .matcher(get(shadowOf(web).getLastLoadedUrl(), null, null));
        assertTrue(link.find());

        // Replays a new-window request: onCreateWindow gets a Message carrying a WebViewTransport,
        // puts a new WebView into it and returns true.
        WebView.WebViewTransport transport = web.new WebViewTransport();
        Message created = Message.obtain(new Handler(Looper.getMainLooper()), 1, transport);
        assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, created));
        WebView popup = transport.getWebView();
        // Resolves the href against the page URL, as the WebView would, before offering it to the
        // popup's client.
        String url = new URL(new URL(shadowOf(web).getLastLoadedUrl()), link.group(1)).toString();
        // The popup's client consumes the navigation (returns true) and starts DoHomeworkActivity
        // with that URL instead.
        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, url));

        Intent next = shadowOf(homework).getNextStartedActivity();
        assertEquals(DoHomeworkActivity.class.getName(), next.getComponent().getClassName());
        DoHomeworkActivity doHomework = Robolectric.buildActivity(DoHomeworkActivity.class, next).setup().get();
        assertEquals(url, shadowOf(fragment(doHomework).webView).getLastLoadedUrl());
    }

    @Test
    public void pickedPictureIsUploadedAndThePageGetsItsUrl() throws Exception {
        signIn();
        String url = base + "/p/publish/doHomework.do?id=1";
        DoHomeworkActivity activity = Robolectric.buildActivity(DoHomeworkActivity.class,
                new Intent(app, DoHomeworkActivity.class).putExtra("url", url)).setup().get();
        WebView web = fragment(activity).webView;
        // TopicAnswerUpload shows HWUpdatePortraitDialog; tapping open_picture dismisses it and
        // starts an ACTION_PICK for a result.
        prompt(web, command(get(url, CookieManager.getInstance().getCookie(url), null), "TopicAnswerUpload"));

        HWUpdatePortraitDialog dialog = (HWUpdatePortraitDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(ViewIds.open_picture).performClick();
        assertTrue(!dialog.isShowing());

        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked file is written under the app's external files dir and returned as a file
        // Uri.
        File picture = new File(activity.getExternalFilesDir(null), "answer.jpg");
        writePicture(picture);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // A crop request follows; the JPEG is written at its EXTRA_OUTPUT path before OK is
        // delivered.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        writePicture(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        // The upload finishes off the main thread, so this polls up to 100 × 50 ms (about 5 s),
        // idling the looper, until the last loaded URL is a javascript: call.
        String callback = null;
        for (int i = 0; i < 100 && callback == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            String last = shadowOf(web).getLastLoadedUrl();
            if (last.startsWith("javascript:")) callback = last;
        }
        // String.valueOf turns a missing callback into "null", so the match fails with an
        // assertion. The argument is a quoted JS string, read as the only element of a JSON array
        // to undo its escaping.
        Matcher m = Pattern.compile("javascript:callBackTopicAnswerUpload\\((\".*\")\\)").matcher(String.valueOf(callback));
        assertTrue(callback, m.matches());
        String uploaded = new JSONArray("[" + m.group(1) + "]").getString(0);
        // The returned URL must name a numbered .jpg under the upload files path, and a GET to it
        // must answer 200.
        assertTrue(uploaded, uploaded.matches("http://127\\.0\\.0\\.1:\\d+/jxw-web/p/upload/files/\\d+\\.jpg"));
        HttpURLConnection c = (HttpURLConnection) new URL(uploaded).openConnection();
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void offlineShowsTheErrorViewAndRetryReloads() throws Exception {
        signIn();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
        // With no networks before the activity is built, the fragment loads nothing and shows
        // HWErrorView with its offline message.
        shadowOf(cm).clearAllNetworks();
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        HWNormalBaseWebFragment fragment = fragment(activity);
        assertNull(shadowOf(fragment.webView).getLastLoadedUrl());
        HWErrorView error = (HWErrorView) fragment.contentProvider;
        assertEquals(View.VISIBLE, error.getView().getVisibility());
        assertEquals("无网络，请检查网络连接", error.messageText.getText().toString());

        // Adds a connected Wi-Fi network; tapping the error image then reloads the tab page and
        // hides the error view.
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        error.imageView.performClick();
        String url = shadowOf(fragment.webView).getLastLoadedUrl();
        assertTrue(String.valueOf(url), url.startsWith(base + "/p/publish/tabSwitch.do?"));
        assertEquals(View.GONE, error.getView().getVisibility());
    }

    @Test
    public void sessionCookiesGoOnlyToTheHomeworkHost() throws Exception {
        signIn();
        HWNormalBaseWebFragment fragment = fragment(Robolectric.buildActivity(HomeworkActivity.class).setup().get());
        // A page on another host still loads, but CookieManager holds no cookie for it, so the
        // session cookie is set only for the homework host.
        String other = "http://other.example/p/page.html";
        fragment.loadUrl(other);
        assertEquals(other, shadowOf(fragment.webView).getLastLoadedUrl());
        assertNull(CookieManager.getInstance().getCookie(other));
    }

    @Test
    public void aFailedImageLeavesThePageShown() throws Exception {
        signIn();
        HWNormalBaseWebFragment fragment = fragment(Robolectric.buildActivity(HomeworkActivity.class).setup().get());
        String page = shadowOf(fragment.webView).getLastLoadedUrl();
        // Every method of this proxy request returns false, so isForMainFrame reads false and the
        // error counts as a sub-resource failure; a call to a method returning anything other than
        // a boolean would fail.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> false);
        shadowOf(fragment.webView).getWebViewClient().onReceivedError(fragment.webView, image, null);
        // The fragment neither reloads nor swaps in the error view for such an error.
        assertEquals(page, shadowOf(fragment.webView).getLastLoadedUrl());
        assertEquals(View.GONE, ((HWErrorView) fragment.contentProvider).getView().getVisibility());
    }

    @Test
    public void recreatedViewLoadsIntoANewWebView() throws Exception {
        signIn();
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        HWNormalBaseWebFragment fragment = fragment(activity);
        // Detaching and reattaching with commitNow destroys and rebuilds the fragment's view
        // synchronously. The webView field must then point at a live WebView that is the only
        // child of its parent and has loaded the tab page again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertFalse(shadowOf(fragment.webView).wasDestroyCalled());
        assertEquals(1, ((ViewGroup) fragment.webView.getParent()).getChildCount());
        assertTrue(shadowOf(fragment.webView).getLastLoadedUrl().startsWith(base + "/p/publish/tabSwitch.do?"));
    }

    /**
     * Polls up to 300 rounds of 20 ms (about 6 s), idling the main looper and popping the
     * application's queue of started activities; it fails if none arrives.
     */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertNotNull(next);
        return next;
    }

    private static HWNormalBaseWebFragment fragment(FragmentActivity activity) {
        // Each homework activity keeps its web fragment in the same container; the cast fails if
        // another fragment type is there.
        return (HWNormalBaseWebFragment) activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container_launcher);
    }

    /** What the page's window.prompt hands the app. */
    private static void prompt(WebView web, String message) {
        // The result's receiver does nothing; onJsPrompt must return true to show that the app
        // handled the message.
        JsPromptResult result = new JsPromptResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, web.getUrl(), message, "", result));
    }

    /** The JSON of the page's command with this action (its data-cmd attribute). */
    private static String command(String page, String action) {
        // Captures the single-quoted data-cmd value that begins with {"action":"<action>" and runs
        // up to the next single quote.
        Matcher m = Pattern.compile("data-cmd='(\\{\"action\":\"" + action + "\"[^']*)'").matcher(page);
        assertTrue(action + " in " + page, m.find());
        return m.group(1);
    }

    /**
     * Null cookies or deviceId leave that header out; any status other than 200 fails with the URL
     * as message.
     */
    private static String get(String url, String cookies, String deviceId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookies != null) c.setRequestProperty("Cookie", cookies);
        if (deviceId != null) c.setRequestProperty("DeviceId", deviceId);
        assertEquals(url, 200, c.getResponseCode());
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at end of stream and ends the loop; with a non-empty buffer it
            // blocks rather than returning 0.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static void writePicture(File file) throws Exception {
        // Creates the parent folders first, since the crop output path may point into a folder
        // that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 ARGB bitmap compressed as JPEG at quality 90 gives a small but valid image
            // file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
