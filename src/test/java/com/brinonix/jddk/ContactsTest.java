/*
 * Robolectric tests of the contacts tab in MainActivity and of the add-member screen. Companies
 * and members are set up through server calls (addmember, bindMobile), then the screens are opened
 * as the admin or a member. List rows are read by binding every adapter item into a fresh holder,
 * and sticky headers by replaying the decoration's drawing onto a recording canvas. Each mobile
 * comes from a counter shared by all tests, so no number is reused within a run.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brinonix.jddk.activitys.MainActivity;
import com.brinonix.jddk.bean.Login_result.DataBean;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The contacts tab (MessageFragment) and adding a member (Add_friendsActivity). */
public class ContactsTest extends AppTestBase {
    /**
     * Static, so every test in the JVM draws from the same sequence.
     */
    private static final AtomicInteger mobiles = new AtomicInteger();

    private static String mobile() {
        // "1364" plus seven zero-padded digits, e.g. the third call gives "13640000003", eleven
        // digits in all.
        return String.format("1364%07d", mobiles.incrementAndGet());
    }

    private static String addMember(DataBean admin, String name) {
        String m = mobile();
        // Setup stops here if the server refuses the member.
        assertEquals(2000, post("addmember", admin.getToken(), admin.getComid(), "mobile", m, "realname", name).get("code").getAsInt());
        return m;
    }

    /** MainActivity on its contacts tab, once the contact list shows `rows` members. */
    private MainActivity contacts(DataBean user, int rows) {
        signIn(user);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.ll_zixun);
        // The list loads asynchronously, so this waits for the expected row count.
        idleUntil(() -> list(main).getAdapter() != null && list(main).getAdapter().getItemCount() == rows);
        return main;
    }

    /** The contacts fragment's own view (the other tabs have views with the same ids). */
    private static View page(Activity a) {
        // The list's parent holds this tab's header views, so lookups are scoped to this tab.
        return (View) a.findViewById(R.id.pull_recyclerview2).getParent();
    }

    private static RecyclerView list(Activity a) {
        return find(a.findViewById(R.id.pull_recyclerview2));
    }

    /**
     * Depth-first search returning the first RecyclerView found under v, or null if there is none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** The texts the sticky-header decoration draws over the list. */
    private static List<String> headers(RecyclerView rv) {
        // Needs a laid-out list: the bitmap takes its size from the list's width and height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888));
        rv.getItemDecorationAt(0).onDrawOver(canvas, rv, new RecyclerView.State());
        ShadowCanvas shadow = Shadow.extract(canvas);
        List<String> out = new ArrayList<>();
        // ShadowCanvas records drawn text in order, so the last entry is the sticky header drawn
        // over the others.
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) out.add(shadow.getDrawnTextEvent(i).text);
        return out;
    }

    @Test
    public void contactsAreGroupedUnderStickyHeadersAndOnlyTheAdminCanAdd() {
        DataBean admin = newAdmin("通讯录科技");
        String[] names = {"张三", "Amy", "李四", "8号", "Bob", "赵六"};
        String zhang = addMember(admin, names[0]);
        for (int i = 1; i < names.length; i++) addMember(admin, names[i]);
        // Seven rows: the admin and six members.
        MainActivity main = contacts(admin, 7);
        assertEquals("通讯录", ((TextView) page(main).findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals(View.VISIBLE, page(main).findViewById(R.id.iv_right).getVisibility());
        RecyclerView rv = list(main);
        // the admin's row has no real name: its first text is the nickname
        assertTrue(rows(rv).matches("admin \\d{11}\\|Amy \\d+\\|Bob \\d+\\|李四 \\d+\\|张三 \\d+\\|赵六 \\d+\\|8号 \\d+\\|"));
        assertTrue(rows(rv).contains("张三 " + zhang + "|"));
        // a header above each group's first row; the first visible row's group sticks to the top (drawn last)
        assertEquals(List.of("B", "A"), headers(rv));
        // Scrolls just past row 1's top, so row 0 leaves the view and row 1 becomes the first
        // visible row.
        rv.scrollBy(0, rv.getChildAt(1).getTop() + 10);
        assertEquals(1, rv.getChildAdapterPosition(rv.getChildAt(0)));
        // One more group header (L) is now drawn, and A is still drawn last as the sticky one.
        assertEquals(List.of("B", "L", "A"), headers(rv));

        // A new member binds, signs in and sees eight rows but no add button.
        MainActivity asMember = contacts(bindMobile(addMember(admin, "孙七")), 8);
        assertEquals(View.GONE, page(asMember).findViewById(R.id.iv_right).getVisibility());
        assertTrue(rows(list(asMember)).contains("孙七 "));
    }

    /** Each row's texts as the list shows them (lines joined by spaces), rows ended by "|". */
    private static String rows(RecyclerView rv) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Binding every position into its own holder reads rows that are off screen too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.append(visibleTexts(holder.itemView).trim().replace("\n", " ")).append("|");
        }
        return out.toString();
    }

    @Test
    public void adminAddsAMemberWhoShowsInContactsAndJoinsOnBinding() {
        DataBean admin = newAdmin("加人科技");
        MainActivity main = contacts(admin, 1);
        page(main).findViewById(R.id.iv_right).performClick();
        Intent started = nextStarted();
        assertEquals(Add_friendsActivity.class.getName(), started.getComponent().getClassName());
        Add_friendsActivity add = launch(Add_friendsActivity.class, started);
        assertEquals("添加成员", text(add, R.id.tv_title_name));

        click(add, R.id.tv_submit);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        String m = mobile();
        ((EditText) add.findViewById(R.id.et_mobile)).setText(m);
        ((EditText) add.findViewById(R.id.et_name)).setText("周八");
        click(add, R.id.tv_submit);
        waitToast("添加成功");
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The result is handed back with the intent main started, so main matches it and reloads
        // the list.
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        idleUntil(() -> list(main).getAdapter().getItemCount() == 2);
        // The new member comes after the admin's row.
        assertTrue(rows(list(main)).endsWith("|周八 " + m + "|"));

        // Binding the added mobile joins the admin's company as a non-admin ("0"), with the name
        // the admin typed.
        DataBean joined = bindMobile(m);
        assertEquals(admin.getComid(), joined.getComid());
        assertEquals("0", joined.getAdmin());
        assertEquals("周八", joined.getRealname());
        assertEquals("加人科技", joined.getName());
    }

    /** The screen shows the server's refusal or a network failure and stays open: bad mobile, a colleague already in, someone of another company, a non-admin. */
    @Test
    public void addMemberRefusalsAreShownAndTheScreenStays() {
        DataBean admin = newAdmin("拒绝科技");
        String colleague = addMember(admin, "钱九");
        String elsewhere = newAdmin("别家科技").getMobile();
        String[][] cases = {{"1234", "请输入正确的手机号"}, {colleague, "该成员已在公司中"}, {elsewhere, "该用户已加入其他公司"}};
        signIn(admin);
        Add_friendsActivity add = launch(Add_friendsActivity.class);
        // The same screen instance goes through every refusal, so each case also shows it stayed
        // open.
        for (String[] c : cases) {
            ((EditText) add.findViewById(R.id.et_mobile)).setText(c[0]);
            click(add, R.id.tv_submit);
            waitToast(c[1]);
            assertFalse(add.isFinishing());
        }
        offline.add("addmember"); // no network: the failure is told and the screen stays
        ((EditText) add.findViewById(R.id.et_mobile)).setText(mobile());
        click(add, R.id.tv_submit);
        waitToast("网络异常，请稍后重试");
        assertFalse(add.isFinishing());
        // The network comes back before the member signs in.
        offline.clear();

        // The colleague binds, signs in and is refused as a non-admin.
        signIn(bindMobile(colleague));
        Add_friendsActivity byMember = launch(Add_friendsActivity.class);
        ((EditText) byMember.findViewById(R.id.et_mobile)).setText(mobile());
        click(byMember, R.id.tv_submit);
        waitToast("仅管理员可以操作");
        assertFalse(byMember.isFinishing());
    }
}
