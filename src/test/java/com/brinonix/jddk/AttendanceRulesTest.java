/*
 * Checks attendance rules by calling the in-process server directly, with its clock fixed at each
 * step through at. Each test builds a company whose admin is also the employee being checked, with
 * its sign place at LAT/LON. The test then clocks in, reads day status, changes settings through
 * comset, and files, counts and decides make-up requests, comparing the server's replies and
 * messages. The clock is restored after each test.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;

import com.brinonix.jddk.bean.Login_result;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;

import java.time.Clock;
import java.time.LocalDateTime;
import java.time.ZoneOffset;

/** The server's attendance rules that clock-in and make-up requests rest on: slot status, range, work days, make-up quota and approval. */
public class AttendanceRulesTest extends AppTestBase {
    /**
     * METRE is one metre of latitude in degrees: an Earth radius of about 6371 km gives about
     * 111195 m per degree; at latitude 60 a degree of longitude is half as long.
     */
    private static final double LAT = 60.0, LON = 10.0, METRE = 1 / 111195.0;

    @After
    public void restoreClock() {
        server.setClock(Clock.systemDefaultZone());
    }

    /** Sets the server's clock (UTC) to the given local date-time; 2026-06-01 is a Monday. */
    private static void at(String dateTime) {
        // The local time is read as UTC and the clock's zone is UTC, so the server sees exactly
        // this wall time.
        server.setClock(Clock.fixed(LocalDateTime.parse(dateTime).toInstant(ZoneOffset.UTC), ZoneOffset.UTC));
    }

    /** An admin of a company created on 2026-05-20, with its sign place at LAT/LON, scope 300 m, working every day. */
    private static Login_result.DataBean company() {
        // The company is created at this fixed moment, which sets its start day ahead of the days
        // the tests check.
        at("2026-05-20T08:00:00");
        Login_result.DataBean u = newAdmin("规则公司");
        post("signset", u.getToken(), u.getComid(), "sign_area", "广场", "longitude", "" + LON, "latitude", "" + LAT);
        set(u, "attendance", "1,2,3,4,5,6,7");
        return u;
    }

    private static JsonObject set(Login_result.DataBean u, String field, String value) {
        return post("comset", u.getToken(), u.getComid(), "filedName", field, "filedValue", value);
    }

    private static JsonObject call(Login_result.DataBean u, String endpoint, String... params) {
        return post(endpoint, u.getToken(), u.getComid(), params);
    }

    /** Clocks slot 1 (am) or 2 (pm) at lat/lon; returns the reply's msg. */
    private static String clock(Login_result.DataBean u, int slot, double lat, double lon) {
        // slot is sent as the status field: 1 for the morning, 2 for the afternoon.
        return call(u, "clicktodaysign", "status", "" + slot, "latitude", "" + lat, "longitude", "" + lon).get("msg").getAsString();
    }

    private static JsonObject today(Login_result.DataBean u, String day, double lat, double lon) {
        return call(u, "todaysign", "time", day, "latitude", "" + lat, "longitude", "" + lon).getAsJsonObject("data");
    }

    /** "status signtime" of slot am_sign / pm_sign on a day. */
    private static String slot(Login_result.DataBean u, String day, String which) {
        JsonObject s = today(u, day, LAT, LON).getAsJsonObject("todaysigninfo").getAsJsonObject(which);
        // For example "1 09:00" for an on-time morning clock-in, or "4 " when signtime is empty.
        return s.get("status").getAsInt() + " " + s.get("signtime").getAsString();
    }

    @Test
    public void slotStatusComesFromTheClockTimeAgainstTheScheduledTimes() {
        // Three separate companies, so each admin's clock-ins don't affect the others.
        Login_result.DataBean u = company(), late = company(), absent = company();
        at("2026-06-01T08:00:00");
        // As this test pins them, the statuses are 4 not yet due, 1 normal, 2 late, 3 left early
        // and 0 missed.
        assertEquals("4 ", slot(u, "2026-06-01", "am_sign"));
        // Seconds are ignored: 09:00:59 is still on time and shows as 09:00, while 09:01:00 is
        // late.
        at("2026-06-01T09:00:59");
        assertEquals("打卡成功", clock(u, 1, LAT, LON));
        assertEquals("1 09:00", slot(u, "2026-06-01", "am_sign"));
        // A second clock-in for the same slot is refused.
        assertEquals("上班已打卡", clock(u, 1, LAT, LON));
        at("2026-06-01T09:01:00");
        clock(late, 1, LAT, LON);
        assertEquals("2 09:01", slot(late, "2026-06-01", "am_sign"));
        // The afternoon slot counts as early until 18:00 and as normal from 18:00.
        at("2026-06-01T17:59:00");
        clock(u, 2, LAT, LON);
        assertEquals("3 17:59", slot(u, "2026-06-01", "pm_sign"));
        at("2026-06-01T18:00:00");
        clock(u, 2, LAT, LON);
        assertEquals("1 18:00", slot(u, "2026-06-01", "pm_sign"));

        // At noon the missed morning is 0 but the afternoon isn't due yet; the previous day's
        // afternoon is missed, and the next day's morning isn't due.
        at("2026-06-01T12:00:00");
        assertEquals("0 ", slot(absent, "2026-06-01", "am_sign"));
        assertEquals("4 ", slot(absent, "2026-06-01", "pm_sign"));
        assertEquals("0 ", slot(absent, "2026-05-31", "pm_sign"));
        assertEquals("4 ", slot(absent, "2026-06-02", "am_sign"));
    }

    @Test
    public void rangeIsTheGreatCircleDistanceWithinScopeMetres() {
        Login_result.DataBean u = company();
        at("2026-06-01T08:00:00");
        // Each case is metres north, metres east and the expected is_allow_redius, checked against
        // the 300 m scope.
        int[][] cases = {{250, 0, 1}, {350, 0, 0}, {0, 250, 1}, {0, 400, 0}};
        for (int[] c : cases) {
            // East offsets are divided by cos(60°) = 0.5, so 250 m east becomes 500 × METRE
            // degrees of longitude.
            double lat = LAT + c[0] * METRE, lon = LON + c[1] * METRE / Math.cos(Math.toRadians(LAT));
            assertEquals(c[0] + "m N " + c[1] + "m E", c[2], today(u, "", lat, lon).get("is_allow_redius").getAsInt());
        }
        // An out-of-range clock-in is refused and leaves the slot unmarked.
        assertEquals("未进入考勤范围", clock(u, 1, LAT + 350 * METRE, LON));
        assertEquals("4 ", slot(u, "2026-06-01", "am_sign"));
        set(u, "scope", "500");
        // After scope is raised to 500, the same point 350 m away is accepted.
        assertEquals("打卡成功", clock(u, 1, LAT + 350 * METRE, LON));
    }

    @Test
    public void workDaysAreTheAttendanceDigitsWithSundayAsSeven() {
        Login_result.DataBean u = company();
        set(u, "attendance", "5,1,3,1");
        // The stored work days come back sorted and without duplicates.
        assertEquals("1,3,5", refresh(u).getAttendance());
        // The clock is now a Sunday, which the work days 1,3,5 leave out.
        at("2026-06-07T10:00:00");
        assertEquals(0, today(u, "", LAT, LON).get("is_woker_day").getAsInt());
        assertEquals("今天不是工作日", clock(u, 1, LAT, LON));
        // An explicit day, here a Friday (5), is checked against the work days instead of today.
        assertEquals(1, today(u, "2026-06-05", LAT, LON).get("is_woker_day").getAsInt());
        set(u, "attendance", "7");
        // With 7 standing for Sunday, the same day becomes a work day.
        assertEquals(1, today(u, "", LAT, LON).get("is_woker_day").getAsInt());
        assertEquals("打卡成功", clock(u, 1, LAT, LON));
    }

    private static String remaining(Login_result.DataBean u) {
        JsonArray d = call(u, "fillcardnum").getAsJsonArray("data");
        // data is [remaining, allowed] for the current month, shown as remaining/allowed.
        return d.get(0).getAsInt() + "/" + d.get(1).getAsInt();
    }

    private static String makeUp(Login_result.DataBean u, String day, int slot) {
        // fillTime and time both carry the day; slot is 1 for the morning and 2 for the afternoon.
        return call(u, "fillcardsub", "type", "" + slot, "fillTime", day, "time", day, "reson", "忘记打卡", "pic", "")
                .get("msg").getAsString();
    }

    /** Approves ("pass") or refuses ("cancel") the caller's newest make-up request. */
    private static String decide(Login_result.DataBean u, String status) {
        // Takes the first entry of the type-1 log as the request to decide.
        String id = call(u, "fillcardlog", "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        return call(u, "passfillcard", "id", id, "status", status).get("msg").getAsString();
    }

    @Test
    public void makeUpQuotaCountsThisMonthsRequestsAndARefusalGivesItBack() {
        Login_result.DataBean u = company();
        set(u, "retroactive_number", "2");
        // Checked in the middle of a month, with an allowance of 2.
        at("2026-06-10T10:00:00");
        assertEquals("2/2", remaining(u));
        // A reason of only blanks is refused without using any of the quota.
        assertEquals("请填写补卡理由", call(u, "fillcardsub", "type", "1", "fillTime", "2026-06-08", "reson", " ").get("msg").getAsString());
        assertEquals("补卡申请已提交", makeUp(u, "2026-06-08", 1));
        // A second request for the same day and slot is refused and doesn't count against the
        // quota.
        assertEquals("该时段已提交补卡申请", makeUp(u, "2026-06-08", 1));
        assertEquals("补卡申请已提交", makeUp(u, "2026-06-09", 1));
        assertEquals("0/2", remaining(u));
        // With nothing left, even a different slot is refused.
        assertEquals("本月补卡次数已用完", makeUp(u, "2026-06-08", 2));
        // Refusing the newest request gives one back to the quota.
        assertEquals("已拒绝", decide(u, "cancel"));
        assertEquals("1/2", remaining(u));
        assertEquals("补卡申请已提交", makeUp(u, "2026-06-08", 2));
        // A new month starts the count again.
        at("2026-07-01T10:00:00");
        assertEquals("2/2", remaining(u));
    }

    private static int calendarDay(Login_result.DataBean u, String day) {
        // fillcard returns the month's days; the loop picks the entry whose date matches.
        for (JsonElement e : call(u, "fillcard", "time", day).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("date").getAsString().equals(day)) return e.getAsJsonObject().get("status").getAsInt();
        }
        throw new AssertionError(day + " not in the calendar");
    }

    @Test
    public void approvedMakeUpsMakeTheSlotsAndThenTheDayNormal() {
        Login_result.DataBean u = company();
        at("2026-06-10T10:00:00");
        String day = "2026-06-09";
        // With both slots missed, the day has status 0.
        assertEquals(0, calendarDay(u, day));
        // days before joining (05-20) are neither marked nor missed: May's missing slots are the 24 of the 20th-31st
        assertEquals(2, calendarDay(u, "2026-05-19"));
        JsonObject may = call(u, "attendancesystem", "time", "2026-05-01").getAsJsonObject("data");
        assertEquals(24, may.getAsJsonObject("forgetFillNums").get("nums").getAsInt());
        makeUp(u, day, 1);
        assertEquals("已同意", decide(u, "pass"));
        // A request can be decided only once.
        assertEquals("该申请已处理", decide(u, "cancel"));
        // An approved make-up marks the slot normal at its scheduled time, 09:00 for the morning.
        assertEquals("1 09:00", slot(u, day, "am_sign"));
        assertEquals("0 ", slot(u, day, "pm_sign"));
        // One normal slot is not enough: the day stays 0 until both slots are normal.
        assertEquals(0, calendarDay(u, day));
        // A slot that is already normal can't receive a make-up request.
        assertEquals("该时段打卡正常，无需补卡", makeUp(u, day, 1));
        makeUp(u, day, 2);
        decide(u, "pass");
        assertEquals("1 18:00", slot(u, day, "pm_sign"));
        // Only once both slots are approved does the day become 1.
        assertEquals(1, calendarDay(u, day));
    }
}
