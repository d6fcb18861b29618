/*
 * Profile tab that shows the cached user's avatar, nickname, job title and company, and sends each
 * menu row to its screen. initData registers row clicks and stores the instance in a static field.
 * setData calls Update_us to fill the header from the cached login record. Returning from settings
 * (request code 100) runs a token login. On success it rewrites the cache and the header; on any
 * other code it clears the cache, marks the user logged out and opens the login screen. Update_us
 * is public and can be reached through the static personalFragment field.
 */
package com.brinonix.jddk.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.Unbinder;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.brinonix.jddk.R;
import com.brinonix.jddk.activitys.AboutUsActivity;
import com.brinonix.jddk.activitys.Attendance_setActivity;
import com.brinonix.jddk.activitys.CompanyInActivity;
import com.brinonix.jddk.activitys.CompanySettingActivity;
import com.brinonix.jddk.activitys.ExamineActivity;
import com.brinonix.jddk.activitys.Leave_recordActivity;
import com.brinonix.jddk.activitys.Repair_cardActivity;
import com.brinonix.jddk.activitys.SettingActivity;
import com.brinonix.jddk.activitys.ShareActivity;
import com.brinonix.jddk.activitys.WxLoginActivity;
import com.brinonix.jddk.base.BaseFragment;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;

import okhttp3.Call;

public class PersonalFragment extends BaseFragment {


    /**
     * Holds the most recently initialised instance; initData sets it and nothing here clears it.
     */
    public static com.brinonix.jddk.fragment.PersonalFragment personalFragment;
    /**
     * Reloaded on every Update_us call; onClick and Http_userTokenLogin read it, so Update_us must
     * have run before either.
     */
    public Login_result.DataBean dataBean;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.ll_leave_record)
    LinearLayout ll_leave_record;
    @BindView(R.id.ll_reissue)
    LinearLayout ll_reissue;
    @BindView(R.id.ll_examine)
    LinearLayout ll_examine;
    @BindView(R.id.ll_companyset)
    LinearLayout ll_companyset;
    @BindView(R.id.ll_companyin)
    LinearLayout ll_companyin;
    @BindView(R.id.ll_attendance_set)
    LinearLayout ll_attendance_set;
    @BindView(R.id.ll_about_us)
    LinearLayout ll_about_us;
    @BindView(R.id.ll_share)
    LinearLayout ll_share;
    @BindView(R.id.ll_com)
    LinearLayout ll_com;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.tv_work_name)
    TextView tv_work_name;
    @BindView(R.id.tv_comName)
    TextView tvComName;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal;
    }
    Unbinder unbinder;

    @Override
    protected void initData() {
        // ll_com gets no listener below; only its visibility changes.
        personalFragment = this;
        ll_user.setOnClickListener(this);
        ll_leave_record.setOnClickListener(this);
        ll_reissue.setOnClickListener(this);
        ll_examine.setOnClickListener(this);
        ll_companyset.setOnClickListener(this);
        ll_companyin.setOnClickListener(this);


        ll_attendance_set.setOnClickListener(this);
        ll_about_us.setOnClickListener(this);
        ll_share.setOnClickListener(this);


    }

    @Override
    protected void setData() {
        Update_us();

    }

    public void Update_us() {
        // Read fresh on each call, so a record saved by the token login shows up the next time
        // this runs.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(getContext(), Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        TheUtils.loadCircleCrop(getContext(), dataBean.getHeadimgurl(), ivHead, R.mipmap.default_head);
        // With no selected company and an empty admin value, ll_com shows. Otherwise admin "1"
        // shows it and any other value hides it. Example: an empty company id with admin "0" takes
        // the else branch and hides it.
        if (TextUtils.isEmpty(dataBean.getSlelct_comid()) && TextUtils.isEmpty(dataBean.getAdmin())) {
            ll_com.setVisibility(View.VISIBLE);

        } else {

            if (dataBean.getAdmin().equals("1")) {
                ll_com.setVisibility(View.VISIBLE);
            } else {
                ll_com.setVisibility(View.GONE);
            }
        }

        // A null or empty nickname falls back to a placeholder, and job title and company name
        // below follow the same rule.
        if (TextUtils.isEmpty(dataBean.getNickname())) {
            tvNickName.setText("暂无昵称");
        } else {
            tvNickName.setText(dataBean.getNickname());
        }
        LogUtils.e("ggg", "=======" + dataBean.getWork_name());

        if (TextUtils.isEmpty(dataBean.getWork_name())) {
            tv_work_name.setText("暂无职位");
        } else {
            tv_work_name.setText(dataBean.getWork_name());
        }

        if (TextUtils.isEmpty(dataBean.getName())) {
            tvComName.setText("暂无公司");
        } else {
            tvComName.setText(dataBean.getName());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_user:
                // Code 100 makes onActivityResult run the token login when settings closes,
                // whatever the result code.
                startActivityForResult(new Intent(getContext(), SettingActivity.class), 100);
                break;
            case R.id.ll_companyin:
                startActivity(CompanyInActivity.class);
                break;

            case R.id.ll_companyset:
                // Same test as in Update_us: a user with neither a selected company nor an admin
                // value gets a long toast instead of the company settings screen.
                if (TextUtils.isEmpty(dataBean.getSlelct_comid()) && TextUtils.isEmpty(dataBean.getAdmin())) {
                    Toast.makeText(getContext(), "请申请公司入驻", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(CompanySettingActivity.class);
                }
                break;
            case R.id.ll_leave_record:
                startActivity(Leave_recordActivity.class);
                break;
            case R.id.ll_reissue:
                startActivity(Repair_cardActivity.class);
                break;
            case R.id.ll_examine:
                startActivity(ExamineActivity.class);
                break;
            case R.id.ll_attendance_set:
                startActivity(Attendance_setActivity.class);
                break;
            case R.id.ll_about_us:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_share:
                startActivity(ShareActivity.class);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            LogUtils.e("ggg", "onActivityResult");
            Http_userTokenLogin();
        }
    }


    private void Http_userTokenLogin() {
        // The token goes as a form parameter here, unlike the header used in MessageFragment.
        OkHttpUtils.post()
                .url(Constant.tokenLogin)
                .addParams("token", dataBean.getToken())
                .build()
                .execute(new MyGenericsCallback<Login_result>() {
                    // Failures are ignored; the header keeps its current contents and nothing is
                    // shown.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(Login_result response, int id) {
                        if (response.getCode() == 2000) {
                            // The fresh record replaces the cache first, so later Update_us calls
                            // and MessageFragment.initData read it.
                            SharedUtils.putBean(getContext(), Constant.SHARE_OBJECT_KEY, response.getData(), Constant.SHARE_FILE_NAME);
                            // The nickname is set as returned, without the placeholder fallback
                            // used in Update_us.
                            tvNickName.setText(response.getData().getNickname());
                            TheUtils.loadCircleCrop(getContext(), response.getData().getHeadimgurl(), ivHead, R.mipmap.default_head);
                            // Unlike Update_us, only the selected company is checked here, so an
                            // empty company id shows ll_com whatever admin holds.
                            if (TextUtils.isEmpty(response.getData().getSlelct_comid())) {
                                ll_com.setVisibility(View.VISIBLE);

                            } else {

                                if (response.getData().getAdmin().equals("1")) {
                                    ll_com.setVisibility(View.VISIBLE);
                                } else {
                                    ll_com.setVisibility(View.GONE);
                                }
                            }

                            if (TextUtils.isEmpty(response.getData().getWork_name())) {
                                tv_work_name.setText("暂无职位");
                            } else {
                                tv_work_name.setText(response.getData().getWork_name());
                            }

                            if (TextUtils.isEmpty(response.getData().getName())) {
                                tvComName.setText("暂无公司");
                            } else {
                                tvComName.setText(response.getData().getName());
                            }

                        } else {

                            // Any code other than 2000 is handled as a lost session: an empty
                            // DataBean overwrites the cache, is_login becomes "0", and the WeChat
                            // login screen opens.
                            SharedUtils.putBean(getContext(), Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("is_login", "0");
                            startActivity(WxLoginActivity.class);
                        }


                    }
                });
    }


}
