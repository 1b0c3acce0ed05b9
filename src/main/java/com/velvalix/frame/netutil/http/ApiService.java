/*
 * Generic endpoints returning raw response text; each call takes a full or relative URL via @Url,
 * resolved against the base URL, plus its own headers.
 */
package com.velvalix.frame.netutil.http;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    @POST
    Call<String> postBody(@HeaderMap Map<String, String> headers, @Url String url, @Body String body);

    @FormUrlEncoded
    @POST
    Call<String> postForm(@HeaderMap Map<String, String> headers, @Url String url, @FieldMap Map<String, String> params);

    @GET
    Call<String> getQuery(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap Map<String, String> params);
}
