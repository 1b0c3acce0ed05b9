package tracking.client.core.report.task;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.velvalix.frame.bigdata.ums.DirtyRecordStore;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.bigdata.ums.UmsHandler;
import com.velvalix.frame.bigdata.ums.UmsLog;
import com.velvalix.frame.bigdata.ums.UmsPreferences;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the collected records in one POST to the UMS base URL: form fields appkey, userId and
 * data (the records joined by UmsAgent.lineBreak). Its first run starts the report timer, which
 * posts it again every report interval.
 */
public class ReportTask implements Runnable {

    private static final OkHttpClient client = new OkHttpClient();

    private final Handler handler;
    private boolean timerStarted;

    /** Reads the agent's current context when it runs (a later init may bring another one). */
    public ReportTask(Context context, Handler handler) {
        this.handler = handler;
    }

    /**
     * Called when the report timer is (re)scheduled, its first run at once when immediate is true;
     * this task then no longer starts it.
     */
    public void setImmediate(boolean immediate) {
        timerStarted = true;
    }

    @Override
    public void run() {
        if (!timerStarted) {
            timerStarted = true;
            handler.sendEmptyMessage(UmsHandler.MSG_START_TIMER);
        }
        UmsPreferences prefs = UmsPreferences.getInstance(UmsAgent.getContext());
        String url = prefs.getBaseUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        List<String> batch = DirtyRecordStore.drain();
        if (batch.isEmpty()) {
            return;
        }
        FormBody body = new FormBody.Builder()
                .add("appkey", prefs.getAppKey())
                .add("userId", prefs.getUserId())
                .add("data", TextUtils.join(UmsAgent.lineBreak, batch))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
        } catch (Exception e) {
            DirtyRecordStore.restore(batch);
            UmsLog.error("UMSAgent", ReportTask.class, "report failed: " + e);
        }
    }
}
