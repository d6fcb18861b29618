/*
 * Checks the share screen and the check-in place flow: search tips, opening a tip on the map
 * screen, and confirming it as the company's place. Outgoing WeChat share requests are read back
 * from the log under the WXAPI tag, and search tips are compared as the list's visible text. The
 * place tests walk from attendance settings through search to the map, keeping the earlier screens
 * in one-element arrays so their state can be checked after the map screen confirms. An admin's
 * confirm stores the place and closes both earlier screens; a member's confirm leaves all of it as
 * it was.
 */
package com.brinonix.jddk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.brinonix.jddk.activitys.Attendance_setActivity;
import com.brinonix.jddk.activitys.Checking_in_locationsActivity;
import com.brinonix.jddk.activitys.SearchActivity;
import com.brinonix.jddk.activitys.ShareActivity;
import com.brinonix.jddk.bean.Login_result.DataBean;
import com.brinonix.jddk.httputils.Constant;
import com.brinonix.jddk.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Share, check-in place search and check-in place confirmation. */
public class ShareTest extends AppTestBase {

    @Test
    public void shareSendsTheWebpageToAChatOrTheTimelineThenCloses() {
        // The loop index doubles as the scene in the expected log text: 0 for a chat, 1 for the
        // timeline.
        int[] buttons = {R.id.ll_weixin, R.id.ll_weixin_pyq};
        for (int scene = 0; scene < 2; scene++) {
            ShareActivity share = launch(ShareActivity.class);
            assertEquals("推荐好友", text(share, R.id.tv_title_name));
            click(share, buttons[scene]);
            List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("WXAPI");
            // Only the latest WXAPI entry is read, so the first pass's entry does not disturb the
            // second.
            assertEquals("share scene=" + scene + " title=考勤打卡 url=" + Constant.SHARE_URL, sent.get(sent.size() - 1).msg);
            assertTrue(share.isFinishing());
        }
    }

    /**
     * As the expected strings show, each tip reads as its name, then its address, then a newline.
     */
    private static String tips(SearchActivity search) {
        return visibleTexts(search.findViewById(R.id.recyclerView));
    }

    /**
     * Polls after typing because the tips for the new text arrive in the background.
     */
    private static void type(SearchActivity search, String text, String expectedTips) {
        ((EditText) search.findViewById(R.id.et_selete)).setText(text);
        idleUntil(() -> tips(search).equals(expectedTips));
    }

    /** Taps the tip at `row` (the list's row 0 is LRecyclerView's header) and returns the started intent. */
    private Intent tapTip(SearchActivity search, int row) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The address text inside the row is tapped, not the row itself.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_address).performClick();
        return nextStarted();
    }

    @Test
    public void searchShowsChangshaTipsForTheTypedTextAndATapOpensThePlace() {
        SearchActivity search = launch(SearchActivity.class);
        // the opening query is 万达广场 in 长沙: the 株洲 one is left out
        idleUntil(() -> !tips(search).isEmpty());
        assertEquals("万达广场(开福店)开福区湘江中路二段\n万达广场(梅溪湖店)岳麓区枫林三路\n", tips(search));
        type(search, "火车站", "长沙火车站芙蓉区车站北路\n");
        type(search, "麓谷", "麓谷企业广场岳麓区麓谷大道627号\n");

        Intent place = tapTip(search, 1);
        assertEquals(Checking_in_locationsActivity.class.getName(), place.getComponent().getClassName());
        // The coordinates travel as string extras, not numbers.
        assertEquals("28.226 112.882 麓谷企业广场 岳麓区麓谷大道627号", place.getStringExtra("lat") + " " + place.getStringExtra("lon")
                + " " + place.getStringExtra("title") + " " + place.getStringExtra("address"));
    }

    /** Attendance settings → place search → a tip → the map screen, as an admin or a member would go. */
    private Checking_in_locationsActivity openPlace(DataBean user, Attendance_setActivity[] settings, SearchActivity[] search) {
        signIn(user);
        settings[0] = launch(Attendance_setActivity.class);
        click(settings[0], R.id.ll_checking_in);
        search[0] = launch(SearchActivity.class, nextStarted());
        type(search[0], "麓谷", "麓谷企业广场岳麓区麓谷大道627号\n");
        // Each screen is launched from the intent the one before it started, as a user's taps
        // would.
        return launch(Checking_in_locationsActivity.class, tapTip(search[0], 1));
    }

    @Test
    public void confirmedPlaceIsStoredClosesSearchAndFillsTheSettingsLabel() {
        DataBean admin = newAdmin("地点科技");
        // One-element arrays let openPlace hand back the earlier screens along with its return
        // value.
        Attendance_setActivity[] settings = new Attendance_setActivity[1];
        SearchActivity[] search = new SearchActivity[1];
        Checking_in_locationsActivity place = openPlace(admin, settings, search);
        assertEquals("考勤地点", text(place, R.id.tv_title_name));
        assertEquals("确定", text(place, R.id.tv_right));
        AMap map = ((MapView) place.findViewById(R.id.map)).getMap();
        // Exactly one marker, titled with the place name, with the address as its snippet.
        assertEquals(1, map.getMarkers().size());
        Marker marker = map.getMarkers().get(0);
        assertEquals("麓谷企业广场 岳麓区麓谷大道627号 28.226 112.882", marker.getTitle() + " " + marker.getSnippet() + " "
                + marker.getPosition().latitude + " " + marker.getPosition().longitude);
        assertEquals(28.226, map.getCameraPosition().target.latitude, 1e-9);
        // The camera must sit on the place at zoom 18 exactly.
        assertEquals(18f, map.getCameraPosition().zoom, 0f);

        click(place, R.id.tv_right);
        idleUntil(place::isFinishing);
        // Confirming closes the search screen as well as the map screen.
        assertTrue(search[0].isFinishing());
        assertEquals("岳麓区麓谷大道627号", text(settings[0], R.id.tv_sign_area));
        // The address is stored both on the server and in the device's session.
        assertEquals("岳麓区麓谷大道627号", refresh(admin).getSign_area());
        assertEquals("岳麓区麓谷大道627号", ((DataBean) SharedUtils.getBean(app, Constant.SHARE_OBJECT_KEY, Constant.SHARE_FILE_NAME)).getSign_area());
        // the stored point now decides the clock-in range (300 m): at the place yes, 2 km east no
        assertEquals(1, post("todaysign", admin.getToken(), admin.getComid(), "longitude", "112.8825", "latitude", "28.2262")
                .getAsJsonObject("data").get("is_allow_redius").getAsInt());
        assertEquals(0, post("todaysign", admin.getToken(), admin.getComid(), "longitude", "112.9020", "latitude", "28.226")
                .getAsJsonObject("data").get("is_allow_redius").getAsInt());
    }

    @Test
    public void aMemberCannotSetThePlaceAndNothingChanges() {
        DataBean admin = newAdmin("成员科技");
        String mobile = "13650000001";
        // The admin adds the member by mobile; bindMobile then signs that member in.
        post("addmember", admin.getToken(), admin.getComid(), "mobile", mobile, "realname", "吴十");
        Attendance_setActivity[] settings = new Attendance_setActivity[1];
        SearchActivity[] search = new SearchActivity[1];
        Checking_in_locationsActivity place = openPlace(bindMobile(mobile), settings, search);
        String label = text(settings[0], R.id.tv_sign_area);

        click(place, R.id.tv_right);
        // settle lets any pending work run, so a late close or save would still be seen by the
        // checks below.
        settle();
        assertFalse(place.isFinishing());
        assertFalse(search[0].isFinishing());
        assertEquals(label, text(settings[0], R.id.tv_sign_area));
        assertEquals("", refresh(admin).getSign_area());
    }
}
