/*
 * Shows one leave or card-fill request, chosen by the intent extras id and type ("2" means leave,
 * anything else card-fill), and lets an approver pass or refuse it. initData reads the extras,
 * loads the signed-in user's record from shared storage and sends one POST: Http_holidayinfo when
 * type is "2" and flg is "0", Http_fillapplyinfo otherwise. Both responses fill the same views and
 * turn the pipe-separated pic string into selectlist and a three-column image grid. Refuse and
 * approve post "cancel" or "pass" to the endpoint for the type and close the screen on success.
 */
package com.brinonix.jddk.activitys;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.holidayinfo_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;
import com.brinonix.jddk.view.SquareImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 补卡 请假详情
 */
public class HolidayInfoActivity extends BaseActivity {
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bumen)
    TextView tvBumen;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_begin_time)
    TextView tvBeginTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_reson)
    TextView tvReson;
    @BindView(R.id.tv_hours)
    TextView tv_hours;
    @BindView(R.id.recycler_view)
    LRecyclerView recycler_view;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.tv_normal_time)
    TextView tv_normal_time;
    @BindView(R.id.tv_fill_time)
    TextView tv_fill_time;
    @BindView(R.id.tv_reson1)
    TextView tv_reson1;
    @BindView(R.id.ll_shichang)
    LinearLayout ll_shichang;
    @BindView(R.id.ll_below)
    LinearLayout ll_below;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    private RMultiItemTypeAdapter<String> wokrs_adapter;//图片适配器
    /**
     * One instance is reused for the picture grid, which lets band_imgs remove it before adding
     * it.
     */
    private SpacesItemDecoration spacesItemDecoration;
    /**
     * Request id from the intent, sent as the id parameter of every POST.
     */
    private String id;
    /**
     * Replaced in initData by the intent extra: "0" shows the signed-in user's own avatar and name
     * and hides the approve/refuse bar ll_below; any other value shows the bar.
     */
    private String flg = "0";
    /**
     * Signed-in account read from shared storage; supplies the token and comid headers and, for
     * flg "0", the avatar and name.
     */
    private Login_result.DataBean dataBean;
    /**
     * Picture URLs wrapped as LocalMedia, in the same order as the grid, for the full-screen
     * preview; filled by the response callbacks.
     */
    private List<LocalMedia> selectlist;
    //风格主题
    private int themeId = R.style.picture_default_style;
    /**
     * Replaced by the intent extra: "2" selects the leave flow and endpoints, any other value the
     * card-fill flow; also sent as the type parameter to fillapplyinfo.
     */
    private String type = "0";

    @Override
    protected int getContentView() {
        return R.layout.activity_holiday_info;
    }

    @Override
    protected void initData() {
        id = getIntent().getStringExtra("id");
        flg = getIntent().getStringExtra("flg");
        type = getIntent().getStringExtra("type");
        // The title depends on type alone; "2" gives the leave heading, anything else the
        // card-fill heading.
        if (type.equals("2")) {
            tvTitleName.setText("请假详情");
        } else {
            tvTitleName.setText("补卡详情");
        }

        dataBean = (Login_result.DataBean) SharedUtils.getBean(HolidayInfoActivity.this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        // The value 5 is applied as raw pixels on every side of each image cell, not converted
        // from dp.
        spacesItemDecoration = new SpacesItemDecoration(5);
        selectlist = new ArrayList<>();
        // For leave, flg picks the endpoint as well as the layout; for card-fill, flg only changes
        // the layout and both cases load through Http_fillapplyinfo.
        if (type.equals("2")) {
            if (flg.equals("0")) {
                TheUtils.loadCircleCrop(this, dataBean.getHeadimgurl(), ivHead, R.mipmap.default_head);
                tvName.setText(dataBean.getRealname());
                ll_below.setVisibility(View.GONE);
                Http_holidayinfo();//请假详情
            } else {
                ll_below.setVisibility(View.VISIBLE);
                Http_fillapplyinfo();//请假审批详情
            }
        } else {
            if (flg.equals("0")) {
                TheUtils.loadCircleCrop(this, dataBean.getHeadimgurl(), ivHead, R.mipmap.default_head);
                tvName.setText(dataBean.getRealname());
                ll_below.setVisibility(View.GONE);

            } else {
                ll_below.setVisibility(View.VISIBLE);
            }
            Http_fillapplyinfo();//补卡审批详情
        }

    }

    @Override
    protected void setData() {

    }

    @OnClick(R.id.rl_finish)
    public void onViewClicked() {
        finish();
    }

    /**
     * 请假详情
     */
    private void Http_holidayinfo() {
        // Posts only the id; since the response sets no avatar or name, the ones set from dataBean
        // in initData stay on screen.
        OkHttpUtils.post()
                .url(Constant.holidayinfo)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("id", id)
                .build()
                .execute(new MyGenericsCallback<holidayinfo_bean>() {
                    @Override
                    public void onResponse(holidayinfo_bean holidayinfo_bean, int i) {
                        // Any code other than 2000 leaves the page as laid out, with no message.
                        if (holidayinfo_bean.getCode() == 2000) {
                            if (type.equals("2")) {
                                tvType.setText(holidayinfo_bean.getData().getType());
                            } else {
                                ll_type.setVisibility(View.GONE);
                            }
                            tvBeginTime.setText(holidayinfo_bean.getData().getBegin_time());
                            tvEndTime.setText(holidayinfo_bean.getData().getEnd_time());
                            // Shows hours when days is 0 and days when hours is 0: days 0 and
                            // hours 3 gives "3 小时", days 2 and hours 0 gives "2 天"; if both are
                            // non-zero, tv_hours keeps its layout text.
                            if (holidayinfo_bean.getData().getDays() == 0) {
                                tv_hours.setText(holidayinfo_bean.getData().getHours() + " 小时");
                            } else if (holidayinfo_bean.getData().getHours() == 0) {
                                tv_hours.setText(holidayinfo_bean.getData().getDays() + " 天");
                            }
                            tvReson.setText(holidayinfo_bean.getData().getReson());
                            // Status 1, 2 and 3 set the label and colour for in progress, approved
                            // and rejected; any other value leaves both unchanged.
                            if (holidayinfo_bean.getData().getStatus() == 1) {
                                tvStatus.setText("审批中");
                                tvStatus.setTextColor(getResources().getColor(R.color.color_31));
                            } else if (holidayinfo_bean.getData().getStatus() == 2) {
                                tvStatus.setText("审批成功");
                                tvStatus.setTextColor(getResources().getColor(R.color.color_27));
                            } else if (holidayinfo_bean.getData().getStatus() == 3) {
                                tvStatus.setText("审批未通过");
                                tvStatus.setTextColor(getResources().getColor(R.color.color_58));
                            }
                            // tvBumen shows the creation time, turned into a string before
                            // TheUtils.dateFormat formats it.
                            tvBumen.setText(TheUtils.dateFormat(holidayinfo_bean.getData().getCtime() + ""));
                            if (!TextUtils.isEmpty(holidayinfo_bean.getData().getPic())) {
                                // The argument is a regex, so the pipe is escaped; "a.jpg|b.jpg"
                                // yields two URLs.
                                String[] split = holidayinfo_bean.getData().getPic().split("\\|");
                                for (int j = 0; j < split.length; j++) {
                                    // Each URL is wrapped in the order of the split, keeping
                                    // selectlist indices aligned with the grid built from the same
                                    // array.
                                    selectlist.add(new LocalMedia(split[j], 0l, 0, ""));
                                }
                                band_imgs(Arrays.asList(split));
                            } else {
                                // With no pictures the whole picture section is hidden and no grid
                                // is built.
                                ll_pic.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(HolidayInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 请假审批详情和补卡审批详情
     */
    private void Http_fillapplyinfo() {
        // Also sends type, so this one endpoint serves both leave and card-fill requests.
        OkHttpUtils.post()
                .url(Constant.fillapplyinfo)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("id", id)
                .addParams("type", type)
                .build()
                .execute(new MyGenericsCallback<holidayinfo_bean>() {
                    @Override
                    public void onResponse(holidayinfo_bean holidayinfo_bean, int i) {
                        if (holidayinfo_bean.getCode() == 2000) {
                            // The applicant's avatar and name come from the response, replacing
                            // any set from dataBean in initData.
                            TheUtils.loadCircleCrop(HolidayInfoActivity.this, holidayinfo_bean.getData().getHeadimgurl(), ivHead, R.mipmap.default_head);
                            tvName.setText(holidayinfo_bean.getData().getRealname());
                            if (type.equals("2")) {
                                tvType.setText(holidayinfo_bean.getData().getType());
                                tvBeginTime.setText(holidayinfo_bean.getData().getBegin_time());
                                tvEndTime.setText(holidayinfo_bean.getData().getEnd_time());
                            } else {
                                // For card-fill the type row and duration row are hidden, and the
                                // begin and end rows are relabelled to show the fill time and the
                                // normal time.
                                ll_type.setVisibility(View.GONE);
                                tv_fill_time.setText("补卡时间");
                                tv_normal_time.setText("正常时间");
                                tv_reson1.setText("补卡原因");
                                tvBeginTime.setText(holidayinfo_bean.getData().getFill_time());
                                tvEndTime.setText(holidayinfo_bean.getData().getNormal_time());
                                ll_shichang.setVisibility(View.GONE);

                            }

                            // Same duration rule as in Http_holidayinfo; for card-fill the row
                            // holding it is already hidden.
                            if (holidayinfo_bean.getData().getDays() == 0) {
                                tv_hours.setText(holidayinfo_bean.getData().getHours() + " 小时");
                            } else if (holidayinfo_bean.getData().getHours() == 0) {
                                tv_hours.setText(holidayinfo_bean.getData().getDays() + " 天");
                            }
                            tvReson.setText(holidayinfo_bean.getData().getReson());
                            if (holidayinfo_bean.getData().getStatus() == 1) {
                                tvStatus.setText("审批中");
                                tvStatus.setTextColor(getResources().getColor(R.color.color_31));
                            } else if (holidayinfo_bean.getData().getStatus() == 2) {
                                tvStatus.setText("审批成功");
                                tvStatus.setTextColor(getResources().getColor(R.color.color_27));
                            } else if (holidayinfo_bean.getData().getStatus() == 3) {
                                tvStatus.setText("审批未通过");
                                tvStatus.setTextColor(getResources().getColor(R.color.color_58));
                            }
                            tvBumen.setText(TheUtils.dateFormat(holidayinfo_bean.getData().getCtime() + ""));
                            if (!TextUtils.isEmpty(holidayinfo_bean.getData().getPic())) {
                                String[] split = holidayinfo_bean.getData().getPic().split("\\|");
                                for (int j = 0; j < split.length; j++) {
                                    selectlist.add(new LocalMedia(split[j], 0l, 0, ""));
                                }
                                band_imgs(Arrays.asList(split));
                            } else {
                                ll_pic.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(HolidayInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 图片列表
     */
    private void band_imgs(List<String> list) {
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recycler_view.setLayoutManager(layoutManager);
        // Each cell loads its URL as a rounded, centre-cropped image and opens the preview of
        // selectlist when tapped.
        wokrs_adapter = new RCommonAdapter<String>(this, R.layout.item_detailsimg) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                SquareImageView imageView = (SquareImageView) holder.getImageView(R.id.iv_img);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PictureSelector.create(HolidayInfoActivity.this)
                                .themeStyle(themeId)
                                .openExternalPreview(position - 1, selectlist);
                    }
                });
                TheUtils.loadRound_CenterCrop_Image(HolidayInfoActivity.this, s, imageView, R.mipmap.default_img, 0);
            }
        };
        wokrs_adapter.add(list);
        wokrs_adapter.notifyDataSetChanged();
        // LRecyclerView takes its content through this wrapping adapter rather than the plain one.
        final LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(wokrs_adapter);
        recycler_view.setAdapter(mLRecyclerViewAdapter);
        // Removing first keeps the spacing from stacking if band_imgs runs more than once.
        recycler_view.removeItemDecoration(spacesItemDecoration);
        recycler_view.addItemDecoration(spacesItemDecoration);
        recycler_view.setLoadMoreEnable(true);//是否开启加载更多功能
        recycler_view.setRefreshEnabled(false);//是否开启下拉刷新

    }

    /**
     * 边距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Applied to all four sides, so neighbouring cells end up 2 * space apart: with 5, that is
         * 10 px between images and 5 px at the grid's edges.
         */
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this returns, the @BindView fields are null and the @OnClick handlers are not
        // wired.
        ButterKnife.bind(HolidayInfoActivity.this);//一定要在 setContentView(layout); 之后被调用
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.tv_refuse, R.id.tv_true})
    public void onViewClicked(View view) {
        // Refuse sends "cancel" and approve sends "pass"; type picks the leave or card-fill
        // endpoint.
        switch (view.getId()) {
            case R.id.tv_refuse:
                if (type.equals("2")) {
                    Http_passholidayleave("cancel");//请假
                } else {
                    Http_passfillcard("cancel");//补卡
                }
                break;
            case R.id.tv_true:
                if (type.equals("2")) {
                    Http_passholidayleave("pass");//请假

                } else {
                    LogUtils.e("ggg", id);
                    LogUtils.e("ggg", dataBean.getSlelct_comid());
                    Http_passfillcard("pass");//补卡
                }
                break;
            default:
                break;
        }
    }

    //请假审批
    private void Http_passholidayleave(String status) {
        // On code 2000 shows the server message and closes the screen; other codes show the
        // message and stay, and a failed request shows a generic network toast.
        OkHttpUtils.post()
                .url(Constant.passholidayleave)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("id", id)
                .addParams("status", status)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onResponse(All_bean all_bean, int i) {
                        if (all_bean.getCode() == 2000) {
                            Toast.makeText(HolidayInfoActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(HolidayInfoActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Toast.makeText(HolidayInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    //补卡审批

    private void Http_passfillcard(String status) {
        // Same flow as Http_passholidayleave against the card-fill endpoint, also logging the
        // response code and any error message under the tag ggg.
        OkHttpUtils.post()
                .url(Constant.passfillcard)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getSlelct_comid())
                .addParams("id", id)
                .addParams("status", status)
                .build()
                .execute(new MyGenericsCallback<All_bean>() {
                    @Override
                    public void onResponse(All_bean all_bean, int i) {
                        LogUtils.e("ggg", "补卡审批" + all_bean.getCode());
                        if (all_bean.getCode() == 2000) {
                            Toast.makeText(HolidayInfoActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(HolidayInfoActivity.this, all_bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(HolidayInfoActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
