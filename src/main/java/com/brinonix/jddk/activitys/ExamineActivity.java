/*
 * Shows a title, a back button and two swipeable pages, one per TITLES entry, under a fixed tab
 * strip. initData sets the title and makes the back area close the activity. setData builds a
 * TabAdapter, and Setadapter joins it to the tab strip and the ViewPager through an
 * IndicatorViewPager. Each page's fragment is created on first request and kept in a field, so the
 * adapter hands back the same instance afterwards.
 */
package com.brinonix.jddk.activitys;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.fragment.BukaFragment;
import com.brinonix.jddk.fragment.QingjiaFragment;
import com.brinonix.jddk.utils.DensityUtil;
import com.brinonix.jddk.view.IndicatorView.ColorBar;
import com.brinonix.jddk.view.IndicatorView.FixedIndicatorView;
import com.brinonix.jddk.view.IndicatorView.IndicatorViewPager;
import com.brinonix.jddk.view.IndicatorView.OnTransitionTextListener;

/**
 * 补卡请假
 */
public class ExamineActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.sliding_tabs)
    FixedIndicatorView sliding_tabs;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Tab labels in display order; index 0 must stay the page served by BukaFragment and index 1
     * the one served by QingjiaFragment, as getFragmentForPage maps them.
     */
    private String TITLES[] = {"补卡", "请假"};

    /**
     * Derived from TITLES, so it is 2 here; it drives both the adapter's page count and the
     * ViewPager's offscreen limit.
     */
    private final int PAGE_COUNT = TITLES.length;
    private BukaFragment bukaFragment;
    private QingjiaFragment qingjiaFragment;
    private TabAdapter adapter;
    private int DEFAULT_SELECTED_TAB = 0;

    @Override
    protected int getContentView() {
        return R.layout.activity_shenpi;
    }

    @Override
    protected void initData() {
        tvTitleName.setText(getString(R.string.examine));
        // The activity itself is the listener; onClick below closes the screen for this id.
        rlFinish.setOnClickListener(this);
    }

    @Override
    protected void setData() {
        adapter = new TabAdapter(getSupportFragmentManager());
        Setadapter();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            default:
                break;
        }
    }

    private void Setadapter() {
        // Selected and unselected colours are both black, so the tab text keeps one colour as
        // pages change.
        int select = ContextCompat.getColor(this, R.color.black);
        int unselect = ContextCompat.getColor(this, R.color.black);
        sliding_tabs.setOnTransitionListener(new OnTransitionTextListener().setColor(select, unselect));

        // With a limit of PAGE_COUNT (2) and only two pages, the pager keeps every page alive, so
        // swiping back does not rebuild a fragment's view.
        viewpager.setOffscreenPageLimit(PAGE_COUNT);
        //添加滑动的色块
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(sliding_tabs, viewpager);
        indicatorViewPager.setAdapter(adapter);
        //设置默认选中的position
        indicatorViewPager.setCurrentItem(DEFAULT_SELECTED_TAB, false);
        //设置滚动bar
        ColorBar scrollBar = new ColorBar(this, R.drawable.bg_scrollbar, DensityUtil.dip2px(this, 2));
        // The bar under the selected tab is 2 dp high and 40 dp wide, converted to pixels for this
        // screen.
        scrollBar.setWidth(DensityUtil.dip2px(this, 40));
        sliding_tabs.setScrollBar(scrollBar);
    }

    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        public TabAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return PAGE_COUNT;
        }

        @Override
        public View getViewForTab(int position, View contentView, ViewGroup container, int fragmentPos) {
            // A recycled tab view is reused; otherwise tab_top is inflated unattached and only its
            // title text is set.
            if (contentView == null) {
                contentView = LayoutInflater.from(ExamineActivity.this).inflate(R.layout.tab_top, container, false);
            }
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            tv_title.setText(TITLES[position]);

            return contentView;

        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment;
            switch (position) {
                case 0:
                    // Created on first request and cached in the activity field, so later calls
                    // for page 0 return the same fragment.
                    if (bukaFragment == null) {
                        bukaFragment = new BukaFragment();
                    }
                    fragment = bukaFragment;
                    break;
                case 1:
                    if (qingjiaFragment == null) {
                        qingjiaFragment = new QingjiaFragment();

                    }
                    fragment = qingjiaFragment;


                    break;

                default:
                    fragment = bukaFragment;
                    break;
            }
            return fragment;
        }

    }
}
