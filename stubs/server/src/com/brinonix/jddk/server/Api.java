// Stand-in for the app's backend, which can't be had here: the app's endpoints, each answering {code,msg,data}.
package com.brinonix.jddk.server;

import com.brinonix.jddk.server.Store.Company;
import com.brinonix.jddk.server.Store.Req;
import com.brinonix.jddk.server.Store.User;

import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;

/** The app's endpoints. Not thread-safe: the caller synchronizes on the store. */
final class Api {
    private static final Set<String> LEAVE_TYPES = Set.of("年假", "事假", "病假", "调休", "婚假");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final Comparator<Req> NEWEST = Comparator.comparingLong((Req r) -> r.ctime).thenComparingInt(r -> r.id).reversed();

    /** A refusal: the reply's code and user-facing message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private final Store st;
    private final Rules rules;
    private Map<String, String> p;
    private String msg;

    Api(Store st) {
        this.st = st;
        this.rules = new Rules(st);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Runs endpoint `name` with form params p and the token / comid headers; returns the envelope. */
    Map<String, Object> call(String name, Map<String, String> params, String token, String comid) {
        p = params;
        msg = "操作成功";
        try {
            Object data = switch (name) {
                case "sendCode" -> sendCode();
                case "userLogin" -> userLogin();
                case "wxBindMobile" -> wxBindMobile();
                case "tokenLogin" -> st.bean(user(arg("token")), arg("token"));
                case "qntoken" -> qntoken();
                default -> endpoint(name, user(token), comid);
            };
            return map("code", 2000, "msg", msg, "data", data);
        } catch (Fail f) {
            return map("code", f.code, "msg", f.getMessage());
        } catch (NumberFormatException | DateTimeException e) {
            return map("code", 4000, "msg", "参数格式错误");
        }
    }

    private Object endpoint(String name, User u, String comid) {
        switch (name) {
            case "creatCom": return creatCom(u);
            case "comset": return comset(admin(u, comid));
            case "personset": return personset(u);
            case "signset": return signset(admin(u, comid));
            case "contactlist": return contacts(member(u, comid));
            case "addmember": return addMember(admin(u, comid));
            case "todaysign": return todaysign(u, member(u, comid));
            case "clicktodaysign": return clockIn(u, member(u, comid));
            case "fillcard": return rules.calendar(u, member(u, comid), rules.day(arg("time")));
            case "fillcardnum": {
                Company c = member(u, comid);
                return List.of(rules.remaining(u, c), c.retroactive_number);
            }
            case "fillcardsub": return fillcardsub(u, member(u, comid));
            case "holidaysub": return holidaysub(u, member(u, comid));
            case "fillcardlog": return rows(u, member(u, comid), oneOrTwo(arg("type").isEmpty() ? "1" : arg("type")), false);
            case "holidaylist": return rows(u, member(u, comid), 2, false);
            case "fillapplylist": return rows(u, admin(u, comid), oneOrTwo(arg("type")), true);
            case "holidayinfo": return detail(u, member(u, comid), 2);
            case "fillapplyinfo": return detail(u, member(u, comid), oneOrTwo(arg("type")));
            case "passfillcard": return decide(admin(u, comid), 1);
            case "passholidayleave": return decide(admin(u, comid), 2);
            case "attendancesystem": return rules.statistics(u, member(u, comid), rules.day(arg("time")));
            default: throw new Fail(4040, "接口不存在");
        }
    }

    private String arg(String k) {
        return p.getOrDefault(k, "");
    }

    private User user(String token) {
        User u = st.tokens.get(token == null ? "" : token);
        if (u == null) throw new Fail(4010, "登录已失效，请重新登录");
        return u;
    }

    private Company member(User u, String comid) {
        if (u.comid.isEmpty() || comid == null || comid.isEmpty()) throw new Fail(4001, "您还未加入公司");
        if (!u.comid.equals(comid)) throw new Fail(4030, "您不是该公司的成员");
        return st.companies.get(comid);
    }

    private Company admin(User u, String comid) {
        Company c = member(u, comid);
        if (!u.admin) throw new Fail(4030, "仅管理员可以操作");
        return c;
    }

    private static String mobile(String m) {
        if (!m.trim().matches("\\d{11}")) throw new Fail(4000, "请输入正确的手机号");
        return m.trim();
    }

    private static int oneOrTwo(String type) {
        if (!type.trim().equals("1") && !type.trim().equals("2")) throw new Fail(4000, "类型有误");
        return Integer.parseInt(type.trim());
    }

    private String text(String k, String missing) {
        String v = arg(k).trim();
        if (v.isEmpty()) throw new Fail(4000, missing);
        return v;
    }

    private Map<String, Object> login(User u) {
        String token = st.randomHex(16);
        st.tokens.put(token, u);
        msg = "登录成功";
        return st.bean(u, token);
    }

    // ---- sign-in

    private Object sendCode() {
        String m = mobile(arg("mobile"));
        String code = String.format("%06d", st.random.nextInt(1_000_000));
        st.codes.put(m, code);
        System.out.println("[SMS] " + m + " code " + code);
        msg = "验证码已发送";
        return null;
    }

    private Object userLogin() {
        User u = st.byOpenid(text("openid", "缺少openid"));
        if (u == null) throw new Fail(2040, "请绑定手机号");
        return login(u);
    }

    private Object wxBindMobile() {
        String m = mobile(arg("mobile")), openid = text("openid", "缺少openid");
        if (!arg("verifyCode").trim().equals(st.codes.get(m))) throw new Fail(4000, "验证码错误");
        User u = st.byMobile(m), other = st.byOpenid(openid);
        if (other != null && other != u) throw new Fail(4090, "该微信已绑定其他手机号");
        if (u != null && !u.openid.isEmpty() && !u.openid.equals(openid)) throw new Fail(4090, "该手机号已绑定其他微信");
        st.codes.remove(m);
        if (u == null) u = st.newUser(m);
        u.openid = openid;
        if (!arg("nickName").isEmpty()) u.nickname = arg("nickName");
        if (u.headimgurl.isEmpty()) u.headimgurl = arg("headimgurl");
        return login(u);
    }

    private Object qntoken() {
        long deadline = st.clock.millis() / 1000 + 3600;
        String policy = "{\"scope\":\"jddk\",\"deadline\":" + deadline + "}";
        String token = "jddk:" + st.randomHex(10) + ":"
                + Base64.getUrlEncoder().withoutPadding().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        st.qnTokens.put(token, policy);
        return token;
    }

    // ---- company and profile

    private Object creatCom(User u) {
        if (!u.comid.isEmpty()) throw new Fail(4090, "您已加入公司");
        String name = text("name", "请填写公司名称");
        Company c = st.newCompany();
        c.name = name;
        c.logo = arg("logo");
        c.industry = arg("industry");
        c.area = arg("area");
        u.comid = c.id;
        u.joined = st.today();
        u.admin = true;
        msg = "公司创建成功";
        return null;
    }

    private Object comset(Company c) {
        String v = arg("filedValue").trim();
        switch (arg("filedName")) {
            case "name" -> c.name = text("filedValue", "请填写公司名称");
            case "con_mobile" -> c.con_mobile = v;
            case "con_person" -> c.con_person = v;
            case "logo" -> c.logo = v;
            case "go_work_time" -> c.go_work_time = LocalTime.parse(v, DateTimeFormatter.ofPattern("H:mm")).format(Rules.HHMM);
            case "after_work_time" -> c.after_work_time = LocalTime.parse(v, DateTimeFormatter.ofPattern("H:mm")).format(Rules.HHMM);
            case "attendance" -> c.attendance = weekdays(v);
            case "scope" -> c.scope = positive(v);
            case "retroactive_number" -> c.retroactive_number = positive(v);
            default -> throw new Fail(4000, "不支持的设置项");
        }
        msg = "设置成功";
        return null;
    }

    /** De-duplicated, sorted weekday digits 1..7 (Monday = 1). */
    private static String weekdays(String v) {
        List<Integer> days = new ArrayList<>();
        for (String s : v.split(",")) if (!s.isBlank()) days.add(Integer.parseInt(s.trim()));
        TreeSet<Integer> set = new TreeSet<>();
        for (int d : days) {
            if (d < 1 || d > 7) throw new Fail(4000, "考勤日期有误");
            set.add(d);
        }
        if (set.isEmpty()) throw new Fail(4000, "请选择考勤日期");
        return set.stream().map(String::valueOf).collect(Collectors.joining(","));
    }

    private static int positive(String v) {
        int n = Integer.parseInt(v);
        if (n < 1) throw new Fail(4000, "请输入正整数");
        return n;
    }

    private Object personset(User u) {
        String v = arg("filedValue").trim();
        switch (arg("filedName")) {
            case "realname" -> u.realname = v;
            case "work_name" -> u.work_name = v;
            case "headimgurl" -> u.headimgurl = v;
            default -> throw new Fail(4000, "不支持的设置项");
        }
        msg = "设置成功";
        return null;
    }

    private Object signset(Company c) {
        double lon = Double.parseDouble(arg("longitude").trim()), lat = Double.parseDouble(arg("latitude").trim());
        c.sign_area = arg("sign_area");
        c.longitude = lon;
        c.latitude = lat;
        msg = "考勤地点设置成功";
        return null;
    }

    private Object contacts(Company c) {
        Map<String, List<Object>> groups = new TreeMap<>(Comparator.comparing((String g) -> g.equals("#")).thenComparing(g -> g));
        for (User m : st.users)
            if (m.comid.equals(c.id))
                groups.computeIfAbsent(Rules.initial(m.shownName()), g -> new ArrayList<>()).add(map(
                        "name", m.work_name.isEmpty() ? m.nickname : m.work_name, "realname", m.realname,
                        "mobile", m.mobile, "headimgurl", m.headimgurl));
        List<Object> out = new ArrayList<>();
        groups.forEach((g, list) -> out.add(map("name", g, "list", list)));
        return out;
    }

    private Object addMember(Company c) {
        String m = mobile(arg("mobile"));
        User t = st.byMobile(m);
        if (t != null && !t.comid.isEmpty())
            throw new Fail(4090, t.comid.equals(c.id) ? "该成员已在公司中" : "该用户已加入其他公司");
        if (t == null) t = st.newUser(m);
        t.comid = c.id;
        t.joined = st.today();
        t.admin = false;
        if (!arg("realname").isBlank()) t.realname = arg("realname").trim();
        if (!arg("work_name").isBlank()) t.work_name = arg("work_name").trim();
        msg = "添加成功";
        return null;
    }

    // ---- clock-in

    private Object todaysign(User u, Company c) {
        LocalDate d = arg("time").isBlank() ? st.today() : rules.day(arg("time"));
        return map("is_woker_day", Rules.workday(u, c, d) ? 1 : 0,
                "is_allow_redius", rules.inRange(c, arg("longitude"), arg("latitude")) ? 1 : 0,
                "todaysigninfo", map("am_sign", rules.slot(u, c, d, 1).json(), "pm_sign", rules.slot(u, c, d, 2).json()));
    }

    private Object clockIn(User u, Company c) {
        int slot = oneOrTwo(arg("status"));
        if (!Rules.workday(u, c, st.today())) throw new Fail(4000, "今天不是工作日");
        if (!rules.inRange(c, arg("longitude"), arg("latitude"))) throw new Fail(4000, "未进入考勤范围");
        if (slot == 1 && st.signs.containsKey(Store.signKey(u, st.today(), 1))) throw new Fail(4090, "上班已打卡");
        rules.clock(u, c, slot);
        msg = "打卡成功";
        return null;
    }

    // ---- requests

    private Object fillcardsub(User u, Company c) {
        int slot = oneOrTwo(arg("type"));
        LocalDate d = rules.day(arg("fillTime").isBlank() ? arg("time") : arg("fillTime"));
        String reson = text("reson", "请填写补卡理由");
        if (rules.slot(u, c, d, slot).status() == 1) throw new Fail(4090, "该时段打卡正常，无需补卡");
        for (Req r : st.reqs)
            if (r.kind == 1 && r.status == 1 && r.user == u && r.slot == slot && r.date.equals(d))
                throw new Fail(4090, "该时段已提交补卡申请");
        if (rules.remaining(u, c) <= 0) throw new Fail(4090, "本月补卡次数已用完");
        Req r = st.newReq(1, u, c);
        r.slot = slot;
        r.date = d;
        r.reson = reson;
        r.pic = arg("pic");
        r.fill_time = d + (slot == 1 ? " 上班" : " 下班");
        r.normal_time = d + " " + Rules.scheduled(c, slot);
        msg = "补卡申请已提交";
        return null;
    }

    private Object holidaysub(User u, Company c) {
        String type = arg("type").trim();
        if (!LEAVE_TYPES.contains(type)) throw new Fail(4000, "请假类型有误");
        LocalDateTime begin = LocalDateTime.parse(arg("begin_time").trim(), DATE_TIME);
        LocalDateTime end = LocalDateTime.parse(arg("end_time").trim(), DATE_TIME);
        if (end.isBefore(begin)) throw new Fail(4000, "结束时间不能早于开始时间");
        int days = arg("days").isBlank() ? 0 : Integer.parseInt(arg("days").trim());
        int hours = arg("hours").isBlank() ? 0 : Integer.parseInt(arg("hours").trim());
        if (days < 0 || hours < 0 || (days == 0) == (hours == 0)) throw new Fail(4000, "请填写请假时长");
        String reson = text("reson", "请填写请假理由");
        Req r = st.newReq(2, u, c);
        r.label = type;
        r.begin_time = begin.format(DATE_TIME);
        r.end_time = end.format(DATE_TIME);
        r.days = days;
        r.hours = hours;
        r.reson = reson;
        r.pic = arg("pic");
        msg = "请假申请已提交";
        return null;
    }

    /** The caller's own requests of a kind, newest first; or (all) the company's, pending first. */
    private Object rows(User u, Company c, int kind, boolean all) {
        List<Req> list = new ArrayList<>();
        for (Req r : st.reqs)
            if (r.kind == kind && r.comid.equals(c.id) && (all || r.user == u)) list.add(r);
        list.sort(all ? Comparator.comparing((Req r) -> r.status != 1).thenComparing(NEWEST) : NEWEST);
        List<Object> out = new ArrayList<>();
        for (Req r : list) out.add(row(r));
        return out;
    }

    private static Map<String, Object> row(Req r) {
        return map("id", r.id, "fill_time", r.fill_time, "normal_time", r.normal_time, "status", r.status,
                "type", r.kind == 1 ? "补卡" : r.label, "begin_time", r.begin_time, "end_time", r.end_time,
                "realname", r.user.shownName(), "headimgurl", r.user.headimgurl);
    }

    private Object detail(User u, Company c, int kind) {
        Req r = st.req(arg("id"), kind);
        if (r == null || !r.comid.equals(c.id)) throw new Fail(4040, "申请不存在");
        if (r.user != u && !u.admin) throw new Fail(4030, "无权查看该申请");
        Map<String, Object> m = row(r);
        m.put("days", r.days);
        m.put("hours", r.hours);
        m.put("reson", r.reson);
        m.put("ctime", r.ctime);
        m.put("pic", r.pic);
        return m;
    }

    private Object decide(Company c, int kind) {
        Req r = st.req(arg("id"), kind);
        if (r == null || !r.comid.equals(c.id)) throw new Fail(4040, "申请不存在");
        if (r.status != 1) throw new Fail(4090, "该申请已处理");
        switch (arg("status").trim()) {
            case "pass" -> r.status = 2;
            case "cancel" -> r.status = 3;
            default -> throw new Fail(4000, "审批结果有误");
        }
        msg = r.status == 2 ? "已同意" : "已拒绝";
        return null;
    }
}
