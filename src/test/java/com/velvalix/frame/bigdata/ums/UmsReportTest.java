package com.velvalix.frame.bigdata.ums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.apiserver.ApiServer;
import stubs.apiserver.UmsRoutes;

@RunWith(RobolectricTestRunner.class)
public class UmsReportTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer(null);
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for a record whose event id (field 17) is eventId. */
    static String[] awaitRecord(ApiServer server, String eventId) throws Exception {
        for (int i = 0; i < 150; i++) {
            List<String> records = UmsRoutes.records(server);
            for (String r : records) {
                String[] f = r.split("~", -1);
                if (f.length == 24 && f[16].equals(eventId)) {
                    return f;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no " + eventId + " in " + UmsRoutes.records(server));
    }

    @Test
    public void eventsArriveAtTheServerWithDeviceFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UmsPreferences.getInstance(app).put(UmsPreferences.KEY_REPORT_INTERVAL, "200");
        UmsAgent.init(app, "test-key", server.baseUrl() + "/ums/report", false);
        UmsAgent.reportAppStart(app);
        UmsAgent.reportEvent("jx200114", "Alice");

        String[] start = awaitRecord(server, "sys_100002");
        String[] login = awaitRecord(server, "jx200114");
        assertEquals("Alice", login[18]);
        assertEquals("test-key", login[8]);
        assertFalse(login[4].isEmpty());
        assertEquals(Build.MODEL, login[5]);
        assertEquals(Build.MANUFACTURER, login[6]);
        assertEquals(Build.VERSION.RELEASE, login[14]);
        assertFalse(login[15].isEmpty());
        assertEquals(start[11], login[11]);
        assertTrue(Long.parseLong(login[1]) >= Long.parseLong(start[1]));
    }
}
