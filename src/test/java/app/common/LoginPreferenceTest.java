/*
 * Checks that a file on a private bucket gets a signature-service URL built from the web base, the
 * sub-project and the device id.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.storage.cache.CacheManager;

/** Download addresses of stored files (the students' photos on the rating screen). */
@RunWith(RobolectricTestRunner.class)
public class LoginPreferenceTest {

    @Test
    public void aPrivateBucketFileIsAskedOfTheSignatureService() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager.getInstance().init(context, new File(context.getCacheDir(), "login"), 1 << 20);
        // The cached login lists device 10002 with bucketAcl private, which is the case the
        // expected URL depends on.
        CacheManager.getInstance().getCache().put("Login", "{\"list_dev\":[[{\"id\":\"10002\",\"service_type\":2,"
                + "\"bucketAcl\":\"private\",\"BUCKET\":\"b\",\"endPoint\":\"oss.example\"}]]}");
        AppConfig.getInstance().setBaseUrl(context, "http://web.example").setSubProject(context, "/jxw-web/");
        assertEquals("http://web.example/jxw-web/p/rss/urlSignature.do?devId=10002&signType=1&fileName=photo/s1.png",
                LoginPreference.getInstance().getDownloadUrl(context, "/photo/s1.png"));
    }
}
