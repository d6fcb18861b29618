/*
 * Shows a menu of leave types. A tap on a type opens LeaveInfoActivity with a type label and a flg
 * value, and the right-hand title text opens the leave record list. onCreate binds the views with
 * ButterKnife once the base class setup returns. initData sets the title texts and registers the
 * activity as the click listener of every clickable view, so all taps reach onClick, which
 * branches on the view id.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;

public class LeaveActivity extends BaseActivity {

    /**
     * Each id must exist in activity_askforleave with a matching widget class, or binding throws.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.ll_nianjia)
    LinearLayout llNianjia;
    @BindView(R.id.ll_shijia)
    LinearLayout llShijia;
    @BindView(R.id.ll_bingjia)
    LinearLayout llBingjia;
    @BindView(R.id.ll_tiaoxiu)
    LinearLayout llTiaoxiu;
    @BindView(R.id.ll_hunjia)
    LinearLayout llHunjia;

    @Override
    protected int getContentView() {
        // The layout supplied to the base class; the bound ids below must all come from it.
        return R.layout.activity_askforleave;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this call returns, the view fields are null, so nothing before it may touch them.
        ButterKnife.bind(this);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void initData() {

        tvTitleName.setText("请假");
        tvRight.setText("请假记录");
        // The right title text is shown here because this screen uses it as the link to the leave
        // records.
        tvRight.setVisibility(View.VISIBLE);

        // Passing this requires the activity to act as a View.OnClickListener; its onClick
        // override below handles every registered view.
        tvRight.setOnClickListener(this);
        rlFinish.setOnClickListener(this);
        llNianjia.setOnClickListener(this);
        llShijia.setOnClickListener(this);
        llBingjia.setOnClickListener(this);
        llTiaoxiu.setOnClickListener(this);
        llHunjia.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_right:
                // Takes a class rather than an intent because the records screen needs no extras.
                startActivity(Leave_recordActivity.class);
                break;
            case R.id.ll_nianjia:
                // Each leave type sends its label as "type" plus a "flg" string: annual and
                // marriage leave send "0", while personal, sick and compensatory leave send "1".
                Intent intent = new Intent(this, LeaveInfoActivity.class);
                intent.putExtra("type", "年假");
                intent.putExtra("flg", "0");
                startActivity(intent);
                break;
            case R.id.ll_shijia:
                Intent intent1 = new Intent(this, LeaveInfoActivity.class);
                intent1.putExtra("type", "事假");
                intent1.putExtra("flg", "1");
                startActivity(intent1);
                break;
            case R.id.ll_bingjia:
                Intent intent2 = new Intent(this, LeaveInfoActivity.class);
                intent2.putExtra("type", "病假");
                intent2.putExtra("flg", "1");
                startActivity(intent2);
                break;
            case R.id.ll_tiaoxiu:
                Intent intent3 = new Intent(this, LeaveInfoActivity.class);
                intent3.putExtra("type", "调休");
                intent3.putExtra("flg", "1");
                startActivity(intent3);
                break;
            case R.id.ll_hunjia:
                Intent intent4 = new Intent(this, LeaveInfoActivity.class);
                intent4.putExtra("type", "婚假");
                intent4.putExtra("flg", "0");
                startActivity(intent4);
                break;
        }
    }
}
