/*
 * Hosts three tabs (home, message, personal) in one container and switches between them by showing
 * and hiding fragments rather than replacing them. setTabSelection first resets every tab's icon
 * and text color and hides each fragment already created. It then marks the chosen tab and either
 * adds its fragment on first use or shows the existing one, all in one transaction. The chosen tab
 * is saved to the application object, and initData reopens whichever tab was saved there.
 * dispatchKeyEvent turns the back key into a press-twice-to-exit gesture.
 */
package com.brinonix.jddk.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.enums.TabbarEnum;
import com.brinonix.jddk.fragment.HomePageFragment;
import com.brinonix.jddk.fragment.MessageFragment;
import com.brinonix.jddk.fragment.PersonalFragment;

import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.iv_homepage)
    ImageView ivHomepage;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_personal)
    ImageView ivPersonal;
    @BindView(R.id.tv_homepage)
    TextView tvHomepage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_personal)
    TextView tvPersonal;
    /**
     * Items follow the id order: index 0 is home, 1 is message and 2 is personal. setData relies
     * on exactly these three entries.
     */
    @BindViews({R.id.ll_home,R.id.ll_zixun,R.id.ll_wode})
    public List<LinearLayout> ll_viewList;



    /**
     * Each fragment is created on its first selection and then kept. Hiding it instead of removing
     * it keeps its views and state between tab switches.
     */
    private Fragment homepageFragment;
    private Fragment messageFragment;
    private Fragment personalFragment;

    private FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long firstTime = 0;

    @Override
    protected int getContentView()
    {
        return R.layout.activity_main;
    }


    @Override
    protected void initData()
    {

        // Reopens the last tab saved through setTabIndex.
        setTabSelection(application.getTabIndex());
    }


    @Override
    protected void setData()
    {
        ll_viewList.get(0).setOnClickListener(this);
        ll_viewList.get(1).setOnClickListener(this);
        ll_viewList.get(2).setOnClickListener(this);

    }


    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_home:

                setTabSelection(TabbarEnum.HOMEPAGE);

                break;
            case R.id.ll_zixun:

                setTabSelection(TabbarEnum.MESSAGE);

                break;
            case R.id.ll_wode:

                setTabSelection(TabbarEnum.PERSONAL);

                break;



        }
    }


    /**
     * 切换标签,重置button样式
     */
    public void setTabSelection(TabbarEnum te) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 清除掉所有的选中状态。
        clearSelection(transaction);
        // Any enum value outside these three cases leaves every fragment hidden and no tab marked,
        // yet it is still saved below.
        switch (te) {

            case HOMEPAGE:

                ivHomepage.setImageResource(R.mipmap.iv_homepage_true);
                tvHomepage.setTextColor(getResources().getColor(R.color.color_ff));
                // The fragment is added to fl_content only the first time. Later selections just
                // show it, because clearSelection hid it rather than removing it.
                if (homepageFragment == null) {
                    homepageFragment = new HomePageFragment();
                    transaction.add(R.id.fl_content, homepageFragment);
                } else {
                    transaction.show(homepageFragment);
                }
                break;


            case MESSAGE:
                ivMessage.setImageResource(R.mipmap.iv_message_true);
                tvMessage.setTextColor(getResources().getColor(R.color.color_ff));
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.fl_content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                break;

            case PERSONAL:
                ivPersonal.setImageResource(R.mipmap.iv_personal_true);
                tvPersonal.setTextColor(getResources().getColor(R.color.color_ff));
                if (personalFragment == null) {
                    personalFragment = new PersonalFragment();
                    transaction.add(R.id.fl_content, personalFragment);
                } else {
                    transaction.show(personalFragment);
                }
                break;

        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, but the change can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        application.setTabIndex(te);//保存当前索引
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection(FragmentTransaction transaction) {

        // Each tab is reset to its unselected icon and black text whether or not its fragment
        // exists; hiding is skipped for fragments not yet created.
        ivHomepage.setImageResource(R.mipmap.iv_homepage_false);
        tvHomepage.setTextColor(getResources().getColor(R.color.black));
        if (homepageFragment != null) {
            transaction.hide(homepageFragment);
        }
        ivMessage.setImageResource(R.mipmap.iv_message_false);
        tvMessage.setTextColor(getResources().getColor(R.color.black));
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        ivPersonal.setImageResource(R.mipmap.iv_personal_false);
        tvPersonal.setTextColor(getResources().getColor(R.color.black));
        if (personalFragment != null) {
            transaction.hide(personalFragment);
        }

    }



    /**
     * 判断是否退出
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the first down event of a back press counts; key repeats and the up event go
        // straight to super.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)
                && (event.getRepeatCount() == 0) )
        {
            /**
             * 当点击时间小于或等于两秒的时候，把两个时间做一个差值
             * 然后执行退出。单给用户提示。
             */
            long secondTime = System.currentTimeMillis();
            // Example: a press at 10,000 ms shows the hint and stores 10,000. A press at 11,500 ms
            // is 1,500 ms later and finishes the activity. A press at 12,500 ms would show the
            // hint again and restart the window. The hinting press returns true, so default back
            // handling does not run.
            if (secondTime - firstTime > 2000)
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;
                return true;
            }
            else
            {
                // After finish, the event still falls through to super.
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
