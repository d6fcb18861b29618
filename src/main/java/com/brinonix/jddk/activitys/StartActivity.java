/*
 * Shows a splash screen that fades its root layout in over three seconds. It then asks for
 * location and storage permissions and sends the user either to WeChat login or, if a session is
 * saved, through a token login to the main screen. initData reads the saved login flag before
 * setData starts the animation. setData builds the location client right after starting the
 * animation, so the client already exists when the permission step tries to start it. Routing runs
 * whether permissions are granted or denied; only the start of location depends on a grant, and
 * each location fix is written into static coordinates on Constant.
 */
package com.brinonix.jddk.activitys;

import android.Manifest;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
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
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

import okhttp3.Call;

public class StartActivity extends BaseActivity {
    @BindView(R.id.rl_splash)
    LinearLayout rlSplash;
    /**
     * Stored login flag: empty or "0" means there is no session, and any other value leads to a
     * token login. It is read once in initData, so later writes to the store do not change it for
     * this instance.
     */
    private String is_login;

    @Override
    protected int getContentView() {
        return R.layout.activity_start;
    }

    @Override
    protected void initData() {
        // The shared store has to be initialised before the flag is read from it.
        SharedUtils.init(this, "jddk");
        is_login = SharedUtils.getString("is_login");
    }

    @Override
    protected void setData() {
        // The animation only ends three seconds later, so the location client built by
        // initLocation is in place by the time getPermission runs.
        start_Animation();
        initLocation();
    }

    @Override
    public void onClick(View view) {

    }

    private void start_Animation() {
        // Fades from fully transparent to opaque, and its end starts the permission step, so the
        // 3000 ms duration is how long the splash shows before anything else happens.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getPermission();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(3000);
        rlSplash.startAnimation(animation);


    }


    /**
     * Saved login data. Next loads it only when the flag says the user is logged in, and
     * Http_userTokenLogin reads its token, so it must be set before that call.
     */
    private Login_result.DataBean dataBean;

    /**
     * Posts the stored token to the token-login endpoint. Code 2000 saves the returned data, sets
     * the flag to "1" and opens the main screen. Code 4010 overwrites the saved data with an empty
     * DataBean, sets the flag to "0" and opens WeChat login. Any other code takes neither branch.
     */
    private void Http_userTokenLogin() {

        OkHttpUtils.post().url(Constant.tokenLogin)
                .addParams("token", dataBean.getToken())
                .build().execute(new MyGenericsCallback<Login_result>() {
            @Override
            public void onResponse(Login_result login_result, int id) {
                LogUtils.e("ggg", "========" + login_result.getCode());
                if (login_result.getCode() == 2000) {
                    // These are the same save steps as the WeChat login success branch, so both
                    // paths leave identical stored state for the next launch.
                    SharedUtils.putBean(StartActivity.this, Constant.SHARE_OBJECT_KEY, login_result.getData(), Constant.SHARE_FILE_NAME);
                    SharedUtils.put("is_login", "1");
                    startActivity(MainActivity.class);
                    finish();
                } else if (login_result.getCode() == 4010) {//重新登录
                    SharedUtils.putBean(StartActivity.this, Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
                    SharedUtils.put("is_login", "0");
                    startActivity(WxLoginActivity.class);
                    finish();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // No network: the session is kept and the app closes; starting it again retries.
                Toast.makeText(StartActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                finish();
            }
        });

    }

    /**
     * On API 23 and above, fine location and external storage read and write are requested
     * together under request code 101. Below 23, permissions are granted at install, so routing
     * and location start right away.
     */
    private void getPermission() {//多种权限同时申请
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .requestCode(101)
                    .permission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .rationale(new RationaleListener() {
                        @Override
                        public void showRequestPermissionRationale(int i, Rationale rationale) {
                            // Continues the request at once instead of showing an explanation to
                            // the user.
                            rationale.resume();
                        }
                    }).callback(new PermissionListener() {
                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    LogUtils.e("ggg", "获取成功");
                    // Routing happens before location starts, and location is started only when
                    // every requested permission was granted.
                    Next();
                    if (mLocationClient != null) {
                        mLocationClient.startLocation();
                    }
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    LogUtils.e("ggg", "获取权限失败");
                    Next();
                }
            })
                    .start();
        } else {
            Next();
            if (mLocationClient != null) {
                mLocationClient.startLocation();
            } else {
                // Builds the client first if it is absent, so startLocation is never called on
                // null.
                initLocation();
                mLocationClient.startLocation();
            }
        }


    }

    /**
     * Example: on a first install no flag is stored, so isEmpty is true and the user goes to
     * WeChat login and this screen closes. After a successful login the flag is "1", so the saved
     * bean is loaded and the token is checked with the server.
     */
    private void Next() {
        if (TextUtils.isEmpty(is_login) || "0".equals(is_login)) {
            startActivity(WxLoginActivity.class);
            finish();
        } else {
            dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
            Http_userTokenLogin();
        }

    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Coordinates are written only when the error code is 0, so a failed fix leaves the previous
     * Constant.lat and Constant.lon in place.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (0 == amapLocation.getErrorCode()) {
                    //定位成功 经纬度数据就保存在amapLocation对象中
                    Constant.lat = amapLocation.getLatitude();
                    Constant.lon = amapLocation.getLongitude();
                    LogUtils.e("ggg", "定位成功");
                }
            }
        }
    };

    private void initLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();//初始化AMapLocationClientOption对象
        // 30 * 1000 = 30000 ms between fixes.
        mLocationOption.setInterval(30 * 1000);//每个多少毫秒 更新定位
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);//给定位客户端对象设置定位参数
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before setData built the
        // client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

}
