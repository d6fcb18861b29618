/*
 * A dialog that, once its content view is set, places its window at the bottom of the screen,
 * stretches it to full width and lets its height follow the content.
 */
package com.brinonix.jddk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 底部弹出框：内容贴在屏幕底部，宽度铺满
 */
public class BelowDialog extends Dialog {

    public BelowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // 放在setContentView之后，浮动窗口的默认尺寸已经设置过
        getWindow().setGravity(Gravity.BOTTOM);
        // Only the View overload is overridden, so setContentView with a layout id keeps the
        // default placement and size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
