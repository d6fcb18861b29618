/*
 * Shows the home page. initData sets the title and registers this fragment as the click listener
 * on all five entry rows, and onClick opens the activity that matches the clicked row's id.
 * Nothing is loaded, so setData stays empty. initData uses the bound views, so
 * HomePageFragment_ViewBinding must have filled them first.
 */
package com.brinonix.jddk.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinonix.jddk.R;
import com.brinonix.jddk.activitys.AttendanceclockActivity;
import com.brinonix.jddk.activitys.BukaActivity;
import com.brinonix.jddk.activitys.BukaShenpiActivity;
import com.brinonix.jddk.activitys.ClockinginsystemActivity;
import com.brinonix.jddk.activitys.LeaveActivity;
import com.brinonix.jddk.base.BaseFragment;

/**
 * 首页: the entries for clocking in, make-up cards, leave, monthly statistics and make-up approval.
 */
public class HomePageFragment extends BaseFragment {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.ll_clock)
    LinearLayout ll_clock;
    @BindView(R.id.ll_buka)
    LinearLayout ll_buka;
    @BindView(R.id.ll_leave)
    LinearLayout ll_leave;
    @BindView(R.id.ll_system)
    LinearLayout ll_system;
    @BindView(R.id.ll_shenpi)
    LinearLayout ll_shenpi;

    @Override
    protected int getContentView() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("首页");
        // Each row hands its clicks to onClick below, so a row left out here does nothing when
        // tapped.
        ll_clock.setOnClickListener(this);
        ll_buka.setOnClickListener(this);
        ll_leave.setOnClickListener(this);
        ll_system.setOnClickListener(this);
        ll_shenpi.setOnClickListener(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view id; any other id falls through and starts nothing.
        switch (v.getId()) {
            case R.id.ll_clock://考勤打卡
                // Fragment has no startActivity(Class) overload, so this call goes to the one
                // BaseFragment provides.
                startActivity(AttendanceclockActivity.class);
                break;
            case R.id.ll_buka://补卡
                startActivity(BukaActivity.class);
                break;
            case R.id.ll_leave://请假
                startActivity(LeaveActivity.class);
                break;
            case R.id.ll_system://考勤统计
                startActivity(ClockinginsystemActivity.class);
                break;
            case R.id.ll_shenpi://补卡审批
                startActivity(BukaShenpiActivity.class);
                break;
        }
    }
}
