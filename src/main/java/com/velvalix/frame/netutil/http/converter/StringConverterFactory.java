/*
 * Retrofit converter factory that handles only String. Response bodies are read whole into a
 * String, and request bodies are sent as text/plain in UTF-8. Any other type gets null, so
 * Retrofit moves on to its next factory.
 */
package com.velvalix.frame.netutil.http.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/** Converts bodies to and from String (text as it is). */
public class StringConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // ResponseBody.string reads the entire body into memory and decodes it by its charset,
        // defaulting to UTF-8. The == check matches only plain String, not parameterized types.
        return type == String.class ? (Converter<ResponseBody, String>) ResponseBody::string : null;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Because TEXT names UTF-8, RequestBody.create encodes the string as UTF-8 bytes.
        return type == String.class ? (Converter<String, RequestBody>) s -> RequestBody.create(TEXT, s) : null;
    }
}
