package lib.frame.core.download.listener;

import java.io.File;

/** Progress of one download (called on the main thread). percent is 0..100. */
public interface DownloadCallback {
    void onCancel();

    void onStart(long totalByte, long downloadByte, float percent);

    void onProgress(long totalByte, long downloadByte, float percent, String speed);

    void onComplete(File file);

    void onError(String message);
}
