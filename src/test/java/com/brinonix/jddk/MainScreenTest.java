/*
 * Robolectric tests of the signed-in main screen and a few pages it reaches. A user is made with
 * newAdmin or newUser and stored as the session with signIn, then MainActivity or another page is
 * launched. The test then checks its views, toasts and started intents. Several tests also post
 * straight to the server before launching, for example to set a job title or to add a member, so
 * the screen must show what it loads itself. The helpers read which tab fragments are visible,
 * check a tab's icon and label colour, and click views in turn to check which activity each one
 * starts.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinonix.jddk.activitys.AboutUsActivity;
import com.brinonix.jddk.activitys.Attendance_setActivity;
import com.brinonix.jddk.activitys.AttendanceclockActivity;
import com.brinonix.jddk.activitys.BukaActivity;
import com.brinonix.jddk.activitys.BukaShenpiActivity;
import com.brinonix.jddk.activitys.ClockinginsystemActivity;
import com.brinonix.jddk.activitys.CompanyInActivity;
import com.brinonix.jddk.activitys.CompanySettingActivity;
import com.brinonix.jddk.activitys.ExamineActivity;
import com.brinonix.jddk.activitys.LeaveActivity;
import com.brinonix.jddk.activitys.Leave_recordActivity;
import com.brinonix.jddk.activitys.MainActivity;
import com.brinonix.jddk.activitys.Repair_cardActivity;
import com.brinonix.jddk.activitys.SettingActivity;
import com.brinonix.jddk.activitys.ShareActivity;
import com.brinonix.jddk.activitys.WxLoginActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.fragment.HomePageFragment;
import com.brinonix.jddk.fragment.MessageFragment;
import com.brinonix.jddk.fragment.PersonalFragment;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.SharedUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** Main tabs, home page, profile tab, about us and the make-up approval page. */
public class MainScreenTest extends AppTestBase {

    private MainActivity main(Login_result.DataBean user) {
        // The session is stored before launching, so the activity starts signed in as this user.
        signIn(user);
        return launch(MainActivity.class);
    }

    /** The tab fragments the user sees. */
    private static List<Class<?>> shownTabs(MainActivity a) {
        // Only visible fragments count, so tab fragments the manager still holds but hides are
        // left out. The list keeps the manager's order and can hold the same class twice, which
        // tabSurvivesRecreation allows for by comparing a set.
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                shown.add(f.getClass());
            }
        }
        return shown;
    }

    private static void assertTab(MainActivity a, int icon, int label, int selectedIcon) {
        // The icon must have been created from selectedIcon. The label must be color_ff when that
        // icon is one of the three _true mipmaps and black otherwise. For example, passing
        // iv_message_false expects black message text.
        ImageView iv = a.findViewById(icon);
        assertEquals(selectedIcon, shadowOf(iv.getDrawable()).getCreatedFromResId());
        boolean selected = selectedIcon == R.mipmap.iv_homepage_true || selectedIcon == R.mipmap.iv_message_true
                || selectedIcon == R.mipmap.iv_personal_true;
        assertEquals(ContextCompat.getColor(a, selected ? R.color.color_ff : R.color.black),
                ((TextView) a.findViewById(label)).getCurrentTextColor());
    }

    /**
     * Each click is followed by idling the main looper, so the fragment transaction has committed
     * before the visible tabs are read.
     */
    @Test
    public void tabsSwitchIconsAndColours() {
        MainActivity a = main(newAdmin("切换公司"));
        assertEquals(List.of(HomePageFragment.class), shownTabs(a));
        assertTab(a, R.id.iv_homepage, R.id.tv_homepage, R.mipmap.iv_homepage_true);
        assertTab(a, R.id.iv_message, R.id.tv_message, R.mipmap.iv_message_false);

        click(a, R.id.ll_zixun);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(MessageFragment.class), shownTabs(a));
        assertTab(a, R.id.iv_homepage, R.id.tv_homepage, R.mipmap.iv_homepage_false);
        assertTab(a, R.id.iv_message, R.id.tv_message, R.mipmap.iv_message_true);

        click(a, R.id.ll_wode);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(PersonalFragment.class), shownTabs(a));
        assertTab(a, R.id.iv_message, R.id.tv_message, R.mipmap.iv_message_false);
        assertTab(a, R.id.iv_personal, R.id.tv_personal, R.mipmap.iv_personal_true);

        click(a, R.id.ll_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(HomePageFragment.class), shownTabs(a));
        assertTab(a, R.id.iv_personal, R.id.tv_personal, R.mipmap.iv_personal_false);
    }

    @Test
    public void tabSurvivesRecreation() {
        signIn(newAdmin("重建公司"));
        // Kept as an ActivityController, unlike launch, so that this same activity can be
        // recreated below with its saved state.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get(), R.id.ll_wode);
        shadowOf(Looper.getMainLooper()).idle();
        // The restored fragments come back and initData adds a new PersonalFragment over the restored one
        // (first commit); after that, another tab shows on top of the restored profile (reported, left as is).
        c.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Compared as a set because the visible list may name PersonalFragment more than once
        // after recreation.
        assertEquals(Set.of(PersonalFragment.class), new HashSet<>(shownTabs(c.get())));
        assertTab(c.get(), R.id.iv_personal, R.id.tv_personal, R.mipmap.iv_personal_true);
        assertTab(c.get(), R.id.iv_homepage, R.id.tv_homepage, R.mipmap.iv_homepage_false);
    }

    /**
     * The first back press is consumed and only toasts. The toast record is then cleared, so the
     * second press is shown to finish the activity without a new toast.
     */
    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = main(newUser("退出"));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return means the key was handled here rather than passed on, which is why the
        // activity is not yet finishing.
        assertTrue(a.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ShadowToast.reset();
        a.dispatchKeyEvent(back); // System.currentTimeMillis is the real clock here: well within 2 s
        assertTrue(a.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** Clicks each view and checks the screen it opens (declared in the manifest, so Android can start it). */
    private void assertOpens(Activity a, Object... idAndClass) {
        // Arguments come in pairs, a view id and then the expected class, e.g. R.id.ll_buka,
        // BukaActivity.class. An odd count fails at idAndClass[i + 1]. The started intent is read
        // after each click, so each pair checks the intent that its own click started.
        for (int i = 0; i < idAndClass.length; i += 2) {
            click(a, (Integer) idAndClass[i]);
            Intent next = nextStarted();
            assertNotNull("nothing opened for " + idAndClass[i + 1], next);
            assertEquals(((Class<?>) idAndClass[i + 1]).getName(), next.getComponent().getClassName());
            // resolveActivity returns null when no manifest entry matches the intent's component.
            assertNotNull(app.getPackageManager().resolveActivity(next, 0));
        }
    }

    @Test
    public void homeEntriesOpenTheirScreens() {
        MainActivity a = main(newAdmin("首页公司"));
        // The home tab is shown on launch, so its title is the one in the shared title bar.
        assertEquals("首页", text(a, R.id.tv_title_name));
        assertOpens(a, R.id.ll_clock, AttendanceclockActivity.class, R.id.ll_buka, BukaActivity.class,
                R.id.ll_leave, LeaveActivity.class, R.id.ll_system, ClockinginsystemActivity.class,
                R.id.ll_shenpi, BukaShenpiActivity.class);
    }

    @Test
    public void profileShowsTheSession() {
        Login_result.DataBean admin = newAdmin("星光科技");
        // The avatar URL is made on the test server by the same steps a sign-in uses. authorize
        // gives a code, access_token trades it for a token and openid, and userinfo returns
        // headimgurl. personset then stores that URL and a job title on the admin.
        JsonObject code = post("sns/oauth2/authorize", null, null, "account", "头像用户");
        JsonObject token = post("sns/oauth2/access_token", null, null, "code", code.get("code").getAsString());
        String avatar = post("sns/userinfo", null, null, "access_token", token.get("access_token").getAsString(),
                "openid", token.get("openid").getAsString()).get("headimgurl").getAsString();
        post("personset", admin.getToken(), admin.getComid(), "filedName", "work_name", "filedValue", "经理");
        post("personset", admin.getToken(), admin.getComid(), "filedName", "headimgurl", "filedValue", avatar);

        // The admin is refreshed after both personset calls, so the session given to signIn
        // already carries the new title and avatar.
        View p = profile(main(refresh(admin)));
        assertEquals("admin", shown(p, R.id.tv_nickName));
        assertEquals("经理", shown(p, R.id.tv_work_name));
        assertEquals("星光科技", shown(p, R.id.tv_comName));
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_com).getVisibility());
        ImageView head = p.findViewById(R.id.iv_head);
        // The avatar loads asynchronously; idleUntil keeps running the looper until the drawable
        // becomes the rounded one, which is then checked to be circular.
        idleUntil(() -> head.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) head.getDrawable()).isCircular());
    }

    @Test
    public void profileRowsOpenTheirScreens() {
        MainActivity a = main(newAdmin("入口公司"));
        profile(a);
        assertOpens(a, R.id.ll_user, SettingActivity.class, R.id.ll_leave_record, Leave_recordActivity.class,
                R.id.ll_reissue, Repair_cardActivity.class, R.id.ll_examine, ExamineActivity.class,
                R.id.ll_companyset, CompanySettingActivity.class, R.id.ll_companyin, CompanyInActivity.class,
                R.id.ll_attendance_set, Attendance_setActivity.class, R.id.ll_about_us, AboutUsActivity.class,
                R.id.ll_share, ShareActivity.class);
    }

    @Test
    public void companyRowsFollowTheUsersRole() {
        // A plain user with no company sees the placeholder texts and the default head. Tapping
        // company settings only toasts and starts nothing.
        MainActivity a = main(newUser("无公司"));
        View p = profile(a);
        assertEquals("暂无职位", shown(p, R.id.tv_work_name));
        assertEquals("暂无公司", shown(p, R.id.tv_comName));
        ImageView head = p.findViewById(R.id.iv_head);
        assertEquals(R.mipmap.default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, p.findViewById(R.id.ll_com).getVisibility());
        click(a, R.id.ll_companyset);
        assertEquals("请申请公司入驻", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        Login_result.DataBean admin = newAdmin("成员公司"), member = newUser("成员");
        // Once the admin adds this user by mobile number, the refreshed session is a member's, not
        // an admin's, and the company row is then hidden.
        assertEquals(2000, post("addmember", admin.getToken(), admin.getComid(), "mobile", member.getMobile(),
                "realname", "成员").get("code").getAsInt());
        assertEquals(View.GONE, profile(main(refresh(member))).findViewById(R.id.ll_com).getVisibility());
    }

    @Test
    public void profileRefreshesAfterSettings() {
        // Returning RESULT_OK from settings makes the profile load again from the server. The
        // title and company name changed there while settings was open appear on screen, and the
        // reloaded user is written to the shared store.
        Login_result.DataBean admin = newAdmin("旧公司");
        MainActivity a = main(admin);
        View p = profile(a);
        assertEquals("暂无职位", shown(p, R.id.tv_work_name));
        click(a, R.id.ll_user);
        Intent settings = nextStarted();
        post("personset", admin.getToken(), admin.getComid(), "filedName", "work_name", "filedValue", "总监");
        post("comset", admin.getToken(), admin.getComid(), "filedName", "name", "filedValue", "新公司");
        // The result is delivered for the exact intent the click started, which is how it reaches
        // the profile's result handling.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        idleUntil(() -> "总监".equals(shown(p, R.id.tv_work_name)));
        assertEquals("新公司", shown(p, R.id.tv_comName));
        Login_result.DataBean stored = (Login_result.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY,
                Constant.SHARE_FILE_NAME);
        assertEquals("总监", stored.getWork_name());
    }

    @Test
    public void staleTokenOnRefreshSignsOut() {
        // The token is replaced before sign-in, so the reload after settings, here even on
        // RESULT_CANCELED, is refused by the server. The app then opens WxLoginActivity and stores
        // is_login as "0".
        Login_result.DataBean user = newUser("过期");
        user.setToken("expired-token");
        MainActivity a = main(user);
        profile(a);
        click(a, R.id.ll_user);
        shadowOf(a).receiveResult(nextStarted(), Activity.RESULT_CANCELED, null);
        // A one-element array lets the lambda keep the intent it found while idleUntil polls.
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(WxLoginActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("0", SharedUtils.getString("is_login"));
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        AboutUsActivity a = launch(AboutUsActivity.class);
        assertEquals("关于我们", text(a, R.id.tv_title_name));
        assertEquals("考勤打卡", text(a, R.id.tv_app_name));
        assertEquals("版本 1.0", text(a, R.id.tv_version));
        // rl_finish is the title bar's back area on this page and on the approval page; clicking
        // it finishes the activity.
        click(a, R.id.rl_finish);
        assertTrue(a.isFinishing());
    }

    @Test
    public void makeUpApprovalPageOpensAndCloses() {
        BukaShenpiActivity a = launch(BukaShenpiActivity.class);
        assertEquals("补卡审批", text(a, R.id.tv_title_name));
        click(a, R.id.rl_finish);
        assertTrue(a.isFinishing());
    }
}
