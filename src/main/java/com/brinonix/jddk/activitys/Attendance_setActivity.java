/*
 * Shows and edits attendance settings (work start and end times, attendance weekdays, range and
 * make-up count), starting from the login data kept in shared preferences. initData fills the
 * screen from that data and builds the time dialog once; the weekday dialog is rebuilt on each
 * opening over the shared week_list. A change made in a dialog or returned from CompileActivity
 * first updates the screen text, then posts one field name and value to the comset endpoint with
 * the stored token and comid headers. On destroy the stored login data is refreshed from the token
 * endpoint, so the next opening reads the saved settings.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.Week_bean;
import com.brinonix.jddk.bean.Week_select;
import com.brinonix.jddk.bean.fillcardnum_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.view.dialog.CenterDialog;
import com.brinonix.jddk.view.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class Attendance_setActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_office_hours)
    TextView tv_office_hours;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_closing_time)
    TextView tv_closing_time;
    @BindView(R.id.ll_office_hours)
    LinearLayout ll_office_hours;
    @BindView(R.id.ll_closing_time)
    LinearLayout ll_closing_time;
    @BindView(R.id.ll_week)
    LinearLayout ll_week;
    @BindView(R.id.ll_checking_in)
    LinearLayout ll_checking_in;
    @BindView(R.id.ll_scope)
    LinearLayout ll_scope;
    @BindView(R.id.tv_scope)
    TextView tv_scope;
    @BindView(R.id.tv_sign_area)
    TextView tv_sign_area;
    @BindView(R.id.tv_fillcardnum)
    TextView tv_fillcardnum;
    @BindView(R.id.ll_fillcardnum)
    LinearLayout ll_fillcardnum;

    /**
     * Created anew each time careate_week runs; its click handlers call notifyDataSetChanged on
     * whichever adapter this field holds.
     */
    private RMultiItemTypeAdapter<Week_bean> week_adapter;
    /**
     * Seven entries in weekday order. The dialog adapter is filled with these same objects, so
     * toggles made in one dialog opening are still set the next time it opens.
     */
    private List<Week_bean> week_list;
    /**
     * Holds the selected days as they are bound. Each entry's tag is the row position as a string,
     * and the confirm handler sends those tags as attendance codes.
     */
    private List<Week_select> select_list;

    /**
     * Login data read once in initData. Its token and comid go with every request, and its
     * attendance and time fields seed the screen.
     */
    private Login_result.DataBean dataBean;

    private CenterDialog time_dialog;//时间弹出选择框
    private CenterDialog week_dialog;//周弹出框
    /**
     * 0 means the time dialog edits the work start time, 1 means the end time. onClick sets it
     * before showing the shared dialog, and the dialog's confirm handler reads it.
     */
    private int time_flg = 0;

    /**
     * Filled in careate_office_hours with the zero-padded values "00" to "23"; the minute list is
     * filled the same way with "00" to "59".
     */
    private List<String> times_hour;//时
    private List<String> times_minute;//分
    /**
     * The two unit lists hold one label each, so wheels wv2 and wv4 show a fixed label beside the
     * number wheels.
     */
    private List<String> times_hour_unit;//时
    private List<String> times_minute_unit;//分

    /**
     * Set in initData so that other screens can reach this instance, for example to call SetValue;
     * cleared when it is destroyed.
     */
    public static Attendance_setActivity attendance_setActivity;
    @Override
    protected int getContentView() {
        return R.layout.activity_attendance_set;
    }

    @Override
    protected void initData() {
        attendance_setActivity=this;
        tvTitleName.setText(getString(R.string.attendance_setting));

        // Every later read of dataBean expects a stored bean to be present here.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        times_hour=new ArrayList<>();
        times_minute=new ArrayList<>();
        times_hour_unit=new ArrayList<>();
        times_minute_unit=new ArrayList<>();
        week_list=new ArrayList<>();
        select_list=new ArrayList<>();

        //填写周
        for (int i=1;i<=7;i++){
            Week_bean week_bean=new Week_bean();
            if (i==1){
                week_bean.setWeek("周一");
            }
            if (i==2){
                week_bean.setWeek("周二");
            }
            if (i==3){
                week_bean.setWeek("周三");
            }
            if (i==4){
                week_bean.setWeek("周四");
            }
            if (i==5){
                week_bean.setWeek("周五");
            }
            if (i==6){
                week_bean.setWeek("周六");
            }
            if (i==7){
                week_bean.setWeek("周日");
            }

            // By default entries 1 to 5 (Monday to Friday) are selected and the weekend is not;
            // saved attendance days replace that default.
            if (!TextUtils.isEmpty(dataBean.getAttendance())){
                // Matches whole tokens: an attendance string of "1,2,6" selects entries 1, 2 and 6
                // and clears the rest.
                week_bean.setIs_select(Arrays.asList(dataBean.getAttendance().split(",")).contains(""+i));
            }else if (i<=5){
                week_bean.setIs_select(true);
            }else {
                week_bean.setIs_select(false);
            }
            week_list.add(week_bean);
        }

        times_hour_unit.add("时");
        times_minute_unit.add("分");

        // Turns the saved codes into day names. Each known code appends its name and a comma, so
        // "1,3" builds "周一,周三," and the substring drops the last comma. Unknown tokens add
        // nothing.
        if (!TextUtils.isEmpty(dataBean.getAttendance())){
            String[] ss=dataBean.getAttendance().split(",");
            String s="";
            for (int i=0;i<ss.length;i++){
                if (ss[i].equals("1")){
                    s=s+"周一,";
                }else if (ss[i].equals("2")){
                    s=s+"周二,";
                }else if (ss[i].equals("3")){
                    s=s+"周三,";
                }else if (ss[i].equals("4")){
                    s=s+"周四,";
                }else if (ss[i].equals("5")){
                    s=s+"周五,";
                }else if (ss[i].equals("6")){
                    s=s+"周六,";
                }else if (ss[i].equals("7")){
                    s=s+"周日,";
                }
            }
            LogUtils.e("ggg","=========="+s);
            tv_week.setText(s.substring(0,s.length() - 1));

        }
        // Each text view keeps its layout text when the saved value is empty.
        if (!TextUtils.isEmpty(dataBean.getGo_work_time())){
            tv_office_hours.setText(dataBean.getGo_work_time());
        }
        if (!TextUtils.isEmpty(dataBean.getAfter_work_time())){
            tv_closing_time.setText(dataBean.getAfter_work_time());
        }
        if (!TextUtils.isEmpty(dataBean.getSign_area())){
            tv_sign_area.setText(dataBean.getSign_area());
        }

        // The activity is the listener for all seven rows, and onClick tells them apart by view
        // id.
        rlFinish.setOnClickListener(this);
        ll_office_hours.setOnClickListener(this);
        ll_closing_time.setOnClickListener(this);
        ll_week.setOnClickListener(this);
        ll_checking_in.setOnClickListener(this);
        ll_scope.setOnClickListener(this);
        ll_fillcardnum.setOnClickListener(this);
        // Builds time_dialog now so the time rows can show it. Building it here, once, also fills
        // the hour and minute lists only once.
        careate_office_hours();

    }
    /**
     * Lets another screen, through the static reference, update the sign-area text. Nothing is
     * sent to the server from here.
     */
    public  void SetValue(String str){
        tv_sign_area.setText(str);
    }
    @Override
    protected void setData() {
        // Loads the current make-up count from the server. It overwrites whatever tv_fillcardnum
        // shows.
        Http_fillcardnum();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish:
                finish();
                break;
            case R.id.ll_office_hours://上班时间
                // Both time rows share one dialog; the flag and the heading text tell the confirm
                // handler which field it is editing.
                time_flg = 0;
                ((TextView) time_dialog.findViewById(R.id.tv_type)).setText("请选择上班时间");
                time_dialog.show();
                break;
            case R.id.ll_closing_time://下班时间
                time_flg = 1;
                ((TextView) time_dialog.findViewById(R.id.tv_type)).setText("请选择下班时间");
                time_dialog.show();
                break;
            case R.id.ll_week:
                // Builds and shows a fresh weekday dialog on each click.
                careate_week();
                break;
            case R.id.ll_checking_in://考勤人员
                startActivity(SearchActivity.class);
                break;
            case R.id.ll_scope://考勤范围
                // CompileActivity edits a single value and gets the current text as its starting
                // value. The result comes back to onActivityResult under request code 303, or 304
                // for the make-up count below.
                Intent intent=new Intent(Attendance_setActivity.this, CompileActivity.class);
                intent.putExtra("title","考勤范围");
                if (TextUtils.isEmpty(tv_scope.getText())){
                    intent.putExtra("value","");
                }else {
                    intent.putExtra("value",tv_scope.getText());
                }
                startActivityForResult(intent,303);
                break;
            case R.id.ll_fillcardnum://补卡次数
                Intent intent_fill=new Intent(Attendance_setActivity.this, CompileActivity.class);
                intent_fill.putExtra("title","补卡次数");
                if (TextUtils.isEmpty(tv_fillcardnum.getText())){
                    intent_fill.putExtra("value","");
                }else {
                    intent_fill.putExtra("value",tv_fillcardnum.getText());
                }
                startActivityForResult(intent_fill,304);
                break;
        }
    }

    /**
     * 修改考勤设置
     * @param filedName
     * @param value
     */
    private void Http_comset(String filedName,String value) {
        // Sends one setting as filedName/filedValue. The screen text has already been updated
        // before this call, so a failure is told to the user.
        OkHttpUtils
                .post()
                .url(Constant.comset)
                .addHeader("token",dataBean.getToken())
                .addHeader("comid",dataBean.getComid())
                .addParams("filedName", filedName)
                .addParams("filedValue", value)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg","======="+e.getMessage());
                        Toast.makeText(Attendance_setActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(All_bean bean, int id) {
                        // 2000 is the success code. After a successful save only the make-up count
                        // is read back from the server; the other fields keep the text already on
                        // screen.
                        if (bean.getCode() == 2000) {
                            if (filedName.equals("retroactive_number")){//补卡次数
                                Http_fillcardnum();
                            }
                        } else {
                            // The server's message is shown, and the screen text set before the
                            // call is left unchanged.
                            Toast.makeText(Attendance_setActivity.this, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    //选择考勤日
    private void careate_week() {
        // Emptied because binding rows in convert refills it from the is_select flags of the rows
        // being shown.
        select_list.clear();
        View view_week = LayoutInflater.from(this).inflate(R.layout.dialog_week, null);
        // A new dialog and view are made on every opening; only week_list carries the choices over
        // between openings.
        week_dialog=new CenterDialog(this,  R.style.ActionSheetDialogStyle);
        LRecyclerView lv_week=view_week.findViewById(R.id.lv_week);
        RelativeLayout rl_confirm=view_week.findViewById(R.id.rl_confirm);

        lv_week.setLayoutManager(new GridLayoutManager(this, 1));//单列纵向列表
        week_adapter=new RCommonAdapter<Week_bean>(this, R.layout.item_week) {
            @Override
            protected void convert(ViewHolder holder, final Week_bean item, final int position) {
                final TextView tv_day=holder.getView(R.id.tv_day);
                ImageView iv_select=holder.getImageView(R.id.iv_select);

                tv_day.setText(item.getWeek());
                tv_day.setTag(position);
                // Selected rows are shown with a visible check image and recorded in select_list;
                // unselected rows hide the image.
                if (item.isIs_select()){
                    Week_select  week_select=new Week_select();
                    week_select.setValue(item.getWeek());
                    week_select.setTag(""+position);
                    // A row bound again (scrolled back into view) is not added a second time.
                    boolean listed=false;
                    for (Week_select s:select_list){
                        listed=listed||s.getTag().equals(""+position);
                    }
                    if (!listed){
                        select_list.add(week_select);
                    }
                    iv_select.setVisibility(View.VISIBLE);
                }else {
                    iv_select.setVisibility(View.GONE);
                }


                tv_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                                // Cleared before the toggle because the notifyDataSetChanged below
                                // rebinds the rows, and convert adds every selected row back in
                                // list order.
                                select_list.clear();
                            if (item.isIs_select()) {
                                item.setIs_select(false);
                            } else {
                                item.setIs_select(true);
                            }
                            week_adapter.notifyDataSetChanged();

                    }
                });
            }
        };

        lv_week.setAdapter(new LRecyclerViewAdapter(week_adapter));//设置适配器
        lv_week.setLoadMoreEnable(false);//禁用加载更多功能
        lv_week.setRefreshEnabled(false);
        // Hands the adapter the same Week_bean objects held in week_list, so toggling is_select in
        // a row writes straight into week_list.
        week_adapter.clear();
        week_adapter.add(week_list);
        week_adapter.notifyDataSetChanged();//刷新列表

        week_dialog.setContentView(view_week);
        week_dialog.show();

        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String value="";
                String tag="";
                // Joins the names and tags with commas and drops the final comma. The list's header
                // row is position 0, so Monday and Tuesday (positions 1 and 2) give "周一,周二" and
                // "1,2". At least one day must stay selected.
                if (select_list.isEmpty()){
                    Toast.makeText(Attendance_setActivity.this, "请选择考勤日", Toast.LENGTH_SHORT).show();
                    return;
                }
                for (int i=0;i<select_list.size();i++){
                    value=value+select_list.get(i).getValue()+",";
                    tag=tag+select_list.get(i).getTag()+",";
                }
                // The screen text changes before the request, so it is not rolled back if the save
                // fails.
                tv_week.setText(value.substring(0,value.length()-1));
                week_dialog.dismiss();
                //修改考勤日
                Http_comset("attendance",tag.substring(0, tag.length() - 1));
            }
        });

    }

    //选中时间
    private void careate_office_hours() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_time, null);
        time_dialog = new CenterDialog(this, R.style.ActionSheetDialogStyle);

        // wv1 holds hours and wv3 holds minutes; wv2 and wv4 only show the unit labels.
        WheelView wv1 = view.findViewById(R.id.wv1);
        WheelView wv2 = view.findViewById(R.id.wv2);
        WheelView wv3 = view.findViewById(R.id.wv3);
        WheelView wv4 = view.findViewById(R.id.wv4);

        TextView tv_type=view.findViewById(R.id.tv_type);
        tv_type.setText("请选择上班时间");
        RelativeLayout rl_confirm=view.findViewById(R.id.rl_confirm);

        // Values below 10 get a leading zero, so 7 becomes "07" and 15 stays "15", giving fixed
        // two-digit strings for the "HH:mm" value.
        for (int i=0;i<24;i++){//时
            if (i<10){
                times_hour.add("0"+i);
            }else {
                times_hour.add(i+"");
            }
        }
        for (int i=0;i<60;i++){//分
            if (i<10){
                times_minute.add("0"+i);
            }else {
                times_minute.add(i+"");
            }
        }

        wv1.setItems(times_hour, 8);
        wv2.setItems(times_hour_unit);
        wv3.setItems(times_minute, 30);
        wv4.setItems(times_minute_unit);

        time_dialog.setContentView(view);

        rl_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Sends the chosen wheel values as "HH:mm"; for example, hour "08" and minute
                    // "30" give "08:30". It goes to go_work_time when the flag is 0, otherwise to
                    // after_work_time.
                    if (time_flg==0) {
                        tv_office_hours.setText(wv1.getSelectedItem()+":"+wv3.getSelectedItem());//上班时间
                        Http_comset("go_work_time",wv1.getSelectedItem()+":"+wv3.getSelectedItem());
                    }else {
                        tv_closing_time.setText(wv1.getSelectedItem()+":"+wv3.getSelectedItem());//下班时间
                        Http_comset("after_work_time",wv1.getSelectedItem()+":"+wv3.getSelectedItem());
                    }

                    time_dialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when both the request code and the result code match. The value is read from
        // the "value" extra of the returned intent.
        if (requestCode == 303 && resultCode == 303){
            String value=data.getExtras().getString("value");
            // The unit suffix is added only to the displayed text; the server gets the bare value.
            tv_scope.setText(value+"（米）");
            Http_comset("scope",value);
        }else if (requestCode == 304 && resultCode == 304){
            String value=data.getExtras().getString("value");
            tv_fillcardnum.setText(value+"（次）");
            Http_comset("retroactive_number",value);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so other screens stop reaching this destroyed instance.
        attendance_setActivity = null;
        // Refreshes the stored login data so the settings saved here are read back on the next
        // opening.
        Http_userTokenLogin();
    }

    /**
     * 用户信息更新
     */
    private void Http_userTokenLogin() {
        OkHttpUtils.post()
                .url(Constant.tokenLogin)
                .addParams("token", dataBean.getToken())
                .build()
                .execute(new MyGenericsCallback<Login_result>() {
                    @Override
                    public void onResponse(Login_result bean, int id) {
                        // On success, the fresh login data replaces the stored bean.
                        if (bean.getCode() == 2000) {
                            SharedUtils.putBean(Attendance_setActivity.this, Constant.SHARE_OBJECT_KEY, bean.getData(), Constant.SHARE_FILE_NAME);
                            finish();
                        } else {
                            // Any other code replaces the stored data with an empty bean, marks
                            // the user as logged out and opens WxLoginActivity.
                            SharedUtils.putBean(Attendance_setActivity.this, Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
                            SharedUtils.put("is_login","0");
                            startActivity(WxLoginActivity.class);
                            finish();
                        }
                    }

                    // On a network error the stored login data is left as it was.
                    @Override
                    public void onError(Call call, Exception e, int id) {


                    }
                });
    }

    /**
     * 获取补卡次数
     */
    private void Http_fillcardnum() {

        OkHttpUtils
                .post()
                .url(Constant.fillcardnum)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .build()
                .execute(new MyGenericsCallback<fillcardnum_bean>() {

                    @Override
                    public void onResponse(fillcardnum_bean bean, int id) {
                        // On success, the first element of the data list is shown with the count
                        // suffix.
                        if (bean.getCode() == 2000) {//获取成功

                            tv_fillcardnum.setText(bean.getData().get(0)+"（次）");

                        }
                    }

                    // Errors are ignored, and the count keeps its current text.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }
}
