/*
 * Shows a pull-to-refresh list of requests fetched from fillapplylist. initData reads the saved
 * login and creates the backing list, and setData builds the adapter over that same list. onResume
 * and each pull refresh post a request, and a successful reply replaces the list's contents in
 * place. Http_data needs dataBean from initData and right_adapter from setData, so both must have
 * run before onResume. Subclasses change type, itemLayout and convert_row to show another kind of
 * request.
 */
package com.brinonix.jddk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.brinonix.jddk.R;
import com.brinonix.jddk.activitys.HolidayInfoActivity;
import com.brinonix.jddk.base.BaseFragment;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.holidaylist_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 补卡审批列表: the company's make-up requests (type "1") from fillapplylist. A row opens
 * HolidayInfoActivity as approver (flg "1"). QingjiaFragment reuses this list for leave (type "2").
 */
public class BukaFragment extends BaseFragment {
    @BindView(R.id.pull_recyclerview2)
    PullRecyclerView pullRecyclerview;
    private BaseRecyclerAdapter right_adapter;
    /**
     * The only list the adapter reads. Replies are copied in with clear and addAll instead of
     * replacing the reference, because the adapter would not see a new list.
     */
    private List<holidaylist_bean.DataBean> list_data;
    /**
     * A saved login is required: getBean returns null when none is stored, and Http_data reads the
     * token and company id from this object.
     */
    private Login_result.DataBean dataBean;

    /**
     * Request type sent to fillapplylist and passed on to HolidayInfoActivity, and the row layout.
     */
    protected String type = "1";
    /**
     * The layout must contain the ids that convert_row uses, plus ll_item and tv_status, which
     * bind_data looks up for every row.
     */
    protected int itemLayout = R.layout.item_buka;

    @Override
    protected int getContentView() {
        return R.layout.fragment_examine_list;
    }

    @Override
    protected void initData() {
        dataBean = (Login_result.DataBean) SharedUtils.getBean(getContext(), Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        list_data = new ArrayList<>();
    }

    @Override
    protected void setData() {
        bind_data();
    }

    /**
     * Loads on first show and again on return from HolidayInfoActivity, so an approval shows its
     * new status.
     */
    @Override
    public void onResume() {
        super.onResume();
        Http_data();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Fills a row's own texts; the status label and the click are shared.
     */
    protected void convert_row(BaseViewHolder holder, holidaylist_bean.DataBean bean) {
        // Subclasses override this without calling it, so these two ids only need to exist in
        // item_buka.
        holder.setText(R.id.tv_fill_time, bean.getFill_time());
        holder.setText(R.id.tv_normal_time, bean.getNormal_time());
    }

    private void bind_data() {
        pullRecyclerview.setLayoutManager(new XLinearLayoutManager(getContext()));
        // The adapter is raw, so each item arrives as an Object and is cast. This works because
        // list_data only ever holds holidaylist_bean.DataBean.
        right_adapter = new BaseRecyclerAdapter(getContext(), itemLayout, list_data) {
            @Override
            protected void convert_item(BaseViewHolder holder, Object item, int position) {
                final holidaylist_bean.DataBean bean = (holidaylist_bean.DataBean) item;
                convert_row(holder, bean);

                // Status 1, 2 and 3 each set both text and color; any other value sets neither.
                TextView mtv_status = holder.getView().findViewById(R.id.tv_status);
                if (bean.getStatus() == 1) {
                    mtv_status.setText("审批中");
                    mtv_status.setTextColor(getResources().getColor(R.color.color_31));
                } else if (bean.getStatus() == 2) {
                    mtv_status.setText("审批成功");
                    mtv_status.setTextColor(getResources().getColor(R.color.color_27));
                } else if (bean.getStatus() == 3) {
                    mtv_status.setText("审批未通过");
                    mtv_status.setTextColor(getResources().getColor(R.color.color_58));
                }

                // Binding sets a new listener each time, replacing the old one, so a recycled row
                // opens the request it currently shows.
                holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), HolidayInfoActivity.class);
                        intent.putExtra("id", "" + bean.getId());
                        intent.putExtra("flg", "1");
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                });
            }
        };
        pullRecyclerview.setAdapter(right_adapter);

        pullRecyclerview.setColorSchemeResources(R.color.color_ff);
        pullRecyclerview.enablePullRefresh(true);
        pullRecyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
            @Override
            public void onPullRefresh() {
                // stopRefresh is called right after Http_data starts the request, not from its
                // callback.
                Http_data();
                pullRecyclerview.stopRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
        pullRecyclerview.enableLoadDoneTip(false, R.string.list_footer_end);
    }

    /**
     * 请求数据: a 2000 reply replaces the rows; anything else keeps them.
     */
    private void Http_data() {
        // Calls are not deduplicated, so an onResume and a pull refresh can overlap; whichever
        // successful reply arrives last decides the rows.
        OkHttpUtils.post()
                .url(Constant.fillapplylist)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("type", type)
                .build()
                .execute(new MyGenericsCallback<holidaylist_bean>() {
                    @Override
                    public void onResponse(holidaylist_bean response, int id) {
                        // Only code 2000 with a non-null data list changes the rows, and an empty
                        // data list clears them all.
                        if (response.getCode() == 2000 && response.getData() != null) {
                            list_data.clear();
                            list_data.addAll(response.getData());
                            right_adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The JsonParseException that MyGenericsCallback throws for an empty body
                        // also lands here, so it shows the same toast and keeps the old rows.
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
