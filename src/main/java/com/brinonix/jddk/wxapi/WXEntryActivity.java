/*
 * Receives WeChat SDK callbacks. Each launch or new intent is handed to an IWXAPI created with the
 * app id, which calls onReq or onResp, and every path ends by closing the activity. The results
 * are kept in public static fields shared across the process, and they stay there until a later
 * response overwrites them.
 */
package com.brinonix.jddk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinonix.jddk.httputils.Constant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's callback screen. It keeps the last response (and a sign-in's code) for
 * WxLoginActivity.onResume, then closes; an intent WeChat does not recognise closes it at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static BaseResp resp;
    public static String code;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        resp = baseResp;
        // Only a sign-in response carries a code; any other response leaves the previous code as
        // it was.
        if (baseResp instanceof SendAuth.Resp) {
            code = ((SendAuth.Resp) baseResp).code;
        }
        finish();
    }
}
