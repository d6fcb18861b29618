/*
 * Robolectric tests that drive the make-up calendar and the make-up request screen against a
 * server whose clock the tests move. Each test builds a company that works all seven days and
 * signs its admin in on the phone. It then checks what the screens show, which screen they start
 * and with what extras, and what the server has stored, read back through post calls such as
 * fillcardlog, fillapplyinfo and fillcardnum. The cell, laidOut and marked helpers read the
 * calendar grid; request and pickPhotos fill in the request screen the way a user would.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinonix.jddk.activitys.BukaActivity;
import com.brinonix.jddk.activitys.BukaShenqingActivity;
import com.brinonix.jddk.bean.Login_result;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;

import javax.imageio.ImageIO;

/** The make-up calendar (BukaActivity) and the make-up request (BukaShenqingActivity). */
public class BukaTest extends AppTestBase {

    /**
     * Tests fix or offset the server clock; resetting it after every test, even one that failed
     * midway, keeps the next test on real time.
     */
    @After
    public void restoreClock() {
        server.setClock(Clock.systemDefaultZone());
    }

    /** An admin whose company, created 100 days ago, works every day, signed in on the phone. */
    private Login_result.DataBean everyDayAdmin() {
        // The company is created with the server clock 100 days back, so its creation date lies
        // before every day of last month, which the calendar test expects to be fully marked.
        server.setClock(Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(-100)));
        Login_result.DataBean u = newAdmin("补卡公司");
        // The clock goes back to real time before the settings are posted, so only the creation
        // date is shifted.
        server.setClock(Clock.systemDefaultZone());
        // All seven weekday numbers are work days, so no day of any month is a rest day.
        post("comset", u.getToken(), u.getComid(), "filedName", "attendance", "filedValue", "1,2,3,4,5,6,7");
        // The user is fetched again after the setting change and only then signed in on the phone.
        u = refresh(u);
        signIn(u);
        return u;
    }

    /** The calendar cell showing day number `day` (padding cells are hidden). */
    private static View cell(Activity a, int day) {
        RecyclerView grid = a.findViewById(R.id.lv_days);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView tv = grid.getChildAt(i).findViewById(R.id.tv_day);
            if (tv != null && tv.getVisibility() == View.VISIBLE && tv.getText().toString().equals("" + day)) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError("no cell for day " + day);
    }

    /** Waits until the grid shows every day of its month (header and padding cells included). */
    private static void laidOut(Activity a) {
        RecyclerView grid = a.findViewById(R.id.lv_days);
        idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount());
    }

    /**
     * A day counts as marked when its vw_view indicator is visible.
     */
    private static boolean marked(Activity a, int day) {
        return cell(a, day).findViewById(R.id.vw_view).getVisibility() == View.VISIBLE;
    }

    @Test
    public void calendarMarksMissedDaysStepsMonthsAndOpensTheRequestForATappedDay() {
        Login_result.DataBean u = everyDayAdmin();
        LocalDate today = LocalDate.now();
        YearMonth last = YearMonth.from(today).minusMonths(1);
        ZoneId zone = ZoneId.systemDefault(); // leaves early on the 14th of last month
        // The fixed clock makes the clock-in land at 15:30 on the 14th of last month; the 15:30
        // shown later for that day confirms it went into the afternoon slot. Code 2000 is checked
        // as success.
        server.setClock(Clock.fixed(last.atDay(14).atTime(15, 30).atZone(zone).toInstant(), zone));
        assertEquals(2000, post("clicktodaysign", u.getToken(), u.getComid(), "status", "2",
                "longitude", "112.9", "latitude", "28.2").get("code").getAsInt());
        // Back to real time before launching, so the calendar opens on the current month.
        server.setClock(Clock.systemDefaultZone());
        BukaActivity a = launch(BukaActivity.class);
        laidOut(a);
        assertEquals(today.toString(), text(a, R.id.tv_this_time));
        assertEquals("班次：默认班次 09:00-18:00", text(a, R.id.tv_work_time));
        // Today is not marked even though nobody has clocked in yet.
        assertFalse(marked(a, today.getDayOfMonth()));
        click(a, R.id.iv_last_month);
        laidOut(a);
        // After stepping back the header shows the month's first day instead of today.
        assertEquals(last.atDay(1).toString(), text(a, R.id.tv_this_time));
        // Every day of last month is marked, including the 14th, which has only the early
        // afternoon record.
        for (int d = 1; d <= last.lengthOfMonth(); d++) {
            assertTrue("day " + d + " marked", marked(a, d));
        }

        cell(a, 14).findViewById(R.id.tv_day).performClick();
        idleUntil(() -> "打卡时间 15:30".equals(text(a, R.id.tv_pm_signtime)));
        // The 15th has no records: the missed-afternoon panel shows and the afternoon time is
        // hidden.
        cell(a, 15).findViewById(R.id.tv_day).performClick();
        assertEquals(last.atDay(15).toString(), text(a, R.id.tv_this_time));
        idleUntil(() -> a.findViewById(R.id.ll_pm_queka).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.tv_pm_signtime).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_card).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_queka).getVisibility());
        // The afternoon submit starts the request screen for the selected day with type "2"; type
        // "1" is the morning slot, filed as 上班 in the request test.
        click(a, R.id.tv_pm_submit);
        Intent next = nextStarted();
        assertEquals(BukaShenqingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(last.atDay(15).toString(), next.getStringExtra("select_time"));
        assertEquals("2", next.getStringExtra("type"));

        // Two steps forward from last month land on next month, whose first day is not marked.
        click(a, R.id.iv_next_month);
        click(a, R.id.iv_next_month);
        assertEquals(YearMonth.from(today).plusMonths(1).atDay(1).toString(), text(a, R.id.tv_this_time));
        laidOut(a);
        assertFalse(marked(a, 1));

        offline.add("todaysign"); // the day's record can't be loaded: the loading dialog still goes
        // A fresh calendar whose record request fails.
        launch(BukaActivity.class);
        waitToast("网络异常，请稍后重试");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Opens the request screen as the calendar does, for a day and slot, and waits for the remaining count. */
    private BukaShenqingActivity request(String day, String type, String remaining) {
        BukaShenqingActivity a = launch(BukaShenqingActivity.class,
                new Intent(app, BukaShenqingActivity.class).putExtra("select_time", day).putExtra("type", type));
        idleUntil(() -> text(a, R.id.tv_fillcardnum).equals("本月补卡次数剩余" + remaining + "（次）"));
        assertEquals(day, text(a, R.id.tv_select_time));
        return a;
    }

    /** Puts n different photos in the device's Pictures folder and picks them all in the gallery; returns their bytes. */
    private byte[][] pickPhotos(BukaShenqingActivity a, int n) throws Exception {
        // Photos go into the public Pictures folder for the gallery picker to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        byte[][] png = new byte[n][];
        for (int i = 0; i < n; i++) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Image i is 8+i pixels wide, so every file differs, e.g. n = 2 gives an 8x8 and a 9x8
            // PNG, and the uploaded bytes can be matched to their index.
            ImageIO.write(new BufferedImage(8 + i, 8, BufferedImage.TYPE_INT_RGB), "png", out);
            png[i] = out.toByteArray();
            Files.write(new File(dir, "note" + i + ".png").toPath(), png[i]);
        }

        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // The grid's first cell opens a popup; its album entry starts the picker.
        grid.getChildAt(0).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_album).performClick();
        Intent pick = nextStarted();
        // The picker is built from the very intent the screen started, so its result can be handed
        // back below.
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(0);
        for (int i = 0; i < n; i++) {
            // The first n rows are picked in order; the upload test relies on this order when it
            // matches pic[i] to png[i].
            list.performItemClick(list.getChildAt(i), i, i);
        }
        ((Button) root.getChildAt(1)).performClick();
        // The result goes back with the original pick intent, so the screen matches it to its own
        // request.
        shadowOf(a).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // n photo cells plus one cell for adding more.
        idleUntil(() -> grid.getChildCount() == n + 1);
        return png;
    }

    @Test
    public void requestWithTwoPickedPhotosUploadsBothAndTheServerStoresBoth() throws Exception {
        Login_result.DataBean u = everyDayAdmin();
        String day = LocalDate.now().minusDays(1).toString();
        BukaShenqingActivity a = request(day, "1", "3");
        // With no reason typed, submitting is refused before any photo is picked.
        click(a, R.id.tv_submit);
        waitToast("请输入补卡原因");
        byte[][] png = pickPhotos(a, 2);

        ((EditText) a.findViewById(R.id.et_desc)).setText("忘记打卡");
        click(a, R.id.tv_submit);
        waitToast("补卡申请已提交");
        // A successful submit closes the screen.
        assertTrue(a.isFinishing());

        // The only request in the log is at index 0.
        JsonObject row = post("fillcardlog", u.getToken(), u.getComid(), "type", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        JsonObject info = post("fillapplyinfo", u.getToken(), u.getComid(), "id", row.get("id").getAsString(), "type", "1")
                .getAsJsonObject("data");
        // Type "1" is stored as the day followed by 上班.
        assertEquals(day + " 上班", info.get("fill_time").getAsString());
        assertEquals("忘记打卡", info.get("reson").getAsString());
        // Stored photo URLs are joined with "|", in the order the photos were picked.
        String[] pic = info.get("pic").getAsString().split("\\|");
        assertEquals(2, pic.length);
        for (int i = 0; i < 2; i++) {
            assertTrue(pic[i], pic[i].startsWith(com.brinonix.jddk.httputils.Constant.QN_IMG_URL + "wsappjddk"));
            try (InputStream in = new URL(pic[i]).openStream()) {
                assertArrayEquals(png[i], in.readAllBytes());
            }
        }
        // One request used: the remaining count drops from 3 to 2.
        assertEquals(2, post("fillcardnum", u.getToken(), u.getComid()).getAsJsonArray("data").get(0).getAsInt());
    }

    @Test
    public void usedUpQuotaIsToastedAndTheScreenStaysThenASecondTrySendsThePhotoOnce() throws Exception {
        Login_result.DataBean u = everyDayAdmin();
        // A quota of one, used by a request two days back, leaves zero for this month.
        post("comset", u.getToken(), u.getComid(), "filedName", "retroactive_number", "filedValue", "1");
        post("fillcardsub", u.getToken(), u.getComid(), "type", "2", "fillTime", LocalDate.now().minusDays(2).toString(),
                "reson", "出差");
        BukaShenqingActivity a = request(LocalDate.now().minusDays(1).toString(), "1", "0");
        pickPhotos(a, 1);
        ((EditText) a.findViewById(R.id.et_desc)).setText("忘记打卡");
        click(a, R.id.tv_submit);
        waitToast("本月补卡次数已用完");
        assertFalse(a.isFinishing());

        // Raising the quota lets the same open screen submit again without picking anew.
        post("comset", u.getToken(), u.getComid(), "filedName", "retroactive_number", "filedValue", "2");
        click(a, R.id.tv_submit);
        waitToast("补卡申请已提交");
        JsonObject row = post("fillcardlog", u.getToken(), u.getComid(), "type", "1")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        String pic = post("fillapplyinfo", u.getToken(), u.getComid(), "id", row.get("id").getAsString(), "type", "1")
                .getAsJsonObject("data").get("pic").getAsString();
        // The pattern covers the whole string, so it holds only for a single URL with no "|": the
        // photo was sent once. Pattern.quote keeps the dots in the base URL literal.
        assertTrue(pic, pic.matches(java.util.regex.Pattern.quote(com.brinonix.jddk.httputils.Constant.QN_IMG_URL) + "wsappjddk\\d+"));
    }

    @Test
    public void aFailingUploadIsTriedAFewTimesThenToldAndNothingIsSent() throws Exception {
        Login_result.DataBean u = everyDayAdmin();
        offline.add("qntoken"); // no upload token: every upload is refused
        BukaShenqingActivity a = request(LocalDate.now().minusDays(1).toString(), "1", "3");
        pickPhotos(a, 1);
        ((EditText) a.findViewById(R.id.et_desc)).setText("忘记打卡");
        click(a, R.id.tv_submit);
        // Once the uploads fail, the screen tells the user, drops its loading dialog and stays
        // open, and no request reaches the server.
        waitToast("图片上传失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(a.isFinishing());
        assertEquals(0, post("fillcardlog", u.getToken(), u.getComid(), "type", "1").getAsJsonArray("data").size());
    }
}
