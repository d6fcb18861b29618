// Stand-in for com.always.library's HttpUtils: plain GET through okhttp3, body handed over on the main thread.
package com.always.library.Adapter;

import com.always.library.Http.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {

    public void get(String url, final HttpCallback callback) {
        OkHttpUtils.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                OkHttpUtils.runOnMain(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String body = response.body().string();
                    OkHttpUtils.runOnMain(() -> callback.onSuccess(body));
                } catch (final IOException e) {
                    OkHttpUtils.runOnMain(() -> callback.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static abstract class HttpCallback {
        public abstract void onSuccess(String data);

        public void onError(Exception e) {
        }
    }
}
