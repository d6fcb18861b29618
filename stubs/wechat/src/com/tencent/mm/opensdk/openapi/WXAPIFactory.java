// Stand-in for the WeChat SDK's factory; its IWXAPI plays the WeChat app against the replacement server's sns/ endpoints.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class WXAPIFactory {
    private static final String EXTRA_CODE = "wx_stand_in_code";
    private static final String EXTRA_STATE = "wx_stand_in_state";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * checkSignature is ignored, unlike the SDK, which can verify the WeChat app's signature.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context.getApplicationContext(), appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Always true here; the SDK checks whether WeChat is actually installed.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (req instanceof SendAuth.Req) {
                authorize((SendAuth.Req) req);
                return true;
            }
            if (req instanceof SendMessageToWX.Req) {
                SendMessageToWX.Req r = (SendMessageToWX.Req) req;
                // A share is only logged, not handed to WeChat as in the SDK.
                Log.i("WXAPI", "share scene=" + r.scene + " title=" + r.message.title + " url=" + r.message.mediaObject.webpageUrl);
                return true;
            }
            return false;
        }

        /** The user's WeChat app signs in the stand-in account, then returns the code to the app's WXEntryActivity. */
        private void authorize(final SendAuth.Req req) {
            // Sign-in calls an HTTP server instead of opening the WeChat app as the SDK does.
            HttpUrl url = HttpUrl.parse(System.getProperty("jddk.server", "http://127.0.0.1:8080/") + "sns/oauth2/authorize")
                    .newBuilder()
                    .addQueryParameter("appid", String.valueOf(appId))
                    .addQueryParameter("account", System.getProperty("jddk.wx.account", "wxuser"))
                    .build();
            CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e("WXAPI", "authorize failed", e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        final String code = new JSONObject(response.body().string()).getString("code");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        .putExtra(EXTRA_CODE, code)
                                        .putExtra(EXTRA_STATE, req.state);
                                context.startActivity(intent);
                            }
                        });
                    } catch (Exception e) {
                        Log.e("WXAPI", "authorize failed", e);
                    } finally {
                        response.close();
                    }
                }
            });
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_CODE)) {
                return false;
            }
            // Always reports success (errCode 0), unlike the SDK, which passes on WeChat's error
            // codes.
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = 0;
            resp.code = intent.getStringExtra(EXTRA_CODE);
            resp.state = intent.getStringExtra(EXTRA_STATE);
            handler.onResp(resp);
            return true;
        }
    }
}
