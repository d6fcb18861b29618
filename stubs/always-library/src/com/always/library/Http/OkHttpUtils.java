// Stand-in for com.always.library's OkHttpUtils: form POST through okhttp3, results on the main thread.
package com.always.library.Http;

import android.os.Handler;
import android.os.Looper;

import com.always.library.Http.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }

    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final Headers.Builder headers = new Headers.Builder();
        private final FormBody.Builder params = new FormBody.Builder();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addHeader(String key, String value) {
            headers.add(key, value);
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.add(key, value);
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).headers(headers.build()).post(params.build()).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public <T> void execute(final Callback<T> callback) {
            CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    runOnMain(() -> callback.onError(call, e, 0));
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        final T result = callback.parseNetworkResponse(response, 0);
                        runOnMain(() -> callback.onResponse(result, 0));
                    } catch (final Exception e) {
                        runOnMain(() -> callback.onError(call, e, 0));
                    } finally {
                        response.close();
                    }
                }
            });
        }
    }
}
