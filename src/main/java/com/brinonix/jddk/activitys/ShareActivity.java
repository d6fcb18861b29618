/*
 * Shares a fixed web link to WeChat, either to a chat or to the timeline. setData creates and
 * registers the static IWXAPI. onClick sets Wx_flg to choose the scene, and weixin_share builds a
 * webpage message titled with the app's label and a PNG logo thumbnail, sends it, and closes the
 * screen. weixin_share relies on setData having run first, because it uses api.
 */
package com.brinonix.jddk.activitys;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.httputils.Constant;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_title_name)
    TextView tv_title_name;
    @BindView(R.id.tv_finish)
    TextView tv_finish;
    @BindView(R.id.ll_weixin)
    LinearLayout ll_weixin;
    @BindView(R.id.ll_weixin_pyq)
    LinearLayout ll_weixin_pyq;

    /**
     * A shared static handle that each run of setData overwrites; it is null until the first run.
     */
    public static IWXAPI api;

    /**
     * A value of 0 sends to a chat; any other value sends to the timeline. onClick sets it just
     * before each share.
     */
    private int Wx_flg = 0;
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private int WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline;

    @Override
    protected int getContentView() {
        return R.layout.activity_share;
    }

    @Override
    protected void initData() {
        tv_title_name.setText("推荐好友");
        tv_finish.setOnClickListener(this);
        ll_weixin_pyq.setOnClickListener(this);
        ll_weixin.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        api = WXAPIFactory.createWXAPI(this, Constant.WEIXIN_APP_ID, true);
        api.registerApp(Constant.WEIXIN_APP_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_finish:
                finish();
                break;
            case R.id.ll_weixin:
                Wx_flg = 0;
                weixin_share();
                break;
            case R.id.ll_weixin_pyq:
                Wx_flg = 1;
                weixin_share();
                break;
        }
    }

    private void weixin_share() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = Constant.SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = getAppName(ShareActivity.this);
        msg.description = "记录你的考勤";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the type followed by the millisecond clock value, for example
        // "webpage" plus the digits of currentTimeMillis.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        if(Wx_flg == 0){
            req.scene =  mTargetScene;
        }else{
            req.scene =  WXSceneTimeline;
        }
        api.sendReq(req);
        // The screen closes right after sending; the share result is not awaited here.
        finish();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG ignores the quality value of 100. When needRecycle is true, the source bitmap is
        // recycled afterward, so the caller must not use it once converted.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes have already been
            // copied out.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Reads the label resource of the app's own package. On any exception, such as labelRes being
     * 0 when the label is a plain string, it logs the error and returns null, which leaves the
     * share title null.
     */
    public static synchronized String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
