/*
 * Draws group headers for a RecyclerView whose adapter is a RecyclerViewAdapter; with any other
 * adapter every group is null, so nothing is drawn or offset. getItemOffsets leaves a gap one
 * header high above each row that starts a group. onDrawOver paints headers into the gaps of the
 * visible rows after the first, then paints a pinned header for the first visible row's group.
 */
package com.brinonix.jddk.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

/**
 * 通讯录的吸顶分组标题：每组第一行上方画组名，当前组的标题固定在顶部，被下一组的标题顶上去
 */
public class StickHeaderDecoration extends RecyclerView.ItemDecoration {
    private int headerHeight;
    private int textLeft;
    private Paint bgPaint;
    private Paint textPaint;

    public StickHeaderDecoration(Context context) {
        headerHeight = DensityUtil.dip2px(context, 30);
        textLeft = DensityUtil.dip2px(context, 15);
        bgPaint = new Paint();
        bgPaint.setColor(Color.parseColor("#F0F0F0"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextSize(DensityUtil.dip2px(context, 14));
    }

    private String group(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        return adapter instanceof RecyclerViewAdapter ? ((RecyclerViewAdapter) adapter).getGroupName(position) : null;
    }

    private boolean isFirstInGroup(RecyclerView parent, int position) {
        String name = group(parent, position);
        // A row starts a group when it is row 0 or when its group differs from the row above. A
        // null group never starts one, so positions outside the list get no header.
        return name != null && (position == 0 || !name.equals(group(parent, position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isFirstInGroup(parent, parent.getChildAdapterPosition(view))) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Starts at 1 because the first visible row's header is drawn pinned further down.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isFirstInGroup(parent, position)) {
                drawHeader(c, group(parent, position), left, child.getTop() - headerHeight, right);
            }
        }
        if (parent.getChildCount() == 0) {
            return;
        }
        // The header of the first visible row stays at the top until the next group pushes it up.
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String name = group(parent, position);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        int top = parent.getPaddingTop();
        // Push-up: when the next row starts a new group and the first row's bottom comes closer to
        // the top than one header height, the pinned header rises with it. For example, with
        // headerHeight 83, top padding 0 and the row's bottom at 50, top becomes -33.
        if (isFirstInGroup(parent, position + 1) && first.getBottom() - headerHeight < top) {
            top = first.getBottom() - headerHeight;
        }
        drawHeader(c, name, left, top, right);
    }

    private void drawHeader(Canvas c, String name, int left, int top, int right) {
        c.drawRect(left, top, right, top + headerHeight, bgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Centres the text: fm.top is negative, so with headerHeight 83, fm.top -38 and fm.bottom
        // 10 the baseline sits (83 - 10 + 38) / 2 = 55.5 below top.
        float baseline = top + (headerHeight - fm.bottom - fm.top) / 2;
        c.drawText(name, left + textLeft, baseline, textPaint);
    }
}
