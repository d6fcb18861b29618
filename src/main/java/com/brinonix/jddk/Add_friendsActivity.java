/*
 * Collects a mobile number and a real name and posts both to Constant.addmember, sending the
 * signed-in user's token and company id as headers. The user object is read from SharedUtils in
 * initData, which BaseActivity runs before any click can arrive, so it is set before a submit.
 * Only the mobile is checked before sending. The server's msg is always toasted, and only code
 * 2000 returns RESULT_OK and closes the screen; any other code keeps the form open for editing.
 */
package com.brinonix.jddk;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;

import okhttp3.Call;

/**
 * 添加成员: an admin adds a colleague to the company by mobile and name. RESULT_OK on success;
 * MessageFragment reloads the contacts on return.
 */
public class Add_friendsActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Signed-in user as stored under Constant.SHARE_OBJECT_KEY; it supplies the token and comid
     * headers for the request.
     */
    private Login_result.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_friends;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("添加成员");
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        rlFinish.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_submit:
                // Trimmed, so spaces around the number are not sent and an all-blank entry counts
                // as empty.
                String mobile = etMobile.getText().toString().trim();
                if (TextUtils.isEmpty(mobile)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    Http_addmember(mobile);
                }
                break;
        }
    }

    private void Http_addmember(String mobile) {
        // The name is read at send time and may be empty, since only the mobile is validated
        // before this call.
        OkHttpUtils.post()
                .url(Constant.addmember)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .addParams("mobile", mobile)
                .addParams("realname", etName.getText().toString().trim())
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onResponse(All_bean all_bean, int i) {
                        Toast.makeText(Add_friendsActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // 2000 is the success code; with any other code the toast is the only
                        // reaction.
                        if (all_bean.getCode() == 2000) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport failures are logged under the tag ggg and shown as a generic
                        // network error; the form stays filled for a retry.
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(Add_friendsActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
