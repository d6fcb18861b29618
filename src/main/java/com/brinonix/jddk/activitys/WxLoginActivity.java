/*
 * Handles login through WeChat. A tap on the image sends an authorization request, and onResume
 * looks for the result in WXEntryActivity's static response when the screen comes back to the
 * front. A matching response starts a chain of three requests: the code is exchanged for an access
 * token and openid, the WeChat profile is fetched, then the openid is posted to the app server.
 * The server reply either saves the session and opens the main screen or passes openid, nickname
 * and avatar URL to the phone-binding screen.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.always.library.Adapter.HttpUtils;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.Weixin_result;
import com.brinonix.jddk.bean.Weixin_userinfo;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;

public class WxLoginActivity extends BaseActivity {
    @BindView(R.id.iv_wxlogin)
    ImageView ivWxlogin;
    @Override
    protected int getContentView() {
        return R.layout.activity_wx_login;
    }

    @Override
    protected void initData() {
        // Uses the same store name as the splash screen, so the login flag written here is the one
        // StartActivity reads on the next launch.
        SharedUtils.init(this, "jddk");
        ivWxlogin.setOnClickListener(this);
        // Created without an app id; the app id is registered on each tap, just before the request
        // is sent.
        api = WXAPIFactory.createWXAPI(this, null);
    }

    @Override
    protected void setData() {

    }

    /**
     * Static, so it holds the instance made by the most recent initData, and other classes can
     * read it through the class.
     */
    public static IWXAPI api;
    /**
     * Empty until the profile reply arrives. It is set from that reply, then read by http_wx_login
     * and passed on to the phone-binding screen.
     */
    public String openid = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_wxlogin:
                // Returns before registering or sending anything when WeChat is not installed.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(this, "您手机尚未安装微信，请安装后再登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                api.registerApp(Constant.WEIXIN_APP_ID);
                SendAuth.Req req = new SendAuth.Req();
                // The snsapi_userinfo scope is what allows the later call to the userinfo endpoint
                // in get_Userinfo.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                api.sendReq(req);
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否得到了授权
        if (WXEntryActivity.resp != null && WXEntryActivity.resp.getType() == 1) {
            // An authorization is used once: coming back to this screen later does not reuse it.
            WXEntryActivity.resp = null;
            WXGetAccessToken();
        }
    }

    /**
     * Exchanges the authorization code for an access token by calling the OAuth endpoint with the
     * app id, secret and code. If the reply does not parse or has no access_token, a failure
     * message is shown and the chain stops there.
     */
    private void WXGetAccessToken() {
        String url = Constant.WEIXIN_API + "oauth2/access_token?appid=" + Constant.WEIXIN_APP_ID + "&secret=" + "YOUR_WEIXIN_APP_SECRET" + "&code=" + WXEntryActivity.code + "&grant_type=authorization_code";
        new HttpUtils().get(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LogUtils.e("ggg", "data====");
                Weixin_result weixin_result = JSON.parseObject(data, Weixin_result.class);
                if (weixin_result == null || TextUtils.isEmpty(weixin_result.getAccess_token())) {
                    Toast.makeText(WxLoginActivity.this, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                //AccessToken-获取access_token和用户标识  OpenID
                get_Userinfo(weixin_result.getAccess_token(), weixin_result.getOpenid());
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(WxLoginActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Fetches the WeChat profile. Any exception while parsing or reading the reply, such as a null
     * parse result, is caught and shown as a login failure, so http_wx_login is never reached in
     * that case.
     */
    private void get_Userinfo(String access_token, String openid) {
        String url = Constant.WEIXIN_API + "userinfo?access_token=" + access_token + "&openid=" + openid;
        new HttpUtils().get(url, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    LogUtils.e("ggg", "获取用户信息====" + data);
                    Weixin_userinfo weixin_userinfo = JSON.parseObject(data, Weixin_userinfo.class);
                    // The field is taken from the profile reply, not from the openid argument;
                    // this field is the value sent to the server.
                    WxLoginActivity.this.openid = weixin_userinfo.getOpenid();
                    LogUtils.e("ggg", "用户信息openid=====" + WxLoginActivity.this.openid + "");
                    http_wx_login(weixin_userinfo.getNickname(), weixin_userinfo.getHeadimgurl());

                } catch (Exception e) {
                    Toast.makeText(WxLoginActivity.this, "微信登录失败，请重试", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(WxLoginActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only the openid is posted. Nickname and avatar URL are final so the callback can forward
     * them to the binding screen. Code 2000 saves the session and finishes, while code 2040 opens
     * binding without finishing, so going back returns to this screen. Other codes take no action.
     */
    private void http_wx_login(final String nickname, final String headimgurl) {
        OkHttpUtils.post().url(Constant.userLogin)
                .addParams("openid", openid)
                .build().execute(new MyGenericsCallback<Login_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "=======" + e.getMessage());
                Toast.makeText(WxLoginActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Login_result login_result, int id) {
                LogUtils.e("ggg", "微信登录====" + login_result.getCode());
                if (login_result.getCode() == 2000) {
                    SharedUtils.putBean(WxLoginActivity.this, Constant.SHARE_OBJECT_KEY, login_result.getData(), Constant.SHARE_FILE_NAME);
                    SharedUtils.put("is_login", "1");
                    startActivity(MainActivity.class);
                    finish();
                }
                else if (login_result.getCode() == 2040) {//需要绑定手机号
                    Intent intent = new Intent(WxLoginActivity.this, BindphoneActivity.class);
                    intent.putExtra("openid", openid);
                    intent.putExtra("nickname", nickname);
                    intent.putExtra("headimgurl", headimgurl);
                    startActivity(intent);
                }

            }
        });
    }


}
