/*
 * Shows and edits a company's profile (logo, name, contact phone and contact person), starting
 * from the login data saved in shared preferences. Each text field goes to CompileActivity with
 * request code 300, 301 or 302, comes back under the matching result code, and is posted to the
 * server one field at a time. The logo goes from a bottom dialog through the picture selector to a
 * Qiniu upload, which uses a token fetched at start; the resulting URL is then saved as the "logo"
 * field. On destroy the login data is fetched again from the server so that other screens see the
 * edits.
 */
package com.brinonix.jddk.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.Qntoken_bean;
import com.brinonix.jddk.fragment.PersonalFragment;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;
import com.brinonix.jddk.view.dialog.BelowDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/*
* 公司设置
* */
public class CompanySettingActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.ll_logo)
    LinearLayout ll_logo;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_comname)
    TextView tvComname;
    @BindView(R.id.tv_con_mobile)
    TextView tvConMobile;
    @BindView(R.id.tv_con_person)
    TextView tvConPerson;
    @BindView(R.id.ll_comname)
    LinearLayout llComname;
    @BindView(R.id.ll_con_mobile)
    LinearLayout llConMobile;
    @BindView(R.id.ll_con_person)
    LinearLayout llConPerson;

    /**
     * Login data read in initData. setData reads it without a null check to fill the screen, and
     * every request takes its token from it, so it must be loaded first.
     */
    private Login_result.DataBean dataBean;
    /**
     * Reused holder for the uploaded logo URL. It is emptied before each append, so it holds at
     * most one URL.
     */
    private StringBuffer stringBuffer;
    /**
     * Qiniu upload token. It stays null until Http_qntoken gets a 2000 reply, and it is fetched
     * again after an upload runs out of retries.
     */
    private String qntoken;
    /**
     * Retries of the upload now failing; a failed upload is tried again at most three times.
     */
    private int upload_retry = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_companysetting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The stored object is cast straight to DataBean. Its token and comid are what identify
        // the company in every later request.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        stringBuffer = new StringBuffer();
        tvTitleName.setText(getString(R.string.company_set_up));
        rlFinish.setOnClickListener(this);
        // Only the back area and the logo row use this activity's onClick. The three text rows are
        // wired to onViewClicked by the generated binding instead.
        ll_logo.setOnClickListener(this);
        //token获取
        Http_qntoken();
        //权限申请
        getPermission();
    }

    @Override
    protected void setData() {
        // R.mipmap.default_head is passed as the image to use in place of the logo.
        TheUtils.loadCircleCrop(this, dataBean.getLogo(), iv_head, R.mipmap.default_head);
        tvComname.setText(dataBean.getName());

        // When a contact field is empty, placeholder text is shown. onViewClicked does not pass
        // that placeholder on as the "value" extra.
        if (TextUtils.isEmpty(dataBean.getCon_mobile())) {
            tvConMobile.setText("暂无联系电话");
        } else {
            tvConMobile.setText(dataBean.getCon_mobile());
        }

        if (TextUtils.isEmpty(dataBean.getCon_person())) {
            tvConPerson.setText("暂无联系人");
        } else {
            tvConPerson.setText(dataBean.getCon_person());
        }
    }

    @OnClick({R.id.ll_comname, R.id.ll_con_mobile, R.id.ll_con_person})
    public void onViewClicked(View view) {
        // Each row opens CompileActivity with a title that it matches exactly to choose its hint
        // and result code. The request codes 300, 301 and 302 equal the result codes it returns
        // for these titles, and onActivityResult needs that match.
        switch (view.getId()) {
            case R.id.ll_comname:
                Intent intent0 = new Intent(this, CompileActivity.class);
                intent0.putExtra("title", "公司名称");
                if (TextUtils.isEmpty(tvComname.getText())) {
                    intent0.putExtra("value", "");
                } else {
                    intent0.putExtra("value", tvComname.getText());
                }
                startActivityForResult(intent0, 300);
                break;

            case R.id.ll_con_mobile:
                Intent intent1 = new Intent(this, CompileActivity.class);
                intent1.putExtra("title", "联系电话");
                if (TextUtils.isEmpty(tvConMobile.getText()) || tvConMobile.getText().toString().equals("暂无联系电话")) {
                    intent1.putExtra("value", "");
                } else {
                    intent1.putExtra("value", tvConMobile.getText());
                }
                startActivityForResult(intent1, 301);
                break;

            case R.id.ll_con_person:
                Intent intent2 = new Intent(this, CompileActivity.class);
                intent2.putExtra("title", "联系人");
                if (TextUtils.isEmpty(tvConPerson.getText()) || tvConPerson.getText().toString().equals("暂无联系人")) {
                    intent2.putExtra("value", "");
                } else {
                    intent2.putExtra("value", tvConPerson.getText());
                }
                startActivityForResult(intent2, 302);
                break;
        }
    }

    private void getPermission() {
        // Runtime permission requests exist only from API 23. Below that, nothing is requested
        // here.
        if (Build.VERSION.SDK_INT >= 23) {
            // A rationale prompt is resumed at once. Both outcomes are only logged, so neither one
            // changes what the screen does.
            AndPermission.with(this)
                    .requestCode(101)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            // 调用rationale.resume()继续申请
                            rationale.resume();
                        }
                    })
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                            LogUtils.e("ggg", "获取成功");
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            LogUtils.e("ggg", "获取权限失败");
                        }
                    })
                    .start();
        }
    }

    @Override
    public void onClick(View view) {
        // Handles the two views given this activity as listener in initData. Any other id falls
        // through.
        switch (view.getId()) {
            case R.id.ll_logo:
                show_dialog();
                break;
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, and CompileActivity returns 300–302 as its result code, so text edits
        // arrive in this non-OK branch. The request code must equal the result code, so a
        // cancelled edit (result 0) changes nothing. Example: editing the phone sends request 301
        // and gets 301 back, so tvConMobile is updated and saved as con_mobile.
        if (RESULT_OK != resultCode) {
            if (requestCode == 300 && resultCode == 300) {
                // data is read without a null check. CompileActivity attaches an Intent carrying
                // "value" whenever it sets one of these codes.
                String value = data.getExtras().getString("value");
                tvComname.setText(value);
                //设置公司名称
                Http_comset("name", tvComname.getText().toString());
            } else if (requestCode == 301 && resultCode == 301) {
                String value = data.getExtras().getString("value");
                tvConMobile.setText(value);
                //设置联系电话
                Http_comset("con_mobile", tvConMobile.getText().toString());
            } else if (requestCode == 302 && resultCode == 302) {
                String value = data.getExtras().getString("value");
                tvConPerson.setText(value);
                //设置联系人
                Http_comset("con_person", tvConPerson.getText().toString());
            }
            // Any other non-OK result stops here, including a cancelled picture pick.
            return;
        }
        // Only a successful picture-selector result reaches this switch.
        switch (requestCode) {
            // The selector runs in single mode, so only the first item is uploaded.
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                //上传头像
                upImg(selectList.get(0).getPath(), selectList.size());
                break;
        }
    }

    /**
     * Saves one company field per request. The parameter keys are sent exactly as written. A
     * refusal or a network error is told, since the screen already shows the new value.
     */
    private void Http_comset(String fieldName, String fieldValue) {
        // The comid header picks the company and the token header authorizes the call. A reply
        // code of 2000 counts as saved.
        OkHttpUtils.post().url(Constant.comset)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .addParams("filedName", fieldName)
                .addParams("filedValue", fieldValue)
                .build().execute(new MyGenericsCallback<All_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "=======" + e.getMessage());
                Toast.makeText(CompanySettingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(All_bean response, int id) {
                // A successful save is silent; only a refusal shows the server's message.
                if (response.getCode() != 2000) {
                    Toast.makeText(CompanySettingActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Fetches the token that upImg passes to Qiniu. A failure is only logged, which leaves qntoken
     * as it was (null on first load).
     */
    private void Http_qntoken() {
        OkHttpUtils.post().url(Constant.qntoken).build().execute(new MyGenericsCallback<Qntoken_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "=======" + e.getMessage());
            }

            @Override
            public void onResponse(Qntoken_bean response, int id) {
                if (response.getCode() == 2000) {
                    qntoken = response.getData();
                }
            }
        });
    }

    /**
     * The upload runs on its own thread. On failure it restarts through a fresh upImg call on a
     * new thread, with a new key, at most three times; then the failure is told and a fresh token
     * fetched.
     */
    public void upImg(final String imagePath, final int PicSize) {
        // Each attempt builds its own UploadManager and formatter. Attempts share only the
        // activity fields upload_retry, stringBuffer and qntoken.
        new Thread() {
            private UploadManager uploadManager;
            private SimpleDateFormat sdf;

            @Override
            public void run() {
                uploadManager = new UploadManager();

                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The key is a fixed prefix plus a 14-digit yyyyMMddHHmmss stamp, so two uploads
                // started within the same second get the same key.
                String key = "wsappdakaba" + sdf.format(new Date());

                uploadManager.put(imagePath, key, qntoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {

                        LogUtils.e("ggg", "info.isOK()=======" + info.isOK());
                        // upload_retry counts failures, so the first try plus three retries make
                        // four attempts at most. Trace: failures with the counter at 0, 1 and 2
                        // each raise it and call upImg again. A fourth failure sees 3, which is
                        // not below 3, so the counter resets to 0, the toast shows and a new token
                        // is fetched.
                        if (info.isOK()) {
                            upload_retry = 0;
                            // The key used here is the one handed to complete, which shadows the
                            // local key of run().
                            stringBuffer.setLength(0);
                            stringBuffer.append(Constant.QN_IMG_URL + key);
                            //赋值显示
                            TheUtils.loadCircleCrop(CompanySettingActivity.this, stringBuffer.toString(), iv_head, R.mipmap.default_head);
                            //上传头像
                            Http_comset("logo", stringBuffer.toString());
                        }else if (upload_retry < 3) {
                            //失败重新上传
                            upload_retry++;
                            upImg(imagePath,PicSize);
                        }else {
                            // Reset so that the next upload the user starts gets its full three
                            // retries.
                            upload_retry = 0;
                            Toast.makeText(CompanySettingActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            // The new token is ready for the next upload the user starts from the
                            // dialog.
                            Http_qntoken();
                        }
                    }
                }, null);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The stored login data is fetched again as the screen closes, so edits made here reach
        // the saved copy.
        super.onDestroy();
        Http_userTokenLogin();
    }

    /**
     * Exchanges the stored token for fresh login data. Code 2000 replaces the saved DataBean and
     * asks PersonalFragment's static instance, if one exists, to reload. Any other code saves an
     * empty DataBean, sets is_login to "0" and opens WxLoginActivity.
     */
    private void Http_userTokenLogin() {
        OkHttpUtils.post().url(Constant.tokenLogin)
                .addParams("token", dataBean.getToken())
                .build().execute(new MyGenericsCallback<Login_result>() {
            @Override
            public void onResponse(Login_result response, int id) {
                //直接拿取返回的信息
                int code = response.getCode();
                if (code == 2000) {
                    //保存最新的登录信息
                    SharedUtils.putBean(CompanySettingActivity.this, Constant.SHARE_OBJECT_KEY, response.getData(), Constant.SHARE_FILE_NAME);
                    if (PersonalFragment.personalFragment != null) {
                        PersonalFragment.personalFragment.Update_us();
                    }
                    finish();
                } else {
                    SharedUtils.putBean(CompanySettingActivity.this, Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
                    SharedUtils.put("is_login", "0");
                    startActivity(WxLoginActivity.class);
                    finish();
                }
            }

            // A network failure leaves the saved login data as it was.
            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
    }

    // 底部弹窗
    private void show_dialog() {
        // The dialog layout must hold tv_album, tv_camera and tv_cancel, because the lookups below
        // are used without null checks.
        View view = View.inflate(this, R.layout.layout_bottom_dialog, null);
        final BelowDialog dialog = new BelowDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        dialog.show();
        // 弹窗中的选项
        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);

        // One listener serves all three options, and each option dismisses the dialog. Album and
        // camera both come back through onActivityResult under PictureConfig.CHOOSE_REQUEST.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {

                    case R.id.tv_album:
                        // Single selection is what lets onActivityResult take only the first item
                        // of the result list.
                        PictureSelector.create(CompanySettingActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewImage(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(CompanySettingActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        dialog.dismiss();
                        break;
                }
            }
        };

        tv_album.setOnClickListener(onClickListener);
        tv_camera.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }
}
