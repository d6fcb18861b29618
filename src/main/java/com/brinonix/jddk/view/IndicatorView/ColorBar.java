/*
 * Holds a drawable and a fixed pixel height and paints them as a bar that ends at a given bottom
 * edge; FixedIndicatorView calls draw with the bar's current centre and the tab width every time
 * it draws.
 */
package com.brinonix.jddk.view.IndicatorView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 指示器下方的滚动条：把给定的drawable画在选中tab的下面
 */
public class ColorBar {
    private final Drawable drawable;
    private final int height;
    private int width;

    public ColorBar(Context context, int drawableRes, int height) {
        this.drawable = ContextCompat.getDrawable(context, drawableRes);
        this.height = height;
    }

    /** 0表示和tab一样宽 */
    public void setWidth(int width) {
        this.width = width;
    }

    /** 在centerX处、bottom之上画出滚动条 */
    void draw(Canvas canvas, float centerX, int tabWidth, int bottom) {
        // A set width is capped at the tab width, e.g. width 80 stays 80 on a 120-wide tab but
        // becomes 60 on a 60-wide tab.
        int w = width > 0 ? Math.min(width, tabWidth) : tabWidth;
        int left = (int) (centerX - w / 2f);
        drawable.setBounds(left, bottom - height, left + w, bottom);
        drawable.draw(canvas);
    }
}
