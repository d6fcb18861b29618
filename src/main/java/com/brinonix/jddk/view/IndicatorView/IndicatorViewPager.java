/*
 * Keeps a FixedIndicatorView and a ViewPager in step. While the pager scrolls, the fractional page
 * position moves the bar; when a page is selected, the matching tab is selected; clicking a tab
 * moves the pager with a smooth scroll. A subclass of IndicatorFragmentPagerAdapter supplies the
 * page count, tab views and fragments, and the pager uses a FragmentPagerAdapter that forwards to
 * it. No tabs appear until setAdapter is called.
 */
package com.brinonix.jddk.view.IndicatorView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把FixedIndicatorView和ViewPager连在一起：点tab切页，翻页选中tab并移动滚动条
 */
public class IndicatorViewPager {
    private final FixedIndicatorView indicatorView;
    private final ViewPager viewPager;

    public IndicatorViewPager(FixedIndicatorView indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // For example, page 0 a third of the way to page 1 gives 0.33, so the bar slides
                // smoothly between tab centres.
                IndicatorViewPager.this.indicatorView.setBarPosition(position + positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        viewPager.setAdapter(adapter.pagerAdapter);
        // Old tabs are removed, so calling setAdapter again doesn't add a second set.
        indicatorView.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // No view is recycled (convertView is null), and the page index is passed as both
            // position and fragmentPos.
            View tab = adapter.getViewForTab(i, null, indicatorView, i);
            // Each click listener captures its own copy of the index.
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position, true);
                }
            });
            indicatorView.addTab(tab);
        }
        // Brings the tabs and the bar to the pager's current page without animation.
        setCurrentItem(viewPager.getCurrentItem(), false);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
        indicatorView.setCurrentItem(item);
        // A smooth scroll leaves the bar to onPageScrolled; an instant change puts the bar on the
        // tab here.
        if (!smoothScroll) {
            indicatorView.setBarPosition(item);
        }
    }

    /**
     * Subclasses implement the three abstract methods; the wrapped FragmentPagerAdapter's getItem
     * and getCount call them.
     */
    public static abstract class IndicatorFragmentPagerAdapter {
        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    // The count is read from the subclass on every call.
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container, int fragmentPos);

        public abstract Fragment getFragmentForPage(int position);
    }
}
