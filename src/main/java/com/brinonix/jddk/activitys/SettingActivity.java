/*
 * Lets the logged-in user view and edit their profile name, job title and head image. The login
 * bean read in initData supplies the token and comid that every save request sends. setData shows
 * the bean's fields, with placeholder text when they are empty, then fetches an upload token into
 * qntoken. Name and title edits go to CompileActivity and come back through onActivityResult,
 * which posts each change with Http_comset. The head image is picked or taken with
 * PictureSelector, uploaded on a background thread using qntoken, and its resulting URL is saved
 * the same way.
 */
package com.brinonix.jddk.activitys;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SettingActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_log_out)
    TextView tvLogOut;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_work_name)
    TextView tv_work_name;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_zhiwei)
    LinearLayout llZhiwei;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    /**
     * Loaded once in initData. setData and every request call its getters, so a null stored bean
     * makes setData throw at its first getter.
     */
    private Login_result.DataBean dataBean;
    /**
     * Holds the URL of the last successful head-image upload; it is written only by the upload
     * callback.
     */
    private StringBuffer stringBuffer;
    /**
     * Stays null until an Http_qntoken reply with code 2000 arrives. It is fetched again after an
     * upload gives up.
     */
    private String qntoken;
    /**
     * Retries of the upload now failing; a failed upload is tried again at most three times.
     */
    private int upload_retry = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        dataBean  = (Login_result.DataBean) SharedUtils.getBean(SettingActivity.this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        tvTitleName.setText(getString(R.string.setting));
        stringBuffer = new StringBuffer();
        rlFinish.setOnClickListener(this);
        tvLogOut.setOnClickListener(this);
        llName.setOnClickListener(this);
        llZhiwei.setOnClickListener(this);
        ll_header.setOnClickListener(this);
        // Permissions are requested here, before either picker can be opened, because the camera
        // and gallery need them.
        getPermission();
    }

    @Override
    protected void setData() {
        TheUtils.loadCircleCrop(this,dataBean.getHeadimgurl(),iv_head,R.mipmap.default_head);
        if(TextUtils.isEmpty(dataBean.getRealname())){
            // The placeholder strings here are the same ones onClick compares against, so both
            // places must change together.
            tv_name.setText("暂无昵称");
        }else {
            tv_name.setText(dataBean.getRealname());
        }
        if(TextUtils.isEmpty(dataBean.getWork_name())){
            tv_work_name.setText("暂无职位");
        }else {
            tv_work_name.setText(dataBean.getWork_name());
        }
        Http_qntoken();
    }

    private void getPermission(){
    //检查权限
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 101 only tags the callback. The rationale is resumed at once, so the
            // system prompt shows again with no explanation. Both success and denial are only
            // logged and nothing is blocked.
            AndPermission.with(this)
                    .requestCode(101)
                    .permission(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume();
                        }
                    })                .callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    LogUtils.e("ggg","获取成功");
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    LogUtils.e("ggg","获取权限失败");
                }
            }).start();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_log_out:
                //退出登入
                startActivity(WxLoginActivity.class);
                break;
            case R.id.ll_name:
                //姓名编辑
                Intent intent = new Intent(this, CompileActivity.class);
                intent.putExtra("title", "姓名编辑");
                // The editor starts blank when the label shows the placeholder. CompileActivity
                // must return request code 100 (and 200 for the title) as its result code, because
                // onActivityResult checks that the two codes match.
                if(!TextUtils.isEmpty(tv_name.getText())&&!tv_name.getText().equals("暂无昵称")){
                    intent.putExtra("value", tv_name.getText());
                }else {
                    intent.putExtra("value", "");
                }
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_zhiwei:
                //职位编辑
                Intent intent2 = new Intent(this, CompileActivity.class);
                intent2.putExtra("title", "职位编辑");
                if(TextUtils.isEmpty(tv_work_name.getText())||tv_work_name.getText().equals("暂无职位")){
                    intent2.putExtra("value", "");
                }else {
                    intent2.putExtra("value", tv_work_name.getText());
                }
                startActivityForResult(intent2, 200);
                break;
            case R.id.ll_header:
                //头像编辑
                show_dialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by request code plus result code. The image branch checks for
        // RESULT_OK instead.
        if(requestCode ==100 && resultCode ==100){//名字
            String value = data.getExtras().getString("value");
            LogUtils.e("ggg","修改姓名："+value);
            // The label is updated as soon as the request is sent, without waiting for the reply;
            // a failed save is told.
            Http_comset("realname",value);
            tv_name.setText(value);
        }else if(requestCode ==200 && resultCode == 200){//职位
            String value = data.getExtras().getString("value");
            Http_comset("work_name",value);
            tv_work_name.setText(value);
        }else if(resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST){//图片选择
            List<LocalMedia> localMedias;
            localMedias = PictureSelector.obtainMultipleResult(data);
            // Only the first picked file is uploaded. The picker is opened in single mode, so the
            // list is expected to hold one item.
            upImg(localMedias.get(0).getPath(),localMedias.size());
        }
    }

    private void show_dialog() {
        //添加布局
        View v = View.inflate(this,R.layout.layout_bottom_dialog, null);
        // The dialog layout is inflated by hand, so its buttons are looked up on v rather than
        // bound by ButterKnife.
        final BelowDialog dialog = new BelowDialog(this,R.style.ActionSheetDialogStyle);
        dialog.setContentView(v);
        dialog.show();

        TextView tv_album = v.findViewById(R.id.tv_album);
        TextView tv_camera = v.findViewById(R.id.tv_camera);
        TextView tv_cancel = v.findViewById(R.id.tv_cancel);

        // One listener serves all three buttons, and each branch dismisses the dialog. Both
        // pickers report back under PictureConfig.CHOOSE_REQUEST, which onActivityResult matches.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.tv_album:
                        //相册选取照片
                        PictureSelector.create(SettingActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewImage(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                    case R.id.tv_camera:
                        //拍照选取头像
                        PictureSelector.create(SettingActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .compress(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                    case R.id.tv_cancel:
                        //取消
                        dialog.dismiss();
                        break;
                }
            }
        };
        tv_album.setOnClickListener(onClickListener);
        tv_camera.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);
    }

    /**
     * Saves one profile field by name ("realname", "work_name" or "headimgurl"), sending the login
     * token and comid as headers. A refusal or a network error is told.
     */
    private void Http_comset(String fieldName,String value) {
        // The field name and value travel as form params, and MyGenericsCallback parses the reply
        // into All_bean. Code 2000 shows nothing; any other code toasts the server's msg.
        OkHttpUtils.post().url(Constant.personset).
                addHeader("token", dataBean.getToken()).
                addHeader("comid", dataBean.getComid()).
                addParams("filedName", fieldName).
                addParams("filedValue",value).
                build().
                execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("ggg","======="+e.getMessage());
                        Toast.makeText(SettingActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean all_bean, int i) {
                        if (all_bean.getCode() != 2000) {
                            Toast.makeText(SettingActivity.this,all_bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    private void Http_qntoken() {
        // Sends no headers or params. On an error, or on any code other than 2000, qntoken keeps
        // its previous value.
        OkHttpUtils.post().url(Constant.qntoken).
                build().
                execute(new MyGenericsCallback<Qntoken_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("ggg","======="+e.getMessage());
                    }
                    @Override
                    public void onResponse(Qntoken_bean qntoken_bean, int i) {
                        if (qntoken_bean.getCode() == 2000) {
                            qntoken = qntoken_bean.getData();
                        }
                    }
                });
    }
    public void upImg(final String img_path,final int img_count) {
        new Thread(){
            private SimpleDateFormat sdf;
            private UploadManager uploadManager;

            public void run() {
                uploadManager = new UploadManager();
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The key is a fixed prefix plus the current time formatted as yyyyMMddHHmmss, so
                // two uploads started in the same second get the same key.
                String fileName = "wsappdakaba"+sdf.format(new Date());
                // The final null passes no upload options.
                uploadManager.put(img_path, fileName, qntoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                LogUtils.e("ggg", "info.isOK()=======" + info.isOK());
                                // On failure a new upload starts with the same path and a newly
                                // time-stamped key, at most three times; then the failure is told
                                // and a fresh token fetched, since a missing one fails every upload.
                                if (info.isOK()) {
                                    // Resetting the counter gives the next picked image a full
                                    // three retries.
                                    upload_retry = 0;
                                    // holds only the URL of the latest upload
                                    stringBuffer.setLength(0);
                                    stringBuffer.append(Constant.QN_IMG_URL + key);
                                    // The new head image is shown at once, before the save request
                                    // replies.
                                    TheUtils.loadCircleCrop(SettingActivity.this,stringBuffer.toString(),iv_head,R.mipmap.default_head);
                                    Http_comset("headimgurl",stringBuffer.toString());
                                } else if (upload_retry < 3) {
                                    upload_retry++;
                                    upImg(img_path,img_count);
                                } else {
                                    upload_retry = 0;
                                    Toast.makeText(SettingActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                                    Http_qntoken();
                                }
                            }
                        }, null);
            }
        }.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Checks the stored token with the server. Code 2000 saves the returned user data and closes
     * the screen. Any other code stores an empty bean, sets is_login to "0", opens the login
     * screen, hands the returned data to PersonalFragment's static instance if there is one, and
     * closes. Errors are ignored.
     */
    private void Http_userTokenLogin() {
        OkHttpUtils.post().url(Constant.tokenLogin).
                addParams("token", dataBean.getToken()).
                build().
                execute(new MyGenericsCallback<Login_result>() {
                    @Override
                    public void onResponse(Login_result login_result, int i) {
                        if (login_result.getCode() == 2000) {
                            //保存个人信息
                            SharedUtils.putBean(SettingActivity.this, Constant.SHARE_OBJECT_KEY,login_result.getData(), Constant.SHARE_FILE_NAME);
                            finish();
                        }else {
                            SharedUtils.putBean(SettingActivity.this, Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("is_login","0");
                            startActivity(WxLoginActivity.class);
                            if(PersonalFragment.personalFragment != null){
                                PersonalFragment.personalFragment.dataBean = login_result.getData();
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }
                });
    }
}
