// Replacement of the options picker: a dialog with three linked lists (e.g. province, city, area) side by side.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Unlike the library's picker, which scrolls three wheels and takes the centred item, this shows
 * three lists in a dialog and selects by tapping.
 */
public class OptionsPickerView<T> {
    private final OptionsPickerBuilder b;
    private final int[] selected = new int[3];
    private final List<Column> columns = new ArrayList<>();
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        b = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        final Dialog dialog = new Dialog(b.context);
        LinearLayout root = new LinearLayout(b.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(b.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(b.context);
        title.setText(b.title);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button ok = new Button(b.context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b.selectListener.onOptionsSelect(selected[0], selected[1], selected[2], v);
                dialog.dismiss();
            }
        });
        bar.addView(ok);
        root.addView(bar);
        columns.clear();
        LinearLayout lists = new LinearLayout(b.context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, b.context.getResources().getDisplayMetrics());
        // Always builds three lists, even where options2 or options3 is null, and those lists then
        // stay empty; the library hides the wheels for null levels instead.
        for (int i = 0; i < 3; i++) {
            final int level = i;
            Column column = new Column(i);
            columns.add(column);
            ListView list = new ListView(b.context);
            list.setDivider(new ColorDrawable(b.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(column);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            lists.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);
        select(0, 0);
        dialog.setContentView(root);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /** Picks an item of one level; the levels below start again from their first item. */
    private void select(int level, int position) {
        selected[level] = position;
        for (int i = level + 1; i < 3; i++) selected[i] = 0;
        for (int i = level; i < 3; i++) {
            columns.get(i).items = items(i);
            columns.get(i).notifyDataSetChanged();
        }
        if (b.changeListener != null) b.changeListener.onOptionsSelectChanged(selected[0], selected[1], selected[2]);
    }

    private List<?> items(int level) {
        if (level == 0) return options1 == null ? Collections.emptyList() : options1;
        if (level == 1) return options2 == null || selected[0] >= options2.size() ? Collections.emptyList() : options2.get(selected[0]);
        if (options3 == null || selected[0] >= options3.size() || selected[1] >= options3.get(selected[0]).size()) return Collections.emptyList();
        return options3.get(selected[0]).get(selected[1]);
    }

    private class Column extends BaseAdapter {
        final int level;
        List<?> items = Collections.emptyList();

        Column(int level) {
            this.level = level;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView != null ? (TextView) convertView : new TextView(b.context);
            Object item = items.get(position);
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.contentTextSize);
            text.setTextColor(position == selected[level] ? b.textColorCenter : Color.GRAY);
            int pad = (int) (text.getTextSize() * (b.lineSpacingMultiplier - 1) / 2);
            text.setPadding(0, pad, 0, pad);
            return text;
        }
    }
}
