/*
 * Robolectric tests of the clock-in screen in which the test controls the phone's location,
 * through the shadowed LocationManager, and its local time, by moving the default time zone and
 * the server clock together. Each test creates an admin's company with its sign place at LAT/LON
 * and chosen work days, opens the screen at a chosen spot, and checks the slot panels and toasts
 * against the record the server returns from todaysign. restoreClock puts the zone and the server
 * clock back after each test.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.brinonix.jddk.activitys.AttendanceclockActivity;
import com.brinonix.jddk.activitys.BukaShenqingActivity;
import com.brinonix.jddk.bean.Login_result;
import com.google.gson.JsonObject;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.TimeZone;

/** Clocking in on AttendanceclockActivity, with the phone's location and clock under the test's control. */
public class ClockInTest extends AppTestBase {
    /**
     * A latitude offset of 0.001 degrees is about 111 m, and 0.01 degrees about 1.1 km, which the
     * tests use for inside and outside the sign area.
     */
    static final double LAT = 30.2741, LON = 120.1551;
    /**
     * Captured when the test instance is built, before any test moves the zone, so restoreClock
     * can restore it.
     */
    private final TimeZone zone0 = TimeZone.getDefault();
    /**
     * Set by signedInAt, so a test can compute today's date as the phone sees it.
     */
    private ZoneOffset zone;

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone0);
        server.setClock(Clock.systemDefaultZone());
    }

    /** Sets the phone's time zone (and the server's) so that the local time now is hh:mm, as the phone's user could. */
    static ZoneOffset clockAt(int hour, int minute) {
        LocalTime utc = LocalTime.ofInstant(Instant.now(), ZoneOffset.UTC);
        // Minutes from UTC to the wanted time, folded into -720..719 so the offset stays within
        // ±12 h. E.g. UTC 22:10 and a wanted 08:30 give 510-1330+720 = -100; floorMod gives 1340;
        // minus 720 is 620 minutes, +10:20, and 22:10 plus 10:20 is 08:30 on the next day.
        int diff = Math.floorMod(hour * 60 + minute - utc.getHour() * 60 - utc.getMinute() + 720, 1440) - 720;
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(diff * 60);
        TimeZone.setDefault(TimeZone.getTimeZone(zone));
        // The server gets the same zone, so both sides agree on the local day and time.
        server.setClock(Clock.system(zone));
        return zone;
    }

    /** An admin's company with its sign place at LAT/LON (300 m) and the given work days, signed in on the phone. */
    private Login_result.DataBean signedInAt(int hour, String attendance) {
        // Half past the hour: 08:30 falls before the 09:00 start, and 15:30 before the 18:00 end,
        // which makes an early leave.
        zone = clockAt(hour, 30);
        Login_result.DataBean admin = newAdmin("打卡公司");
        post("signset", admin.getToken(), admin.getComid(), "sign_area", "西湖", "longitude", "" + LON, "latitude", "" + LAT);
        post("comset", admin.getToken(), admin.getComid(), "filedName", "attendance", "filedValue", attendance);
        admin = refresh(admin);
        signIn(admin);
        return admin;
    }

    /** Opens the clock-in screen with the phone at lat/lon and waits for today's record. */
    private AttendanceclockActivity open(double lat, double lon) {
        // The fix must be in place before launch, since the screen reads it when it opens.
        locate(lat, lon);
        AttendanceclockActivity a = launch(AttendanceclockActivity.class);
        // Waiting also ends if the screen closes, as it does for a user with no company.
        idleUntil(() -> a.isFinishing() || gone(a, R.id.ll_title));
        return a;
    }

    private void locate(double lat, double lon) {
        LocationManager lm = (LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Stamped with the current time so the fix is not stale.
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static boolean gone(AttendanceclockActivity a, int id) {
        return a.findViewById(id).getVisibility() == View.GONE;
    }

    /**
     * Reads today's record from the server at the sign place and returns the am_sign or pm_sign
     * part.
     */
    private static JsonObject slot(Login_result.DataBean u, String which) {
        return post("todaysign", u.getToken(), u.getComid(), "longitude", "" + LON, "latitude", "" + LAT, "time", "")
                .getAsJsonObject("data").getAsJsonObject("todaysigninfo").getAsJsonObject(which);
    }

    @Test
    public void morningClockInAtThePlaceIsNormalAndShowsItsTime() {
        Login_result.DataBean u = signedInAt(8, "1,2,3,4,5,6,7");
        // About 111 m north of the sign place.
        AttendanceclockActivity a = open(LAT + 0.001, LON);
        assertEquals("已进入考勤范围", text(a, R.id.tv_am_redius));
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_am).getVisibility());
        assertTrue(gone(a, R.id.rl_pm));
        assertEquals("上班时间 09:00", text(a, R.id.tv_go_work_time));
        // Only the prefix is checked, since a minute or more can pass after 08:30 before the time
        // is shown.
        assertTrue(text(a, R.id.tv_am_time).startsWith("08:3"));

        click(a, R.id.ll_card);
        waitToast("打卡成功");
        idleUntil(() -> a.findViewById(R.id.tv_am_signtime).getVisibility() == View.VISIBLE);
        JsonObject am = slot(u, "am_sign");
        assertEquals(1, am.get("status").getAsInt());
        assertEquals("打卡时间 " + am.get("signtime").getAsString(), text(a, R.id.tv_am_signtime));
        assertTrue(gone(a, R.id.rl_am));
        assertTrue(gone(a, R.id.tv_am_status));
    }

    @Test
    public void afternoonShowsTheMissedMorningAndAnEarlyLeave() {
        Login_result.DataBean u = signedInAt(15, "1,2,3,4,5,6,7");
        AttendanceclockActivity a = open(LAT, LON);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_queka).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_pm).getVisibility());
        assertTrue(gone(a, R.id.rl_am));
        assertEquals("已进入考勤范围", text(a, R.id.tv_pm_redius));

        click(a, R.id.ll_pm);
        waitToast("打卡成功");
        idleUntil(() -> gone(a, R.id.rl_pm));
        JsonObject pm = slot(u, "pm_sign");
        // Status 3 is shown as 早退.
        assertEquals(3, pm.get("status").getAsInt());
        assertEquals("早退", text(a, R.id.tv_pm_status));
        assertEquals("打卡时间 " + pm.get("signtime").getAsString(), text(a, R.id.tv_pm_signtime));

        // The missed morning's submit opens the request for today in the phone's zone with type
        // "1".
        click(a, R.id.tv_submit);
        Intent next = nextStarted();
        assertEquals(BukaShenqingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(LocalDate.now(zone).toString(), next.getStringExtra("select_time"));
        assertEquals("1", next.getStringExtra("type"));
    }

    @Test
    public void outOfRangeIsShownAndTheServerRefusesTheClockIn() {
        Login_result.DataBean u = signedInAt(8, "1,2,3,4,5,6,7");
        // About 1.1 km away, so outside the range.
        AttendanceclockActivity a = open(LAT + 0.01, LON);
        assertEquals("未进入考勤范围", text(a, R.id.tv_am_redius));
        assertEquals(R.mipmap.iv_error, shadowOf(((android.widget.ImageView) a.findViewById(R.id.iv_am_redius))
                .getDrawable()).getCreatedFromResId());

        click(a, R.id.ll_card);
        waitToast("未进入考勤范围");
        // The refused clock-in leaves the morning slot at status 4.
        assertEquals(4, slot(u, "am_sign").get("status").getAsInt());
    }

    @Test
    public void noSlotPanelsOnANonWorkingDayAndNoCompanyClosesTheScreen() {
        // Today's ISO weekday is taken in the phone's zone and dropped from the list. E.g. 3 gives
        // "1,2,,4,5,6,7" and then "1,2,4,5,6,7"; for 1 or 7 the regex strips the leading or
        // trailing comma.
        String today = "" + LocalDate.now(clockAt(8, 30)).getDayOfWeek().getValue();
        signedInAt(8, "1,2,3,4,5,6,7".replace(today, "").replace(",,", ",").replaceAll("^,|,$", ""));
        AttendanceclockActivity a = open(LAT, LON);
        assertTrue(gone(a, R.id.rl_am));
        assertTrue(gone(a, R.id.rl_pm));
        assertTrue(gone(a, R.id.ll_queka));
        // With no slot to show, no distance text replaces the placeholder.
        assertEquals("正在定位…", text(a, R.id.tv_am_redius));

        signIn(newUser("无公司"));
        AttendanceclockActivity b = open(LAT, LON);
        waitToast("您还未加入公司");
        assertTrue(b.isFinishing());
    }

    @Test
    public void noFixNoNetworkAndADeniedPermissionAreToldAndLeaveNoLoadingDialog() {
        signedInAt(8, "1,2,3,4,5,6,7");
        launch(AttendanceclockActivity.class); // the phone has no location fix
        waitToast("定位失败，请检查定位服务");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        locate(LAT, LON);
        offline.add("todaysign");
        // The fix is present now, but today's record can't be loaded.
        launch(AttendanceclockActivity.class);
        waitToast("网络异常，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        offline.clear(); // left before today's record arrives
        // One idle starts the request; the screen is destroyed before the reply, and settle lets
        // the reply arrive with nothing left to show it.
        ActivityController<AttendanceclockActivity> left = Robolectric.buildActivity(AttendanceclockActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        left.pause().stop().destroy();
        settle();

        AttendanceclockActivity a = open(LAT, LON);
        offline.add("clicktodaysign");
        click(a, R.id.ll_card);
        waitToast("网络异常，打卡未成功");

        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Cleared so the next started intent is the permission prompt.
        shadowOf(app).clearNextStartedActivities();
        AttendanceclockActivity b = launch(AttendanceclockActivity.class);
        Intent ask = nextStarted();
        String[] asked = ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        int[] denied = new int[asked.length];
        // Every asked permission is answered as denied (-1).
        Arrays.fill(denied, -1);
        Activity prompt = Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        // Cleared again before the answer, so the final assertNull proves nothing new was started.
        shadowOf(app).clearNextStartedActivities();
        prompt.onRequestPermissionsResult(101, asked, denied);
        assertEquals("未获得定位权限，无法打卡", ShadowToast.getTextOfLatestToast());
        assertTrue(b.isFinishing());
        assertNull(nextStarted()); // not asked again
    }
}
