/*
 * Shows today's attendance for the logged-in user and lets them clock in for the morning or the
 * afternoon. On setup the activity builds an AMap location client and asks for permissions; a
 * grant, or any device below Android M, starts locating. Each successful fix stores its
 * coordinates in the static Constant.lat and Constant.lon and fetches today's record from
 * Constant.todaysign, whose reply decides which panels, status tags and range icons are shown.
 * Tapping a panel posts a clock-in with those same stored coordinates and, on success, fetches the
 * record again. The make-up buttons open BukaShenqingActivity instead, and dataBean supplies the
 * token and comid headers for every request.
 */
package com.brinonix.jddk.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.todaysign_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

/**
 * ButterKnife binds the view fields from activity_attendanceclock. rl_am and rl_pm are the two
 * clock-in panels whose visibility Am_status and Http_todaysign settle, and ll_queka and
 * ll_pm_queka are shown only for status 0 in the cases handled below.
 */
public class AttendanceclockActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.iv_am_redius)
    ImageView iv_am_redius;
    @BindView(R.id.tv_am_redius)
    TextView tv_am_redius;
    @BindView(R.id.iv_am_card)
    ImageView iv_am_card;
    @BindView(R.id.tv_am_time)
    TextView tv_am_time;
    @BindView(R.id.tv_am_status)
    TextView tv_am_status;
    @BindView(R.id.iv_pm_redius)
    ImageView iv_pm_redius;
    @BindView(R.id.tv_pm_redius)
    TextView tv_pm_redius;
    @BindView(R.id.iv_pm_card)
    ImageView iv_pm_card;
    @BindView(R.id.tv_pm_time)
    TextView tv_pm_time;
    @BindView(R.id.tv_pm_status)
    TextView tv_pm_status;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_pm)
    LinearLayout ll_pm;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.tv_pm_submit)
    TextView tv_pm_submit;
    @BindView(R.id.tv_am_signtime)
    TextView tv_am_signtime;
    @BindView(R.id.tv_pm_signtime)
    TextView tv_pm_signtime;
    @BindView(R.id.ll_allow_redius)
    LinearLayout ll_allow_redius;
    @BindView(R.id.rl_am)
    RelativeLayout rl_am;
    @BindView(R.id.rl_pm)
    RelativeLayout rl_pm;
    @BindView(R.id.tv_go_work_time)
    TextView tv_go_work_time;
    @BindView(R.id.tv_after_work_time)
    TextView tv_after_work_time;
    @BindView(R.id.ll_queka)
    LinearLayout ll_queka;
    @BindView(R.id.ll_pm_queka)
    LinearLayout ll_pm_queka;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * Created in setData; each successful todaysign reply schedules one task on it, and onDestroy
     * cancels it.
     */
    private Timer timer;

    /**
     * HH:mm, used for the clock text in tv_am_time and tv_pm_time, both on first render and from
     * mhandler.
     */
    private SimpleDateFormat sdf;
    /**
     * yyyy-MM-dd, used both for the date shown in tv_time and for the "time" parameter of the
     * todaysign request.
     */
    private SimpleDateFormat simpleDateFormat;
    /**
     * Reset to the current time in each todaysign reply before anything reads its AM_PM field.
     */
    private GregorianCalendar gregorianCalendar;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    /**
     * The stored login record. Both request methods read its token and comid without a null check,
     * so they need this to be set.
     */
    private Login_result.DataBean dataBean;


    @Override
    protected void initData() {
        tvTitleName.setText("考勤打卡");
        // setData guards against a null dataBean, but Http_todaysign and Http_clicktodaysign do
        // not, so those two requests depend on a login record having been stored.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        rlFinish.setOnClickListener(this);
        ll_card.setOnClickListener(this);
        ll_pm.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_pm_submit.setOnClickListener(this);

    }

    @Override
    protected void setData() {
        timer = new Timer();
        // The date formatted here becomes the select_time extra that onClick passes to
        // BukaShenqingActivity.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        sdf = new SimpleDateFormat("HH:mm");
        tv_time.setText(simpleDateFormat.format(new Date()));
        gregorianCalendar = new GregorianCalendar();
        // Each profile field is set only when non-empty, so missing values leave the layout's
        // defaults in place.
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getRealname())) {
                tvName.setText(dataBean.getRealname());
            }
            if (!TextUtils.isEmpty(dataBean.getHeadimgurl())) {
                TheUtils.loadCircleCrop(AttendanceclockActivity.this, dataBean.getHeadimgurl(), ivHead, R.mipmap.default_head);

            }
            if (!TextUtils.isEmpty(dataBean.getMobile())) {
                tvMobile.setText(dataBean.getMobile());
            }
            if (!TextUtils.isEmpty(dataBean.getGo_work_time())) {
                tv_go_work_time.setText("上班时间 " + dataBean.getGo_work_time());
            }
            if (!TextUtils.isEmpty(dataBean.getAfter_work_time())) {
                tv_after_work_time.setText("下班时间 " + dataBean.getAfter_work_time());
            }
        }
        // initLocation comes before getPermission because the permission callback only starts
        // locating when mLocationClient already exists.
        initLocation();
        getPermission();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                this.finish();
                break;
            case R.id.ll_card:
                Http_clicktodaysign("1");
                break;
            case R.id.ll_pm:
                Http_clicktodaysign("2");
                break;
            case R.id.tv_submit:
                Intent intent = new Intent(AttendanceclockActivity.this, BukaShenqingActivity.class);
                intent.putExtra("select_time", tv_time.getText().toString());
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_pm_submit:
                Intent intent1 = new Intent(AttendanceclockActivity.this, BukaShenqingActivity.class);
                intent1.putExtra("select_time", tv_time.getText().toString());
                intent1.putExtra("type", "2");

                startActivity(intent1);
                break;
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    tv_am_time.setText(sdf.format(new Date()));
                    break;
                case 1:
                    LogUtils.e("ggg", "执行");
                    tv_pm_time.setText(sdf.format(new Date()));
                    break;

            }
        }

    };

    @Override
    protected int getContentView() {
        return R.layout.activity_attendanceclock;
    }

    private void getPermission() {

        //判断系统版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //获取动态权限
            AndPermission.with(this)
                    .requestCode(101)
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .rationale(new RationaleListener() {

                        @Override
                        public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                            rationale.resume();
                        }
                    })
                    .callback(new PermissionListener() {
                        @Override
                        public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
                            LogUtils.e("ggg", "获取成功");
                            // The progress dialog is closed when today's record arrives, or when
                            // the location or the request fails.
                            showProgressDialog("加载中...");
                            if (mLocationClient != null) {
                                mLocationClient.startLocation();
                            }
                        }

                        @Override
                        public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                            LogUtils.e("ggg", "获取权限失败");
                            // Without the permissions there is no location to clock in with, so a
                            // denial closes the screen; opening it again asks again.
                            Toast.makeText(AttendanceclockActivity.this, "未获得定位权限，无法打卡", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    })
                    .start();
        } else {
            // The below-M path shows the same loading dialog, which the location callback or a
            // todaysign reply later closes.
            showProgressDialog("加载中...");
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            } else {
                // Reached when mLocationClient has been cleared, for example by deactivate.
                // initLocation rebuilds it so startLocation has a client to run on.
                initLocation();
                mLocationClient.startLocation();
            }
        }
    }

    private void Http_todaysign() {
        // Posts the latest stored coordinates and today's date, then renders the reply. It is
        // called from mLocationListener on each successful fix and from Http_clicktodaysign after
        // each successful clock-in.
        LogUtils.e("ggg", dataBean.getComid() + "");
        LogUtils.e("ggg", simpleDateFormat.format(new Date()));
        OkHttpUtils.post().url(Constant.todaysign).addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .addParams("longitude", Constant.lon + "")
                .addParams("latitude", Constant.lat + "")
                .addParams("time", simpleDateFormat.format(new Date()))
                .build().execute(new MyGenericsCallback<todaysign_bean>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("ggg", "=======" + e.getMessage());
                // A network error closes the dialog but keeps the screen open, whereas a reply
                // with a code other than 2000 closes the screen.
                Toast.makeText(AttendanceclockActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                hintProgressDialog();
            }

            @Override
            public void onResponse(todaysign_bean response, int id) {
                // A reply reaching a screen already destroyed is dropped: its timer is cancelled.
                if (isDestroyed()) {
                    return;
                }
                // Am_status also reads gregorianCalendar, so it has to be reset here before that
                // call.
                gregorianCalendar.setTime(new Date());
                if (response.getCode() == 2000) {
                    // When is_woker_day is anything other than 1, no panel or icon changes; only
                    // the title row is hidden and the dialog closed below.
                    if (response.getData().getIs_woker_day() == 1) {
                        // gregorianCalendar is set to the time the response arrives, so a screen
                        // left open past noon switches to the afternoon panel. 0 means morning.
                        if (gregorianCalendar.get(GregorianCalendar.AM_PM) == GregorianCalendar.AM) {
                            Am_status(response);
                            tv_am_time.setText(sdf.format(new Date()));
                            // Timer.schedule with a delay runs its task once, so the clock text
                            // set above is refreshed a single time, 10 seconds later, through
                            // mhandler.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mhandler.sendEmptyMessage(0);
                                }
                            }, 10 * 1000);
                        } else {
                            // Am_status runs first, and then the afternoon status below sets rl_am
                            // and rl_pm again, so the afternoon status decides the final panels.
                            // For example, morning status 2 makes rl_pm visible, then afternoon
                            // status 1 hides both panels and shows the 正常 tag.
                            Am_status(response);
                            tv_pm_time.setText(sdf.format(new Date()));
                            rl_am.setVisibility(View.GONE);
                            rl_pm.setVisibility(View.VISIBLE);
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    mhandler.sendEmptyMessage(1);
                                }
                            }, 10 * 1000);
                            // Status 0 shows ll_pm_queka instead of a tag. Statuses 1 and 3 hide
                            // both panels and show the tag, 4 leaves rl_pm open, and any other
                            // value keeps what Am_status set.
                            if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 0) {
                                tv_pm_status.setVisibility(View.GONE);
                                ll_pm_queka.setVisibility(View.VISIBLE);
                            } else if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 1) {
                                tv_pm_status.setText("正常");
                                ll_pm_queka.setVisibility(View.GONE);
                                rl_pm.setVisibility(View.GONE);
                                rl_am.setVisibility(View.GONE);
                                tv_pm_status.setVisibility(View.VISIBLE);
                                tv_pm_status.setBackground(getResources().getDrawable(R.drawable.shape_zhengchang));
                            } else if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 3) {
                                rl_pm.setVisibility(View.GONE);
                                rl_am.setVisibility(View.GONE);
                                ll_pm_queka.setVisibility(View.GONE);
                                tv_pm_status.setVisibility(View.VISIBLE);
                                tv_pm_signtime.setVisibility(View.VISIBLE);
                                // The sign time is shown exactly as the server sends it, prefixed
                                // with the label.
                                tv_pm_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getPm_sign().getSigntime());
                                tv_pm_status.setText("早退");
                                tv_pm_status.setBackground(getResources().getDrawable(R.drawable.shape_chidao));
                            } else if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 4) {
                                tv_pm_signtime.setVisibility(View.GONE);
                                ll_pm_queka.setVisibility(View.GONE);
                                tv_pm_status.setVisibility(View.GONE);
                                rl_pm.setVisibility(View.VISIBLE);
                                rl_am.setVisibility(View.GONE);
                            }

                        }

                        // The range flag sets the icons on both panels, whichever one is visible.
                        // A value of 1 gives the in-range icons and any other value the
                        // out-of-range ones.
                        if (response.getData().getIs_allow_redius() == 1) {
                            tv_am_redius.setText("已进入考勤范围");
                            iv_am_redius.setImageResource(R.mipmap.icon_redius);

                            tv_pm_redius.setText("已进入考勤范围");
                            iv_pm_redius.setImageResource(R.mipmap.icon_redius);

                            iv_am_card.setImageResource(R.mipmap.iv_card);
                            iv_pm_card.setImageResource(R.mipmap.iv_card);
                        } else {
                            tv_am_redius.setText("未进入考勤范围");
                            tv_pm_redius.setText("未进入考勤范围");

                            iv_am_redius.setImageResource(R.mipmap.iv_error);
                            iv_pm_redius.setImageResource(R.mipmap.iv_error);

                            iv_am_card.setImageResource(R.mipmap.icon_lvse);
                            iv_pm_card.setImageResource(R.mipmap.icon_lvse);
                        }
                    }
                    // Runs for every reply with code 2000, whether or not it is a working day.
                    ll_title.setVisibility(View.GONE);
                    hintProgressDialog();
                } else {
                    Toast.makeText(AttendanceclockActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                    hintProgressDialog();
                    AttendanceclockActivity.this.finish();
                }

            }
        });
    }

    /**
     * 上班打卡的状态
     *
     * @param response
     */
    private void Am_status(todaysign_bean response) {

        // Sets the morning views from am_sign.status and hides the afternoon tag and sign time,
        // relying on gregorianCalendar having been set by the caller. Statuses 1 and 2 show the
        // sign time when there is one and hide rl_am. Status 1 ends with rl_pm hidden, 2 shows
        // tv_am_status and opens rl_pm, and 4 keeps rl_am open. Any other value changes nothing.
        if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 0) {
            // With status 0, ll_queka stays hidden before noon; the same status read after noon
            // shows it.
            if (gregorianCalendar.get(GregorianCalendar.AM_PM) == GregorianCalendar.AM) {
                ll_queka.setVisibility(View.GONE);
            } else {
                ll_queka.setVisibility(View.VISIBLE);
            }
            tv_am_status.setVisibility(View.GONE);
            tv_am_signtime.setVisibility(View.GONE);
            rl_pm.setVisibility(View.GONE);
            tv_pm_status.setVisibility(View.GONE);
            tv_pm_signtime.setVisibility(View.GONE);
        } else if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 1) {
            tv_am_status.setVisibility(View.GONE);
            // An empty signtime hides the label rather than showing the prefix with nothing after
            // it.
            if (TextUtils.isEmpty(response.getData().getTodaysigninfo().getAm_sign().getSigntime())) {
                tv_am_signtime.setVisibility(View.GONE);
            } else {
                tv_am_signtime.setVisibility(View.VISIBLE);
                tv_am_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getAm_sign().getSigntime());
            }
            rl_am.setVisibility(View.GONE);
            rl_pm.setVisibility(View.VISIBLE);
            rl_pm.setVisibility(View.GONE);
            tv_pm_status.setVisibility(View.GONE);
            tv_pm_signtime.setVisibility(View.GONE);
        } else if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 2) {
            rl_am.setVisibility(View.GONE);
            tv_am_status.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(response.getData().getTodaysigninfo().getAm_sign().getSigntime())) {
                tv_am_signtime.setVisibility(View.GONE);
            } else {
                tv_am_signtime.setVisibility(View.VISIBLE);
                tv_am_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getAm_sign().getSigntime());
            }
            ll_queka.setVisibility(View.GONE);
            rl_am.setVisibility(View.GONE);
            rl_pm.setVisibility(View.VISIBLE);
            tv_pm_status.setVisibility(View.GONE);
            tv_pm_signtime.setVisibility(View.GONE);
        } else if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 4) {
            rl_am.setVisibility(View.VISIBLE);
            rl_pm.setVisibility(View.GONE);
            tv_pm_status.setVisibility(View.GONE);
            tv_pm_signtime.setVisibility(View.GONE);
        }
    }


    private void Http_clicktodaysign(String status) {

        OkHttpUtils.post().url(Constant.clicktodaysign).addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .addParams("longitude", Constant.lon + "")
                .addParams("latitude", Constant.lat + "")
                .addParams("status", status).build().execute(new MyGenericsCallback<All_bean>() {
            @Override
            public void onResponse(All_bean response, int id) {
                if (response.getCode() == 2000) {
                    Toast.makeText(AttendanceclockActivity.this, "打卡成功", Toast.LENGTH_SHORT).show();
                    Http_todaysign();

                } else {
                    Toast.makeText(AttendanceclockActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                Toast.makeText(AttendanceclockActivity.this, "网络异常，打卡未成功", Toast.LENGTH_SHORT).show();
            }
        });

    }

    //初始化定位
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //设置定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位间隔
        mLocationOption.setInterval(30000);

        // Asks AMap for a single, most recent fix for each startLocation rather than repeated
        // updates at the 30000 ms interval. The client is built on the application context, so it
        // does not hold this activity.
        mLocationOption.setOnceLocationLatest(true);
        // Locating does not begin here; getPermission starts it once the permission outcome is
        // known.
        mLocationClient.setLocationOption(mLocationOption);
    }

    //定位回调
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // A null location is ignored, and the loading dialog is left as it is.
            if (aMapLocation != null) {
                // Error code 0 is AMap's success. The fix is written to the static Constant fields
                // shared by both request methods, and then today's record is requested.
                if (aMapLocation.getErrorCode() == 0) {
                    Constant.lat = aMapLocation.getLatitude();
                    Constant.lon = aMapLocation.getLongitude();
                    LogUtils.e("ggg", "onLocationChanged: 纬度 -- " + aMapLocation.getLatitude() + "  经度--  " + aMapLocation.getLongitude());
                    Http_todaysign();
                } else {
                    // No fix (location off or no permission): the loading dialog is closed and the
                    // failure told; a later fix still loads the panels.
                    hintProgressDialog();
                    Toast.makeText(AttendanceclockActivity.this, "定位失败，请检查定位服务", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Destroying the location client stops further fixes from triggering Http_todaysign.
        // Cancelling the timer discards any clock refresh that has not yet run.
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }

        if (timer != null) {
            timer.cancel();
        }
    }

    //停止定位
    public void deactivate() {
        // Stops and releases the client and clears both fields. onDestroy's null check then skips
        // the client, and getPermission's below-M path rebuilds it through initLocation.
        mLocationListener = null;
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;

    }


}
