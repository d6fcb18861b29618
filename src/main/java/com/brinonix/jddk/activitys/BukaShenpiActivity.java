/*
 * Shows a screen that only has a title bar: initData sets the title and sends the back area's
 * clicks to onClick, which closes the activity, while setData does nothing.
 */
package com.brinonix.jddk.activitys;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;

/**
 * 补卡审批
 */
public class BukaShenpiActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;

    @Override
    protected int getContentView() {
        return R.layout.activity_buka_shenpi;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("补卡审批");
        // The activity itself is the listener, which is why onClick has to handle R.id.rl_finish.
        rlFinish.setOnClickListener(this);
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
        }
    }
}
