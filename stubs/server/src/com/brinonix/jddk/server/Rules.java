// Stand-in for the app's backend, which can't be had here: the attendance rules (slots, calendar, quota, statistics).
package com.brinonix.jddk.server;

import com.brinonix.jddk.server.Store.Company;
import com.brinonix.jddk.server.Store.Req;
import com.brinonix.jddk.server.Store.Sign;
import com.brinonix.jddk.server.Store.User;

import java.nio.charset.Charset;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Rules {
    static final DateTimeFormatter HHMM = DateTimeFormatter.ofPattern("HH:mm");
    private static final LocalTime NOON = LocalTime.of(12, 0);
    private static final String PINYIN_FIRST = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    private static final String PINYIN_LETTER = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Charset GB2312 = Charset.forName("GB2312");

    /** A slot's state for todaysign: status 0 missing, 1 normal, 2 late, 3 early, 4 open; signtime "HH:mm" or "". */
    record SlotState(int status, String signtime) {
        Map<String, Object> json() {
            return Api.map("status", status, "signtime", signtime);
        }

        boolean signed() {
            return !signtime.isEmpty();
        }
    }

    private final Store st;

    Rules(Store st) {
        this.st = st;
    }

    /** A date param: "yyyy-MM-dd", or a stamp in milliseconds (seconds when below 1e11), in the server's zone. */
    LocalDate day(String s) {
        s = s.trim();
        if (s.contains("-")) return LocalDate.parse(s);
        long v = Long.parseLong(s);
        ZoneId zone = st.clock.getZone();
        return Instant.ofEpochMilli(v < 100_000_000_000L ? v * 1000 : v).atZone(zone).toLocalDate();
    }

    /** A working day for u: on the company's weekdays, from the day u joined. */
    static boolean workday(User u, Company c, LocalDate d) {
        return !d.isBefore(u.joined)
                && Arrays.asList(c.attendance.split(",")).contains(String.valueOf(d.getDayOfWeek().getValue()));
    }

    static String scheduled(Company c, int slot) {
        return slot == 1 ? c.go_work_time : c.after_work_time;
    }

    SlotState slot(User u, Company c, LocalDate d, int slot) {
        for (Req r : st.reqs)
            if (r.kind == 1 && r.status == 2 && r.user == u && r.comid.equals(c.id) && r.slot == slot && r.date.equals(d))
                return new SlotState(1, scheduled(c, slot));
        Sign s = st.signs.get(Store.signKey(u, d, slot));
        if (s != null) return new SlotState(s.status(), s.time());
        LocalDate today = st.today();
        if (!workday(u, c, d) || d.isAfter(today)) return new SlotState(4, "");
        if (d.isBefore(today)) return new SlotState(0, "");
        return new SlotState(slot == 1 && !st.now().toLocalTime().isBefore(NOON) ? 0 : 4, "");
    }

    /** Clocks the slot now; returns the status it gets. */
    int clock(User u, Company c, int slot) {
        LocalTime t = st.now().toLocalTime().withSecond(0).withNano(0);
        LocalTime due = LocalTime.parse(scheduled(c, slot));
        int status = slot == 1 ? (t.isAfter(due) ? 2 : 1) : (t.isBefore(due) ? 3 : 1);
        st.signs.put(Store.signKey(u, st.today(), slot), new Sign(t.format(HHMM), status));
        return status;
    }

    boolean inRange(Company c, String lon, String lat) {
        if (c.latitude == null || c.longitude == null) return true;
        try {
            return metres(Double.parseDouble(lat.trim()), Double.parseDouble(lon.trim()), c.latitude, c.longitude) <= c.scope;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6_371_000 * Math.asin(Math.sqrt(a));
    }

    /** Make-up requests of this month (by submission) that still count: pending or approved. */
    int remaining(User u, Company c) {
        YearMonth month = YearMonth.now(st.clock);
        int used = 0;
        for (Req r : st.reqs)
            if (r.kind == 1 && r.user == u && r.comid.equals(c.id) && r.status != 3
                    && YearMonth.from(Instant.ofEpochMilli(r.ctime).atZone(st.clock.getZone())).equals(month)) used++;
        return Math.max(0, c.retroactive_number - used);
    }

    /** fillcard: every day from the 1st two months before t's month to the end of t's month. */
    List<Object> calendar(User u, Company c, LocalDate t) {
        List<Object> out = new ArrayList<>();
        LocalDate today = st.today(), end = YearMonth.from(t).atEndOfMonth();
        for (LocalDate d = t.withDayOfMonth(1).minusMonths(2); !d.isAfter(end); d = d.plusDays(1)) {
            int s = 2;
            if (d.isBefore(today) && workday(u, c, d))
                s = slot(u, c, d, 1).status() == 1 && slot(u, c, d, 2).status() == 1 ? 1 : 0;
            out.add(Api.map("date", d.toString(), "status", s));
        }
        return out;
    }

    /** attendancesystem: the month of t, from the 1st to min(end of month, today). */
    Map<String, Object> statistics(User u, Company c, LocalDate t) {
        YearMonth month = YearMonth.from(t);
        LocalDate end = month.atEndOfMonth().isBefore(st.today()) ? month.atEndOfMonth() : st.today();
        List<Object> hoursList = new ArrayList<>(), work = new ArrayList<>(), rest = new ArrayList<>(),
                late = new ArrayList<>(), forget = new ArrayList<>(), leave = new ArrayList<>();
        int minutes = 0;
        for (LocalDate d = month.atDay(1).isBefore(u.joined) ? u.joined : month.atDay(1); !d.isAfter(end); d = d.plusDays(1)) {
            String date = d.toString();
            if (!workday(u, c, d)) {
                rest.add(row(date, "休息"));
                continue;
            }
            SlotState am = slot(u, c, d, 1), pm = slot(u, c, d, 2);
            if (am.signed() && pm.signed()) {
                int m = Math.max(0, LocalTime.parse(pm.signtime()).toSecondOfDay() - LocalTime.parse(am.signtime()).toSecondOfDay()) / 60;
                minutes += m;
                hoursList.add(row(date, oneDecimal(m / 60.0) + "小时"));
                work.add(row(date, oneDecimal(m / 60.0) + "小时"));
            } else if (am.signed() || pm.signed()) {
                work.add(row(date, am.signed() ? "仅上班打卡" : "仅下班打卡"));
            }
            if (am.status() == 2) {
                int m = (LocalTime.parse(am.signtime()).toSecondOfDay() - LocalTime.parse(c.go_work_time).toSecondOfDay()) / 60;
                late.add(row(date, "迟到" + m + "分钟"));
            }
            if (d.isBefore(st.today())) {
                if (am.status() == 0) forget.add(row(date, "上班缺卡"));
                if (pm.status() == 0) forget.add(row(date, "下班缺卡"));
            }
        }
        for (Req r : st.reqs)
            if (r.kind == 2 && r.status == 2 && r.user == u && r.comid.equals(c.id)
                    && !LocalDate.parse(r.begin_time.substring(0, 10)).isAfter(month.atEndOfMonth())
                    && !LocalDate.parse(r.end_time.substring(0, 10)).isBefore(month.atDay(1)))
                leave.add(row(r.begin_time.substring(0, 10), r.label + (r.days > 0 ? r.days + "天" : r.hours + "小时")));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avgWorkTime", Api.map("avgTime", oneDecimal(hoursList.isEmpty() ? 0 : minutes / 60.0 / hoursList.size()), "list", hoursList));
        m.put("workDays", Api.map("days", work.size(), "list", work));
        m.put("restDays", Api.map("days", rest.size(), "list", rest));
        m.put("lateNums", Api.map("nums", late.size(), "list", late));
        m.put("forgetFillNums", Api.map("nums", forget.size(), "list", forget));
        m.put("leaveNums", Api.map("nums", leave.size(), "list", leave));
        return m;
    }

    private static Map<String, Object> row(String date, String timeLong) {
        return Api.map("date", date, "timeLong", timeLong);
    }

    private static String oneDecimal(double v) {
        return String.format(Locale.ROOT, "%.1f", v);
    }

    /** Contact index letter: the first letter, or the pinyin initial of a common Chinese character, else "#". */
    static String initial(String name) {
        if (name.isEmpty()) return "#";
        char ch = name.charAt(0);
        if (ch < 128) return Character.isLetter(ch) ? String.valueOf(Character.toUpperCase(ch)) : "#";
        int code = gb(ch);
        if (code > 0xD7F9) return "#";
        for (int i = PINYIN_FIRST.length() - 1; i >= 0; i--)
            if (code >= gb(PINYIN_FIRST.charAt(i))) return PINYIN_LETTER.substring(i, i + 1);
        return "#";
    }

    /** GB2312 code of a character; its first level (0xB0A1-0xD7F9) is ordered by pinyin. */
    private static int gb(char ch) {
        byte[] b = String.valueOf(ch).getBytes(GB2312);
        return b.length < 2 ? 0 : (b[0] & 0xff) << 8 | (b[1] & 0xff);
    }
}
