/*
 * Builds and submits one leave request. The user picks a begin and an end time through chained
 * date and time dialogs, the form shows the duration once both form a valid pair, and submit
 * validates the form, then posts to Constant.holidaysub. begin, end and flg are shared by
 * pickTime, duration and the request; duration is reached only when both times are set and end is
 * not before begin, which the display and submit checks guarantee. The same figure is sent as days
 * or as hours depending on flg, with the other field sent as zero.
 */
package com.brinonix.jddk.activitys;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * 请假申请: the form for one leave type (extra "type", the label). Extra "flg" "0" counts whole
 * days (年假/婚假), "1" counts hours.
 */
public class LeaveInfoActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_begin_time)
    LinearLayout llBeginTime;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.et_reson)
    EditText etReson;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Leave type label from the launching intent; shown as the title and sent back as the type
     * parameter.
     */
    private String type;
    /**
     * Compared against "0" in every place that counts or sends the duration; any other value means
     * hours.
     */
    private String flg;
    /**
     * The picked times; null until picked.
     */
    private Calendar begin;
    private Calendar end;
    /**
     * Minute resolution, matching the zeroed seconds from pickTime; used for the display and for
     * the begin_time and end_time parameters.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    private Login_result.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_leave_info;
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        flg = getIntent().getStringExtra("flg");
        tvTitleName.setText(type);
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);

        rlFinish.setOnClickListener(this);
        llBeginTime.setOnClickListener(this);
        llEndTime.setOnClickListener(this);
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
            case R.id.ll_begin_time:
                pickTime(true);
                break;
            case R.id.ll_end_time:
                pickTime(false);
                break;
            case R.id.tv_submit:
                // Checks run in order: both times picked, end not before begin, reason present;
                // equal begin and end pass and give 1 day or 0 hours.
                if (begin == null || end == null) {
                    Toast.makeText(this, "请选择开始和结束时间", Toast.LENGTH_SHORT).show();
                } else if (end.before(begin)) {
                    Toast.makeText(this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etReson.getText().toString().trim())) {
                    Toast.makeText(this, "请输入请假事由", Toast.LENGTH_SHORT).show();
                } else {
                    Http_holidaysub();
                }
                break;
        }
    }

    /**
     * A date picker, then a time picker; the result becomes the begin or the end time.
     */
    private void pickTime(final boolean isBegin) {
        // A fresh Calendar per call, so begin and end never share an instance and re-picking one
        // cannot move the other; it starts at now, which seeds both dialogs.
        final Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based like Calendar.MONTH, so they pass straight
                // through; the time of day stays at now until the time dialog sets it.
                c.set(year, month, dayOfMonth);
                // The time dialog opens only after a date is chosen; cancelling either dialog
                // leaves the earlier begin or end untouched.
                new TimePickerDialog(LeaveInfoActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        c.set(Calendar.MINUTE, minute);
                        // Zeroing seconds and milliseconds keeps comparisons and the hour count
                        // exact to the picked minute.
                        c.set(Calendar.SECOND, 0);
                        c.set(Calendar.MILLISECOND, 0);
                        if (isBegin) {
                            begin = c;
                            tvBeginTime.setText(sdf.format(c.getTime()));
                        } else {
                            end = c;
                            tvEndTime.setText(sdf.format(c.getTime()));
                        }
                        // Shown only for a valid pair; if a new pick puts end before begin the
                        // label is cleared instead of showing a negative count.
                        if (begin != null && end != null && !end.before(begin)) {
                            tvDuration.setText(duration() + (flg.equals("0") ? "天" : "小时"));
                        } else {
                            tvDuration.setText("");
                        }
                    }
                }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * flg "0": calendar days from the begin date to the end date, both counted. Otherwise the hours
     * between the two times, rounded up.
     */
    private long duration() {
        if (flg.equals("0")) {
            // Example: begin at 18:00 on one day and end at 09:00 two days later gives 2 - 0 + 1 =
            // 3 days, whatever the hours.
            return localDay(end) - localDay(begin) + 1;
        }
        // Ceiling division by one hour: 09:00 to 10:30 is 5,400,000 ms, plus 3,599,999 gives
        // 8,999,999, and dividing by 3,600,000 gives 2 hours; equal times give 0.
        return (end.getTimeInMillis() - begin.getTimeInMillis() + TimeUnit.HOURS.toMillis(1) - 1) / TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Local day number: the zone and daylight offsets are added before truncating to days, so the
     * count changes at local midnight rather than UTC midnight and two times on one local date get
     * the same number.
     */
    private static long localDay(Calendar c) {
        return TimeUnit.MILLISECONDS.toDays(c.getTimeInMillis() + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET));
    }

    //请假提交
    private void Http_holidaysub() {
        // Computed once, so the value sent equals the one the form shows.
        String n = "" + duration();
        OkHttpUtils.post()
                .url(Constant.holidaysub)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("type", type)
                .addParams("begin_time", sdf.format(begin.getTime()))
                .addParams("end_time", sdf.format(end.getTime()))
                .addParams("days", flg.equals("0") ? n : "0")
                .addParams("hours", flg.equals("0") ? "0" : n)
                .addParams("reson", etReson.getText().toString().trim())
                .addParams("pic", "")
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onResponse(All_bean all_bean, int i) {
                        Toast.makeText(LeaveInfoActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                        // Only code 2000 closes the form; finish runs without setting a result.
                        if (all_bean.getCode() == 2000) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport errors are logged under ggg and shown as a generic network
                        // message, keeping the form for a retry.
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(LeaveInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
