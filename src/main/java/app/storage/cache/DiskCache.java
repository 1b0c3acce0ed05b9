package app.storage.cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String records kept on disk under a size limit (least recently used dropped first); they
 * survive restarts. Each key is stored in a file named by the MD5 of the key.
 */
public class DiskCache {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final JournalStore store;

    public DiskCache(Context context, File directory, int maxSize) throws IOException {
        store = new JournalStore(directory, maxSize);
    }

    /** The record under key, or null when there is none (or it cannot be read). */
    public String getString(String key) {
        try {
            byte[] data = store.read(fileName(key));
            return data == null ? null : new String(data, UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String value) {
        try {
            store.write(fileName(key), value.getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean remove(String key) {
        try {
            return store.remove(fileName(key));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
