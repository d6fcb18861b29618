/*
 * Shows one user's monthly attendance summary. The header shows the stored login profile, and a
 * month selector drives a POST request whose reply fills six totals and six expandable day lists.
 * initData loads the profile from shared storage, records the current year and month, and computes
 * today's stamp; setData then sends the first request. The arrow buttons step the_year and
 * the_months, set_time_unix rebuilds time_unix and the header label, and Http_attendancesystem
 * sends the request again. Each successful reply rebuilds every list adapter from scratch, while
 * the six is_* flags keep each section's expanded state no matter which month is shown.
 */
package com.brinonix.jddk.activitys;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.attendancesystem_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/*
* 考勤系统
*
*
* */

public class ClockinginsystemActivity extends BaseActivity {


    //头
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Arrow for the average-work-time section. The other five sections each have their own iv_*
     * arrow, declared further down.
     */
    @BindView(R.id.iv_status)
    ImageView iv_status;
    /**
     * Day-by-day rows behind the average-time total. Tapping ll_avgTime shows or hides them.
     */
    @BindView(R.id.avgtime_recyclerView)
    LRecyclerView avgtime_recyclerView;

    @BindView(R.id.workDays_recyclerView)
    LRecyclerView workDays_recyclerView;
    @BindView(R.id.restDays_recyclerView)
    LRecyclerView restDays_recyclerView;
    @BindView(R.id.lateNums_recyclerView)
    LRecyclerView lateNums_recyclerView;
    @BindView(R.id.forgetFillNums_recyclerView)
    LRecyclerView forgetFillNums_recyclerView;
    @BindView(R.id.leaveNums_recyclerView)
    LRecyclerView leaveNums_recyclerView;

    @BindView(R.id.tv_workDays)
    TextView tv_workDays;
    @BindView(R.id.tv_restDays)
    TextView tv_restDays;
    @BindView(R.id.tv_lateNums)
    TextView tv_lateNums;
    @BindView(R.id.tv_leaveNums)
    TextView tv_leaveNums;
    @BindView(R.id.tv_forgetFillNums)
    TextView tv_forgetFillNums;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.iv_last_month)
    ImageView ivLastMonth;
    @BindView(R.id.iv_next_month)
    ImageView ivNextMonth;
    /**
     * Login profile read from shared storage in initData. Its token and selected company id go out
     * as headers on every request, so it must be loaded before setData sends the first one.
     */
    private Login_result.DataBean dataBean;
    @BindView(R.id.ll_avgTime)
    LinearLayout llAvgTime;
    /**
     * A flag that is true means the next tap on that section's header shows its list and sets the
     * flag to false. All six flags start true, and changing months never resets them.
     */
    private boolean is_avgtime = true;

    private boolean is_workDays = true;
    private boolean is_restDays = true;
    private boolean is_lateNums = true;
    private boolean is_forgetFillNums = true;
    private boolean is_leaveNums = true;

    //出勤天数
    @BindView(R.id.ll_workDays)
    LinearLayout ll_workDays;
    //休息天数
    @BindView(R.id.ll_restDays)
    LinearLayout ll_restDays;

    @BindView(R.id.tv_avgTime)
    TextView tv_avgTime;
    /**
     * Date pattern "yyyy-MM-dd". It formats today's date both for the stamp and for the header
     * label.
     */
    private SimpleDateFormat sdf;
    /**
     * Captured once in initData and never refreshed. set_time_unix compares the viewed year
     * against this calendar's year, so "current month" means the month in which the screen was
     * opened.
     */
    private Calendar date_calendar;
    /**
     * Replaced in initData by the calendar's year before anything reads it.
     */
    private int the_year = 2019;
    /**
     * Month being viewed, 1-based (1 to 12). onViewClicked wraps it into the neighbouring year so
     * it stays in that range.
     */
    private int the_months;
    /**
     * Month in which the screen was opened, also 1-based. set_time_unix compares the_months
     * against it.
     */
    private int this_months;
    /**
     * String that TheUtils.dateToStamp returns, sent as the "time" parameter. It starts as today's
     * value and after that is set by set_time_unix.
     */
    private String time_unix;

    /**
     * These six adapters are replaced by the matching bind_* method on every successful response,
     * so each holds only the latest month's rows.
     */
    private RMultiItemTypeAdapter<attendancesystem_bean.DataBean.AvgWorkTimeBean.ListBean> day_adapter;
    private RMultiItemTypeAdapter<attendancesystem_bean.DataBean.WorkDaysBean.ListBeanX> workDays_adapter;

    private RMultiItemTypeAdapter<attendancesystem_bean.DataBean.RestDaysBean.ListBeanX> restDays_adapter;

    private RMultiItemTypeAdapter<attendancesystem_bean.DataBean.LateNumsBean.ListBeanX> lateNums_adapter;

    private RMultiItemTypeAdapter<attendancesystem_bean.DataBean.ForgetFillNumsBean.ListBeanX> forgetFillNums_adapter;

    private RMultiItemTypeAdapter<attendancesystem_bean.DataBean.LeaveNumsBean.ListBeanX> leaveNums_adapter;
    @BindView(R.id.iv_workDays)
    ImageView iv_workDays;
    @BindView(R.id.iv_restDays)
    ImageView iv_restDays;
    @BindView(R.id.iv_lateNums)
    ImageView iv_lateNums;
    @BindView(R.id.iv_forgetFillNums)
    ImageView iv_forgetFillNums;
    @BindView(R.id.iv_leaveNums)
    ImageView iv_leaveNums;

    @Override
    protected int getContentView() {
        return R.layout.activity_clockingin;
    }

    @Override
    protected void initData() {
        // The header fields below are filled only when a profile is found. If dataBean is null,
        // they keep whatever the layout shows.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        tvTitleName.setText("考勤系统");
        this.sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Stamp for the first request, which covers today's date. If parsing throws, time_unix
            // stays null until set_time_unix assigns it.
            time_unix = TheUtils.dateToStamp(sdf.format(new Date()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getHeadimgurl())) {
                TheUtils.loadCircleCrop(this, dataBean.getHeadimgurl(), ivHead, R.mipmap.default_head);
            }
            if (!TextUtils.isEmpty(dataBean.getMobile()))
                tvMobile.setText(dataBean.getMobile());
            if (!TextUtils.isEmpty(dataBean.getRealname()))
                tvName.setText(dataBean.getRealname());
            String time = sdf.format(new Date());
            // Cutting the last three characters turns "yyyy-MM-dd" into "yyyy-MM", which is the
            // same label format set_time_unix writes.
            tvTime.setText(time.substring(0, time.length() - 3));
        }

        rlFinish.setOnClickListener(this);

        date_calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, so adding 1 makes the_months and this_months run from 1 to
        // 12.
        the_year = date_calendar.get(Calendar.YEAR);
        the_months = date_calendar.get(Calendar.MONTH) + 1;
        this_months = date_calendar.get(Calendar.MONTH) + 1;

    }

    @Override
    protected void setData() {
        LogUtils.e("ggg", sdf.format(new Date()));
        LogUtils.e("ggg", "the_months" + the_months);
        // First load, for the current month, using the time_unix computed in initData.
        Http_attendancesystem();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    /**
     * ButterKnife routes taps on these ids here. The back area rl_finish goes through onClick
     * instead, because initData registers that listener.
     */
    @OnClick({R.id.iv_last_month, R.id.iv_next_month, R.id.ll_avgTime, R.id.ll_workDays, R.id.ll_restDays, R.id.ll_lateNums,R.id.ll_forgetFillNums,R.id.ll_leaveNums})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_last_month:
                // Going back from month 1 gives 0, so the year drops by one and the month becomes
                // 12.
                the_months--;
                if (the_months <= 0) {
                    the_year--;
                    the_months = 12;

                }
                // set_time_unix must run before the request so the new month's stamp is the one
                // sent. Without it the previous month would be fetched again under the new label.
                set_time_unix();
                Http_attendancesystem();
                break;
            case R.id.iv_next_month:
                the_months++;

                // Going forward from month 12 gives 13, so the year rises by one and the month
                // becomes 1.
                if (the_months > 12) {
                    the_year++;
                    the_months = 1;
                }

                set_time_unix();
                Http_attendancesystem();
                break;
            case R.id.ll_avgTime:

                // Toggle: true shows the list with the up arrow and clears the flag, and false
                // hides it with the down arrow and sets the flag again. The five sections below
                // repeat this pattern with their own flag, list and arrow.
                if (is_avgtime) {
                    is_avgtime = false;
                    avgtime_recyclerView.setVisibility(View.VISIBLE);

                    iv_status.setImageResource(R.mipmap.iv_system_top);
                } else {
                    is_avgtime = true;
                    avgtime_recyclerView.setVisibility(View.GONE);
                    iv_status.setImageResource(R.mipmap.iv_system_below);
                }
                break;
            case R.id.ll_workDays:
                //出勤天数
                if (is_workDays) {
                    is_workDays = false;
                    workDays_recyclerView.setVisibility(View.VISIBLE);
                    iv_workDays.setImageResource(R.mipmap.iv_system_top);
                } else {
                    is_workDays = true;
                    workDays_recyclerView.setVisibility(View.GONE);
                    iv_workDays.setImageResource(R.mipmap.iv_system_below);
                }
                break;

            case R.id.ll_restDays:
                //休息天数
                if (is_restDays) {
                    is_restDays = false;
                    restDays_recyclerView.setVisibility(View.VISIBLE);
                    iv_restDays.setImageResource(R.mipmap.iv_system_top);
                } else {
                    is_restDays = true;
                    restDays_recyclerView.setVisibility(View.GONE);
                    iv_restDays.setImageResource(R.mipmap.iv_system_below);
                }
                break;
            case R.id.ll_lateNums:
                //迟到
                if (is_lateNums) {
                    is_lateNums = false;
                    lateNums_recyclerView.setVisibility(View.VISIBLE);
                    iv_lateNums.setImageResource(R.mipmap.iv_system_top);
                } else {
                    is_lateNums = true;
                    lateNums_recyclerView.setVisibility(View.GONE);
                    iv_lateNums.setImageResource(R.mipmap.iv_system_below);
                }
                break;

            case R.id.ll_forgetFillNums:
                //忘打卡次数
                if (is_forgetFillNums) {
                    is_forgetFillNums = false;
                    forgetFillNums_recyclerView.setVisibility(View.VISIBLE);
                    iv_forgetFillNums.setImageResource(R.mipmap.iv_system_top);
                } else {
                    is_forgetFillNums = true;
                    forgetFillNums_recyclerView.setVisibility(View.GONE);
                    iv_forgetFillNums.setImageResource(R.mipmap.iv_system_below);
                }
                break;
            case R.id.ll_leaveNums:
                //请假次数
                if (is_leaveNums) {
                    is_leaveNums = false;
                    leaveNums_recyclerView.setVisibility(View.VISIBLE);
                    iv_leaveNums.setImageResource(R.mipmap.iv_system_top);
                } else {
                    is_leaveNums = true;
                    leaveNums_recyclerView.setVisibility(View.GONE);
                    iv_leaveNums.setImageResource(R.mipmap.iv_system_below);
                }
                break;

        }
    }

    private void set_months(int months) {
    }

    private void set_time_unix() {
        String time = "";
        try {
            // Zero-pads single-digit months: month 3 gives the label "Y-03" and the date
            // "Y-03-01", while month 11 gives "Y-11" and "Y-11-01". The label is set before
            // parsing, so it changes even if the stamp fails.
            if (the_months < 10) {
                time = the_year + "-0" + the_months + "-01";

                tvTime.setText(the_year + "-0" + the_months);
            } else {
                tvTime.setText(the_year + "-" + the_months);
                time = the_year + "-" + the_months + "-01";
            }
            // When the chosen month is the one the screen opened on (same month and year), today's
            // date is sent; otherwise the 1st of the chosen month is sent.
            if (this_months == the_months && the_year == date_calendar.get(Calendar.YEAR)) {
                // For the opening month, today's date is sent rather than the 1st, as the comment
                // above says.
                time_unix = TheUtils.dateToStamp(sdf.format(new Date()));
            } else {
                time_unix = TheUtils.dateToStamp(time);
            }
            LogUtils.e("ggg", time);
        } catch (ParseException e) {
            LogUtils.e("ggg", "异常" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void Http_attendancesystem() {
        // POST to Constant.attendancesystem with the profile's token and getSlelct_comid as
        // headers and time_unix as the "time" form parameter. Both month arrows and setData call
        // this.
        OkHttpUtils.post()
                .url(Constant.attendancesystem)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("time", time_unix)
                .build()
                .execute(new MyGenericsCallback<attendancesystem_bean>() {
                    @Override
                    public void onResponse(attendancesystem_bean bean, int id) {
                        // Only code 2000 updates the screen. Any other code, or onError, leaves
                        // the previous month's numbers and lists in place; onError tells it.
                        if (bean.getCode() == 2000) {

                            // Each total is concatenated with its unit: hours for the average,
                            // days for work and rest, and counts for late, forgotten punches and
                            // leave.
                            tv_avgTime.setText(bean.getData().getAvgWorkTime().getAvgTime() + "小时");
                            tv_workDays.setText(bean.getData().getWorkDays().getDays() + "天");
                            tv_restDays.setText(bean.getData().getRestDays().getDays() + "天");
                            tv_lateNums.setText(bean.getData().getLateNums().getNums() + "次");
                            tv_forgetFillNums.setText(bean.getData().getForgetFillNums().getNums() + "次");
                            tv_leaveNums.setText(bean.getData().getLeaveNums().getNums() + "次");

                            // Each bind_* call builds a fresh adapter around its list, so the rows
                            // from the previous month are dropped rather than merged.
                            bind_avgtime(bean.getData().getAvgWorkTime().getList());
                            bind_workDays(bean.getData().getWorkDays().getList());
                            bind_restDays(bean.getData().getRestDays().getList());
                            bind_lateNums(bean.getData().getLateNums().getList());
                            bind_forgetFillNums(bean.getData().getForgetFillNums().getList());
                            bind_leaveNums(bean.getData().getLeaveNums().getList());

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only a toast is shown. The totals, lists and time_unix stay as they
                        // were, and nothing retries.
                        Toast.makeText(ClockinginsystemActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void bind_avgtime(List<attendancesystem_bean.DataBean.AvgWorkTimeBean.ListBean> list) {
        // A new layout manager and adapter are created on every response instead of the existing
        // adapter being reused.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        avgtime_recyclerView.setLayoutManager(layoutManager);
        day_adapter = new RCommonAdapter<attendancesystem_bean.DataBean.AvgWorkTimeBean.ListBean>(this, R.layout.item_dclockings) {
            @Override
            protected void convert(ViewHolder holder, attendancesystem_bean.DataBean.AvgWorkTimeBean.ListBean bean, int position) {
                holder.setText(R.id.tv_date, bean.getDate());
                // Concatenating with "" turns timeLong into a String for setText, whatever its
                // type is.
                holder.setText(R.id.tv_timeLong, "" + bean.getTimeLong());
            }
        };

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(day_adapter);
        avgtime_recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Paging and pull-to-refresh are turned off, so each list shows exactly the one month's
        // rows from the response.
        avgtime_recyclerView.setLoadMoreEnable(false);
        avgtime_recyclerView.setRefreshEnabled(false);
        // Clear, then add, then notify, in that order: the list handed in becomes the whole
        // content, and the view redraws once.
        day_adapter.clear();
        day_adapter.add(list);
        day_adapter.notifyDataSetChanged();
    }

    /**
     * Same build-and-fill steps as bind_avgtime, applied to the attendance-days rows and
     * workDays_recyclerView.
     */
    private void bind_workDays(List<attendancesystem_bean.DataBean.WorkDaysBean.ListBeanX> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        workDays_recyclerView.setLayoutManager(layoutManager);
        workDays_adapter = new RCommonAdapter<attendancesystem_bean.DataBean.WorkDaysBean.ListBeanX>(this, R.layout.item_dclockings) {
            @Override
            protected void convert(ViewHolder holder, attendancesystem_bean.DataBean.WorkDaysBean.ListBeanX bean, int position) {
                holder.setText(R.id.tv_date, bean.getDate());
                holder.setText(R.id.tv_timeLong, "" + bean.getTimeLong());
            }
        };

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(workDays_adapter);
        workDays_recyclerView.setAdapter(mLRecyclerViewAdapter);
        workDays_recyclerView.setLoadMoreEnable(false);
        workDays_recyclerView.setRefreshEnabled(false);
        workDays_adapter.clear();
        workDays_adapter.add(list);
        workDays_adapter.notifyDataSetChanged();
    }


    /**
     * Same build-and-fill steps, applied to the rest-days rows and restDays_recyclerView.
     */
    private void bind_restDays(List<attendancesystem_bean.DataBean.RestDaysBean.ListBeanX> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        restDays_recyclerView.setLayoutManager(layoutManager);
        restDays_adapter = new RCommonAdapter<attendancesystem_bean.DataBean.RestDaysBean.ListBeanX>(this, R.layout.item_dclockings) {
            @Override
            protected void convert(ViewHolder holder, attendancesystem_bean.DataBean.RestDaysBean.ListBeanX bean, int position) {
                holder.setText(R.id.tv_date, bean.getDate());
                holder.setText(R.id.tv_timeLong, "" + bean.getTimeLong());
            }
        };

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(restDays_adapter);
        restDays_recyclerView.setAdapter(mLRecyclerViewAdapter);
        restDays_recyclerView.setLoadMoreEnable(false);
        restDays_recyclerView.setRefreshEnabled(false);
        restDays_adapter.clear();
        restDays_adapter.add(list);
        restDays_adapter.notifyDataSetChanged();
    }

    /**
     * Same build-and-fill steps, applied to the late-arrival rows and lateNums_recyclerView.
     */
    private void bind_lateNums(List<attendancesystem_bean.DataBean.LateNumsBean.ListBeanX> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lateNums_recyclerView.setLayoutManager(layoutManager);
        lateNums_adapter = new RCommonAdapter<attendancesystem_bean.DataBean.LateNumsBean.ListBeanX>(this, R.layout.item_dclockings) {
            @Override
            protected void convert(ViewHolder holder, attendancesystem_bean.DataBean.LateNumsBean.ListBeanX bean, int position) {
                holder.setText(R.id.tv_date, bean.getDate());
                holder.setText(R.id.tv_timeLong, "" + bean.getTimeLong());
            }
        };

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(lateNums_adapter);
        lateNums_recyclerView.setAdapter(mLRecyclerViewAdapter);
        lateNums_recyclerView.setLoadMoreEnable(false);
        lateNums_recyclerView.setRefreshEnabled(false);
        lateNums_adapter.clear();
        lateNums_adapter.add(list);
        lateNums_adapter.notifyDataSetChanged();
    }

    /**
     * Same build-and-fill steps, applied to the forgotten-punch rows and
     * forgetFillNums_recyclerView.
     */
    private void bind_forgetFillNums(List<attendancesystem_bean.DataBean.ForgetFillNumsBean.ListBeanX> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        forgetFillNums_recyclerView.setLayoutManager(layoutManager);
        forgetFillNums_adapter = new RCommonAdapter<attendancesystem_bean.DataBean.ForgetFillNumsBean.ListBeanX>(this, R.layout.item_dclockings) {
            @Override
            protected void convert(ViewHolder holder, attendancesystem_bean.DataBean.ForgetFillNumsBean.ListBeanX bean, int position) {
                holder.setText(R.id.tv_date, bean.getDate());
                holder.setText(R.id.tv_timeLong, "" + bean.getTimeLong());
            }
        };

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(forgetFillNums_adapter);
        forgetFillNums_recyclerView.setAdapter(mLRecyclerViewAdapter);
        forgetFillNums_recyclerView.setLoadMoreEnable(false);
        forgetFillNums_recyclerView.setRefreshEnabled(false);
        forgetFillNums_adapter.clear();
        forgetFillNums_adapter.add(list);
        forgetFillNums_adapter.notifyDataSetChanged();
    }

    /**
     * Same build-and-fill steps, applied to the leave rows and leaveNums_recyclerView. This is the
     * last list that onResponse fills.
     */
    private void bind_leaveNums(List<attendancesystem_bean.DataBean.LeaveNumsBean.ListBeanX> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        leaveNums_recyclerView.setLayoutManager(layoutManager);
        leaveNums_adapter = new RCommonAdapter<attendancesystem_bean.DataBean.LeaveNumsBean.ListBeanX>(this, R.layout.item_dclockings) {
            @Override
            protected void convert(ViewHolder holder, attendancesystem_bean.DataBean.LeaveNumsBean.ListBeanX bean, int position) {
                holder.setText(R.id.tv_date, bean.getDate());
                holder.setText(R.id.tv_timeLong, "" + bean.getTimeLong());
            }
        };

        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(leaveNums_adapter);
        leaveNums_recyclerView.setAdapter(mLRecyclerViewAdapter);
        leaveNums_recyclerView.setLoadMoreEnable(false);
        leaveNums_recyclerView.setRefreshEnabled(false);
        leaveNums_adapter.clear();
        leaveNums_adapter.add(list);
        leaveNums_adapter.notifyDataSetChanged();
    }

}
