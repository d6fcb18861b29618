/*
 * Builds every endpoint once, when the class loads, by appending a path to BASE_URL, so changing
 * the jddk.server property afterwards affects none of them. SHARE_OBJECT_KEY and SHARE_FILE_NAME
 * are the key and file that BukaFragment passes to SharedUtils.getBean to read the login. lat and
 * lon are the only mutable fields: shared static doubles that stay 0.0 until something assigns
 * them.
 */
package com.brinonix.jddk.httputils;

/**
 * 接口地址与常量。所有地址都由一个设置得出：系统属性 jddk.server（默认本机 http://127.0.0.1:8080/）。
 */
public class Constant {
    /**
     * Every endpoint below is built by plain concatenation, so the value must end in a slash.
     * Without it, the host and the path such as fillcard run together.
     */
    public static final String BASE_URL = System.getProperty("jddk.server", "http://127.0.0.1:8080/");
    public static final String QN_IMG_URL = BASE_URL + "img/";
    public static final String WEIXIN_API = BASE_URL + "sns/";
    /**
     * Used as written; unlike the addresses, it does not depend on BASE_URL.
     */
    public static final String WEIXIN_APP_ID = "wx_jddk_app";
    public static final String SHARE_URL = BASE_URL + "share";
    public static final String SHARE_OBJECT_KEY = "login_data";
    public static final String SHARE_FILE_NAME = "jddk_user";

    public static double lat;
    public static double lon;

    public static final String tokenLogin = BASE_URL + "tokenLogin";
    public static final String userLogin = BASE_URL + "userLogin";
    public static final String wxBindMobile = BASE_URL + "wxBindMobile";
    public static final String sendCode = BASE_URL + "sendCode";
    public static final String todaysign = BASE_URL + "todaysign";
    public static final String clicktodaysign = BASE_URL + "clicktodaysign";
    public static final String fillcard = BASE_URL + "fillcard";
    public static final String fillcardnum = BASE_URL + "fillcardnum";
    public static final String fillcardsub = BASE_URL + "fillcardsub";
    public static final String fillcardlog = BASE_URL + "fillcardlog";
    public static final String fillapplyinfo = BASE_URL + "fillapplyinfo";
    public static final String fillapplylist = BASE_URL + "fillapplylist";
    public static final String passfillcard = BASE_URL + "passfillcard";
    public static final String holidaysub = BASE_URL + "holidaysub";
    public static final String holidaylist = BASE_URL + "holidaylist";
    public static final String holidayinfo = BASE_URL + "holidayinfo";
    public static final String passholidayleave = BASE_URL + "passholidayleave";
    public static final String attendancesystem = BASE_URL + "attendancesystem";
    public static final String contactlist = BASE_URL + "contactlist";
    public static final String addmember = BASE_URL + "addmember";
    public static final String creatCom = BASE_URL + "creatCom";
    public static final String comset = BASE_URL + "comset";
    public static final String personset = BASE_URL + "personset";
    public static final String signset = BASE_URL + "signset";
    public static final String qntoken = BASE_URL + "qntoken";
}
