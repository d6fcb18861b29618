/*
 * Shows the signed-in user's contacts as one flat list, with an add button shown only to admins of
 * a selected company. initData reads the cached login record and sets up the title bar. setData
 * then posts to the contact-list endpoint. Its callback flattens each group's members into
 * beanList and builds the list view on the first successful load. beanList is shared with the
 * adapter, so later loads clear and refill it in place and then only notify. Returning from the
 * add-friend screen (request code 100) reloads the list.
 */
package com.brinonix.jddk.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.brinonix.jddk.Add_friendsActivity;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseFragment;
import com.brinonix.jddk.bean.Bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.contactlist_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.RecyclerViewAdapter;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.StickHeaderDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.pull_recyclerview2)
    PullRecyclerView pullRecyclerview;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    /**
     * Created on the first successful load and reused afterwards; while it is null the list view
     * has not been set up.
     */
    private RecyclerViewAdapter mAdapter;
    /**
     * Cached login record read in initData; Http_contactlist sends its token and comid, so it must
     * be set before any request runs.
     */
    private Login_result.DataBean dataBean;

    @Override
    protected int getContentView() {
        return R.layout.fragment_message;
    }

    /**
     * The adapter receives this list by reference, so each load clears and refills it instead of
     * replacing it.
     */
    private List<Bean> beanList;

    @Override
    protected void initData() {
        beanList = new ArrayList<>();
        // The cache holds a Login_result.DataBean under this key, which PersonalFragment also
        // writes after a token login.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(getContext(), Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        tvTitleName.setText(getString(R.string.address_book));
        iv_right.setImageResource(R.mipmap.icon_addmsg);
        iv_right.setOnClickListener(this);
        // The add button shows only when a company is selected and admin is "1"; with no selected
        // company it is hidden whatever admin holds.
        if (TextUtils.isEmpty(dataBean.getSlelct_comid())) {
            iv_right.setVisibility(View.GONE);
        } else {

            // Compared as the string "1"; any other value, such as "0", hides the button.
            if (dataBean.getAdmin().equals("1")) {
                iv_right.setVisibility(View.VISIBLE);

            } else {
                iv_right.setVisibility(View.GONE);

            }
        }

    }

    @Override
    protected void setData() {
        Http_contactlist();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_right) {
            // Request code 100 is matched in onActivityResult to reload the list. The result code
            // is not checked, so closing the add screen without adding also reloads.
            startActivityForResult(new Intent(getContext(), Add_friendsActivity.class), 100);
        }
    }

    /**
     * Posts with the token and comid as headers. On failure the shown list stays as it was and the
     * failure is told.
     */
    private void Http_contactlist() {
        OkHttpUtils.post()
                .url(Constant.contactlist)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .build()
                .execute(new MyGenericsCallback<contactlist_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(contactlist_bean response, int id) {
                        // Only code 2000 changes the list; any other code leaves the previous list
                        // and adapter as they were and shows no message.
                        if (response.getCode() == 2000) {
                            // Cleared before the null-data check, so a 2000 reply without data
                            // empties the shown list.
                            beanList.clear();
                            if (response.getData() != null) {
                                // Example: group A with 2 members and group B with 1 give three
                                // Beans in server order, each carrying its own group's name as the
                                // last argument.
                                for (int j = 0; j < response.getData().size(); j++) {
                                    for (int i = 0; i < response.getData().get(j).getList().size(); i++) {
                                        beanList.add(new Bean(response.getData().get(j).getList().get(i).getName(), response.getData().get(j).getList().get(i).getRealname(), response.getData().get(j).getList().get(i).getMobile(), response.getData().get(j).getList().get(i).getHeadimgurl(), response.getData().get(j).getName()));
                                    }
                                }

                                // Decoration, layout manager, adapter and refresh listener are
                                // wired only on the first success; later successes just notify.
                                if (mAdapter == null) {
                                    mAdapter = new RecyclerViewAdapter(getContext(), R.layout.item_message, beanList);
                                    pullRecyclerview.addItemDecoration(new StickHeaderDecoration(getContext()));
                                    pullRecyclerview.setLayoutManager(new XLinearLayoutManager(getContext()));
                                    pullRecyclerview.setAdapter(mAdapter);
                                    mAdapter.notifyDataSetChanged();
                                    pullRecyclerview.setColorSchemeResources(R.color.color_ff);
                                    pullRecyclerview.enablePullRefresh(true);
                                    pullRecyclerview.setOnRecyclerRefreshListener(new PullRecyclerView.OnRecyclerRefreshListener() {
                                        @Override
                                        public void onPullRefresh() {
                                            // Pull-to-refresh only stops the spinner and does not
                                            // call Http_contactlist, so new data arrives only
                                            // through setData or by returning from the add screen.
                                            pullRecyclerview.stopRefresh();
                                        }

                                        @Override
                                        public void onLoadMore() {

                                        }
                                    });
                                    pullRecyclerview.enableLoadDoneTip(false, R.string.list_footer_end);
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else if (mAdapter != null) {
                                // No contacts: the emptied list is shown.
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the code used when starting Add_friendsActivity; resultCode and data are
        // ignored.
        if (requestCode == 100) {
            Http_contactlist();
        }
    }
}
