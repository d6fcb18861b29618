/*
 * Shows the user's card-replacement records in a pull-to-refresh list. It reuses the leave-record
 * layout with its own title. initData loads the stored login bean and creates the row list, and
 * setData then builds the adapter over that list and sends the first request. Http_data posts to
 * the card log endpoint with token and company id headers and a type parameter of "1", and refills
 * the list in place on a good reply. Tapping a row opens HolidayInfoActivity for a result.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Http.OkHttpUtils;
import com.always.library.pullrecyclerview.BaseRecyclerAdapter;
import com.always.library.pullrecyclerview.BaseViewHolder;
import com.always.library.pullrecyclerview.PullRecyclerView;
import com.always.library.pullrecyclerview.layoutmanager.XLinearLayoutManager;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.holidaylist_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
 * 补卡记录
 *
 * */


public class Repair_cardActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.pull_recyclerview2)
    PullRecyclerView pullRecyclerview;
    private BaseRecyclerAdapter right_adapter;
    /**
     * The adapter holds this same list object, so replies clear and refill it in place and never
     * reassign it.
     */
    private List<holidaylist_bean.DataBean> list_data;

    /**
     * Read in initData. Http_data calls getToken and getSlelct_comid on it directly, so a stored
     * login is required.
     */
    private Login_result.DataBean dataBean;

    private int page = 1;

    @Override
    protected int getContentView()
    {
        // Reuses the leave-record layout, so the view ids bound here match that screen's ids.
        return R.layout.activity_leave_record;
    }

    @Override
    protected void initData()
    {
        tvTitleName.setText(getString(R.string.reissue_a_card));

        dataBean= (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);

        list_data = new ArrayList<>();

        rlFinish.setOnClickListener(this);
    }

    @Override
    protected void setData()
    {
        bind_data();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rl_finish:
                finish();
                break;
        }
    }


    /**
     * 填充数据
     */

  private void bind_data(){

      XLinearLayoutManager layoutManager2 = new XLinearLayoutManager(this);
      pullRecyclerview.setLayoutManager(layoutManager2);
      // Rows use item_buka. convert_item casts each item to holidaylist_bean.DataBean, so
      // list_data must hold only that type.
      right_adapter = new BaseRecyclerAdapter(this, R.layout.item_buka, list_data) {
          @Override
          protected void convert_item(BaseViewHolder holder, Object item, int position) {
              final holidaylist_bean.DataBean bean= (holidaylist_bean.DataBean) item;

              // Fill time and normal time are shown as the bean's raw strings, with no label
              // prefix.
              holder.setText(R.id.tv_fill_time,bean.getFill_time());
              holder.setText(R.id.tv_normal_time,bean.getNormal_time());

              TextView mtv_status=holder.getView().findViewById(R.id.tv_status);

              // Status 1, 2 and 3 become in review, approved and rejected with their colors; any
              // other value keeps the row view's previous text and color.
              if(bean.getStatus()==1){
                  mtv_status.setText("审批中");
                  mtv_status.setTextColor(getResources().getColor(R.color.color_31));
              }else if(bean.getStatus()==2){
                  mtv_status.setText("审批成功");

                  mtv_status.setTextColor(getResources().getColor(R.color.color_27));
              }else if(bean.getStatus()==3){
                  mtv_status.setText("审批未通过");

                  mtv_status.setTextColor(getResources().getColor(R.color.color_58));
              }

              holder.getView().findViewById(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      Intent intent2 = new Intent(Repair_cardActivity.this, HolidayInfoActivity.class);
                      // The id is sent as a string, so 42 becomes "42". type "1" marks a card
                      // record, while the leave screen sends "2".
                      intent2.putExtra("id",""+bean.getId());
                      intent2.putExtra("flg","0");
                      intent2.putExtra("type","1");

                      // Started for a result under request code 100.
                      startActivityForResult(intent2,100);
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
              // Rows are emptied and redrawn, and the spinner stops right after the request
              // starts. If the request fails, the list stays empty and only the toast appears.
              list_data.clear();
              Http_data();
              right_adapter.notifyDataSetChanged();
              pullRecyclerview.stopRefresh();
          }

          @Override
          public void onLoadMore() {
          }
      });
      pullRecyclerview.enableLoadDoneTip(false, R.string.list_footer_end);

      // This is the first load; after it, rows are reloaded only by a pull refresh.
      Http_data();

  }
    /**
     * 请求数据
     */
    private void Http_data(){
        OkHttpUtils.post()
                .url(Constant.fillcardlog)
                .addHeader("token",dataBean.getToken())
                .addHeader("comid",dataBean.getSlelct_comid())
                .addParams("type","1")
                .build()
                .execute(new MyGenericsCallback<holidaylist_bean>() {
                    @Override
                    public void onResponse(holidaylist_bean response, int id) {

                        // The list changes only when the code is 2000 and data is non-null. Other
                        // codes and errors keep the old rows; an error is told.
                        if(response.getCode()==2000){

                            if(response.getData()!=null){
                                // initData creates list_data, so it is non-null here once initData
                                // has run.
                                if(list_data!=null){
                                    list_data.clear();
                                }
                                list_data.addAll(response.getData());
                                right_adapter.notifyDataSetChanged();
                            }
                        }

                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failure only shows a toast; the rows stay as they were.
                        Toast.makeText(Repair_cardActivity.this,"网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
