/*
 * Shows a month grid of days for requesting a missed attendance punch (补卡), with today's signing
 * details below it. initData reads the stored login record and today's date, and setData builds
 * the first month's day list and starts two requests. The fill-card reply fills fillcard_list and
 * then draws the grid via bind_calendar. The today-sign reply fills the morning and afternoon
 * panels through Am_status and Pm_status. The month arrows move the_year/the_months, rebuild
 * list_days in Next_month and redraw. Tapping a tagged day selects it and may refetch that day's
 * details, and the submit buttons open BukaShenqingActivity for the selected date.
 */
package com.brinonix.jddk.activitys;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.RMultiItemTypeAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.Utils.LogUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.brinonix.jddk.R;
import com.brinonix.jddk.base.BaseActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.bean.fillcard_bean;
import com.brinonix.jddk.bean.todaysign_bean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.DateUtils;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import okhttp3.Call;

/**
 * 补卡
 */
public class BukaActivity extends BaseActivity {

    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.iv_last_month)
    ImageView iv_last_month;
    @BindView(R.id.tv_this_time)
    TextView tv_this_time;
    @BindView(R.id.iv_next_month)
    ImageView iv_next_month;
    @BindView(R.id.lv_days)
    LRecyclerView lv_days;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_go_work_time)
    TextView tv_go_work_time;
    @BindView(R.id.tv_after_work_time)
    TextView tv_after_work_time;
    @BindView(R.id.tv_work_time)
    TextView tv_work_time;
    @BindView(R.id.tv_am_status)
    TextView tv_am_status;
    @BindView(R.id.tv_am_signtime)
    TextView tv_am_signtime;
    @BindView(R.id.tv_pm_status)
    TextView tv_pm_status;
    @BindView(R.id.tv_pm_signtime)
    TextView tv_pm_signtime;
    @BindView(R.id.tv_am_zhengchang)
    TextView tv_am_zhengchang;
    @BindView(R.id.ll_queka)
    LinearLayout ll_queka;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.ll_pm_queka)
    LinearLayout ll_pm_queka;
    @BindView(R.id.tv_pm_submit)
    TextView tv_pm_submit;

    /**
     * Rebuilt on every bind_calendar call; the day click handler uses it to redraw the selection
     * highlight.
     */
    private RMultiItemTypeAdapter<Date> day_adapter;
    /**
     * Cells of the grid in order: the leading days of the previous month, then every day of the
     * shown month.
     */
    private List<Date> list_days;
    /**
     * Leading previous-month dates; bind_calendar hides any cell equal to one of them and uses its
     * size to skip marking those positions.
     */
    private List<Date> list_onebefore;
    /**
     * Fill-card records from the server; each record's getDate() is compared with the yyyy-MM-dd
     * text of a cell.
     */
    private List<fillcard_bean.DataBean> fillcard_list;
    private SimpleDateFormat sdf;
    private Login_result.DataBean dataBean;
    /**
     * all_date is the first day of the shown month as yyyy-MM-01, set only by setTitle_name;
     * select_time is the selected day as yyyy-MM-dd and is passed to BukaShenqingActivity.
     */
    private String all_date,  select_time;
    /**
     * Shown month, 0-based (0 = January), moved by the arrows and kept within 0..11 by wrapping
     * the_year.
     */
    private int the_months;
    /**
     * Current month, 0-based, fixed in initData; compared with the_months to tell whether the grid
     * shows the current month.
     */
    private int this_months;
    /**
     * Starts as today, but bind_calendar reuses it as scratch by setting it to each cell's date,
     * so it does not keep today after drawing.
     */
    private Calendar date_calendar;
    /**
     * Only its year is read after setData moves it to the 1st of the current month; it serves as
     * the current-year reference.
     */
    private Calendar before_calendar;
    private Date this_time = null;
    /**
     * Grid position drawn as selected; -1 means none, used when another month is shown.
     */
    private int select_postion = 0;
    /**
     * Today's date run through TheUtils.dateToStamp, sent as the time parameter of the fill-card
     * request.
     */
    private String time_unix;
    private int this_select = 0;
    /**
     * Position of today, or of the last day tapped in the current month, restored as the selection
     * when the user returns to that month.
     */
    private int this_postion = 0;
    /**
     * Replaced by the current year in initData before any use.
     */
    private int the_year = 2019;
    /**
     * True until the first bind finds today's cell and records its position.
     */
    private boolean is_first = true;
    /**
     * Created once in initData; its AM_PM field is read in the today-sign reply.
     */
    private GregorianCalendar gregorianCalendar;

    /**
     * Runs before setData: the fields it sets (dataBean, sdf, the lists, this_time, the month and
     * year) are all read there and in the requests.
     */
    @Override
    protected void initData() {
        showProgressDialog("加载中...");
        // The login record stored in SharedUtils; its token and comid are sent as headers on both
        // requests.
        dataBean = (Login_result.DataBean) SharedUtils.getBean(this, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        tvTitleName.setText("补卡申请");
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        list_days = new ArrayList<>();
        list_onebefore = new ArrayList<>();
        fillcard_list = new ArrayList<>();
        gregorianCalendar = new GregorianCalendar();
        date_calendar = Calendar.getInstance();
        before_calendar = Calendar.getInstance();
        this_time = date_calendar.getTime();
        tv_this_time.setText(sdf.format(this_time));

        the_year = date_calendar.get(Calendar.YEAR);
        // the_months and this_months start equal, so the first grid counts as the current month.
        the_months = date_calendar.get(Calendar.MONTH);
        this_months = date_calendar.get(Calendar.MONTH);
        try {
            time_unix = TheUtils.dateToStamp(sdf.format(this_time));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Shows the shift as go-to-work time, a dash, then after-work time, e.g. "班次：默认班次
        // 09:00-18:00" for those two values.
        tv_work_time.setText("班次：默认班次 " + dataBean.getGo_work_time() + "-" + dataBean.getAfter_work_time());

        rlFinish.setOnClickListener(this);
        iv_last_month.setOnClickListener(this);
        iv_next_month.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        tv_pm_submit.setOnClickListener(this);

    }

    /**
     * Fills the user card from dataBean, skipping blank fields, then builds list_days for the
     * current month and starts both requests.
     */
    @Override
    protected void setData() {
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.getRealname())) {
                tvName.setText(dataBean.getRealname());
            }
            if (!TextUtils.isEmpty(dataBean.getHeadimgurl())) {
                TheUtils.loadCircleCrop(this, dataBean.getHeadimgurl(), ivHead, R.mipmap.default_head);
            }
            if (!TextUtils.isEmpty(dataBean.getMobile())) {
                tvMobile.setText(dataBean.getMobile());
            }
            if (!TextUtils.isEmpty(dataBean.getGo_work_time())) {
                tv_go_work_time.setText("上班时间 " + dataBean.getGo_work_time());
            }
            if (!TextUtils.isEmpty(dataBean.getAfter_work_time())) {
                tv_after_work_time.setText("下班时间 " + dataBean.getAfter_work_time());
            }

        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so first_weekday - 1 is the number of
        // blank cells before the 1st in a Sunday-first row. If the 1st is a Wednesday (4), three
        // previous-month days are added.
        before_calendar.set(Calendar.DAY_OF_MONTH, 1);
        int first_weekday = before_calendar.get(Calendar.DAY_OF_WEEK);

        // days of the previous month that fill the first calendar row
        for (int i = 1; i <= first_weekday - 1; i++) {
            try {
                list_onebefore.add(DateUtils.getTimeDate(before_calendar.getTime(), -i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The loop adds dates going backwards from the 1st, so reversing puts them in ascending
        // order before the month's own days.
        Collections.reverse(list_onebefore);
        list_days.addAll(list_onebefore);
        // The month's days come from new Date(), so they carry the current time of day, like the
        // leading dates taken from before_calendar.
        list_days.addAll(getAllTheDateOftheMonth(new Date()));

        // The calendar is first drawn only when the fill-card records arrive (bind_calendar in its
        // success branch) or their request fails. Until then the grid stays empty.
        Http_fillcard();
        // Loads today's signing details; the reply hides the loading dialog shown in initData.
        Http_todaysign(new Date());


    }


    @Override
    protected int getContentView() {
        return R.layout.activity_buka;
    }

    /**
     * Handles the shared click listener set in initData for the back button, the two month arrows
     * and the two submit buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.iv_last_month:
                // Moving back from January (0) gives 11 and the previous year; moving forward from
                // December (11) gives 0 and the next year, so the_months stays within 0..11.
                the_months--;
                if (the_months < 0) {
                    the_year--;
                    the_months = 11;
                }
                // Next_month must run before bind_calendar, because bind_calendar draws whatever
                // list_days and list_onebefore hold.
                Next_month();
                bind_calendar();

                break;
            case R.id.iv_next_month:
                the_months++;
                if (the_months > 11) {
                    the_year++;
                    the_months = 0;
                }
                Next_month();

                bind_calendar();
                break;

            case R.id.tv_submit:
                // type "1" is sent from the morning submit button and "2" from the afternoon one,
                // each with the selected date.
                Intent intent = new Intent(this, BukaShenqingActivity.class);
                intent.putExtra("select_time", select_time);
                intent.putExtra("type", "1");
                startActivity(intent);

                break;
            case R.id.tv_pm_submit:
                Intent intent2 = new Intent(this, BukaShenqingActivity.class);
                intent2.putExtra("select_time", select_time);
                intent2.putExtra("type", "2");
                startActivity(intent2);

                break;

        }
    }

    /**
     * Rebuilds list_days for the_year/the_months: setTitle_name gives all_date, dateToWeek of that
     * 1st gives the number of leading cells, and those previous-month dates are added before the
     * month's days. A parse failure leaves first_weekday at 0, so no leading cells are added.
     */
    private void Next_month() {


        setTitle_name();

        list_onebefore.clear();
        list_days.clear();

        int first_weekday = 0;

        try {
            // The attendance check in bind_calendar treats a dateToWeek result of 0 as Sunday.
            // That makes first_weekday the number of leading blank cells directly, with no -1 as in
            // setData.
            first_weekday = DateUtils.dateToWeek(sdf.parse(all_date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (int i = 1; i <= first_weekday; i++) {
            try {
                list_onebefore.add(DateUtils.getTimeDate(sdf.parse(all_date), -i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Collections.reverse(list_onebefore);
        list_days.addAll(list_onebefore);
        try {
            list_days.addAll(getAllTheDateOftheMonth(sdf.parse(all_date)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When another month, or the current month in another year, is shown, no cell is selected;
        // otherwise the remembered position from this_postion is used again.
        if (this_months != the_months || the_year != before_calendar.get(Calendar.YEAR)) {
            select_postion = -1;
        } else {
            select_postion = this_postion;
        }

    }

    /**
     * Sets all_date to the first day of the_months in the_year and shows it in the header, e.g.
     * the_year 2020 with the_months 1 gives "2020-02-01". A value outside 0..11 would leave
     * all_date unchanged.
     */
    private void setTitle_name() {
        switch (the_months) {
            case 0:
                all_date = the_year + "-01-01";
                tv_this_time.setText(all_date);
                break;
            case 1:
                all_date = the_year + "-02-01";
                tv_this_time.setText(all_date);
                break;
            case 2:
                all_date = the_year + "-03-01";
                tv_this_time.setText(all_date);
                break;
            case 3:
                all_date = the_year + "-04-01";
                tv_this_time.setText(all_date);
                break;
            case 4:
                all_date = the_year + "-05-01";
                tv_this_time.setText(all_date);
                break;
            case 5:
                all_date = the_year + "-06-01";
                tv_this_time.setText(all_date);
                break;
            case 6:
                all_date = the_year + "-07-01";
                tv_this_time.setText(all_date);
                break;
            case 7:
                all_date = the_year + "-08-01";
                tv_this_time.setText(all_date);
                break;
            case 8:
                all_date = the_year + "-09-01";
                tv_this_time.setText(all_date);
                break;
            case 9:
                all_date = the_year + "-10-01";
                tv_this_time.setText(all_date);
                break;
            case 10:
                all_date = the_year + "-11-01";
                tv_this_time.setText(all_date);
                break;
            case 11:
                all_date = the_year + "-12-01";
                tv_this_time.setText(all_date);
                break;
        }
    }


    /**
     * Builds a seven-column grid with a new adapter over list_days. Each cell is hidden if it is a
     * leading date, marked and tagged from fillcard_list, given a click handler chosen by its tag,
     * and highlighted when its position equals select_postion.
     */
    private void bind_calendar() {
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        lv_days.setLayoutManager(manager);
        day_adapter = new RCommonAdapter<Date>(this, R.layout.item_days) {
            @Override
            protected void convert(ViewHolder holder, final Date item, int position) {

                // The tag set on this view ("0", "1" or "2") decides what a tap does.
                TextView tv_day = holder.getConvertView().findViewById(R.id.tv_day);

                // date_calendar now holds this cell's date; the day number shown at the end is
                // read from it.
                date_calendar.setTime(item);

                // Uses Date.equals, so a leading cell is hidden only when its date matches
                // exactly, down to the millisecond.
                for (int i = 0; i < list_onebefore.size(); i++) {
                    if (list_onebefore.get(i).equals(item)) {
                        tv_day.setVisibility(View.GONE);
                    }
                }


                // On the first draw only, today's cell fixes the starting selection and the
                // position remembered for the current month.
                if (is_first == true) {
                    if (sdf.format(this_time).equals(sdf.format(item))) {
                        select_postion = position;
                        this_select = position;
                        this_postion = position;
                        is_first = false;
                    }
                }

                // Marks apply only where the position is greater than the number of leading cells;
                // with three leading cells, the first position that can be marked is 4.
                if (list_onebefore.size() < position) {
                    for (int i = 0; i < fillcard_list.size(); i++) {
                        if (fillcard_list.get(i).getDate().equals(sdf.format(item))) {
                            View view = holder.getView(R.id.vw_view);
                            if (fillcard_list.get(i).getStatus() == 0) {
                                // A status-0 record gets the red dot and tag "0" only when the
                                // weekday digit from dateToWeek appears in the attendance string.
                                if (dataBean.getAttendance().contains(DateUtils.dateToWeek(item) + "")) {
                                    view.setVisibility(View.VISIBLE);
                                    tv_day.setTag("0");
                                }
                                // dateToWeek gives 0 for Sunday, so Sunday is looked up as "7" in
                                // the attendance string.
                                if (DateUtils.dateToWeek(item) == 0) {
                                    if (dataBean.getAttendance().contains("7")) {
                                        view.setVisibility(View.VISIBLE);
                                        tv_day.setTag("0");
                                    }
                                }
                            } else if (fillcard_list.get(i).getStatus() == 1) {
                                // Records with status 1 or 2 hide the dot; their tags lead to
                                // different click handling below.
                                view.setVisibility(View.GONE);
                                tv_day.setTag("1");
                            } else if (fillcard_list.get(i).getStatus() == 2) {
                                view.setVisibility(View.GONE);
                                tv_day.setTag("2");
                            }
                        }
                    }
                }
                // Cells with no tag do nothing on tap, apart from logging and updating
                // this_postion.
                tv_day.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.e("ggg", "星期=========" + DateUtils.dateToWeek(item));
                        // Date.getMonth() is 0-based like this_months. Only taps inside the
                        // current month (of this year) change the position restored later.
                        if (this_months == item.getMonth() && the_year == before_calendar.get(Calendar.YEAR)) {
                            this_postion = position;
                        }

                        // Tag "0": shows the card, selects the day, redraws the highlight and
                        // loads that day's signing details from the server.
                        if ("0".equals(tv_day.getTag())) {
                            ll_card.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                            select_time = sdf.format(item);
                            select_postion = position;
                            day_adapter.notifyDataSetChanged();
                            tv_this_time.setText(sdf.format(item));
                            //请求网络
                            Http_todaysign(item);

                        } else if ("1".equals(tv_day.getTag())) {
                            // Tag "1": shows the card with the status labels and selects the day,
                            // but sends no request, so the panels keep their last contents.
                            ll_card.setVisibility(View.VISIBLE);
                            ll_null.setVisibility(View.GONE);
                            tv_pm_status.setVisibility(View.VISIBLE);
                            tv_am_zhengchang.setVisibility(View.VISIBLE);

                            select_time = sdf.format(item);
                            select_postion = position;
                            day_adapter.notifyDataSetChanged();
                            tv_this_time.setText(sdf.format(item));

                        } else if ("2".equals(tv_day.getTag()) || "10".equals(tv_day.getTag())) {
                            // Tag "2" (or "10"): selects the day, hides the card and shows the
                            // empty view.
                            ll_card.setVisibility(View.GONE);
                            select_time = sdf.format(item);
                            select_postion = position;
                            day_adapter.notifyDataSetChanged();
                            tv_this_time.setText(sdf.format(item));
                            ll_null.setVisibility(View.VISIBLE);

                        }
                    }
                });
                // The selected cell gets white text on the round shape and sets the header and
                // select_time. If it is today, the card is hidden and the empty view shown.
                if (select_postion == position && select_postion != -1) {
                    tv_day.setTextColor(getResources().getColor(R.color.white));
                    tv_day.setBackground(getResources().getDrawable(R.drawable.shape_yuan));
                    tv_this_time.setText(sdf.format(item));
                    select_time = sdf.format(item);
                    if (sdf.format(this_time).equals(sdf.format(item))) {
                        ll_card.setVisibility(View.GONE);
                        ll_null.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unselected cells are reset to black with no background, since cell views are
                    // reused.
                    tv_day.setTextColor(getResources().getColor(R.color.black));
                    tv_day.setBackground(null);
                }

                tv_day.setText(date_calendar.get(Calendar.DATE) + "");
            }
        };

        // Wraps the adapter for the LRecyclerView with paging and pull-to-refresh turned off, then
        // loads list_days into it.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(day_adapter);
        lv_days.setAdapter(adapter);
        lv_days.setLoadMoreEnable(false);
        lv_days.setRefreshEnabled(false);
        day_adapter.clear();
        day_adapter.add(list_days);
        day_adapter.notifyDataSetChanged();


    }


    /**
     * Returns one Date per day of the month containing date, starting at the 1st and keeping its
     * time of day. It adds a day until the month field changes, e.g. a February 2020 date gives 29
     * entries.
     */
    private List<Date> getAllTheDateOftheMonth(Date date) {
        List<Date> list = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int month = calendar.get(Calendar.MONTH);
        while (calendar.get(Calendar.MONTH) == month) {
            list.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    //请求补卡记录，用于标记日历中的日期
    private void Http_fillcard() {
        // Posts the user's token and comid headers with time_unix. Only a reply with code 2000
        // stores the records and draws the grid. Records are appended and fetched only once, so
        // month changes reuse the same list.
        OkHttpUtils.post()
                .url(Constant.fillcard)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .addParams("time", time_unix)
                .build()
                .execute(new MyGenericsCallback<fillcard_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "onError=====" + e.getMessage());
                        // The calendar is still drawn, without marks, and the failure told.
                        Toast.makeText(BukaActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        bind_calendar();
                    }

                    @Override
                    public void onResponse(fillcard_bean response, int id) {
                        // Any other code leaves fillcard_list and the grid as they are.
                        if (response.getCode() == 2000) {
                            if (response.getData() != null) {
                                fillcard_list.addAll(response.getData());
                            }
                            bind_calendar();
                        }
                    }
                });
    }

    //请求选中的那天详细信息
    private void Http_todaysign(Date date) {
        // Posts the stored coordinates from Constant and the given day as yyyy-MM-dd. On code 2000
        // for a work day it fills the morning and afternoon panels; every reply or failure hides
        // the loading dialog.
        OkHttpUtils.post()
                .url(Constant.todaysign)
                .addHeader("token", dataBean.getToken())
                .addHeader("comid", dataBean.getComid())
                .addParams("longitude", Constant.lon + "")
                .addParams("latitude", Constant.lat + "")
                .addParams("time", sdf.format(date))
                .build()
                .execute(new MyGenericsCallback<todaysign_bean>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e("ggg", "=======" + e.getMessage());
                        Toast.makeText(BukaActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        hintProgressDialog();
                    }

                    @Override
                    public void onResponse(todaysign_bean response, int id) {
                        if (response.getCode() == 2000) {
                            // Whichever half of the day gregorianCalendar reports, Am_status and
                            // then Pm_status are applied, so both panels always reflect the reply.
                            if (response.getData().getIs_woker_day() == 1) {
                                if (gregorianCalendar.get(Calendar.AM_PM) == Calendar.AM) {
                                    Am_status(response);
                                    Pm_status(response);
                                } else {
                                    Am_status(response);
                                    Pm_status(response);
                                }
                            }
                            // The loading dialog from initData is hidden once any reply or
                            // failure arrives.
                            hintProgressDialog();
                        } else {
                            // Other codes show the server's message and leave the panels
                            // unchanged.
                            Toast.makeText(BukaActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                        hintProgressDialog();
                    }
                });
    }

    //上午打卡状态
    private void Am_status(todaysign_bean response) {
        //状态 0缺卡 1正常
        if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 0) {
            // Missing morning punch: only the missed-punch block with its submit button is shown.
            // For status values other than 0, 1 and 2, every morning view is left as it was.
            ll_queka.setVisibility(View.VISIBLE);
            tv_am_status.setVisibility(View.GONE);
            tv_am_signtime.setVisibility(View.GONE);

        } else if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 1) {
            tv_am_status.setVisibility(View.GONE);
            ll_queka.setVisibility(View.GONE);
            if (TextUtils.isEmpty(response.getData().getTodaysigninfo().getAm_sign().getSigntime())) {
                tv_am_signtime.setVisibility(View.GONE);
            } else {
                tv_am_signtime.setVisibility(View.VISIBLE);
                tv_am_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getAm_sign().getSigntime());
            }
        } else if (response.getData().getTodaysigninfo().getAm_sign().getStatus() == 2) {
            // Status 2 shows the status label, and the sign time when the server gave one.
            tv_am_status.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(response.getData().getTodaysigninfo().getAm_sign().getSigntime())) {
                tv_am_signtime.setVisibility(View.GONE);
            } else {
                tv_am_signtime.setVisibility(View.VISIBLE);
                tv_am_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getAm_sign().getSigntime());
            }
            ll_queka.setVisibility(View.GONE);
        }
    }

    //下午打卡状态
    private void Pm_status(todaysign_bean response) {
        //状态 0缺卡 1正常 3早退
        if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 0) {
            // Missing afternoon punch: only the missed-punch block with its submit button is
            // shown.
            tv_pm_status.setVisibility(View.GONE);
            ll_pm_queka.setVisibility(View.VISIBLE);
            tv_pm_signtime.setVisibility(View.GONE);
        } else if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 1) {
            // Normal: label "正常" on the normal shape, with the sign time shown only when present.
            tv_pm_status.setText("正常");
            tv_pm_status.setVisibility(View.VISIBLE);
            ll_pm_queka.setVisibility(View.GONE);
            if (TextUtils.isEmpty(response.getData().getTodaysigninfo().getPm_sign().getSigntime())) {
                tv_pm_signtime.setVisibility(View.GONE);
            } else {
                tv_pm_signtime.setVisibility(View.VISIBLE);
                tv_pm_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getPm_sign().getSigntime());
            }
            tv_pm_status.setBackground(getResources().getDrawable(R.drawable.shape_zhengchang));
        } else if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 3) {
            // Status 3 shows "早退" on the shape_chidao background and always shows the sign-time
            // line.
            tv_pm_status.setVisibility(View.VISIBLE);
            ll_pm_queka.setVisibility(View.GONE);
            tv_pm_signtime.setVisibility(View.VISIBLE);
            tv_pm_signtime.setText("打卡时间 "+response.getData().getTodaysigninfo().getPm_sign().getSigntime());
            tv_pm_status.setText("早退");
            tv_pm_status.setBackground(getResources().getDrawable(R.drawable.shape_chidao));
        } else if (response.getData().getTodaysigninfo().getPm_sign().getStatus() == 4) {
            // Status 4 hides the label, the sign time and the missed-punch block; any other value
            // leaves the afternoon views unchanged.
            tv_pm_signtime.setVisibility(View.GONE);
            tv_pm_status.setVisibility(View.GONE);
            ll_pm_queka.setVisibility(View.GONE);
        }

    }


}
