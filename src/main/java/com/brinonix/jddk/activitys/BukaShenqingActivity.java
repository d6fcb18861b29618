/*
 * Lets the user pick images, type a reason and submit a request carrying the time and type passed
 * in the starting Intent. setData shows the time, builds the image grid and starts two
 * asynchronous requests, one for an upload token and one for the remaining count shown on screen.
 * On submit, images are uploaded one at a time with that token; each completion starts the next
 * upload and appends its URL to a shared buffer, and the last success sends the form with the
 * joined URLs. The fields picNum, upload_retry, stringBuffer and qntoken carry this chain's state
 * from one callback to the next.
 */
package com.brinonix.jddk.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.brinonix.jddk.R;
import com.brinonix.jddk.adapter.GridImageAdapter;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.Qntoken_bean;
import com.brinonix.jddk.bean.fillcardnum_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.phone.FullyGridLayoutManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 补卡申请
 */
public class BukaShenqingActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.tv_fillcardnum)
    TextView tv_fillcardnum;

    /**
     * Grid adapter for the picked images; onActivityResult hands it selectList again and notifies
     * it, so the grid follows the list.
     */
    private GridImageAdapter adapter;
    /**
     * Chooser popup now showing; set back to null when closed so closePopupWindow acts only once
     * per popup.
     */
    private PopupWindow pop;
    /**
     * Taken from the Intent extra "type" and passed unchanged to the submit request.
     */
    private String type;
    /**
     * Read from the Intent extra "select_time"; shown on screen and sent as both fillTime and
     * time.
     */
    private String select_time;//时间
    /**
     * Uploaded image URLs joined by "|", e.g. two images give "URL1|URL2" with no trailing bar;
     * sent as the pic parameter.
     */
    private StringBuffer stringBuffer;

    /**
     * Theme handed to the image preview screen.
     */
    private int themeId = R.style.picture_default_style;
    /**
     * Cap on the whole selection; the gallery is asked only for what is left of it, and the
     * adapter gets the same cap.
     */
    private int maxSelectNum = 9;
    private List<LocalMedia> selectList;
    /**
     * Upload token; empty until Http_qntoken succeeds, and fetched again after an image gives up
     * uploading.
     */
    private String qntoken = "";
    /**
     * Index of the image now uploading, which is also the count already done.
     */
    private int picNum = 0;
    /**
     * Retries of the upload now failing; a failed upload is tried again at most three times.
     */
    private int upload_retry = 0;
    /**
     * Logged-in user data read from shared preferences; its token and company ids go into the
     * request headers, so it must be present before any network call.
     */
    private Login_result.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_buka_shenqing;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("补卡申请");
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        select_time = getIntent().getStringExtra("select_time");
        type = getIntent().getStringExtra("type");
        selectList = new ArrayList<>();
        stringBuffer = new StringBuffer();
    }

    @Override
    protected void setData() {
        // Uses select_time and selectList, which initData sets up.
        tv_select_time.setText(select_time);
        initWidget();
        // Neither request is awaited; their results arrive later in qntoken and tv_fillcardnum.
        Http_qntoken();
        Http_fillcardnum();
    }

    /**
     * Left empty: clicks on this screen go to onViewClicked through the view binding.
     */
    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.rl_finish, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_submit:
                // TextUtils.isEmpty is true only for zero length, so an empty reason blocks both
                // upload and submit, while spaces alone pass.
                if (TextUtils.isEmpty(etDesc.getText())) {
                    Toast.makeText(this, "请输入补卡原因", Toast.LENGTH_SHORT).show();
                } else {
                    if (selectList.size() > 0) {
                        // Uploads only the first image here. Each later one is started from the
                        // previous upload's completion handler. A new submission starts from no
                        // uploaded URLs, behind a dialog that stays until the uploads end.
                        stringBuffer.setLength(0);
                        picNum = 0;
                        showProgressDialog("上传中...");
                        upImg(selectList.get(0).getPath(), selectList.size());
                    } else {
                        // With no images the form is sent at once, skipping the upload step.
                        Http_fillcardsub();
                    }
                }
                break;
        }
    }

    //初始化图片选择
    private void initWidget() {

        // Three columns laid out vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards get(position) against an empty list.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // The media's type string becomes a code that picks image, video or audio
                    // preview; any other code does nothing.
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(BukaShenqingActivity.this).themeStyle(themeId).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(BukaShenqingActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(BukaShenqingActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

    }

    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onAddPicClick() {
            // Storage permission is asked on every tap of the add tile; the chooser opens only
            // when it is granted, otherwise a short toast shows.
            RxPermissions permissions = new RxPermissions(BukaShenqingActivity.this);
            //判断是否有存储权限
            permissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                showPop();
                            } else {
                                Toast.makeText(BukaShenqingActivity.this, "拒绝", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    };

    //选择展示
    private void showPop() {
        View bottomView = View.inflate(this, R.layout.layout_bottom_dialog, null);
        TextView mAlbum = bottomView.findViewById(R.id.tv_album);
        TextView mCamera = bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = bottomView.findViewById(R.id.tv_cancel);

        // Full width, as tall as its content, and shown at the bottom of the window below.
        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部消失
        pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        //设置可以点击
        pop.setFocusable(true);
        // 弹出时背景变暗
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window dims here and is brightened only by the dismiss listener, so each way of
        // closing must go through dismiss.
        attributes.alpha = 0.5f;
        getWindow().setAttributes(attributes);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.alpha = 1f;
                getWindow().setAttributes(attributes);
            }
        });
        pop.setAnimationStyle(R.style.main_menu_photo_anim);
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


        // 底部选项点击
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // The gallery limit is what remains of the cap, e.g. with 4 images chosen it
                    // allows 5 more; the camera branch takes one photo, and both deliver to
                    // onActivityResult under CHOOSE_REQUEST.
                    case R.id.tv_album:
                        /**
                         * 相册选择
                         */
                        PictureSelector.create(BukaShenqingActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewImage(true)// 是否预览图片
                                .maxSelectNum(maxSelectNum - selectList.size())// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(PictureConfig.MULTIPLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        /**
                         * 单独照相
                         */
                        PictureSelector.create(BukaShenqingActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_cancel:
                        break;
                }
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }

    /**
     * 关闭底部dialog
     */
    public void closePopupWindow() {
        // The check makes a call with no popup, or a repeated call, do nothing.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    /***
     * 获取图片success
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // A cancelled pick leaves the list as it was; new images are appended after
                // earlier ones, never replacing them.
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> images;
                    images = PictureSelector.obtainMultipleResult(data);
                    LogUtils.e("ggg", "images===" + images.size());
                    selectList.addAll(images);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param imagePath 图片地址
     */
    public void upImg(final String imagePath, final int picSize) {
        // Each call starts a thread that begins one upload; the next call comes only from this
        // upload's completion handler, so a chain has one upload in flight at a time.
        new Thread() {
            UploadManager uploadManager;
            SimpleDateFormat sdf;

            @Override
            public void run() {
                String key;
                uploadManager = new UploadManager();
                // Key is "wsappjddk" plus the time to the millisecond, so images uploaded one
                // after another get their own keys.
                sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
                key = "wsappjddk" + sdf.format(new Date());
                uploadManager.put(imagePath, key, qntoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        LogUtils.e("ggg", "info.isOK()=======" + info.isOK());
                        LogUtils.e("ggg", "key=======" + key);
                        if (info.isOK()) {
                            upload_retry = 0;
                            // picSize is the list size at submit; e.g. with 3 images, indexes 0
                            // and 1 add a bar after their URL and index 2 does not.
                            if (picNum == picSize - 1) {
                                stringBuffer.append(Constant.QN_IMG_URL + key);
                            } else {
                                stringBuffer.append(Constant.QN_IMG_URL + key + "|");
                            }
                            picNum++;
                            // The next upload starts with the retry counter back at zero, as reset
                            // above.
                            if (picNum < picSize) {
                                upImg(selectList.get(picNum).getPath(), selectList.size());
                            } else {
                                // Only the last success sends the form, with every URL now in
                                // stringBuffer.
                                Http_fillcardsub();
                                hintProgressDialog();
                            }
                            LogUtils.e("ggg", "complete: " + stringBuffer.toString());
                        } else if (upload_retry < 3) {
                            // 上传失败,重新上传
                            upload_retry++;
                            // Same index again, since picNum only moves on success; three retries
                            // mean an image gets four tries in all.
                            upImg(selectList.get(picNum).getPath(), selectList.size());
                        } else {
                            // Still failing: nothing is submitted, the failure is told and a fresh
                            // token fetched for the next try.
                            upload_retry = 0;
                            hintProgressDialog();
                            Toast.makeText(BukaShenqingActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                            Http_qntoken();
                        }
                    }
                }, null);
            }
        }.start();

    }

    /**
     * 获取补卡申请次数
     */
    private void Http_fillcardnum() {
        // Headers carry the user's token and getComid; on success the first element of data is
        // shown as the remaining count, and errors or other codes leave the text unchanged.
        OkHttpUtils.post()
                .url(Constant.fillcardnum)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .build()
                .execute(new MyGenericsCallback<fillcardnum_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(fillcardnum_bean response, int id) {
                        if (response.getCode() == 2000) {
                            tv_fillcardnum.setText("本月补卡次数剩余" + String.valueOf(response.getData().get(0)) + "（次）");
                        }
                    }
                });
    }

    /**
     * 补卡申请
     */
    private void Http_fillcardsub() {
        // Sends type, select_time, the reason text and the joined URLs; its comid header uses
        // getSlelct_comid, while Http_fillcardnum uses getComid.
        OkHttpUtils.post()
                .url(Constant.fillcardsub)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("type", type)
                .addParams("fillTime", select_time)
                .addParams("time", select_time)
                .addParams("reson", etDesc.getText().toString())
                .addParams("pic", stringBuffer.toString())
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(BukaShenqingActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {
                        // Only code 2000 closes the screen; any other code shows the server's
                        // message and keeps the form for another try.
                        if (response.getCode() == 2000) {
                            Toast.makeText(BukaShenqingActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(BukaShenqingActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 获取七牛云的token
     */
    private void Http_qntoken() {
        // Sent with no headers; an error is only logged and leaves qntoken as it was.
        OkHttpUtils.post()
                .url(Constant.qntoken)
                .build()
                .execute(new MyGenericsCallback<Qntoken_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                    }

                    @Override
                    public void onResponse(Qntoken_bean response, int id) {
                        LogUtils.e("ggg", "获取7牛云=======" + response.getCode());
                        if (response.getCode() == 2000) {
                            qntoken = response.getData();//七牛云token
                        }
                    }
                });
    }
}
