/*
 * Holds a selected and an unselected text colour and applies one of them to a tab's text when
 * FixedIndicatorView reports a selection change. setColor returns the listener so it can be
 * chained. Both colours stay 0, which is fully transparent, until setColor is called.
 */
package com.brinonix.jddk.view.IndicatorView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * tab选中/未选中时改变文字颜色
 */
public class OnTransitionTextListener {
    private int selectColor;
    private int unSelectColor;

    public OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** tab本身是TextView时用它，否则用它的第一个TextView子View */
    void onTransition(View tab, boolean selected) {
        TextView textView = null;
        if (tab instanceof TextView) {
            textView = (TextView) tab;
        } else if (tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            // Only direct children are searched, and the loop stops at the first TextView; a tab
            // with none is left unchanged.
            for (int i = 0; i < group.getChildCount() && textView == null; i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    textView = (TextView) group.getChildAt(i);
                }
            }
        }
        if (textView != null) {
            textView.setTextColor(selected ? selectColor : unSelectColor);
        }
    }
}
