// Stand-in for the app's backend, which can't be had here: its in-memory data (users, companies, clock-ins, requests, files).
package com.brinonix.jddk.server;

import java.security.SecureRandom;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All the server's state. Callers synchronize on the instance. */
final class Store {

    static final class User {
        final int id;
        String openid = "", mobile = "", nickname = "", realname = "", headimgurl = "", work_name = "", comid = "";
        boolean admin;
        LocalDate joined;

        User(int id) {
            this.id = id;
        }

        String shownName() {
            return realname.isEmpty() ? nickname : realname;
        }
    }

    static final class Company {
        final String id;
        String name = "", logo = "", industry = "", area = "", con_mobile = "", con_person = "", sign_area = "";
        String go_work_time = "09:00", after_work_time = "18:00", attendance = "1,2,3,4,5";
        int scope = 300, retroactive_number = 3;
        Double latitude, longitude;

        Company(String id) {
            this.id = id;
        }
    }

    /** One clock-in: the time "HH:mm" and the status it got (am 1|2, pm 1|3). */
    record Sign(String time, int status) {
    }

    /** A make-up (kind 1) or leave (kind 2) request. */
    static final class Req {
        final int id, kind;
        final User user;
        final String comid;
        final long ctime;
        int status = 1, slot, days, hours;
        LocalDate date;
        String label = "", begin_time = "", end_time = "", fill_time = "", normal_time = "", reson = "", pic = "";

        Req(int id, int kind, User user, String comid, long ctime) {
            this.id = id;
            this.kind = kind;
            this.user = user;
            this.comid = comid;
            this.ctime = ctime;
        }
    }

    final SecureRandom random = new SecureRandom();
    volatile Clock clock = Clock.systemDefaultZone();
    final List<User> users = new ArrayList<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Sign> signs = new HashMap<>();
    final List<Req> reqs = new ArrayList<>();
    final Map<String, String> oauthCodes = new HashMap<>(), accessTokens = new HashMap<>();
    final Map<String, String> qnTokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    LocalDateTime now() {
        return LocalDateTime.now(clock);
    }

    LocalDate today() {
        return LocalDate.now(clock);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    User byOpenid(String openid) {
        for (User u : users) if (u.openid.equals(openid)) return u;
        return null;
    }

    User byMobile(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User newUser(String mobile) {
        User u = new User(users.size() + 1);
        u.mobile = mobile;
        users.add(u);
        return u;
    }

    Company newCompany() {
        Company c = new Company(String.valueOf(1001 + companies.size()));
        companies.put(c.id, c);
        return c;
    }

    Req newReq(int kind, User u, Company c) {
        Req r = new Req(reqs.size() + 1, kind, u, c.id, clock.millis());
        reqs.add(r);
        return r;
    }

    Req req(String id, int kind) {
        int n = Integer.parseInt(id.trim());
        return n >= 1 && n <= reqs.size() && reqs.get(n - 1).kind == kind ? reqs.get(n - 1) : null;
    }

    static String signKey(User u, LocalDate d, int slot) {
        return u.id + "|" + d + "|" + slot;
    }

    /** Login_result.DataBean: the user and company snapshot, every field a string. */
    Map<String, Object> bean(User u, String token) {
        Company c = companies.get(u.comid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("comid", u.comid);
        m.put("slelct_comid", u.comid);
        m.put("admin", c == null ? "" : u.admin ? "1" : "0");
        m.put("realname", u.realname);
        m.put("nickname", u.nickname);
        m.put("headimgurl", u.headimgurl);
        m.put("mobile", u.mobile);
        m.put("work_name", u.work_name);
        m.put("name", c == null ? "" : c.name);
        m.put("logo", c == null ? "" : c.logo);
        m.put("con_mobile", c == null ? "" : c.con_mobile);
        m.put("con_person", c == null ? "" : c.con_person);
        m.put("go_work_time", c == null ? "" : c.go_work_time);
        m.put("after_work_time", c == null ? "" : c.after_work_time);
        m.put("attendance", c == null ? "" : c.attendance);
        m.put("sign_area", c == null ? "" : c.sign_area);
        m.put("scope", c == null ? "" : String.valueOf(c.scope));
        m.put("retroactive_number", c == null ? "" : String.valueOf(c.retroactive_number));
        return m;
    }
}
