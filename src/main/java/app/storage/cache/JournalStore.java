package app.storage.cache;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A size-bounded store of files in one directory, DiskLruCache-style: a journal records every
 * entry written (CLEAN name length), read (READ name) and removed (REMOVE name), so the entries
 * and their least-recently-used order survive a restart. When the total size passes maxSize the
 * eldest entries are dropped, and when the journal has grown with redundant lines it is rewritten;
 * both run on a background thread (CleanupTask).
 */
final class JournalStore {

    static final String JOURNAL = "journal";
    static final String JOURNAL_TMP = "journal.tmp";
    static final String MAGIC = "app.storage.cache.JournalStore";
    static final String VERSION = "1";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /** The journal is rewritten once this many operations have piled up beyond the entries. */
    private static final int REBUILD_THRESHOLD = 2000;

    private final File directory;
    private final File journalFile;
    private final File journalTmp;
    private final long maxSize;
    private long size;
    /** Entry name → length in bytes, in access order (eldest first). */
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);

    Writer writer;
    int opCount;

    private final ExecutorService executor =
            new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final CleanupTask cleanup = new CleanupTask(this);

    JournalStore(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.maxSize = maxSize;
        journalFile = new File(directory, JOURNAL);
        journalTmp = new File(directory, JOURNAL_TMP);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create " + directory);
        }
        if (journalFile.exists()) {
            try {
                readJournal();
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), UTF_8));
                return;
            } catch (IOException corrupt) {
                entries.clear();
                size = 0;
            }
        }
        rebuild();
    }

    private void readJournal() throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(journalFile), UTF_8));
        try {
            if (!MAGIC.equals(reader.readLine()) || !VERSION.equals(reader.readLine())) {
                throw new IOException("unexpected journal header");
            }
            int lines = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                lines++;
                String[] parts = line.split(" ");
                if (parts.length == 3 && "CLEAN".equals(parts[0])) {
                    Long old = entries.put(parts[1], Long.parseLong(parts[2]));
                    size += Long.parseLong(parts[2]) - (old == null ? 0 : old);
                } else if (parts.length == 2 && "REMOVE".equals(parts[0])) {
                    Long old = entries.remove(parts[1]);
                    size -= old == null ? 0 : old;
                } else if (parts.length == 2 && "READ".equals(parts[0])) {
                    entries.get(parts[1]);
                } else {
                    throw new IOException("unexpected journal line: " + line);
                }
            }
            opCount = lines - entries.size();
        } finally {
            reader.close();
        }
        // Files the journal does not know (a write cut short) are dropped.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (!entries.containsKey(name) && !JOURNAL.equals(name) && !JOURNAL_TMP.equals(name)) {
                    file.delete();
                }
            }
        }
    }

    /** The stored bytes, or null when there is no such entry. */
    synchronized byte[] read(String name) throws IOException {
        // get (not containsKey) so the entry becomes the most recently used.
        if (entries.get(name) == null) {
            return null;
        }
        File file = new File(directory, name);
        byte[] data;
        try (FileInputStream in = new FileInputStream(file)) {
            data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
        } catch (FileNotFoundException gone) {
            return null;
        }
        record("READ " + name);
        return data;
    }

    synchronized void write(String name, byte[] data) throws IOException {
        File tmp = new File(directory, name + ".tmp");
        OutputStream out;
        try {
            out = new FileOutputStream(tmp);
        } catch (FileNotFoundException e) {
            // The entry cannot be written here: the value is dropped, as if never cached.
            out = new NullOutputStream();
        }
        try {
            out.write(data);
        } finally {
            out.close();
        }
        if (out instanceof NullOutputStream) {
            return;
        }
        File file = new File(directory, name);
        file.delete();
        if (!tmp.renameTo(file)) {
            throw new IOException("cannot rename " + tmp);
        }
        Long old = entries.put(name, (long) data.length);
        size += data.length - (old == null ? 0 : old);
        record("CLEAN " + name + " " + data.length);
    }

    synchronized boolean remove(String name) throws IOException {
        Long old = entries.remove(name);
        if (old == null) {
            return false;
        }
        new File(directory, name).delete();
        size -= old;
        record("REMOVE " + name);
        return true;
    }

    synchronized long size() {
        return size;
    }

    private void record(String line) throws IOException {
        opCount++;
        writer.write(line + "\n");
        writer.flush();
        if (size > maxSize || needsRebuild()) {
            executor.submit(cleanup);
        }
    }

    /** Drops the least recently used entries until the total fits in maxSize. */
    synchronized void trim() throws IOException {
        Iterator<Map.Entry<String, Long>> it = entries.entrySet().iterator();
        while (size > maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            it.remove();
            new File(directory, eldest.getKey()).delete();
            size -= eldest.getValue();
            opCount++;
            writer.write("REMOVE " + eldest.getKey() + "\n");
        }
        writer.flush();
    }

    synchronized boolean needsRebuild() {
        return opCount >= REBUILD_THRESHOLD && opCount >= entries.size();
    }

    /** Writes a fresh journal holding just the current entries, eldest first. */
    synchronized void rebuild() throws IOException {
        if (writer != null) {
            writer.close();
        }
        Writer tmp = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalTmp), UTF_8));
        try {
            tmp.write(MAGIC + "\n" + VERSION + "\n");
            for (Map.Entry<String, Long> entry : entries.entrySet()) {
                tmp.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
            }
        } finally {
            tmp.close();
        }
        journalFile.delete();
        if (!journalTmp.renameTo(journalFile)) {
            throw new IOException("cannot rename " + journalTmp);
        }
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journalFile, true), UTF_8));
    }
}
