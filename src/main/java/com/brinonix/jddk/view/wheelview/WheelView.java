/*
 * A vertical picker that draws a list of strings five rows high; the row under the middle band is
 * the selection. One integer offset in pixels holds the scroll state. Dragging changes it
 * directly, a fast release starts an OverScroller fling, and computeScroll copies the scroller's
 * position into it. Once nothing is moving, computeScroll starts a short scroll that snaps offset
 * to the nearest whole row. The selected index is always computed from offset, so the setters only
 * set offset and redraw.
 */
package com.brinonix.jddk.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示5行，选中项在中间，拖动/快速滑动后自动对齐到某一项
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;

    private List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    /**
     * The row height is 2.5 times the 16sp text size and is fixed at construction.
     */
    private final int itemHeight;
    /**
     * The slowest release speed, in pixels per second, that still starts a fling.
     */
    private final int minFling;
    private VelocityTracker tracker;
    /**
     * True while a finger is down; computeScroll doesn't snap until it is false again.
     */
    private boolean dragging;
    private float lastY;
    /** 滚动偏移：offset == i * itemHeight 时第i项在中间 */
    private int offset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2.5f);
        scroller = new OverScroller(context);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int initialIndex) {
        // A null list becomes an empty one; a given list is kept by reference, so later changes to
        // it show on the next draw.
        items = list == null ? new ArrayList<String>() : list;
        // Remeasures, because the width depends on the longest item.
        requestLayout();
        setSelectedIndex(initialIndex);
    }

    public void setSelectedIndex(int index) {
        // Stops any fling or snap first; otherwise computeScroll would overwrite the new offset.
        scroller.forceFinished(true);
        // The index is clamped to the list, e.g. 7 on a 5-item list selects 4; on an empty list
        // min gives -1 and max brings it back to 0.
        offset = Math.max(0, Math.min(index, items.size() - 1)) * itemHeight;
        invalidate();
    }

    public int getSelectedIndex() {
        // Rounds to the nearest row and clamps, e.g. with 40px rows offset 130 is 3.25 and gives
        // 3, while 140 is 3.5 and gives 4.
        return Math.max(0, Math.min(Math.round((float) offset / itemHeight), items.size() - 1));
    }

    public String getSelectedItem() {
        return items.isEmpty() ? null : items.get(getSelectedIndex());
    }

    private int maxOffset() {
        // The offset of the last item; 0 for an empty or one-item list.
        return Math.max(0, items.size() - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (String s : items) {
            textWidth = Math.max(textWidth, paint.measureText(s));
        }
        // The widest item plus one row height of spare width plus padding; resolveSize lets a
        // parent's exact size or upper limit win.
        int w = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int h = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        // The two lines mark the band of the middle row.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        int selected = getSelectedIndex();
        // Half of ascent plus descent; subtracting it from a row's centre y puts the text's
        // vertical middle on that centre.
        float baseline = (paint.descent() + paint.ascent()) / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Centre of row i: the item whose i*itemHeight equals offset lands on centerY, e.g.
            // with 40px rows and offset 80, item 3 sits 40px below the centre.
            float y = centerY + i * itemHeight - offset;
            // Rows more than one row height beyond the top or bottom edge are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            canvas.drawText(items.get(i), centerX, y - baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // One tracker per gesture: it is obtained on the first event and recycled on release.
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                dragging = true;
                lastY = event.getY();
                // Stops parent views from taking over the gesture while the wheel is being
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down (positive dy) lowers offset and brings earlier items to
                // the middle, e.g. offset 100 with dy 30 becomes 70; the result is clamped to
                // 0..maxOffset, so nothing overscrolls.
                offset = Math.max(0, Math.min(maxOffset(), offset - (int) (event.getY() - lastY)));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Units of 1000 give pixels per second, the same unit as minFling.
                tracker.computeCurrentVelocity(1000);
                int vy = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(vy) > minFling) {
                    // The velocity is negated because a downward fling lowers offset; the fling's
                    // y range is 0..maxOffset.
                    scroller.fling(0, offset, 0, -vy, 0, 0, 0, maxOffset());
                }
                // The redraw leads to computeScroll, which snaps to a row when no fling was
                // started.
                invalidate();
                break;
        }
        // Every event is consumed, so the view receives the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, its position becomes the offset, and each redraw calls
        // computeScroll again.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        } else if (!dragging && offset != getSelectedIndex() * itemHeight) {
            // 滑动结束后对齐到最近的一项
            scroller.startScroll(0, offset, 0, getSelectedIndex() * itemHeight - offset);
            // The snap covers the gap to the nearest row, e.g. offset 130 with 40px rows scrolls
            // back 10 to 120; once offset sits exactly on a row, this branch stops firing.
            invalidate();
        }
    }
}
