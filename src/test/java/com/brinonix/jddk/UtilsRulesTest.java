/*
 * Checks the helper rules the screens depend on: TheUtils and DateUtils date conversions,
 * MyGenericsCallback's parsing of server replies, the SharedUtils session bean round trip, and the
 * item positions RCommonAdapter passes to convert with and without the LRecyclerViewAdapter
 * wrapper. The reply tests send real OkHttpUtils requests and wait until a callback has stored its
 * result in an AtomicReference. The date test that depends on the default time zone sets it and
 * restores it in a finally block, so other tests keep the JVM default.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.always.library.Adapter.recycleAdapter.RCommonAdapter;
import com.always.library.Adapter.recycleAdapter.base.ViewHolder;
import com.always.library.Http.OkHttpUtils;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerView;
import com.always.library.View.LrRecycleview.recyclerview.LRecyclerViewAdapter;
import com.brinonix.jddk.bean.All_bean;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.DateUtils;
import com.brinonix.jddk.utils.MyGenericsCallback;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.utils.TheUtils;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** The rules the jobs rest on: dates, reply parsing, the stored session, the list adapters' positions. */
public class UtilsRulesTest extends AppTestBase {
    /**
     * UTC+8 all year, so a conversion done in UTC instead of the default zone would be off by
     * eight hours and fail the checks.
     */
    private static final ZoneId SHANGHAI = ZoneId.of("Asia/Shanghai");

    @Test
    public void datesAreLocalMidnightStampsAndTwentyFourHourTimes() throws Exception {
        // The default zone is shared by the whole JVM, so it is restored in finally even when an
        // assertion fails.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone(SHANGHAI)); // a zone away from UTC: a UTC slip shows
        try {
            long midnight = LocalDate.of(2024, 3, 10).atStartOfDay(SHANGHAI).toInstant().toEpochMilli();
            // A date string converts to the epoch milliseconds of that day's local midnight.
            assertEquals(String.valueOf(midnight), TheUtils.dateToStamp("2024-03-10"));
            assertEquals("2024-03-10 00:00", TheUtils.dateFormat(String.valueOf(midnight)));
            // 15:05 is 905 minutes, or 54300000 ms, past midnight, and must format in 24-hour form
            // rather than as 03:05.
            assertEquals("2024-03-10 15:05", TheUtils.dateFormat(String.valueOf(midnight + (15 * 60 + 5) * 60000L)));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void weekdaysCountFromSundayAndDaysStepAcrossMonthsAndYears() {
        assertEquals(0, DateUtils.dateToWeek(date(2024, 3, 10))); // Sunday
        // Monday gives 1 and Saturday 6: the week is numbered from Sunday as 0.
        assertEquals(1, DateUtils.dateToWeek(date(2024, 3, 11)));
        assertEquals(6, DateUtils.dateToWeek(date(2024, 3, 16)));
        // 2024 is a leap year, so the day before March 1 is February 29; assertEquals compares
        // Date instants, so the result must also keep date()'s 10:00 time of day.
        assertEquals(date(2024, 2, 29), DateUtils.getTimeDate(date(2024, 3, 1), -1));
        assertEquals(date(2025, 1, 1), DateUtils.getTimeDate(date(2024, 12, 31), 1));
    }

    @Test
    public void replyIsParsedIntoTheDeclaredBeanOrKeptAsText() {
        // Both requests send the same valid token, so one reply can be compared in both forms.
        Login_result.DataBean user = newUser("解析");
        // AtomicReference holders let the callbacks hand their results out, since captured locals
        // cannot be reassigned.
        AtomicReference<Login_result> bean = new AtomicReference<>();
        AtomicReference<String> text = new AtomicReference<>();
        // Declaring Login_result as the type argument makes the callback deliver a parsed bean.
        OkHttpUtils.post().url(Constant.tokenLogin).addParams("token", user.getToken()).build()
                .execute(new MyGenericsCallback<Login_result>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail(String.valueOf(e));
                    }

                    @Override
                    public void onResponse(Login_result response, int id) {
                        bean.set(response);
                    }
                });
        // With String as the type argument the raw reply text arrives unparsed; it is checked
        // below by parsing it with Gson.
        OkHttpUtils.post().url(Constant.tokenLogin).addParams("token", user.getToken()).build()
                .execute(new MyGenericsCallback<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        fail(String.valueOf(e));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        text.set(response);
                    }
                });
        // Waits until both callbacks have delivered, in whatever order they arrive.
        idleUntil(() -> bean.get() != null && text.get() != null);
        assertEquals(2000, bean.get().getCode());
        assertEquals(user.getMobile(), bean.get().getData().getMobile());
        assertEquals(user.getToken(), JsonParser.parseString(text.get()).getAsJsonObject()
                .getAsJsonObject("data").get("token").getAsString());
    }

    @Test
    public void unreadableRepliesGoToOnError() throws Exception {
        // a web page (HTTP 200, not JSON) and a missing file (HTTP 404)
        for (String url : Arrays.asList(Constant.SHARE_URL, Constant.QN_IMG_URL + "no-such-key")) {
            AtomicReference<String> outcome = new AtomicReference<>();
            OkHttpUtils.post().url(url).build().execute(new MyGenericsCallback<All_bean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    outcome.set("error");
                }

                @Override
                public void onResponse(All_bean response, int id) {
                    outcome.set("response");
                }
            });
            idleUntil(() -> outcome.get() != null);
            // The URL is the assertion message, so a failure names the reply that was accepted.
            assertEquals(url, "error", outcome.get());
        }
        // an empty body would parse to null and reach onResponse, where every caller reads getCode()
        Response empty = new Response.Builder().request(new Request.Builder().url(Constant.BASE_URL).build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), "")).build();
        // parseNetworkResponse is called directly on a hand-built 200 response whose JSON body is
        // empty.
        try {
            new MyGenericsCallback<All_bean>() {
                @Override
                public void onError(Call call, Exception e, int id) {
                }

                @Override
                public void onResponse(All_bean response, int id) {
                }
            }.parseNetworkResponse(empty, 0);
            // fail throws an AssertionError, which the catch of Exception below does not catch, so
            // an accepted empty reply still fails the test.
            fail("an empty reply was accepted");
        } catch (Exception expected) {
            // onError gets it
        }
    }

    @Test
    public void sessionBeanSurvivesStorageAndAnEmptyOneReadsAsSignedOut() {
        Login_result.DataBean session = newAdmin("存储公司");
        // A round trip of a full admin session through shared preferences; the fields checked are
        // the ones newAdmin gives the admin.
        SharedUtils.putBean(app, Constant.SHARE_OBJECT_KEY, session, Constant.SHARE_FILE_NAME);
        Login_result.DataBean back = (Login_result.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        assertEquals(session.getToken(), back.getToken());
        assertEquals(session.getComid(), back.getComid());
        assertEquals("1", back.getAdmin());
        assertEquals("存储公司", back.getName());
        assertEquals("1,2,3,4,5", back.getAttendance());
        assertEquals("09:00", back.getGo_work_time());

        // what every log-out path stores
        SharedUtils.putBean(app, Constant.SHARE_OBJECT_KEY, new Login_result.DataBean(), Constant.SHARE_FILE_NAME);
        // The empty bean still reads back as an object, so callers have to check its token, not
        // whether the bean is null.
        Login_result.DataBean empty = (Login_result.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
        assertNotNull(empty);
        assertTrue(empty.getToken() == null || empty.getToken().isEmpty());
        // A key that was never written reads as null, unlike the stored empty bean.
        assertNull(SharedUtils.getBean(app, "never-stored", Constant.SHARE_FILE_NAME));
    }

    @Test
    public void convertGetsOneBasedPositionsBehindTheHeaderAndZeroBasedUnwrapped() {
        // When wrapped, the header takes position 0, so the items bind at 1 to 4; unwrapped they
        // bind at 0 to 3.
        assertEquals(Arrays.asList(1, 2, 3, 4), boundPositions(true));
        assertEquals(Arrays.asList(0, 1, 2, 3), boundPositions(false));
    }

    /** Shows four items in a three-column grid, as HolidayInfoActivity does, and records convert's positions. */
    private static List<Integer> boundPositions(boolean wrapped) {
        // A plain activity hosts the list; setContentView below attaches the list so that layout
        // runs.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> positions = new ArrayList<>();
        RCommonAdapter<String> adapter = new RCommonAdapter<String>(activity, R.layout.item_week) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // Records positions in bind order, so four bound items give four entries.
                positions.add(position);
            }
        };
        adapter.add(Arrays.asList("a", "b", "c", "d"));
        LRecyclerView list = new LRecyclerView(activity);
        // Three columns, as HolidayInfoActivity uses.
        GridLayoutManager grid = new GridLayoutManager(activity, 3);
        list.setLayoutManager(grid);
        // The LRecyclerViewAdapter wrapper adds the header row, and that is what shifts the
        // positions convert receives.
        RecyclerView.Adapter<?> shown = wrapped ? new LRecyclerViewAdapter(adapter) : adapter;
        list.setAdapter(shown);
        activity.setContentView(list);
        // Waits until every row the shown adapter reports, header included when wrapped, has a
        // child view, so all binds have happened.
        idleUntil(() -> list.getChildCount() == shown.getItemCount());
        if (wrapped) {
            assertEquals(3, grid.getSpanSizeLookup().getSpanSize(0)); // the header spans the row
            assertEquals(1, grid.getSpanSizeLookup().getSpanSize(1));
        }
        return positions;
    }

    private static Date date(int y, int m, int d) {
        // 10:00 local time keeps the instant well inside the day, so shifting by whole days cannot
        // land it on a neighbouring date.
        return Date.from(LocalDateTime.of(y, m, d, 10, 0).atZone(ZoneId.systemDefault()).toInstant());
    }
}
