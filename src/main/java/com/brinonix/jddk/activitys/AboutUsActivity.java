/*
 * Shows the app name and the installed version name under a fixed title, with a back control that
 * closes the screen. The title and listener are set in initData and the texts in setData, in the
 * order BaseActivity calls them.
 */
package com.brinonix.jddk.activitys;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;

/**
 * 关于我们: the app name and its version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getContentView() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initData() {
        tvTitleName.setText("关于我们");
        rlFinish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        tvAppName.setText(getString(R.string.app_name));
        // The package name is this app's own, so the lookup should succeed; the checked exception
        // still has to be caught.
        try {
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure the version line is left blank rather than showing a partial label.
            tvVersion.setText("");
        }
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
