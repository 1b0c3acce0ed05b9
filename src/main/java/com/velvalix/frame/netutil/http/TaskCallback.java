/*
 * Routes a Retrofit result for a RequestBuilder.Task to its callback, falling back to the task's
 * cached text or re-running it depending on the mode, and caches successful bodies. Whatever the
 * outcome, a tagged task is removed from its manager by key and the removed entry is passed to
 * RequestBuilder.finish.
 */
package com.velvalix.frame.netutil.http;

import app.storage.cache.CacheManager;
import common.base.core.util.text.TextUtils2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/***
 * 请求回调
 */
class TaskCallback implements Callback<String> {
    final RequestBuilder.Task request;

    TaskCallback(RequestBuilder.Task request) {
        this.request = request;
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        // Only mode 3 falls back to cache on failure; an empty cache is reported as error -1.
        if (request.mode == 3) {
            String cache = request.readCache();
            if(TextUtils2.isEmpty(cache)) {
                request.callback.onError(-1, "无缓存", null);
            }else{
                if(request.mode == 4){
                    request.execute(6);
                } else {
                    request.callback.onSuccess(cache);
                }
            }
        }else{
            request.callback.onError(-1, RequestBuilder.formatMessage(t.getMessage()), t);
        }
        if (request.tag != null) {
            RequestBuilder.finish(request.manager.remove(request.key));
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.code() == 200) {
            String body = response.body().toString();
            request.callback.onSuccess(body);
            // Any mode but 0 stores a non-empty body under the task's cache key, after the
            // callback has already run.
            if (request.mode != 0 && !TextUtils2.isEmpty(body)) {
                CacheManager.getInstance().getCache().put(request.getCacheKey(), body);
            }
        } else {
            if (request.mode == 3) {
                String cache = request.readCache();
                if(TextUtils2.isEmpty(cache)) {
                    request.callback.onError(-1, "无缓存", null);
                }else{
                    request.callback.onSuccess(cache);
                }
            }else if(request.mode == 4){
                request.execute(6);
            }else{
                request.callback.onError(response.code(), RequestBuilder.formatMessage(response.message()), null);
            }
        }
        if (request.tag != null) {
            RequestBuilder.finish(request.manager.remove(request.key));
        }
    }
}
