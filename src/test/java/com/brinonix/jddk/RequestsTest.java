/*
 * Robolectric tests of leave and make-up requests: the member's forms and records, the request
 * detail page and the admin's approval tabs. Each result is checked against what the test server
 * stores. Most tests build data straight through post, using a fresh admin and a member added to
 * that company. They sign in as one of the two and drive the screens. Replies from holidayinfo,
 * fillapplyinfo, fillcardlog and fillcardnum then confirm what was stored. Date and time dialogs
 * are answered as a user would, and list rows are found by walking the view tree for ll_item. The
 * server clock is fixed in tests that depend on the current day or month and set back to the
 * system clock after each test.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinonix.jddk.activitys.ExamineActivity;
import com.brinonix.jddk.activitys.HolidayInfoActivity;
import com.brinonix.jddk.activitys.LeaveActivity;
import com.brinonix.jddk.activitys.LeaveInfoActivity;
import com.brinonix.jddk.activitys.Leave_recordActivity;
import com.brinonix.jddk.activitys.Repair_cardActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.fragment.BukaFragment;
import com.brinonix.jddk.fragment.QingjiaFragment;
import com.brinonix.jddk.httputils.Constant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/** Leave requests, leave and make-up records, request detail, approvals, and the approval rules. */
public class RequestsTest extends AppTestBase {

    @After
    public void restoreClock() {
        // Runs after each test, so a clock fixed by one test never carries into the next, whatever
        // order they run in.
        server.setClock(Clock.systemDefaultZone());
    }

    /** A colleague the admin added by mobile, in the admin's company. */
    private static Login_result.DataBean member(Login_result.DataBean admin, String realname) {
        // The new user is added to the admin's company by mobile number and then refreshed, so the
        // returned session carries the company it joined. The realname is what the approval and
        // detail screens show.
        Login_result.DataBean u = newUser("member");
        post("addmember", admin.getToken(), admin.getComid(), "mobile", u.getMobile(), "realname", realname);
        return refresh(u);
    }

    private static JsonObject leave(Login_result.DataBean u, String type, String begin, String end, String days, String hours, String pic) {
        // Posts a leave request straight to the server under the user's selected company,
        // bypassing the form. The reason is the same text every time, and pic is either empty or
        // image URLs joined by |.
        return post("holidaysub", u.getToken(), u.getSlelct_comid(), "type", type, "begin_time", begin, "end_time", end,
                "days", days, "hours", hours, "reson", "家里有事", "pic", pic);
    }

    private static JsonObject makeUp(Login_result.DataBean u, String date, String pic) {
        // Only the date and type 1 are sent. The records and detail show the request as that date
        // with 09:00 as its normal time, as the tests below expect.
        return post("fillcardsub", u.getToken(), u.getSlelct_comid(), "type", "1", "fillTime", date, "reson", "忘记打卡", "pic", pic);
    }

    /** The first id of the user's own requests of a kind (newest first). */
    private static String newestId(Login_result.DataBean u, String endpoint) {
        // Takes data[0], so it must follow at least one submitted request; an empty list makes
        // get(0) throw.
        JsonObject reply = post(endpoint, u.getToken(), u.getSlelct_comid(), "type", "1");
        return reply.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** The list rows (ll_item) under a view, in screen order. */
    private static List<View> rows(View root) {
        // Depth-first walk in child order. A matching view is added without looking inside it, so
        // an ll_item nested in another is not counted twice. Only ViewGroups are descended into.
        List<View> out = new ArrayList<>();
        if (root.getId() == R.id.ll_item) {
            out.add(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(rows(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    private static List<View> rows(Activity a) {
        return rows(a.getWindow().getDecorView());
    }

    private static TextView status(View row) {
        return row.findViewById(R.id.tv_status);
    }

    /**
     * Resolves the colour resource to the ARGB value that getCurrentTextColor returns, so the two
     * can be compared directly.
     */
    private int color(int res) {
        return app.getResources().getColor(res);
    }

    /** Taps a time row and answers its date dialog, then its time dialog, as the user would. */
    private static void pick(Activity a, int row, int y, int m, int d, int h, int min) {
        // m is a calendar month from 1 to 12, while the date picker counts from 0, so June is
        // passed as 6 and set as 5. The time dialog only appears after the date's positive button,
        // so the code waits for it. It then waits for that dialog to close, so the form row holds
        // its new text before returning.
        click(a, row);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(y, m - 1, d);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(h, min);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !time.isShowing());
    }

    private LeaveInfoActivity leaveForm(String type, String flg) {
        // type becomes the form's title. flg picks the duration unit: in these tests "1" gives
        // hours and "0" whole days.
        return launch(LeaveInfoActivity.class, new Intent(app, LeaveInfoActivity.class).putExtra("type", type).putExtra("flg", flg));
    }

    private HolidayInfoActivity detail(String id, String flg, String type) {
        // Opens a detail the way the lists do. In these tests flg is "1" from the approval list
        // and "0" from the user's own records, and type is "2" for leave and "1" for a make-up.
        return launch(HolidayInfoActivity.class, new Intent(app, HolidayInfoActivity.class)
                .putExtra("id", id).putExtra("flg", flg).putExtra("type", type));
    }

    // ---- leave request

    @Test
    public void leaveTypesOpenTheFormWithTheirLabelAndUnit() {
        // Each entry is clicked in turn and its intent then launched, so the title is checked on a
        // built form and not only in the extras.
        signIn(member(newAdmin("请假公司"), "张三"));
        LeaveActivity menu = launch(LeaveActivity.class);
        int[] ids = {R.id.ll_nianjia, R.id.ll_shijia, R.id.ll_bingjia, R.id.ll_tiaoxiu, R.id.ll_hunjia};
        String[] types = {"年假", "事假", "病假", "调休", "婚假"};
        String[] flgs = {"0", "1", "1", "1", "0"};
        for (int i = 0; i < ids.length; i++) {
            click(menu, ids[i]);
            Intent started = nextStarted();
            assertEquals(LeaveInfoActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("type"));
            assertEquals(flgs[i], started.getStringExtra("flg"));
            assertEquals(types[i], text(launch(LeaveInfoActivity.class, started), R.id.tv_title_name));
        }
        click(menu, R.id.tv_right);
        assertEquals(Leave_recordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void leaveRequestIsSubmittedAndShowsInTheRecords() {
        Login_result.DataBean me = member(newAdmin("请假公司"), "张三");
        signIn(me);
        LeaveInfoActivity form = leaveForm("事假", "1");
        // Same day, 09:00 to 12:30. Three and a half hours shows as 4 hours, so a part hour counts
        // as a whole one, and the server stores 4 hours and 0 days.
        pick(form, R.id.ll_begin_time, 2030, 6, 3, 9, 0);
        pick(form, R.id.ll_end_time, 2030, 6, 3, 12, 30);
        assertEquals("2030-06-03 09:00", text(form, R.id.tv_begin_time));
        assertEquals("2030-06-03 12:30", text(form, R.id.tv_end_time));
        assertEquals("4小时", text(form, R.id.tv_duration));
        ((EditText) form.findViewById(R.id.et_reson)).setText("看牙医");
        click(form, R.id.tv_submit);
        waitToast("请假申请已提交");
        assertTrue(form.isFinishing());

        JsonObject held = post("holidayinfo", me.getToken(), me.getSlelct_comid(), "id", newestId(me, "holidaylist"))
                .getAsJsonObject("data");
        assertEquals("事假", held.get("type").getAsString());
        assertEquals(4, held.get("hours").getAsInt());
        assertEquals(0, held.get("days").getAsInt());
        assertEquals("看牙医", held.get("reson").getAsString());

        Leave_recordActivity records = launch(Leave_recordActivity.class);
        idleUntil(() -> rows(records).size() == 1);
        String row = visibleTexts(rows(records).get(0));
        // The row text is the assertion message, so a failure prints what the row showed.
        assertTrue(row, row.contains("请假类型：事假") && row.contains("开始时间：2030-06-03 09:00")
                && row.contains("结束时间：2030-06-03 12:30") && row.contains("审批中"));
    }

    @Test
    public void annualLeaveCountsWholeCalendarDaysBothEndsIncluded() {
        Login_result.DataBean me = member(newAdmin("请假公司"), "张三");
        signIn(me);
        LeaveInfoActivity form = leaveForm("年假", "0");
        // June 28 18:00 to July 1 09:00 covers four calendar dates (28, 29, 30 and 1). It counts
        // as 4 days even though less than three days of clock time pass.
        pick(form, R.id.ll_begin_time, 2030, 6, 28, 18, 0);
        pick(form, R.id.ll_end_time, 2030, 7, 1, 9, 0);
        assertEquals("4天", text(form, R.id.tv_duration));
        ((EditText) form.findViewById(R.id.et_reson)).setText("回老家");
        click(form, R.id.tv_submit);
        waitToast("请假申请已提交");
        JsonObject held = post("holidayinfo", me.getToken(), me.getSlelct_comid(), "id", newestId(me, "holidaylist"))
                .getAsJsonObject("data");
        assertEquals(4, held.get("days").getAsInt());
        assertEquals(0, held.get("hours").getAsInt());
    }

    @Test
    public void leaveFormRefusesMissingTimesEndBeforeBeginAndEmptyReason() {
        Login_result.DataBean me = member(newAdmin("请假公司"), "张三");
        signIn(me);
        LeaveInfoActivity form = leaveForm("病假", "1");
        ((EditText) form.findViewById(R.id.et_reson)).setText("发烧");
        // The reason is already filled, so this first submit can only fail on the missing times.
        click(form, R.id.tv_submit);
        assertEquals("请选择开始和结束时间", ShadowToast.getTextOfLatestToast());

        pick(form, R.id.ll_begin_time, 2030, 6, 3, 14, 0);
        pick(form, R.id.ll_end_time, 2030, 6, 3, 10, 0);
        // With the end before the begin, no duration is shown at all.
        assertEquals("", text(form, R.id.tv_duration));
        click(form, R.id.tv_submit);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());

        // Moving the end to 16:00 passes the time checks. The reason of spaces is then treated as
        // empty, and the form stays open.
        pick(form, R.id.ll_end_time, 2030, 6, 3, 16, 0);
        ((EditText) form.findViewById(R.id.et_reson)).setText("   ");
        click(form, R.id.tv_submit);
        assertEquals("请输入请假事由", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        // The server holds the same rule for any other client.
        assertEquals(4000, leave(me, "病假", "2030-06-03 14:00", "2030-06-03 10:00", "0", "4", "").get("code").getAsInt());
        // Nothing was stored, either from the form or from the refused post.
        assertEquals(0, post("holidaylist", me.getToken(), me.getSlelct_comid()).getAsJsonArray("data").size());
    }

    // ---- leave records, make-up records

    @Test
    public void leaveRecordsLabelEachStatusAndOpenTheDetail() {
        Login_result.DataBean admin = newAdmin("请假公司");
        Login_result.DataBean me = member(admin, "张三");
        // Three requests are made in order and the newest is left pending. The first is refused
        // and the second approved, so the newest-first rows read pending, approved, refused, each
        // in its own colour.
        leave(me, "事假", "2030-06-03 09:00", "2030-06-03 12:00", "0", "3", "");
        String refused = newestId(me, "holidaylist");
        leave(me, "病假", "2030-06-04 09:00", "2030-06-04 12:00", "0", "3", "");
        String approved = newestId(me, "holidaylist");
        leave(me, "调休", "2030-06-05 09:00", "2030-06-05 12:00", "0", "3", "");
        post("passholidayleave", admin.getToken(), admin.getComid(), "id", approved, "status", "pass");
        post("passholidayleave", admin.getToken(), admin.getComid(), "id", refused, "status", "cancel");
        signIn(me);

        Leave_recordActivity records = launch(Leave_recordActivity.class);
        assertEquals("请假记录", text(records, R.id.tv_title_name));
        idleUntil(() -> rows(records).size() == 3);
        List<View> rows = rows(records);
        String[] labels = {"审批中", "审批成功", "审批未通过"};
        int[] colors = {color(R.color.color_31), color(R.color.color_27), color(R.color.color_58)};
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], status(rows.get(i)).getText().toString());
            assertEquals(colors[i], status(rows.get(i)).getCurrentTextColor());
        }
        // Row 1 is the approved request. Its intent carries flg "0" and type "2", as the user's
        // own leave records pass.
        rows.get(1).performClick();
        Intent started = nextStarted();
        assertEquals(HolidayInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(approved, started.getStringExtra("id"));
        assertEquals("0", started.getStringExtra("flg"));
        assertEquals("2", started.getStringExtra("type"));
    }

    @Test
    public void makeUpRecordsListTheRequestsAndOpenTheDetail() {
        Login_result.DataBean me = member(newAdmin("补卡公司"), "张三");
        assertEquals(2000, makeUp(me, "2024-05-06", "").get("code").getAsInt());
        String id = newestId(me, "fillcardlog");
        signIn(me);

        Repair_cardActivity records = launch(Repair_cardActivity.class);
        assertEquals("补卡记录", text(records, R.id.tv_title_name));
        idleUntil(() -> rows(records).size() == 1);
        View row = rows(records).get(0);
        assertEquals("2024-05-06 上班", ((TextView) row.findViewById(R.id.tv_fill_time)).getText().toString());
        assertEquals("2024-05-06 09:00", ((TextView) row.findViewById(R.id.tv_normal_time)).getText().toString());
        assertEquals("审批中", status(row).getText().toString());
        row.performClick();
        // This list starts the detail for a result, so the intent is read with
        // getNextStartedActivityForResult.
        Intent started = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(HolidayInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, started.getStringExtra("id"));
        assertEquals("0", started.getStringExtra("flg"));
        assertEquals("1", started.getStringExtra("type"));

        // With fillcardlog listed in offline, a freshly launched records screen reaches the
        // network error toast instead of a list.
        offline.add("fillcardlog");
        launch(Repair_cardActivity.class);
        waitToast("网络异常，请稍后重试");
    }

    // ---- request detail

    /** The photo cells of the detail's grid, once it holds n of them. */
    private static List<View> photos(Activity a, int n) {
        // Waits until the grid has n + 1 children. Only cells containing an iv_img are kept, so
        // the one extra cell is left out, and the count kept must then equal n.
        ViewGroup grid = a.findViewById(R.id.recycler_view);
        List<View> out = new ArrayList<>();
        idleUntil(() -> grid.getChildCount() == n + 1);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View img = grid.getChildAt(i).findViewById(R.id.iv_img);
            if (img != null) out.add(img);
        }
        assertEquals(n, out.size());
        return out;
    }

    @Test
    public void detailShowsALeaveWithPhotosAndAMakeUp() {
        // The server clock is fixed at 2025-03-10 10:15, so the request's time is known. The
        // detail shows it in tv_bumen.
        server.setClock(Clock.fixed(LocalDateTime.of(2025, 3, 10, 10, 15).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        Login_result.DataBean me = member(newAdmin("详情公司"), "张三");
        // Two image URLs joined by |, which the leave detail shows as two photo cells.
        String pic = Constant.QN_IMG_URL + "a.png|" + Constant.QN_IMG_URL + "b.png";
        leave(me, "婚假", "2025-03-12 09:00", "2025-03-13 18:00", "2", "0", pic);
        makeUp(me, "2025-03-07", Constant.QN_IMG_URL + "c.png");
        signIn(me);

        HolidayInfoActivity info = detail(newestId(me, "holidaylist"), "0", "2");
        idleUntil(() -> text(info, R.id.tv_reson).length() > 0);
        assertEquals("请假详情", text(info, R.id.tv_title_name));
        assertEquals("张三", text(info, R.id.tv_name));
        assertEquals("2025-03-10 10:15", text(info, R.id.tv_bumen));
        assertEquals("婚假", text(info, R.id.tv_type));
        assertEquals("2025-03-12 09:00", text(info, R.id.tv_begin_time));
        assertEquals("2025-03-13 18:00", text(info, R.id.tv_end_time));
        assertEquals("2 天", text(info, R.id.tv_hours));
        assertEquals("家里有事", text(info, R.id.tv_reson));
        assertEquals("审批中", text(info, R.id.tv_status));
        assertEquals(View.GONE, info.findViewById(R.id.ll_below).getVisibility());
        List<View> photos = photos(info, 2);
        // Clicking the second photo opens a preview at position 1, counted from 0.
        photos.get(1).performClick();
        Intent preview = nextStarted();
        assertEquals(1, preview.getIntExtra("picture_position", -1));

        // The make-up detail reuses the same views with other labels, and hides the type and
        // duration rows.
        HolidayInfoActivity card = detail(newestId(me, "fillcardlog"), "0", "1");
        idleUntil(() -> text(card, R.id.tv_reson).length() > 0);
        assertEquals("补卡详情", text(card, R.id.tv_title_name));
        assertEquals("补卡时间", text(card, R.id.tv_fill_time));
        assertEquals("2025-03-07 上班", text(card, R.id.tv_begin_time));
        assertEquals("正常时间", text(card, R.id.tv_normal_time));
        assertEquals("2025-03-07 09:00", text(card, R.id.tv_end_time));
        assertEquals("补卡原因", text(card, R.id.tv_reson1));
        assertEquals("忘记打卡", text(card, R.id.tv_reson));
        assertEquals("张三", text(card, R.id.tv_name));
        assertEquals(View.GONE, card.findViewById(R.id.ll_type).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_shichang).getVisibility());
        assertEquals("审批中", text(card, R.id.tv_status));
        photos(card, 1);
    }

    // ---- approvals

    private static <T extends Fragment> T page(ExamineActivity a, Class<T> cls) {
        // Matches the exact class, so a subclass would not be found. If no fragment matches, the
        // test fails with the class name.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) return cls.cast(f);
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void approvalTabsListTheCompanysRequestsAndApprovingChangesTheStatusEverywhere() {
        Login_result.DataBean admin = newAdmin("审批公司");
        Login_result.DataBean me = member(admin, "张三");
        makeUp(me, "2024-05-06", "");
        leave(me, "事假", "2030-06-03 09:00", "2030-06-03 12:00", "0", "3", "");
        String leaveId = newestId(me, "holidaylist");
        signIn(admin);

        // Built through a controller so the list can be paused while the detail is open and
        // resumed afterwards.
        ActivityController<ExamineActivity> examine = Robolectric.buildActivity(ExamineActivity.class).setup();
        ExamineActivity list = examine.get();
        assertEquals("审批", text(list, R.id.tv_title_name));
        ViewGroup tabs = list.findViewById(R.id.sliding_tabs);
        assertEquals("补卡", visibleTexts(tabs.getChildAt(0)).trim());
        assertEquals("请假", visibleTexts(tabs.getChildAt(1)).trim());
        View bukaPage = page(list, BukaFragment.class).getView();
        View leavePage = page(list, QingjiaFragment.class).getView();
        // Both pages load at setup; the test waits until each holds its single row.
        idleUntil(() -> rows(bukaPage).size() == 1 && rows(leavePage).size() == 1);
        assertTrue(visibleTexts(rows(bukaPage).get(0)).contains("2024-05-06 上班"));

        // Clicking the second tab moves the ViewPager to item 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        View row = rows(leavePage).get(0);
        assertTrue(visibleTexts(row).contains("请假类型：事假"));
        row.performClick();
        Intent started = nextStarted();
        assertEquals(leaveId, started.getStringExtra("id"));
        assertEquals("1", started.getStringExtra("flg"));
        assertEquals("2", started.getStringExtra("type"));

        // Pausing before the detail opens follows a real activity switch. The resume below is what
        // brings the new status into the list.
        examine.pause();
        HolidayInfoActivity info = launch(HolidayInfoActivity.class, started);
        idleUntil(() -> text(info, R.id.tv_name).equals("张三"));
        assertEquals("3 小时", text(info, R.id.tv_hours));
        assertEquals(View.GONE, info.findViewById(R.id.ll_pic).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_below).getVisibility());
        // tv_true approves. The detail toasts and finishes, and the stored status then reads as
        // approved in the admin's list and in the member's records.
        click(info, R.id.tv_true);
        waitToast("已同意");
        assertTrue(info.isFinishing());

        examine.resume();
        idleUntil(() -> status(rows(leavePage).get(0)).getText().toString().equals("审批成功"));
        signIn(me);
        Leave_recordActivity records = launch(Leave_recordActivity.class);
        idleUntil(() -> rows(records).size() == 1);
        assertEquals("审批成功", status(rows(records).get(0)).getText().toString());
    }

    // ---- approval rules

    @Test
    public void onlyAnAdminOfTheRequestsCompanyCanListOrDecide() {
        // Four users: an admin and two members of one company, and the admin of another company.
        Login_result.DataBean admin = newAdmin("审批公司");
        Login_result.DataBean me = member(admin, "张三");
        Login_result.DataBean colleague = member(admin, "李四");
        Login_result.DataBean otherAdmin = newAdmin("别的公司");
        leave(me, "事假", "2030-06-03 09:00", "2030-06-03 12:00", "0", "3", "");
        String id = newestId(me, "holidaylist");

        signIn(me);
        HolidayInfoActivity own = detail(id, "1", "2");
        idleUntil(() -> text(own, R.id.tv_name).equals("张三"));
        // A member who opens the detail with flg "1" can tap approve, but only gets a toast and
        // the detail stays open.
        click(own, R.id.tv_true);
        waitToast("仅管理员可以操作");
        assertFalse(own.isFinishing());

        // The server refuses each of these calls: a colleague asking for the company's list or
        // detail gets 4030. The other admin gets 4040 under his own company and 4030 under the
        // request's company.
        assertEquals(4030, post("fillapplylist", colleague.getToken(), colleague.getComid(), "type", "2").get("code").getAsInt());
        assertEquals(4030, post("fillapplyinfo", colleague.getToken(), colleague.getComid(), "id", id, "type", "2").get("code").getAsInt());
        assertEquals(4040, post("passholidayleave", otherAdmin.getToken(), otherAdmin.getComid(), "id", id, "status", "pass").get("code").getAsInt());
        assertEquals(4030, post("passholidayleave", otherAdmin.getToken(), admin.getComid(), "id", id, "status", "pass").get("code").getAsInt());
        // The other admin's own list holds nothing of this company, and the request still has
        // status 1.
        assertEquals(0, post("fillapplylist", otherAdmin.getToken(), otherAdmin.getComid(), "type", "2").getAsJsonArray("data").size());
        JsonObject held = post("holidayinfo", me.getToken(), me.getSlelct_comid(), "id", id).getAsJsonObject("data");
        assertEquals(1, held.get("status").getAsInt());
    }

    @Test
    public void aHandledRequestCannotBeDecidedAgain() {
        Login_result.DataBean admin = newAdmin("审批公司");
        Login_result.DataBean me = member(admin, "张三");
        makeUp(me, "2024-05-06", "");
        String id = newestId(me, "fillcardlog");
        // Approved through the server first, so the detail opens on a request that is already
        // handled. Status 2 is what that approval stores, as read back below.
        assertEquals(2000, post("passfillcard", admin.getToken(), admin.getComid(), "id", id, "status", "pass").get("code").getAsInt());
        signIn(admin);

        HolidayInfoActivity info = detail(id, "1", "1");
        // The detail waits for the approved label, shown in color_27. Refusing it then only toasts
        // and changes nothing.
        idleUntil(() -> text(info, R.id.tv_status).equals("审批成功"));
        assertEquals(color(R.color.color_27), ((TextView) info.findViewById(R.id.tv_status)).getCurrentTextColor());
        click(info, R.id.tv_refuse);
        waitToast("该申请已处理");
        assertFalse(info.isFinishing());
        JsonObject held = post("fillapplyinfo", me.getToken(), me.getSlelct_comid(), "id", id, "type", "1").getAsJsonObject("data");
        assertEquals(2, held.get("status").getAsInt());
    }

    @Test
    public void refusingAMakeUpGivesTheMonthsQuotaBackApprovingDoesNot() {
        // Fixed in March 2025, so all four make-up dates fall in the current month.
        server.setClock(Clock.fixed(LocalDateTime.of(2025, 3, 10, 10, 15).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault()));
        Login_result.DataBean admin = newAdmin("审批公司");
        Login_result.DataBean me = member(admin, "张三");
        // Three make-ups use up the month's quota, so the fourth is refused with the quota
        // message.
        for (String day : new String[] {"2025-03-03", "2025-03-04", "2025-03-05"}) {
            assertEquals(2000, makeUp(me, day, "").get("code").getAsInt());
        }
        JsonObject full = makeUp(me, "2025-03-06", "");
        assertEquals("本月补卡次数已用完", full.get("msg").getAsString());
        // The newest request is 2025-03-05. Approving it leaves the remaining count at 0, so an
        // approval gives nothing back.
        String approved = newestId(me, "fillcardlog");
        post("passfillcard", admin.getToken(), admin.getComid(), "id", approved, "status", "pass");
        assertEquals(0, post("fillcardnum", me.getToken(), me.getComid()).getAsJsonArray("data").get(0).getAsInt());

        JsonObject rows = post("fillcardlog", me.getToken(), me.getSlelct_comid(), "type", "1");
        // data[1] is the second newest, 2025-03-04, which is still pending.
        String pending = rows.getAsJsonArray("data").get(1).getAsJsonObject().get("id").getAsString();
        signIn(admin);
        HolidayInfoActivity info = detail(pending, "1", "1");
        idleUntil(() -> text(info, R.id.tv_name).equals("张三"));
        click(info, R.id.tv_refuse);
        waitToast("已拒绝");
        assertTrue(info.isFinishing());

        // Refusing it gives one back: the count goes from 0 to 1, and the fourth date is now
        // accepted.
        assertEquals(1, post("fillcardnum", me.getToken(), me.getComid()).getAsJsonArray("data").get(0).getAsInt());
        assertEquals(2000, makeUp(me, "2025-03-06", "").get("code").getAsInt());
    }
}
