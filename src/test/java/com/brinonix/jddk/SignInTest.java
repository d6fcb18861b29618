/*
 * Drives the app's sign-in paths under Robolectric. It covers the launch screen choosing between
 * the login and main screens from the stored session, WeChat sign-in for new and already-bound
 * accounts, and the phone-binding screen's checks, countdown and binding. Each test reads its
 * outcome from the activity started next, the stored is_login flag and the session bean kept in
 * shared preferences. WeChat sign-in pauses the login screen, launches the WeChat entry activity
 * with the intent the login screen sent, then resumes the login screen. The entry activity's
 * static reply fields and the account system property carry state across those steps, so they are
 * cleared after every test. Accounts and phone numbers take time-based suffixes so their values
 * differ from run to run.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.brinonix.jddk.activitys.BindphoneActivity;
import com.brinonix.jddk.activitys.MainActivity;
import com.brinonix.jddk.activitys.StartActivity;
import com.brinonix.jddk.activitys.WxLoginActivity;
import com.brinonix.jddk.bean.Login_result;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.SharedUtils;
import com.brinonix.jddk.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** App start, WeChat sign-in and binding a phone. */
public class SignInTest extends AppTestBase {
    /**
     * The login screen opened by the latest wxSignIn call, kept so tests can check afterwards
     * whether it finished itself.
     */
    private WxLoginActivity login;

    /**
     * Runs after every test: the entry activity's reply and code are static fields, so without
     * this they would carry over into the next test together with the account property.
     */
    @After
    public void resetWeChat() {
        WXEntryActivity.resp = null;
        WXEntryActivity.code = null;
        System.clearProperty("jddk.wx.account");
    }

    /**
     * Builds an 11-digit number from 135 plus the microsecond clock modulo 100000000, zero-padded
     * to eight digits; for example a nanoTime of 1234567890123 gives 1234567890 microseconds,
     * 34567890 after the modulo, and so 13534567890.
     */
    private static String freshMobile() {
        return String.format("135%08d", System.nanoTime() / 1000 % 100000000);
    }

    /**
     * Reads back the session bean the app keeps in shared preferences, so tests can compare it
     * with what the server answered or with what a sign-out left.
     */
    private Login_result.DataBean session() {
        return (Login_result.DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME);
    }

    /** The launcher: splash, permissions, then the screen StartActivity opens (it closes itself). */
    private String startApp() {
        StartActivity start = launch(StartActivity.class);
        // Advances the main looper's virtual clock 3.1 seconds, past the splash delay, without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // A one-element array lets the lambda below store the intent it finds, since a captured
        // local must stay effectively final.
        Intent[] next = new Intent[1];
        // Polls rather than checking once, because the next screen may only be started after a
        // network reply arrives.
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertTrue(start.isFinishing());
        return next[0].getComponent().getClassName();
    }

    @Test
    public void signedOutStartOpensLogin() {
        // Start must land on the login screen both with nothing stored and again with the flag a
        // log-out leaves.
        assertEquals(WxLoginActivity.class.getName(), startApp());
        SharedUtils.put("is_login", "0"); // what every log-out writes
        assertEquals(WxLoginActivity.class.getName(), startApp());
    }

    @Test
    public void signedInStartChecksTokenAndOpensMain() {
        Login_result.DataBean user = newUser("老王");
        // Gives the stored copy a nickname the server doesn't have, so the last check shows the
        // session was replaced rather than kept.
        user.setNickname("旧名");
        signIn(user);
        assertEquals(MainActivity.class.getName(), startApp());
        assertEquals("1", SharedUtils.getString("is_login"));
        assertEquals("老王", session().getNickname()); // the session tokenLogin answered
    }

    @Test
    public void staleTokenAtStartSignsOut() {
        Login_result.DataBean stale = new Login_result.DataBean();
        // A token the server doesn't know, so the token check at start fails and the app has to
        // sign out.
        stale.setToken("no-such-token");
        signIn(stale);
        assertEquals(WxLoginActivity.class.getName(), startApp());
        assertEquals("0", SharedUtils.getString("is_login"));
        // Signing out stores an empty bean, whose token reads as null.
        assertNull(session().getToken());
    }

    @Test
    public void startWithoutNetworkTellsItAndKeepsTheSession() {
        signIn(newUser("离线"));
        // Only tokenLogin is cut off, so the session must survive: a network failure is not a
        // rejected token.
        offline.add("tokenLogin");
        StartActivity start = launch(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        waitToast("网络异常，请稍后重试");
        assertTrue(start.isFinishing());
        // No next screen is opened; the start screen just closes after its toast.
        assertNull(nextStarted());
        assertEquals("1", SharedUtils.getString("is_login"));
    }

    /** Taps the WeChat button, lets the stand-in WeChat answer, comes back to the login screen. */
    private Intent wxSignIn(String account) {
        // The account name the WeChat reply carries; newWeChatAccountMustBindPhone sees it come
        // back as the nickname extra.
        System.setProperty("jddk.wx.account", account);
        ActivityController<WxLoginActivity> c = Robolectric.buildActivity(WxLoginActivity.class).setup();
        login = c.get();
        click(login, R.id.iv_wxlogin);
        Intent[] wx = new Intent[1];
        idleUntil(() -> (wx[0] = nextStarted()) != null);
        assertEquals(WXEntryActivity.class.getName(), wx[0].getComponent().getClassName());
        // Pausing the login screen before the entry activity runs and resuming it afterwards
        // mirrors leaving the app for WeChat and coming back; the outcome is then read as the next
        // activity start.
        c.pause();
        // The entry activity must finish itself once it has handled the intent.
        assertTrue(launch(WXEntryActivity.class, wx[0]).isFinishing());
        c.resume();
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    @Test
    public void newWeChatAccountMustBindPhone() {
        // A nanoTime suffix makes the account new to the server on each run.
        String account = "wx-new-" + System.nanoTime();
        Intent bind = wxSignIn(account);
        assertEquals(BindphoneActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(account, bind.getStringExtra("nickname"));
        assertTrue(bind.getStringExtra("openid").startsWith("o"));
        assertTrue(bind.getStringExtra("headimgurl").contains("/img/"));
        // A new account leaves the login screen open and the app not marked as signed in.
        assertFalse(login.isFinishing());
        assertFalse("1".equals(SharedUtils.getString("is_login")));
    }

    @Test
    public void boundWeChatAccountGoesStraightIn() {
        String account = "wx-bound-" + System.nanoTime(), mobile = freshMobile();
        String openid = wxSignIn(account).getStringExtra("openid");
        // Binds the account directly through the server API: request a BIND code, then submit it
        // together with the openid from the first round; server.lastCode reads the code issued for
        // that number.
        post("sendCode", null, null, "mobile", mobile, "type", "BIND");
        assertEquals(2000, post("wxBindMobile", null, null, "mobile", mobile, "openid", openid, "nickName", account,
                "headimgurl", "", "verifyCode", server.lastCode(mobile)).get("code").getAsInt());
        // Clears the first round's reply so the second round gets a fresh WeChat answer, as
        // resetWeChat does between tests.
        WXEntryActivity.resp = null;

        Intent main = wxSignIn(account);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // For a bound account the login screen closes itself, and the stored session holds the
        // bound number.
        assertTrue(login.isFinishing());
        assertEquals("1", SharedUtils.getString("is_login"));
        assertEquals(mobile, session().getMobile());
    }

    /**
     * Opens the binding screen with the three extras the WeChat path sends.
     */
    private BindphoneActivity bindScreen(String openid) {
        Intent intent = new Intent(app, BindphoneActivity.class).putExtra("openid", openid)
                .putExtra("nickname", "小李").putExtra("headimgurl", "");
        return launch(BindphoneActivity.class, intent);
    }

    private static void type(BindphoneActivity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void bindPhoneAsksForNumberAndCode() {
        BindphoneActivity a = bindScreen("o-empty");
        assertEquals("绑定手机号", text(a, R.id.tv_title_name));
        // Both buttons check the number first, so with an empty number each toasts the same
        // request for it.
        click(a, R.id.tv_getyzm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tv_send);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edit_number, freshMobile());
        click(a, R.id.tv_send);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // rl_finish closes the screen without binding.
        click(a, R.id.rl_finish);
        assertTrue(a.isFinishing());
    }

    @Test
    public void sendCodeCountsDown() {
        BindphoneActivity a = bindScreen("o-count");
        String mobile = freshMobile();
        type(a, R.id.edit_number, mobile);
        click(a, R.id.tv_getyzm);
        waitToast("验证码已发送");
        assertNotNull(server.lastCode(mobile));
        // The countdown starts at 60 seconds and keeps the button unclickable until it ends.
        assertEquals("60s后重新获取", text(a, R.id.tv_getyzm));
        assertFalse(a.findViewById(R.id.tv_getyzm).isClickable());
        // In virtual time one second lowers the label by one, and sixty more run the countdown out
        // and restore the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s后重新获取", text(a, R.id.tv_getyzm));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", text(a, R.id.tv_getyzm));
        assertTrue(a.findViewById(R.id.tv_getyzm).isClickable());
    }

    @Test
    public void sendCodeToBadNumberStartsNoCountdown() {
        BindphoneActivity a = bindScreen("o-bad");
        // An invalid number, so no countdown starts: the label keeps its initial text and the
        // button stays clickable.
        type(a, R.id.edit_number, "12345");
        click(a, R.id.tv_getyzm);
        settle();
        assertEquals("获取验证码", text(a, R.id.tv_getyzm));
        assertTrue(a.findViewById(R.id.tv_getyzm).isClickable());
    }

    @Test
    public void rightCodeBindsAndOpensMain() {
        String openid = "o-bind-" + System.nanoTime(), mobile = freshMobile();
        BindphoneActivity a = bindScreen(openid);
        type(a, R.id.edit_number, mobile);
        click(a, R.id.tv_getyzm);
        waitToast("验证码已发送");
        String code = server.lastCode(mobile);

        // A wrong code guaranteed to differ from the real one: 111111 if the real one happens to
        // be 000000, otherwise 000000.
        type(a, R.id.edit_pwd, code.equals("000000") ? "111111" : "000000");
        click(a, R.id.tv_send);
        settle();
        // A rejected code opens nothing and keeps the screen open for another try.
        assertNull(nextStarted());
        assertFalse(a.isFinishing());

        type(a, R.id.edit_pwd, code);
        click(a, R.id.tv_send);
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals("1", SharedUtils.getString("is_login"));
        Login_result.DataBean s = session();
        assertEquals(mobile, s.getMobile());
        assertEquals("小李", s.getNickname());
        // Signing in by openid succeeding shows that the binding was stored on the server.
        assertEquals(2000, post("userLogin", null, null, "openid", openid).get("code").getAsInt());
    }
}
