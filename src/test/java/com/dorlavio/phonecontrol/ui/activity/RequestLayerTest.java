/*
 * Calls the request layer directly, without any screen, against a fresh ApiServer per test.
 * NetRequest and RequestBuilder report through a RequestCallback, and record stores the outcome in
 * the shared result array while await runs the main looper until one slot is filled. The tests
 * check that mode 3 reuses a stored body once the server is gone, that responses carry the
 * Cache-Control header, and that a login's session cookie is saved and then sent by a second
 * request client.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static com.dorlavio.phonecontrol.ui.activity.NetTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;
import com.dorlavio.phonecontrol.settings.PasswordEncryptor;
import com.dorlavio.remotecontroller.data.request.ApiConfig;
import com.dorlavio.remotecontroller.data.request.RCReqType;
import com.velvalix.frame.netutil.RetrofitManager;
import com.velvalix.frame.netutil.http.RequestBuilder;
import com.velvalix.frame.netutil.request.NetRequest;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.apiserver.ApiServer;

/**
 * The request layer's own rules: the cache fallback of mode 3, the login session kept in cookies and the cache
 * policy on each response.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {
    private ApiServer server;
    /**
     * Slot 0 holds a success body and slot 1 the second failure argument. Only one of them is
     * filled per request.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private RequestCallback record() {
        // Both slots are cleared when each callback is made, so await sees only the outcome of the
        // request being sent.
        result[0] = result[1] = null;
        return new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Object... args) {
                // Only args[1] is kept, so the failure path is expected to pass at least two
                // arguments.
                result[1] = args[1];
            }
        };
    }

    private void banners(int mode) throws Exception {
        NetRequest.Builder<String> builder = new NetRequest.Builder<>();
        builder.setConfig(ChantReqConfig.getInstance());
        builder.setRequestType(ChantReqType.banner_list);
        builder.setMode(mode);
        builder.setCallback(record());
        builder.send();
        // Returns on either outcome, so a failure ends the wait instead of timing out.
        await(() -> result[0] != null || result[1] != null);
    }

    @Test
    public void mode3FallsBackToTheCachedBody() throws Exception {
        // The first mode-3 call reaches the server, and its body is stored for later reuse.
        banners(3);
        String fresh = (String) result[0];
        assertTrue(fresh.contains("\"_APP_RESULT_OPT_CODE\":\"110\""));
        server.stop();
        // With the server stopped, mode 3 must still succeed and return the exact body stored
        // before.
        banners(3);
        assertEquals(fresh, result[0]);
        // Mode 0 has no such fallback, so the same request now fails and leaves no body.
        banners(0);
        assertTrue(result[1] != null && result[0] == null);
    }

    @Test
    public void responsesCarryTheCachePolicy() throws Exception {
        String url = server.baseUrl() + "/";
        // The client is taken from RetrofitManager so its interceptors are the ones under test,
        // not those of a plain OkHttpClient.
        OkHttpClient client = (OkHttpClient) RetrofitManager.getInstance().getRetrofit(url, false).callFactory();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals("public, max-age=0", response.header("Cache-Control"));
        }
    }

    @Test
    public void loginSessionIsKeptInPersistentCookies() throws Exception {
        ChantReqType login = ChantReqType.Login_in;
        // Login_in is a shared constant that keeps its parameters, so they are cleared before new
        // ones are added.
        login.clear();
        login.addParam("username", "teacher");
        // The password is encrypted the way the app sends it, or the server would refuse it.
        login.addParam("userpassword", PasswordEncryptor.encrypt("Abc123!@"));
        NetRequest.Builder<String> builder = new NetRequest.Builder<>();
        builder.setConfig(ChantReqConfig.getInstance());
        builder.setRequestType(login);
        builder.setMethod(1);
        builder.setCallback(record());
        builder.send();
        await(() -> result[0] != null);
        Context context = RuntimeEnvironment.getApplication();
        // The cookie store keeps cookies in the "persistent_cookies" preferences, keyed by host.
        assertTrue(context.getSharedPreferences("persistent_cookies", Context.MODE_PRIVATE).getString("127.0.0.1", "").contains("session_name="));

        // RequestBuilder is a different client stack, so it gets its own base URL and sub-path to
        // reach the same server.
        ApiConfig.getInstance().setBaseUrl(server.baseUrl());
        ApiConfig.getInstance().setSubProject("/jxw-web/");
        RequestBuilder.Builder<String> token = new RequestBuilder.Builder<>();
        token.config(ApiConfig.getInstance());
        token.reqType(RCReqType.access_token);
        token.callback(record());
        token.send();
        await(() -> result[0] != null);
        // The access_token call succeeds only if the session saved by the login is sent along. The
        // body is passed as the failure message for a readable failure.
        assertTrue((String) result[0], ((String) result[0]).contains("\"_APP_RESULT_OPT_CODE\":110"));
    }
}
