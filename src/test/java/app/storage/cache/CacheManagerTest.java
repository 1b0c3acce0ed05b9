/*
 * Exercises the disk cache in two ways. A record written by one CacheManager is read and then
 * removed through later managers on the same directory. JournalStore evicts the least recently
 * used entry once it goes over its byte limit.
 */
package app.storage.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginRecordSurvivesANewCacheManager() throws Exception {
        File dir = new File(context.getCacheDir(), "records");
        CacheManager first = new CacheManager();
        first.init(context, dir, 5 * 1024 * 1024);
        first.getCache().put("Login", "{\"userName\":\"t1\"}");

        // A fresh manager on the same directory must see the record, which shows that put reaches
        // disk.
        CacheManager second = new CacheManager();
        second.init(context, dir, 5 * 1024 * 1024);
        assertEquals("{\"userName\":\"t1\"}", second.getCache().getString("Login"));

        second.getCache().remove("Login");
        // The third manager shows that the removal was persisted too.
        CacheManager third = new CacheManager();
        third.init(context, dir, 5 * 1024 * 1024);
        assertNull(third.getCache().getString("Login"));
    }

    @Test
    public void leastRecentlyUsedRecordIsDroppedOverTheLimit() throws Exception {
        File dir = new File(context.getCacheDir(), "small");
        JournalStore store = new JournalStore(dir, 10);
        store.write("a", "12345".getBytes("UTF-8"));
        store.write("b", "12345".getBytes("UTF-8"));
        // Reading a makes b the least recently used entry.
        store.read("a");
        // Three 5-byte records make 15 bytes against the 10-byte limit, so cleanup drops b and
        // leaves a and c at 10.
        store.write("c", "12345".getBytes("UTF-8"));
        new CleanupTask(store).call();

        JournalStore reopened = new JournalStore(dir, 10);
        assertEquals("12345", new String(reopened.read("a"), "UTF-8"));
        assertNull(reopened.read("b"));
        assertEquals(10, reopened.size());
    }
}
