/*
 * Lets a user link a mobile number to an account identity handed over by the previous screen, then
 * signs them in. The activity reads openid, nickname and headimgurl from its launching intent. The
 * get-code button requests a BIND verification code for the entered number. The send button posts
 * the number, the code and the three extras to the bind endpoint. A 60-second countdown on the
 * get-code button starts only after the server accepts the code request. A successful bind stores
 * the returned login data, marks the user as logged in and replaces this screen with MainActivity.
 */
package com.brinonix.jddk.activitys;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;

public class BindphoneActivity extends BaseActivity {
    /**
     * BindphoneActivity_ViewBinding assigns these fields, looking each one up by the id in its
     * annotation.
     */
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.tv_getyzm)
    TextView tvGetyzm;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * These are copied from the launching intent in initData and sent unchanged with the bind
     * request. Each is null if the intent lacks that extra.
     */
    private String openid;
    private String nickname;
    private String headimgurl;

    /**
     * One timer serves every code request. It is created in initData and cancelled in onDestroy.
     */
    private TimeCount time;

    @Override
    protected void setData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void initData() {
        // 60,000 ms in total with a tick every 1,000 ms, so the label updates about once a second
        // for a minute.
        time = new TimeCount(60000, 1000);

        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");

        tvTitleName.setText("绑定手机号");
        // This activity listens for clicks on all three views, and onClick dispatches on the view
        // id.
        rlFinish.setOnClickListener(this);
        tvGetyzm.setOnClickListener(this);
        tvSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_getyzm:
                // Empty input stops with a toast before any network call. Any non-empty text, even
                // spaces, goes on to the request.
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                http_sendCode();
                break;
            case R.id.tv_send:
                // Both fields must be non-empty. The number is checked first, so with both empty
                // only the phone prompt appears.
                if (TextUtils.isEmpty(editNumber.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(editPwd.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                Http_login();
                break;
        }
    }

    private void http_sendCode() {
        // The type parameter is always BIND on this screen.
        OkHttpUtils.post().url(Constant.sendCode).addParams("mobile", editNumber.getText().toString()).addParams("type", "BIND").build().execute(new MyGenericsCallback<All_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(BindphoneActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(All_bean all_bean, int id) {
                // Only code 2000 starts the countdown and shows the server's message. Any other
                // code leaves the button clickable and shows nothing.
                if (all_bean.getCode() == 2000) {
                    time.start();
                    Toast.makeText(BindphoneActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void Http_login() {
        OkHttpUtils.post().url(Constant.wxBindMobile).addParams("mobile", editNumber.getText().toString()).addParams("openid", openid).addParams("nickName", nickname).addParams("headimgurl", headimgurl).addParams("verifyCode", editPwd.getText().toString()).build().execute(new MyGenericsCallback<Login_result>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "=======" + e.getMessage());
                Toast.makeText(BindphoneActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Login_result login_result, int id) {
                // On 2000 the returned data is written to shared storage and is_login is set to
                // "1" before MainActivity starts. This screen then finishes, so back does not
                // return to it. Other codes change nothing on screen.
                if (login_result.getCode() == 2000) {
                    SharedUtils.putBean(BindphoneActivity.this, Constant.SHARE_OBJECT_KEY, login_result.getData(), Constant.SHARE_FILE_NAME);
                    SharedUtils.put("is_login", "1");
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running would go on updating this closed screen.
        time.cancel();
    }

    /*判断手机格式是否正确*/
    public static boolean checkMobileNumberValid(String mobile) {
        // Null is rejected first because Pattern.matcher would throw on it.
        if (mobile == null) {
            return false;
        }
        // Accepts exactly 11 digits: a three-digit prefix (13x, 18x, 15x except 154, or 170, 171,
        // 176, 177, 178) followed by eight digits. For example, 13812345678 matches through 138,
        // while 15412345678 and the ten-digit 1381234567 do not. The pattern is compiled anew on
        // each call.
        Pattern p = Pattern.compile("^(((13|18)[0-9])|(15[^4,\\D])|170|171|176|177|178)\\d{8}$");
        Matcher m = p.matcher(mobile);
        return m.matches();
    }

    /**
     * It is an inner, non-static class, so its callbacks can reach tvGetyzm of the enclosing
     * activity.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // After the full 60 seconds the button is enabled again, so a new code can be
            // requested.
            tvGetyzm.setText("重新获取");
            tvGetyzm.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Disabling the button on every tick keeps it blocked for the whole countdown.
            tvGetyzm.setClickable(false);
            // Integer division truncates, so with 59,400 ms left the label shows 59s.
            tvGetyzm.setText(millisUntilFinished / 1000 + "s后重新获取");
        }
    }
}
