/*
 * Runs the create-company form: the user picks an industry and a staff-size range from wheel
 * dialogs, a province-city-area triple from a picker fed by a bundled province.json parsed on a
 * background thread, a company name through CompileActivity, and a logo image. The logo is
 * uploaded to Qiniu storage with a token fetched when the screen opens. The uploaded logo URL,
 * kept in stringBuffer, gates submission. Submit posts the form with the saved login token; on
 * success the account data is reloaded and stored before the screen closes. Network, upload and
 * parse results all arrive through callbacks that write back into the activity's fields.
 */
package com.brinonix.jddk.activitys;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.CityInfoBean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.Qntoken_bean;
import com.brinonix.jddk.fragment.PersonalFragment;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.GetJsonDataUtil;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;
import com.brinonix.jddk.view.dialog.BelowDialog;
import com.brinonix.jddk.view.dialog.CenterDialog;
import com.brinonix.jddk.view.wheelview.WheelView;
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class CompanyInActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.ll_types)
    LinearLayout ll_types;
    @BindView(R.id.ll_nums)
    LinearLayout ll_nums;
    @BindView(R.id.ll_logo)
    LinearLayout ll_logo;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    @BindView(R.id.ll_comname)
    LinearLayout ll_comname;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_comname)
    TextView tv_comname;
    /**
     * Login data read from shared preferences in initData. Its token is read without a null check
     * in the create and reload requests, so a stored bean must exist before either runs.
     */
    private Login_result.DataBean dataBean;
    /**
     * Fixed choices shown by the industry wheel; the chosen text is later sent as the industry
     * parameter.
     */
    private String[] industrys = {"IT互联网","农业牧渔","政府","能源矿产","文化传媒","服务业","交通物流","加工制造","工艺美术","文化教育"};
    /**
     * Staff-size ranges shown by the second wheel; a choice only fills tv_num.
     */
    private String[] nums = {"10-20","20-50","50-100","100-200","200-500","500-1000","1000-2000","2000-5000"};
    /**
     * Rebuilt on every tap of their rows, so each field holds the last dialog opened.
     */
    private CenterDialog types_dialog,nums_dialog;
    private List<String> types_list;
    private List<String> nums_list;
    /**
     * URL of the uploaded logo. It is empty until an upload succeeds, and submit refuses to go on
     * while it is empty; each success clears it before appending, so it holds one URL at a time.
     */
    private StringBuffer stringBuffer;
    /**
     * Qiniu upload token. It stays empty until Http_qntoken gets a 2000 response, and it is
     * fetched again after an upload runs out of retries.
     */
    public String qntoken = "";
    /**
     * Retries of the upload now failing; a failed upload is tried again at most three times.
     */
    private int upload_retry = 0;

    /**
     * Message codes for mHandler; only MSG_LOAD_DATA starts work there, while the other two are
     * posted by the parsing code.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Three aligned levels for the city picker: options1Items[i] is a province, options2Items[i]
     * holds its city names and options3Items[i][j] the area names of its city j. The indices must
     * stay in step or the picker callback reads the wrong entries.
     */
    private List<CityInfoBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    @Override
    protected int getContentView() {
        return R.layout.activity_companyin;
    }

    @Override
    protected void initData() {
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY,Constant.SHARE_FILE_NAME);
        tvTitleName.setText(getString(R.string.create_an_enterprise));
        stringBuffer = new StringBuffer();
        types_list = new ArrayList<>();
        nums_list = new ArrayList<>();
        options1Items = new ArrayList<>();
        options2Items = new ArrayList<>();
        options3Items = new ArrayList<>();
        rlFinish.setOnClickListener(this);
        ll_types.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        ll_nums.setOnClickListener(this);
        ll_logo.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        ll_comname.setOnClickListener(this);
        // Province parsing and the upload-token fetch both run in the background while the user
        // fills in the form.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        Http_qntoken();
        getPermission();
    }

    private void getPermission() {
        // Android 6.0 及以上动态申请权限。
        if (Build.VERSION.SDK_INT >= 23) {
            // Asks for camera and storage access. The rationale is resumed at once and both
            // outcomes are only logged, so nothing here stops the logo picker from opening.
            AndPermission.with(this)
                    .requestCode(101)
                    .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume(); // 继续申请权限。
                        }
                    })
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            LogUtils.e("ggg","获取成功");
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            LogUtils.e("ggg","获取权限失败");
                        }
                    })
                    .start();
        }
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_submit:
                // The logo URL is the only value checked before sending; an empty name, industry
                // or area is posted as an empty string.
                if(TextUtils.isEmpty(stringBuffer.toString())){
                    Toast.makeText(this,"请选择公司logo",Toast.LENGTH_SHORT).show();
                    return;
                }
                http_creatCom();
                break;
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_types:
                careate_types();
                break;
            case R.id.ll_nums:
                careate_nums();
                break;
            case R.id.ll_logo:
                show_dialog();
                break;
            case R.id.ll_city:
                showCitySelect();
                break;
            case R.id.ll_comname:
                // Opens the name editor with the current name, or an empty string, under request
                // code 300; onActivityResult reads the edited text back.
                Intent intent = new Intent(this,CompileActivity.class);
                intent.putExtra("title","公司名称");
                if(TextUtils.isEmpty(tv_comname.getText())){
                    intent.putExtra("value","");
                }else{
                    intent.putExtra("value",tv_comname.getText());
                }
                startActivityForResult(intent,300);
                break;
        }
    }

    private void careate_types() {
        // A fresh dialog and wheel are built on each tap, so no earlier dialog or selection is
        // reused.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_industry_type, null);
        types_dialog = new CenterDialog(this, R.style.ActionSheetDialogStyle);
        final WheelView wheelView = view.findViewById(R.id.wv_types);
        RelativeLayout confirmLayout = view.findViewById(R.id.rl_confirm);
        types_list = Arrays.asList(industrys);
        wheelView.setItems(types_list,4);
        types_dialog.setContentView(view);
        types_dialog.show();
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies whichever item the wheel reports as selected at the moment of confirming.
                tv_type.setText(wheelView.getSelectedItem());
                types_dialog.dismiss();
            }
        });
    }

    private void careate_nums() {
        // Reuses the industry dialog layout and only changes its title. That title view carries id
        // tv_type, but it is looked up in the inflated dialog view, not in the activity's tv_type
        // field.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_industry_type, null);
        nums_dialog = new CenterDialog(this, R.style.ActionSheetDialogStyle);
        final WheelView wheelView = view.findViewById(R.id.wv_types);
        RelativeLayout confirmLayout = view.findViewById(R.id.rl_confirm);
        TextView textView = view.findViewById(R.id.tv_type);
        textView.setText("请选择人员规模");
        nums_list = Arrays.asList(nums);
        wheelView.setItems(nums_list,4);
        nums_dialog.setContentView(view);
        nums_dialog.show();
        confirmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_num.setText(wheelView.getSelectedItem());
                nums_dialog.dismiss();
            }
        });
    }

    private void show_dialog() {
        View inflate = View.inflate(this, R.layout.layout_bottom_dialog, null);
        final BelowDialog dialog = new BelowDialog(this, R.style.ActionSheetDialogStyle);
        dialog.setContentView(inflate);
        dialog.show();
        TextView tv_album = inflate.findViewById(R.id.tv_album);
        TextView tv_camera = inflate.findViewById(R.id.tv_camera);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        // Album and camera both report back under PictureConfig.CHOOSE_REQUEST, so
        // onActivityResult handles either source the same way; the album runs in single-selection
        // mode.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        PictureSelector.create(CompanyInActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .previewImage(true)
                                .compress(true)
                                .selectionMode(PictureConfig.SINGLE)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        dialog.dismiss();
                        break;
                    case R.id.tv_camera:
                        PictureSelector.create(CompanyInActivity.this)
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
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if(requestCode == PictureConfig.CHOOSE_REQUEST){
                // With single selection the list holds one entry. Only the first path is uploaded,
                // and the list size is passed along to upImg.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                upImg(selectList.get(0).getPath(),selectList.size());
            }
        }else if(requestCode == 300){
            if(resultCode == 300){
                // The returned extras must carry the edited name under "value".
                Bundle extras = data.getExtras();
                String value = extras.getString("value");
                tv_comname.setText(value);
            }

        }
    }


    /**
     * 显示城市选择框
     */
    private void showCitySelect() {
        //判断省市数据是否已经加载进来
        if (options1Items != null && options1Items.size() > 0) {
            // The selection callback maps the three indices through the aligned lists and joins
            // province, city and area with no separator. For indices (2,0,1) the text is province
            // 2's picker text, then options2Items[2][0], then options3Items[2][0][1].
            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String tx = options1Items.get(options1).getPickerViewText()
                            + options2Items.get(options1).get(option2)
                            + options3Items.get(options1).get(option2).get(options3);
                    tv_address.setText(tx);
                }
            })

                    .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                        @Override
                        public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        }
                    })

                    .setTitleText("城市选择")
                    .setDividerColor(getResources().getColor(R.color.color_a7))
                    .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                    .setContentTextSize(16)
                    .setLineSpacingMultiplier(2.5f)
                    .build();

            // All three levels are handed over at once, so the nested lists must match
            // options1Items in size at each level.
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        } else {
            // Reached while parsing is still running, or when province.json yielded no provinces.
            Toast.makeText(this, "未获取到城市数据", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handler bound to the thread that created the activity. On MSG_LOAD_DATA it emits one item on
     * a new thread, and that item runs initCityData there.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LOAD_DATA) {
                // just emits its single value and then completes, so initCityData runs once and
                // onComplete disposes the subscription.
                Observable.just("")
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(new Observer<Object>() {
                            private Disposable mDisposable;
                            @Override
                            public void onSubscribe(Disposable d) {
                                mDisposable = d;
                            }

                            @Override
                            public void onNext(Object o) {
                                initCityData();
                            }

                            @Override
                            public void onError(Throwable e) {
                                mDisposable.dispose();
                            }
                            @Override
                            public void onComplete() {
                                mDisposable.dispose();
                            }
                        });
            }
        }
    };

    /**
     * 处理json数据
     */
    private void initCityData() {
        //解析json文件获取数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        // Builds the nested lists one province at a time. For example, a province with two cities
        // having three and four areas adds a two-name list to options2Items and, to options3Items,
        // a list of two lists sized three and four.
        ArrayList<CityInfoBean> ProBeen = parseData(JsonData);
        for (int i = 0; i < ProBeen.size(); i++) {
            ArrayList<String> CityName = new ArrayList<>();
            ArrayList<ArrayList<String>> AreaNameList = new ArrayList<>();
            for (int j = 0; j < ProBeen.get(i).getCityList().size(); j++) {
                CityName.add(ProBeen.get(i).getCityList().get(j).getName());
                ArrayList<String> CityAreaList = new ArrayList<>();
                // Area names go into a new list for each city, so the picker data does not hold
                // the bean's own list object.
                CityAreaList.addAll(ProBeen.get(i).getCityList().get(j).getArea());
                AreaNameList.add(CityAreaList);
            }
            options2Items.add(CityName);
            options3Items.add(AreaNameList);
        }
        // The provinces are published last, so the picker never opens before the city and area
        // lists are complete.
        options1Items = ProBeen;
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * 解析json
     */
    public ArrayList<CityInfoBean> parseData(String result) {
        // Each array element is turned back into text and mapped to a CityInfoBean by Gson. Any
        // exception stops the loop, posts MSG_LOAD_FAILED and returns the provinces parsed so far,
        // which may be none.
        ArrayList<CityInfoBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityInfoBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityInfoBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 创建公司
     */
    private void http_creatCom() {
        // Posts with the login token header and an empty comid header. logo is the uploaded URL,
        // while name, industry and area are the texts shown on screen.
        OkHttpUtils.post()
                .url(Constant.creatCom)
                .addHeader("token",dataBean.getToken())
                .addHeader("comid","")
                .addParams("logo",stringBuffer.toString())
                .addParams("name",tv_comname.getText().toString())
                .addParams("industry",tv_type.getText().toString())
                .addParams("area",tv_address.getText().toString())
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","======="+e.getMessage());
                        Toast.makeText(CompanyInActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean all_bean, int id) {
                        // Only code 2000 counts as created: it starts the account reload and shows
                        // the server message. Any other code ends with no message, and the screen
                        // stays open.
                        if(all_bean.getCode() == 2000){
                            Http_userTokenLogin();
                            Toast.makeText(CompanyInActivity.this,all_bean.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 重新加载账户数据
     */
    private void Http_userTokenLogin() {
        // Exchanges the stored token for fresh login data, which replaces the stored bean on
        // success.
        OkHttpUtils.post()
                .url(Constant.tokenLogin)
                .addParams("token",dataBean.getToken())
                .build()
                .execute(new MyGenericsCallback<Login_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The company is created; the account data is reloaded at the next start.
                        Toast.makeText(CompanyInActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    @Override
                    public void onResponse(Login_result result, int id) {
                        // On 2000 the new data overwrites the stored bean, and the personal tab
                        // refreshes if its static instance exists. Any other code is handled as
                        // logged out: the stored bean becomes an empty one, is_login is set to "0"
                        // and the login screen opens.
                        if(result.getCode() == 2000){
                            SharedUtils.putBean(CompanyInActivity.this, Constant.SHARE_OBJECT_KEY, result.getData(),Constant.SHARE_FILE_NAME);
                            if(PersonalFragment.personalFragment != null){
                                PersonalFragment.personalFragment.Update_us();
                            }
                            finish();
                        }else{
                            SharedUtils.putBean(CompanyInActivity.this, Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(),Constant.SHARE_FILE_NAME);
                            SharedUtils.put("is_login","0");
                            startActivity(WxLoginActivity.class);
                            finish();
                        }
                    }
                });
    }

    /**
     * Fetches the upload token with no parameters. A failure is only logged, so qntoken keeps its
     * previous value, which is the empty string at first.
     */
    private void Http_qntoken() {
        OkHttpUtils.post().url(Constant.qntoken).build()
                .execute(new MyGenericsCallback<Qntoken_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","======="+e.getMessage());
                    }
                    @Override
                    public void onResponse(Qntoken_bean qntoken_bean, int id) {
                        LogUtils.e("ggg","获取7牛云======="+qntoken_bean.getCode());
                        if(qntoken_bean.getCode() == 2000){
                            qntoken = qntoken_bean.getData();
                        }
                    }
                });
    }

    /*七牛云 上传图片*/
    public void upImg(final String imagePath, final int picSize) {

        // Runs on its own thread; each call, including every retry, starts a new thread and a new
        // UploadManager.
        new Thread() {
            private UploadManager uploadManager;
            private SimpleDateFormat sdf;
            @Override
            public void run() {
                uploadManager = new UploadManager();
                sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The object key is a fixed prefix plus the current time to the second; on success
                // the same key also forms the image URL.
                String key = "wsappdakaba" + sdf.format(new Date());
                uploadManager.put(imagePath, key, qntoken, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        LogUtils.e("ggg","info.isOK()======="+info.isOK());
                        // On success the full image URL replaces the previous one and is shown in
                        // iv_head. A failed result starts the same upload again through upImg, at
                        // most three times; then the failure is told and a fresh token fetched.
                        if (info.isOK()){
                            // Resets the count so that the next image gets its own retries.
                            upload_retry = 0;
                            stringBuffer.setLength(0);
                            // Builds the image URL from the configured base and the object key;
                            // this string is what submit sends as logo.
                            stringBuffer.append(Constant.QN_IMG_URL + key);
                            TheUtils.loadCircleCrop(CompanyInActivity.this,stringBuffer.toString(),iv_head);
                            LogUtils.e("ggg","--------" + stringBuffer.toString());
                        }else if (upload_retry < 3){
                            //上传失败则重新上传
                            upload_retry++;
                            // Trace: failures seen with upload_retry at 0, 1 and 2 raise it to 1,
                            // 2 and 3, and each retries. A further failure sees 3 and gives up, so
                            // there are four attempts in all.
                            upImg(imagePath,picSize);
                        }else {
                            upload_retry = 0;
                            Toast.makeText(CompanyInActivity.this,"图片上传失败",Toast.LENGTH_SHORT).show();
                            // A new token is fetched after the last failure, so the next pick
                            // uploads with fresh credentials.
                            Http_qntoken();
                        }
                    }
                },null);
            }
        }.start();
    }
}
