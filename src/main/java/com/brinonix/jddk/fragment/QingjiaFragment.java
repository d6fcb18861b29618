/*
 * Keeps BukaFragment's loading, status labels and click handling, and changes only the request
 * type, the row layout and the row texts.
 */
package com.brinonix.jddk.fragment;

import com.always.library.pullrecyclerview.BaseViewHolder;
import com.brinonix.jddk.R;
import com.brinonix.jddk.bean.holidaylist_bean;

/**
 * 请假审批列表: BukaFragment's list for the company's leave requests (type "2"), in item_leave rows.
 */
public class QingjiaFragment extends BukaFragment {

    /**
     * Set in the constructor, so both values are in place before the parent's bind_data and
     * Http_data read them.
     */
    public QingjiaFragment() {
        type = "2";
        itemLayout = R.layout.item_leave;
    }

    @Override
    protected void convert_row(BaseViewHolder holder, holidaylist_bean.DataBean bean) {
        // A null field is shown as the word null after its prefix.
        holder.setText(R.id.tv_type, "请假类型：" + bean.getType());
        holder.setText(R.id.tv_begin_time, "开始时间：" + bean.getBegin_time());
        holder.setText(R.id.tv_end_time, "结束时间：" + bean.getEnd_time());
    }
}
