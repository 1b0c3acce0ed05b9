/*
 * Serves the homework page's upload command and sends the picture. uploadTopicAnswer only opens
 * the fragment's upload dialog; uploadImage then sends the bitmap as a JPEG in a multipart form
 * together with the session name and the cookies the WebView holds for the upload address. The
 * answer arrives on an OkHttp background thread, and its url is posted to the EventBus as
 * UploadResultEvent. A failed call or an unreadable answer is only logged, so subscribers hear
 * nothing in that case.
 */
package app.module.feature.homework.presenter;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.dorlavio.szjc.homework.bean.HWCmd;
import com.dorlavio.szjc.homework.fragment.HWWrapBaseWebFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import app.module.feature.homework.event.UploadResultEvent;
import common.app.homework.base.config.StorageConfig;
import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.debug.log.Logger;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Presenter of the homework pages: the page's upload command and the picture upload. A finished
 * upload is posted as UploadResultEvent with the picture's address on the homework server.
 */
public class HWWebPresenter extends BasePresenter2<HWWrapBaseWebFragment> {

    /** Upload address under StorageConfig.baseUrl; answers {"url": "..."}. */
    static final String UPLOAD_PATH = "/p/upload/uploadImg.do";

    /**
     * One client per presenter, so its uploads share one connection pool.
     */
    private final OkHttpClient client = new OkHttpClient();

    public void onCreate(Bundle savedInstanceState) {
    }

    /** Page command TopicAnswerUpload: the user takes or picks the picture to upload. */
    public void uploadTopicAnswer(HWCmd cmd) {
        // The command's content is not read here.
        getView().showUploadDialog();
    }

    public void uploadImage(Bitmap bitmap) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Quality 90 of 100; the whole JPEG is held in memory before it is sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        String url = StorageConfig.baseUrl + UPLOAD_PATH;
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("session_name", StorageConfig.getInstance().getSessionName())
                .addFormDataPart("file", System.currentTimeMillis() + ".jpg",
                        RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        Request.Builder request = new Request.Builder().url(url).post(body);
        // Cookies the WebView stored for this address, so the upload carries the page's session;
        // null when there are none, and no header is added then.
        String cookies = CookieManager.getInstance().getCookie(url);
        if (cookies != null) {
            request.header("Cookie", cookies);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on a background thread; no event is posted.
                Logger.error("HWWebPresenter", "upload failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it.
                String text = response.body().string();
                try {
                    // An answer that is not JSON or has no url, which includes error pages, lands
                    // in the catch and is logged with its status code.
                    EventBus.getDefault().post(new UploadResultEvent(new JSONObject(text).getString("url")));
                } catch (Exception e) {
                    Logger.error("HWWebPresenter", "upload answer " + response.code() + ": " + text);
                }
            }
        });
    }
}
