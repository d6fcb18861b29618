// Replacement for the Qiniu upload client: posts the file (multipart token, key, file) to the replacement server's upload endpoint.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler, UploadOptions options) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token) // no token yet: refused (401) as Qiniu refuses it
                .addFormDataPart("key", key)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        String url = System.getProperty("jddk.server", "http://127.0.0.1:8080/") + "upload";
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                complete(handler, key, new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JSONObject json = null;
                try {
                    json = new JSONObject(response.body().string());
                } catch (Exception ignored) {
                    // not JSON: reported as an error below
                } finally {
                    response.close();
                }
                String error = json == null ? "invalid reply" : json.has("error") ? json.optString("error") : null;
                complete(handler, key, new ResponseInfo(response.code(), error), json);
            }
        });
    }

    private static void complete(final UpCompletionHandler handler, final String key, final ResponseInfo info, final JSONObject json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handler.complete(key, info, json);
            }
        });
    }
}
