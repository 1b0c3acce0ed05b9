/*
 * Builds one okdownload task per DownloadData and keeps it in a map keyed by URL so that cancel
 * can reach it. Each task gets its own Listener, which records the start time and total length and
 * turns okdownload's calls into DownloadCallback calls with derived percent and speed. getInstance
 * must be called before anything else, because its constructor installs the okdownload singleton.
 */
package lib.frame.core.download;

import android.content.Context;
import android.os.SystemClock;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.velvalix.frame.download.data.DownloadData;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lib.frame.core.download.listener.DownloadCallback;

/** Downloads files through okdownload, one task per URL. */
public class DownloadManager {
    private static DownloadManager instance;
    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    public static synchronized DownloadManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, because the instance lives
            // for the whole process.
            instance = new DownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    private DownloadManager(Context context) {
        try {
            // okdownload throws IllegalArgumentException when its singleton is already set, and
            // the catch below absorbs it.
            OkDownload.setSingletonInstance(new OkDownload.Builder(context).build());
        } catch (IllegalArgumentException alreadySet) {
            // okdownload was set up elsewhere; use that one
        }
    }

    public void start(DownloadData data, DownloadCallback callback) {
        DownloadTask task = new DownloadTask.Builder(data.getUrl(), new File(data.getPath()))
                .setFilename(data.getName())
                .setPassIfAlreadyCompleted(!data.isForceDownload())
                .setMinIntervalMillisCallbackProcess(100)
                .build();
        // Starting the same URL again replaces the map entry, so cancel then reaches only the
        // newest task.
        tasks.put(data.getUrl(), task);
        task.enqueue(new Listener(callback));
    }

    /** Forgets the task of this URL. */
    public void remove(String url) {
        tasks.remove(url);
    }

    public void cancel(String url) {
        DownloadTask task = tasks.get(url);
        if (task != null) {
            task.cancel();
        }
    }

    private static class Listener extends DownloadListener1 {
        final DownloadCallback callback;
        long startTime, total;

        Listener(DownloadCallback callback) {
            this.callback = callback;
        }

        private static float percent(long done, long total) {
            // Example: 512 of 2048 bytes gives 25.0, and an unknown total (0 or negative) gives 0.
            return total <= 0 ? 0 : done * 100f / total;
        }

        private String speed(long done) {
            // Using at least 1 ms avoids dividing by zero. Example: 2,048,000 bytes after 1000 ms
            // gives 2048000*1000/1000/1024 = 2000KB/s, all in integer division.
            long ms = Math.max(1, SystemClock.elapsedRealtime() - startTime);
            return done * 1000 / ms / 1024 + "KB/s";
        }

        @Override
        public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
            startTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            // Kept so that taskEnd still has a length when the task has no file.
            total = totalLength;
            callback.onStart(totalLength, currentOffset, percent(currentOffset, totalLength));
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            callback.onProgress(totalLength, currentOffset, percent(currentOffset, totalLength), speed(currentOffset));
        }

        @Override
        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
            if (cause == EndCause.COMPLETED) {
                File file = task.getFile();
                // The finished file's size is reported as a final 100% progress before onComplete.
                long length = file != null ? file.length() : total;
                callback.onProgress(length, length, 100, speed(length));
                callback.onComplete(file);
            } else if (cause == EndCause.CANCELED) {
                callback.onCancel();
            } else {
                // Any end other than completion or cancel reports the exception message, or the
                // EndCause name when okdownload gave no exception.
                callback.onError(realCause != null ? String.valueOf(realCause.getMessage()) : cause.name());
            }
        }
    }
}
