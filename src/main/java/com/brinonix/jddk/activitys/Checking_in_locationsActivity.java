/*
 * Shows one check-in place on an AMap map and, when the right-hand title button is pressed, posts
 * that place to the server as the company's sign-in area. Latitude, longitude, title and address
 * arrive as intent string extras. onCreate sets the marker and the camera from them, and the same
 * strings are sent back unchanged. The token and comid headers come from the login bean read in
 * initData. A successful save closes SearchActivity if it is open, hands the address to
 * Attendance_setActivity, and then refreshes the stored login data before this screen finishes.
 */
package com.brinonix.jddk.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;

import okhttp3.Call;

public class Checking_in_locationsActivity extends BaseActivity implements AMap.CancelableCallback{
    /**
     * Taken from mMapView once, in onCreate; the rest of the class assumes it is set.
     */
    private AMap aMap;
    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Kept as the raw extra text, so the request sends exactly what the caller passed rather than
     * a reformatted double.
     */
    private String lat;
    private String lon;
    private String title;
    private String address;
    /**
     * Supplies the token and comid for both requests; read from shared storage in initData.
     */
    private Login_result.DataBean dataBean;
    @Override
    protected int getContentView() {
        return R.layout.activity_checking_in_locations;
    }

    @Override
    protected void initData() {
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        tvTitleName.setText("考勤地点");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        // Clicks on this button go to onClick below, which starts Http_signset.
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView is read right after super.onCreate, so the view binding must already have
        // happened by then.
        if (aMap==null){
            aMap=mMapView.getMap();
        }
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        title = getIntent().getStringExtra("title");
        address = getIntent().getStringExtra("address");
        //必须要写
        mMapView.onCreate(savedInstanceState);
        //设置缩放等级为16级
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        // parseDouble throws NullPointerException for a missing extra and NumberFormatException
        // for non-numeric text, so the caller must pass both coordinates.
        LatLng mLatLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
        // This position overrides the zoom of 16 set just above: the camera ends at zoom 18,
        // tilted 30 degrees, with bearing 0.
        changeCamera(
                CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)), 18, 30, 0)), this);
        // Removes any earlier markers, so only the marker for this place remains.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lon)))
                .title(title).snippet(address).icon(BitmapDescriptorFactory
                        .defaultMarker(BitmapDescriptorFactory.HUE_BLUE)));

    }

    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        // Jumps to the new position at once, without animation.
        aMap.moveCamera(update);
    }

    @Override
    protected void setData() {
        rlFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                // Leaves without sending anything to the server.
                finish();
                break;
            case R.id.tv_right:
                Http_signset();
                break;
                default:
                    break;
        }
    }

    private void Http_signset() {
        // Sends the area name with the longitude and latitude. An answer code of 2000 counts as
        // saved, and any other code is ignored without a message.
        OkHttpUtils.post()
                .url(Constant.signset)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid",dataBean.getComid())
                .addParams("sign_area", address)
                .addParams("longitude",lon)
                .addParams("latitude", lat)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    // Only logs and shows a toast; the activity stays open, so the user can press
                    // the button again.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","======="+e.getMessage());
                        Toast.makeText(Checking_in_locationsActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean response, int id) {

                        if (response.getCode()==2000) {
                            if (SearchActivity.searchActivity != null) {
                               SearchActivity.searchActivity.finish();
                            }
                            if (Attendance_setActivity.attendance_setActivity!=null){
                                Attendance_setActivity.attendance_setActivity.SetValue(address);
                            }
                            // The activity finishes only from this second request's callbacks, so
                            // it stays on screen until that request returns.
                            Http_userTokenLogin();
                        }
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle method here passes the call on to mMapView after the activity's own
        // handling.
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //必须要写
        mMapView.onSaveInstanceState(outState);
    }
    protected void onPause() {
        super.onPause();
        //必须要写
        mMapView.onPause();
    }
    protected void onDestroy() {
        super.onDestroy();
        //必须要写
        mMapView.onDestroy();
    }

    /**
     * Required by AMap.CancelableCallback; nothing is done when a camera change finishes or is
     * cancelled.
     */
    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
    /**
     * The stored login data is refreshed after the sign-in area changes. On a network error the
     * place is saved all the same, so the error is told and this activity finishes.
     */
    private void Http_userTokenLogin() {
        // Exchanges the stored token for fresh login data.
        OkHttpUtils.post()
                .url(Constant.tokenLogin)
                .addParams("token",dataBean.getToken())
                .build()
                .execute(new MyGenericsCallback<Login_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(Checking_in_locationsActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onResponse(Login_result response, int id) {
                        // Replaces the stored bean with the server's copy, so later reads get the
                        // refreshed data.
                        if (response.getCode() == 2000) {
                            SharedUtils.putBean(Checking_in_locationsActivity.this,
                                    Constant.SHARE_OBJECT_KEY, response.getData(),
                                    Constant.SHARE_FILE_NAME);
                            finish();
                        }else {
                            // Any other code logs the user out locally: the stored bean is
                            // overwritten with an empty one, is_login becomes "0", and
                            // WxLoginActivity is opened.
                            SharedUtils.putBean(Checking_in_locationsActivity.this, Constant.SHARE_OBJECT_KEY,
                                    new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("is_login", "0");
                            startActivity(WxLoginActivity.class);
                            finish();

                        }
                    }
                });
    }
}
