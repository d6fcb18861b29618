/*
 * Shows a horizontal row of equal-width tabs, marks one as selected and draws a ColorBar along the
 * bottom edge. IndicatorViewPager adds the tabs, sets the selected index and feeds barPosition
 * while the pager scrolls. dispatchDraw turns barPosition into the bar's centre x. If an
 * OnTransitionTextListener is set, it recolours each tab's text whenever the selection changes.
 */
package com.brinonix.jddk.view.IndicatorView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 等宽tab的横向指示器，选中tab下方画滚动条
 */
public class FixedIndicatorView extends LinearLayout {
    private OnTransitionTextListener transitionListener;
    private ColorBar scrollBar;
    private int selected;
    /** 滚动条位置：tab序号加上滑动比例 */
    private float barPosition;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        this.transitionListener = listener;
        // Re-applies the current selection so the new listener colours every tab at once.
        setCurrentItem(selected);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /** 添加一个等宽的tab */
    void addTab(View tab) {
        // Width 0 with weight 1 splits the row's width evenly among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    void setCurrentItem(int position) {
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            // Every tab is visited, so the previously selected one is cleared as well.
            getChildAt(i).setSelected(i == position);
            if (transitionListener != null) {
                transitionListener.onTransition(getChildAt(i), i == position);
            }
        }
        invalidate();
    }

    void setBarPosition(float position) {
        barPosition = position;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The bar is drawn after the children, so it lies on top of them.
        super.dispatchDraw(canvas);
        if (scrollBar != null && getChildCount() > 0) {
            // For example, width 300 with 3 tabs and barPosition 1.5 centres the bar at (1.5 +
            // 0.5) × 100 = 200, halfway between the second and third tab centres at 150 and 250.
            int tabWidth = getWidth() / getChildCount();
            scrollBar.draw(canvas, (barPosition + 0.5f) * tabWidth, tabWidth, getHeight());
        }
    }
}
