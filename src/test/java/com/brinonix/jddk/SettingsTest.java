/*
 * Drives the profile, text-editor, company-creation, company-settings and attendance-settings
 * screens through Robolectric the way a user would. It then checks the labels on screen, the
 * server's copy of the data and the session stored on the device. Each test signs in a user made
 * for it and launches a screen. Results from the text editor and the picture gallery are fed back
 * by hand through the private gesture helpers, since Robolectric does not run a started activity
 * for its caller. Background work is awaited by polling with idleUntil, and several tests end by
 * taking the upload token offline to reach the failure toast.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brinonix.jddk.activitys.Attendance_setActivity;
import com.brinonix.jddk.activitys.CompanyInActivity;
import com.brinonix.jddk.activitys.CompanySettingActivity;
import com.brinonix.jddk.activitys.CompileActivity;
import com.brinonix.jddk.activitys.MainActivity;
import com.brinonix.jddk.activitys.SettingActivity;
import com.brinonix.jddk.activitys.WxLoginActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.view.wheelview.WheelView;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/** Profile settings, the text editor, company creation and settings, attendance settings. */
public class SettingsTest extends AppTestBase {

    @Test
    public void settingsSaveNameTitleAndAvatarThenLogOut() throws Exception {
        // The nickname given here is not used as the profile name: the name label shows its
        // placeholder until a real name is saved.
        Login_result.DataBean user = newUser("微信昵称");
        signIn(user);
        SettingActivity screen = launch(SettingActivity.class);
        assertEquals("暂无昵称", text(screen, R.id.tv_name));

        edit(screen, R.id.ll_name, "张三");
        edit(screen, R.id.ll_zhiwei, "工程师");
        assertEquals("张三", text(screen, R.id.tv_name));
        assertEquals("工程师", text(screen, R.id.tv_work_name));
        // The save runs in the background, so the server copy is polled rather than read once.
        idleUntil(() -> "张三".equals(refresh(user).getRealname()) && "工程师".equals(refresh(user).getWork_name()));

        File photo = pickPicture(screen, R.id.ll_header);
        idleUntil(() -> refresh(user).getHeadimgurl().startsWith(Constant.QN_IMG_URL));
        // The avatar is downloaded back from its URL and compared byte for byte with the picked
        // file, so any change to the bytes on upload fails here.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), get(refresh(user).getHeadimgurl()));

        click(screen, R.id.tv_log_out);
        // Logging out starts the WeChat login screen.
        assertEquals(WxLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        offline.add("qntoken"); // no upload token: the upload is tried a few times, then the failure told
        pickPicture(launch(SettingActivity.class), R.id.ll_header);
        waitToast("图片上传失败");
    }

    @Test
    public void editorHintInputTypeEmptyToastAndResultCodePerTitle() {
        String[][] titles = { // title, hint, toast on empty input, result code
                {"姓名编辑", "请输入姓名", "请输入姓名", "100"}, {"职位编辑", "请输入职位", "请输入职位", "200"},
                {"公司名称", "请输入公司名称", "请输入公司名称", "300"}, {"联系电话", "请输入联系电话", "请输入联系电话", "301"},
                {"联系人", "请输入联系人", "请输入联系人", "302"}, {"考勤范围", "请输入考勤范围（米）", "请输入考勤范围", "303"},
                {"补卡次数", "请输入补卡次数", "请输入补卡次数", "304"}};
        for (String[] t : titles) {
            CompileActivity editor = launch(CompileActivity.class, editorIntent(t[0], ""));
            EditText input = editor.findViewById(R.id.edit_input);
            assertEquals(t[0], text(editor, R.id.tv_title_name));
            assertEquals(t[0], t[1], input.getHint().toString());
            // Only the range and make-up-count titles expect a number keyboard; masking with
            // TYPE_MASK_CLASS drops variation and flag bits so only the class is compared.
            boolean number = t[0].equals("考勤范围") || t[0].equals("补卡次数");
            assertEquals(t[0], number ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT,
                    input.getInputType() & InputType.TYPE_MASK_CLASS);

            // Confirming with the input still empty must show that title's toast and leave the
            // editor open.
            click(editor, R.id.tv_right);
            assertEquals(t[2], ShadowToast.getTextOfLatestToast());
            assertFalse(editor.isFinishing());

            // "12" is valid for every title, the numeric ones included, so one value reaches all
            // seven result codes.
            input.setText("12");
            click(editor, R.id.tv_right);
            assertTrue(editor.isFinishing());
            assertEquals(t[0], Integer.parseInt(t[3]), shadowOf(editor).getResultCode());
            // The typed text comes back in the "value" extra, which edit() passes on to the
            // calling screen.
            assertEquals("12", shadowOf(editor).getResultIntent().getStringExtra("value"));
        }
        // the name and title editors open with the current value, the cursor at its end
        EditText input = launch(CompileActivity.class, editorIntent("职位编辑", "经理")).findViewById(R.id.edit_input);
        assertEquals("经理", input.getText().toString());
        assertEquals(2, input.getSelectionStart());
    }

    @Test
    public void createCompanyWithWheelsCityAndLogoMakesTheUserItsAdmin() throws Exception {
        Login_result.DataBean user = newUser("创始人");
        signIn(user);
        View tab = profile(launch(MainActivity.class));
        // Before a company exists, the profile tab shows the no-company label.
        assertEquals("暂无公司", shown(tab, R.id.tv_comName));
        CompanyInActivity screen = launch(CompanyInActivity.class);
        edit(screen, R.id.ll_comname, "星河科技");
        assertEquals("星河科技", text(screen, R.id.tv_comname));
        // Only the name is filled in at this point, so submitting is refused for want of a logo
        // and the screen stays open.
        click(screen, R.id.tv_submit);
        waitToast("请选择公司logo");
        assertFalse(screen.isFinishing());

        click(screen, R.id.ll_types);
        Dialog wheel = ShadowDialog.getLatestDialog();
        drag(wheel.findViewById(R.id.wv_types), 5000); // all the way down: the first industry
        wheel.findViewById(R.id.rl_confirm).performClick();
        assertEquals("IT互联网", text(screen, R.id.tv_type));
        // The size wheel is confirmed without moving it, so its starting row, 200-500, is taken.
        click(screen, R.id.ll_nums);
        wheel = ShadowDialog.getLatestDialog();
        assertEquals("请选择人员规模", ((TextView) wheel.findViewById(R.id.tv_type)).getText().toString());
        wheel.findViewById(R.id.rl_confirm).performClick();
        assertEquals("200-500", text(screen, R.id.tv_num));

        // assets/province.json loads in the background; until then the row only shows a toast
        idleUntil(() -> {
            // Each poll taps the city row again; the poll ends at the first tap that does not
            // raise the no-data toast, which opens the picker.
            click(screen, R.id.ll_city);
            return !"未获取到城市数据".equals(ShadowToast.getTextOfLatestToast());
        });
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<ListView> lists = views(picker, ListView.class);
        // The three lists are filled in order from province down to district.
        assertEquals(3, lists.size());
        pickRow(lists.get(0), 1); // 湖北省
        pickRow(lists.get(1), 1); // 宜昌市
        pickRow(lists.get(2), 1); // 伍家岗区
        // The first Button found in the picker's view tree is taken as its confirm button.
        views(picker, Button.class).get(0).performClick();
        assertEquals("湖北省宜昌市伍家岗区", text(screen, R.id.tv_address));

        pickPicture(screen, R.id.ll_logo);
        // A rounded drawable in the logo view shows the first pick has loaded before the second is
        // made.
        idleUntil(() -> ((ImageView) screen.findViewById(R.id.iv_head)).getDrawable() instanceof RoundedBitmapDrawable);
        pickPicture(screen, R.id.ll_logo); // a second logo replaces the first
        click(screen, R.id.tv_submit);
        waitToast("公司创建成功");
        idleUntil(screen::isFinishing);
        // The company must reach the stored session, not only the server: its id, admin flag "1",
        // name and logo.
        Login_result.DataBean stored = storedSession();
        assertEquals(refresh(user).getComid(), stored.getComid());
        assertFalse(stored.getComid().isEmpty());
        assertEquals("1", stored.getAdmin());
        assertEquals("星河科技", stored.getName());
        // The logo must be the upload host followed by wsappdakaba and digits; Pattern.quote keeps
        // the host's dots literal.
        assertTrue(stored.getLogo(), stored.getLogo().matches(Pattern.quote(Constant.QN_IMG_URL) + "wsappdakaba\\d+"));
        // The profile tab launched before creation shows the new name without being relaunched.
        assertEquals("星河科技", shown(tab, R.id.tv_comName));
        // Earlier starts are cleared so that nextStarted returns the intent from the
        // company-settings row.
        shadowOf(app).clearNextStartedActivities();
        tab.findViewById(R.id.ll_companyset).performClick();
        assertEquals(CompanySettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        offline.add("qntoken");
        pickPicture(launch(CompanyInActivity.class), R.id.ll_logo);
        waitToast("图片上传失败");
    }

    @Test
    public void companySettingsSaveNamePhoneContactAndLogo() throws Exception {
        Login_result.DataBean admin = newAdmin("旧公司");
        signIn(admin);
        View tab = profile(launch(MainActivity.class));
        // Built through a controller so the screen can later be taken through pause, stop and
        // destroy.
        ActivityController<CompanySettingActivity> controller = Robolectric.buildActivity(CompanySettingActivity.class).setup();
        CompanySettingActivity screen = controller.get();
        assertEquals("旧公司", text(screen, R.id.tv_comname));
        assertEquals("暂无联系电话", text(screen, R.id.tv_con_mobile));

        edit(screen, R.id.ll_comname, "新公司");
        edit(screen, R.id.ll_con_mobile, "13800001111");
        edit(screen, R.id.ll_con_person, "李四");
        File logo = pickPicture(screen, R.id.ll_logo);
        assertEquals("李四", text(screen, R.id.tv_con_person));
        idleUntil(() -> {
            Login_result.DataBean s = refresh(admin);
            return s.getName().equals("新公司") && s.getCon_mobile().equals("13800001111")
                    && s.getCon_person().equals("李四") && s.getLogo().startsWith(Constant.QN_IMG_URL);
        });
        assertArrayEquals(Files.readAllBytes(logo.toPath()), get(refresh(admin).getLogo()));
        // While the settings screen is still open the tab keeps the old name; it changes only
        // after the screen is destroyed.
        assertEquals("旧公司", shown(tab, R.id.tv_comName));
        controller.pause().stop().destroy();
        idleUntil(() -> "新公司".equals(shown(tab, R.id.tv_comName)));

        offline.add("qntoken");
        pickPicture(launch(CompanySettingActivity.class), R.id.ll_logo);
        waitToast("图片上传失败");
    }

    @Test
    public void attendanceSettingsSaveTimesDaysRangeAndCountThenRefreshTheSession() {
        Login_result.DataBean admin = newAdmin("考勤公司");
        signIn(admin);
        ActivityController<Attendance_setActivity> controller = Robolectric.buildActivity(Attendance_setActivity.class).setup();
        Attendance_setActivity screen = controller.get();
        // The week label shows Monday to Friday at once, while the make-up count arrives later and
        // is polled.
        assertEquals("周一,周二,周三,周四,周五", text(screen, R.id.tv_week));
        idleUntil(() -> "3（次）".equals(text(screen, R.id.tv_fillcardnum)));

        click(screen, R.id.ll_office_hours); // the wheels open on 08:30
        Dialog time = ShadowDialog.getLatestDialog();
        time.findViewById(R.id.rl_confirm).performClick();
        assertEquals("08:30", text(screen, R.id.tv_office_hours));
        click(screen, R.id.ll_closing_time);
        // The hour wheel is looked up in the same dialog object taken for office hours.
        WheelView hours = time.findViewById(R.id.wv1);
        idleUntil(() -> hours.getHeight() > 0);
        // One row is taken as a fifth of the wheel's height; with a 500 px wheel this drags -10.2
        // × 500 / 5 = -1020 px.
        drag(hours, -10.2f * hours.getHeight() / 5); // ten rows up: 18
        time.findViewById(R.id.rl_confirm).performClick();
        assertEquals("18:30", text(screen, R.id.tv_closing_time));

        click(screen, R.id.ll_week);
        RecyclerView week = ShadowDialog.getLatestDialog().findViewById(R.id.lv_week);
        idleUntil(() -> week.getChildCount() == 8); // the header row and seven days
        dayRow(week, "周一").performClick();
        dayRow(week, "周六").performClick();
        idleUntil(() -> !week.isLayoutRequested()); // the rows rebind: the selection is read from them
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        // Tapping 周一 clears it and tapping 周六 selects it, giving Tuesday to Saturday.
        assertEquals("周二,周三,周四,周五,周六", text(screen, R.id.tv_week));
        click(screen, R.id.ll_week); // reopened and confirmed unchanged
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.lv_week);
        idleUntil(() -> again.getChildCount() == 8 && !again.isLayoutRequested());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertEquals("周二,周三,周四,周五,周六", text(screen, R.id.tv_week));

        edit(screen, R.id.ll_scope, "500");
        edit(screen, R.id.ll_fillcardnum, "5");
        assertEquals("500（米）", text(screen, R.id.tv_scope));
        idleUntil(() -> {
            // tokenLogin with the admin's token returns the server's copy of the settings.
            JsonObject s = post("tokenLogin", null, null, "token", admin.getToken()).getAsJsonObject("data");
            // Days are stored as numbers, Monday 1 through Saturday 6, so 周二 to 周六 becomes
            // "2,3,4,5,6".
            return s.get("attendance").getAsString().equals("2,3,4,5,6") && s.get("scope").getAsString().equals("500")
                    && s.get("go_work_time").getAsString().equals("08:30") && s.get("after_work_time").getAsString().equals("18:30")
                    && s.get("retroactive_number").getAsString().equals("5");
        });
        idleUntil(() -> "5（次）".equals(text(screen, R.id.tv_fillcardnum)));

        // The stored session still holds 09:00 while the screen is open; it gets 08:30 only after
        // the screen is finished and destroyed.
        assertEquals("09:00", storedSession().getGo_work_time());
        click(screen, R.id.rl_finish);
        controller.pause().stop().destroy();
        idleUntil(() -> "08:30".equals(storedSession().getGo_work_time()));
        assertEquals("18:30", storedSession().getAfter_work_time());
        assertEquals("2,3,4,5,6", storedSession().getAttendance());

        Attendance_setActivity next = launch(Attendance_setActivity.class); // the saved days are the dialog's selection
        click(next, R.id.ll_week);
        RecyclerView saved = ShadowDialog.getLatestDialog().findViewById(R.id.lv_week);
        idleUntil(() -> saved.getChildCount() == 8 && !saved.isLayoutRequested());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertEquals("周二,周三,周四,周五,周六", text(next, R.id.tv_week));
        click(next, R.id.ll_week); // no day left: refused
        RecyclerView none = ShadowDialog.getLatestDialog().findViewById(R.id.lv_week);
        idleUntil(() -> none.getChildCount() == 8 && !none.isLayoutRequested());
        // Tapping each of the five saved days clears them all.
        for (String day : new String[]{"周二", "周三", "周四", "周五", "周六"}) {
            dayRow(none, day).performClick();
        }
        idleUntil(() -> !none.isLayoutRequested());
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_confirm).performClick();
        assertEquals("请选择考勤日", ShadowToast.getTextOfLatestToast());
        assertEquals("周二,周三,周四,周五,周六", text(next, R.id.tv_week));
        edit(next, R.id.ll_scope, "0"); // refused by the server: told
        waitToast("请输入正整数");
    }

    // ---- the user's gestures

    private Intent editorIntent(String title, String value) {
        // The title decides the editor's hint, input type and result code; the value fills the
        // input.
        return new Intent(app, CompileActivity.class).putExtra("title", title).putExtra("value", value);
    }

    /** Taps a row that opens the text editor, types the text, confirms, and hands the result back as Android does. */
    private void edit(Activity screen, int row, String typed) {
        click(screen, row);
        // The intent the screen started is launched here by hand, since nothing runs it otherwise.
        Intent request = nextStarted();
        assertEquals(CompileActivity.class.getName(), request.getComponent().getClassName());
        CompileActivity editor = launch(CompileActivity.class, request);
        ((EditText) editor.findViewById(R.id.edit_input)).setText(typed);
        click(editor, R.id.tv_right);
        ShadowActivity result = shadowOf(editor);
        // The same request intent is handed back so Robolectric can match it to the request code
        // the screen used.
        shadowOf(screen).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    /** Puts a photo in the device's Pictures folder, then picks it: row → album → the gallery's first entry → OK. */
    private File pickPicture(Activity screen, int row) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The Pictures folder may not exist yet in the test's storage.
        dir.mkdirs();
        File photo = new File(dir, "a-photo.png");
        try (InputStream in = app.getResources().openRawResource(R.mipmap.default_img)) {
            // REPLACE_EXISTING lets a test pick a picture more than once, overwriting the same
            // file.
            Files.copy(in, photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
        click(screen, row);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent request = nextStarted();
        PictureSelectorActivity gallery = launch(PictureSelectorActivity.class, request);
        View root = gallery.getWindow().getDecorView();
        pickRow(views(root, ListView.class).get(0), 0);
        views(root, Button.class).get(0).performClick();
        ShadowActivity result = shadowOf(gallery);
        // Any result but RESULT_OK means the gallery did not return a pick.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        shadowOf(screen).receiveResult(request, result.getResultCode(), result.getResultIntent());
        return photo;
    }

    /** A slow finger drag (no fling) by dy pixels; positive moves the wheel towards its first item. */
    private static void drag(WheelView wheel, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = 1000;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // Down, move and up are spread over two seconds with no move at the lift, keeping speed
        // low; a 5000 px drag over 1000 ms is 5 px per millisecond.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, y + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 10, y + dy, 0));
    }

    /**
     * Clicks the on-screen child at position, so that row must already be laid out; the position
     * is also passed as the id.
     */
    private static void pickRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Returns the first TextView whose text equals day, or null when no row shows it, which then
     * fails at the caller's performClick.
     */
    private static View dayRow(RecyclerView week, String day) {
        for (TextView t : views(week, TextView.class)) {
            if (day.contentEquals(t.getText())) {
                return t;
            }
        }
        return null;
    }

    /**
     * Walks the tree depth first with each parent before its children, so index 0 is the first
     * match in that order.
     */
    private static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Reads the session bean that SharedUtils saved under the app's key and file.
     */
    private Login_result.DataBean storedSession() {
        return (Login_result.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
    }

    /**
     * Downloads the whole body at url, used to compare uploaded pictures with the picked file.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
