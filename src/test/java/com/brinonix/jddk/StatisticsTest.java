/*
 * Checks the monthly attendance statistics, both on the ClockinginsystemActivity screen and
 * directly from the server's attendancesystem reply. Each test creates an admin whose company
 * starts on a chosen day. It then moves the server's fixed clock to each clock-in, leave or
 * make-up, so each lands on an exact date and time. restoreClock puts the real clock back after
 * every test. The helpers read each reply section either as a count or as date-and-duration lines
 * that the assertions compare whole. Expected figures are worked out from the calendar, with
 * Saturday and Sunday as rest days unless the company's attendance days are changed.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brinonix.jddk.activitys.ClockinginsystemActivity;
import com.brinonix.jddk.bean.Login_result.DataBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.time.Clock;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;

/** The monthly statistics screen, and the server's monthly statistics rules. */
public class StatisticsTest extends AppTestBase {
    /**
     * The server clock and the expected dates share the JVM's default zone, so a local date and
     * time map to the same instant on both sides.
     */
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /**
     * The server clock is shared by all tests, so a fixed clock left in place would leak into the
     * next one.
     */
    @After
    public void restoreClock() {
        server.setClock(Clock.systemDefaultZone());
    }

    private static void at(LocalDate day, String time) {
        // Freezes the server clock at that local date and time until the next call; for example
        // at(2024-05-06, "09:30") makes the server stamp every following request at 09:30 on that
        // day.
        server.setClock(Clock.fixed(day.atTime(LocalTime.parse(time)).atZone(ZONE).toInstant(), ZONE));
    }

    /** An admin whose company was created on the day (the days before count for nothing); the clock stays on that day. */
    private static DataBean adminSince(String company, LocalDate day) {
        at(day, "08:00");
        return newAdmin(company);
    }

    /** Clocks in (slot 1) and/or out (slot 2) on the day at the given times; null skips a slot. */
    private static void sign(DataBean u, LocalDate day, String am, String pm) {
        // Slot 1 is the clock-in and slot 2 the clock-out, and the clock moves before each post so
        // each one gets its own time; sign(u, may6, "09:30", null) sends a single clicktodaysign
        // with status 1 at 09:30.
        String[] times = {am, pm};
        for (int slot = 1; slot <= 2; slot++) {
            if (times[slot - 1] == null) continue;
            at(day, times[slot - 1]);
            assertEquals(2000, post("clicktodaysign", u.getToken(), u.getComid(), "status", "" + slot,
                    "longitude", "112.9", "latitude", "28.2").get("code").getAsInt());
        }
    }

    /** Submits a leave and has the admin decide it ("pass", "cancel", or null to leave it pending). */
    private static void leave(DataBean u, String type, String begin, String end, String days, String hours, String decision) {
        assertEquals(2000, post("holidaysub", u.getToken(), u.getComid(), "type", type, "begin_time", begin, "end_time", end,
                "days", days, "hours", hours, "reson", "家中有事", "pic", "").get("code").getAsInt());
        // Takes the id of the first listed leave, relying on the list putting the one just
        // submitted first; the tests that submit several leaves in a row depend on that order.
        String id = post("holidaylist", u.getToken(), u.getComid()).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The decision's reply is not checked here; the statistics assertions show whether it took
        // effect.
        if (decision != null) post("passholidayleave", u.getToken(), u.getComid(), "id", id, "status", decision);
    }

    private static JsonObject stats(DataBean u, String day) {
        // The time parameter is given as epoch milliseconds in one test and as a yyyy-MM-dd day in
        // the others.
        return post("attendancesystem", u.getToken(), u.getComid(), "time", day).getAsJsonObject("data");
    }

    private static int count(JsonObject data, String section) {
        JsonObject s = data.getAsJsonObject(section);
        // A section holds its count either as days or as nums, and whichever field is present is
        // returned.
        return s.has("days") ? s.get("days").getAsInt() : s.get("nums").getAsInt();
    }

    private static String rows(JsonObject data, String section) {
        StringBuilder out = new StringBuilder();
        // One line per list entry, date then timeLong, so a whole section is compared as a single
        // string; an empty list gives an empty string.
        for (com.google.gson.JsonElement e : data.getAsJsonObject(section).getAsJsonArray("list")) {
            out.append(e.getAsJsonObject().get("date").getAsString()).append(' ')
                    .append(e.getAsJsonObject().get("timeLong").getAsString()).append('\n');
        }
        return out.toString();
    }

    private static boolean weekend(LocalDate d) {
        return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
    }

    @Test
    public void screenShowsTheMonthsNumbersListsExpandAndArrowsRefetch() {
        YearMonth now = YearMonth.now(), last = now.minusMonths(1);
        DataBean admin = adminSince("统计科技", last.atDay(1));
        // The first Monday of last month and the Tuesday after it are both work days under the
        // default attendance days.
        LocalDate mon = last.atDay(1).with(TemporalAdjusters.firstInMonth(DayOfWeek.MONDAY)), tue = mon.plusDays(1);
        // Monday 08:50 to 18:10 is 560 minutes and Tuesday 09:12 to 18:00 is 528 minutes and 12
        // minutes late; their mean of 544 minutes shows as 9.1 hours.
        sign(admin, mon, "08:50", "18:10");
        sign(admin, tue, "09:12", "18:00");
        leave(admin, "事假", mon + " 14:00", mon + " 16:00", "0", "2", "pass");
        // Back to the real clock before the screen asks for this month, so the server's today
        // matches the LocalDate.now() used below.
        server.setClock(Clock.systemDefaultZone());
        int lastWeekend = 0, nowWeekend = 0, nowMissing = 0;
        // Last month's rest days are all its weekend days, since the company existed from the
        // first of the month.
        for (LocalDate d = last.atDay(1); !d.isAfter(last.atEndOfMonth()); d = d.plusDays(1)) lastWeekend += weekend(d) ? 1 : 0;
        for (LocalDate d = now.atDay(1); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
            nowWeekend += weekend(d) ? 1 : 0;
            // Each past weekday of this month misses both of its slots; today is not counted.
            nowMissing += weekend(d) || d.equals(LocalDate.now()) ? 0 : 2;
        }

        signIn(admin);
        ClockinginsystemActivity a = launch(ClockinginsystemActivity.class);
        assertEquals("考勤系统", text(a, R.id.tv_title_name));
        idleUntil(() -> !text(a, R.id.tv_workDays).isEmpty());
        assertEquals(now.toString(), text(a, R.id.tv_time));
        assertEquals(admin.getMobile(), text(a, R.id.tv_mobile));
        // The labels come in the order numbers builds them: work days, rest days, late, missing
        // slots, leaves and average hours.
        assertEquals("0天 " + nowWeekend + "天 0次 " + nowMissing + "次 0次 0.0小时", numbers(a));

        tap(a, R.id.iv_last_month);
        idleUntil(() -> text(a, R.id.tv_workDays).equals("2天"));
        assertEquals(last.toString(), text(a, R.id.tv_time));
        // Every weekday misses two slots except the four punched on Monday and Tuesday; a 31-day
        // month with 8 weekend days gives 2 × 23 − 4 = 42.
        int lastMissing = 2 * (last.lengthOfMonth() - lastWeekend) - 4;
        assertEquals("2天 " + lastWeekend + "天 1次 " + lastMissing + "次 1次 9.1小时", numbers(a));

        // Each pair is a section's clickable header and the list it toggles.
        int[][] sections = {{R.id.ll_avgTime, R.id.avgtime_recyclerView}, {R.id.ll_workDays, R.id.workDays_recyclerView},
                {R.id.ll_restDays, R.id.restDays_recyclerView}, {R.id.ll_lateNums, R.id.lateNums_recyclerView},
                {R.id.ll_forgetFillNums, R.id.forgetFillNums_recyclerView}, {R.id.ll_leaveNums, R.id.leaveNums_recyclerView}};
        for (int[] s : sections) {
            assertEquals(View.GONE, a.findViewById(s[1]).getVisibility());
            tap(a, s[0]);
            assertEquals(View.VISIBLE, a.findViewById(s[1]).getVisibility());
        }
        // The lists fill in after a fetch, so this waits for the leave list; each row shows as a
        // date line followed by a detail line.
        idleUntil(() -> visibleTexts(a.findViewById(R.id.leaveNums_recyclerView)).equals(mon + "\n事假2小时\n"));
        assertEquals(mon + "\n9.3小时\n" + tue + "\n8.8小时\n", visibleTexts(a.findViewById(R.id.avgtime_recyclerView)));
        assertEquals(tue + "\n迟到12分钟\n", visibleTexts(a.findViewById(R.id.lateNums_recyclerView)));
        // Each rest day contributes two text lines, its date and its label.
        assertEquals(lastWeekend * 2, visibleTexts(a.findViewById(R.id.restDays_recyclerView)).split("\n").length);
        // A second tap on a header hides its list again.
        tap(a, R.id.ll_lateNums);
        assertEquals(View.GONE, a.findViewById(R.id.lateNums_recyclerView).getVisibility());

        // The forward arrow from last month must fetch this month's figures again.
        tap(a, R.id.iv_next_month);
        idleUntil(() -> text(a, R.id.tv_workDays).equals("0天"));
        assertEquals(now.toString(), text(a, R.id.tv_time));
        assertEquals("0天 " + nowWeekend + "天 0次 " + nowMissing + "次 0次 0.0小时", numbers(a));
    }

    /** A tap, then the main looper idles: Butterknife's click debouncing lets the next tap through only after that. */
    private static void tap(ClockinginsystemActivity a, int id) {
        click(a, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the six headline labels with spaces, so one assertion covers them all.
     */
    private static String numbers(ClockinginsystemActivity a) {
        return text(a, R.id.tv_workDays) + " " + text(a, R.id.tv_restDays) + " " + text(a, R.id.tv_lateNums) + " "
                + text(a, R.id.tv_forgetFillNums) + " " + text(a, R.id.tv_leaveNums) + " " + text(a, R.id.tv_avgTime);
    }

    /** The month label and the month fetched must agree also when the arrows come back to this month of another year. */
    @Test
    public void twelveMonthsBackShowsThatYearsMonth() {
        // Twelve months back from the first of the month, so every step of the loop lands in a
        // month the company existed.
        DataBean admin = adminSince("往年科技", YearMonth.now().minusMonths(12).atDay(1));
        server.setClock(Clock.systemDefaultZone());
        signIn(admin);
        ClockinginsystemActivity a = launch(ClockinginsystemActivity.class);
        idleUntil(() -> !text(a, R.id.tv_workDays).isEmpty());
        // Opens the rest-day list, whose first entry carries the year and month actually fetched.
        tap(a, R.id.ll_restDays);
        for (int i = 1; i <= 12; i++) {
            // The list gets a new adapter after each fetch, so the old one is kept to tell when
            // the new month's list has arrived.
            Object before = ((RecyclerView) a.findViewById(R.id.restDays_recyclerView)).getAdapter();
            tap(a, R.id.iv_last_month);
            idleUntil(() -> ((RecyclerView) a.findViewById(R.id.restDays_recyclerView)).getAdapter() != before
                    && !visibleTexts(a.findViewById(R.id.restDays_recyclerView)).isEmpty());
            String month = YearMonth.now().minusMonths(i).toString();
            assertEquals(month, text(a, R.id.tv_time));
            // At i = 12 the label's month name equals the current one, so only the year shows
            // whether the right month was fetched.
            assertTrue(month, visibleTexts(a.findViewById(R.id.restDays_recyclerView)).startsWith(month + "-"));
        }
    }

    /** Work days, hours, late and missing slots; an approved make-up is a normal slot, a refused one is not. */
    @Test
    public void statisticsCountSlotsAndMakeUps() {
        // May 2024 starts on a Wednesday, so May 4, 5, 11 and 12 are the weekend days before the
        // 15th.
        DataBean admin = adminSince("规则科技", LocalDate.of(2024, 5, 1));
        LocalDate may6 = LocalDate.of(2024, 5, 6);
        // Monday has a clock-in only, at 09:30, 30 minutes late; Tuesday has a clock-out only, at
        // 18:05; Wednesday runs 08:55 to 17:30, 8 hours 35 minutes.
        sign(admin, may6, "09:30", null);
        sign(admin, may6.plusDays(1), null, "18:05");
        sign(admin, may6.plusDays(2), "08:55", "17:30");
        at(LocalDate.of(2024, 5, 15), "10:00");
        // Tuesday's missing clock-in is made up and approved, and Monday's missing clock-out is
        // made up and refused.
        String[][] makeUps = {{"2024-05-07", "1", "pass"}, {"2024-05-06", "2", "cancel"}};
        for (String[] m : makeUps) {
            assertEquals(2000, post("fillcardsub", admin.getToken(), admin.getComid(), "type", m[1], "fillTime", m[0],
                    "time", m[0], "reson", "忘记打卡", "pic", "").get("code").getAsInt());
            // The first entry of the type 1 list is taken to be the make-up just submitted.
            JsonArray list = post("fillapplylist", admin.getToken(), admin.getComid(), "type", "1").getAsJsonArray("data");
            post("passfillcard", admin.getToken(), admin.getComid(), "id", list.get(0).getAsJsonObject().get("id").getAsString(), "status", m[2]);
        }

        JsonObject may = stats(admin, String.valueOf(LocalDate.of(2024, 5, 15).atStartOfDay(ZONE).toInstant().toEpochMilli()));
        // Monday has only a clock-in, so it is a work day without hours; Tuesday's 9.1 hours fit
        // 09:00 to 18:05, which is 9 hours 5 minutes.
        assertEquals("2024-05-06 仅上班打卡\n2024-05-07 9.1小时\n2024-05-08 8.6小时\n", rows(may, "workDays"));
        assertEquals("2024-05-07 9.1小时\n2024-05-08 8.6小时\n", rows(may, "avgWorkTime"));
        // The mean of 9 hours 5 minutes and 8 hours 35 minutes is 8 hours 50 minutes, shown as
        // 8.8; Monday's partial day stays out of the average.
        assertEquals("8.8", may.getAsJsonObject("avgWorkTime").get("avgTime").getAsString());
        assertEquals("2024-05-06 迟到30分钟\n", rows(may, "lateNums"));
        assertEquals("2024-05-04 休息\n2024-05-05 休息\n2024-05-11 休息\n2024-05-12 休息\n", rows(may, "restDays"));
        // ten work days before today (the 15th, not counted) hold 20 slots, five of them signed or made up
        assertEquals(15, count(may, "forgetFillNums"));
        // The refused make-up leaves Monday's clock-out missing, while the approved one takes
        // Tuesday off the list.
        assertTrue(rows(may, "forgetFillNums").contains("2024-05-06 下班缺卡\n"));
        assertTrue(!rows(may, "forgetFillNums").contains("2024-05-07"));

        // Adding Saturday to the attendance days turns May 4 and 11 into work days: two rest days
        // remain, and their four new slots raise the missing count from 15 to 19.
        post("comset", admin.getToken(), admin.getComid(), "filedName", "attendance", "filedValue", "1,2,3,4,5,6");
        may = stats(admin, "2024-05-01");
        assertEquals(2, count(may, "restDays"));
        assertEquals(19, count(may, "forgetFillNums"));
    }

    /** Only approved leaves count, in every month they touch; a month after today is all zeros with empty lists. */
    @Test
    public void leaveNumsCountApprovedLeavesOfTheMonth() {
        // The company starts on April 1, so April's rest days are all eight of its weekend days:
        // 6, 7, 13, 14, 20, 21, 27 and 28.
        DataBean admin = adminSince("请假科技", LocalDate.of(2024, 4, 1));
        at(LocalDate.of(2024, 5, 15), "10:00");
        // One approved leave spanning April and May, one approved leave after today, one left
        // pending and one refused.
        leave(admin, "年假", "2024-04-29 09:00", "2024-05-02 18:00", "4", "0", "pass");
        leave(admin, "病假", "2024-05-20 09:00", "2024-05-20 12:00", "0", "3", "pass");
        leave(admin, "事假", "2024-05-09 09:00", "2024-05-09 18:00", "1", "0", null);
        leave(admin, "婚假", "2024-05-10 09:00", "2024-05-10 18:00", "1", "0", "cancel");

        // Only the two approved leaves appear, the future one included; the spanning leave is
        // listed under its start date in both months.
        assertEquals("2024-04-29 年假4天\n2024-05-20 病假3小时\n", rows(stats(admin, "2024-05-15"), "leaveNums"));
        JsonObject april = stats(admin, "2024-04-01");
        assertEquals("2024-04-29 年假4天\n", rows(april, "leaveNums"));
        assertEquals(8, count(april, "restDays"));
        // June lies after the server's today, May 15.
        JsonObject june = stats(admin, "2024-06-01");
        for (String s : new String[]{"avgWorkTime", "workDays", "restDays", "lateNums", "forgetFillNums", "leaveNums"}) {
            assertEquals(s, "", rows(june, s));
        }
        assertEquals("0.0", june.getAsJsonObject("avgWorkTime").get("avgTime").getAsString());
    }
}
