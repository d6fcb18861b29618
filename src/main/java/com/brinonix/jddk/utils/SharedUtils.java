/*
 * Wraps SharedPreferences in two ways. getString and put use one static store opened by init,
 * while putBean and getBean open the named file on every call and store an object as JSON. Before
 * init, getString returns an empty string and put does nothing.
 */
package com.brinonix.jddk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.brinonix.jddk.bean.Login_result;
import com.google.gson.Gson;

/**
 * SharedPreferences 工具：init 后用 getString/put 读写字符串；登录信息 (Login_result.DataBean) 以 JSON 保存
 */
public class SharedUtils {
    private static SharedPreferences sp;

    public static void init(Context context, String fileName) {
        sp = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp == null ? "" : sp.getString(key, "");
    }

    public static void put(String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static void putBean(Context context, String key, Object bean, String fileName) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
                .putString(key, new Gson().toJson(bean)).apply();
    }

    public static Object getBean(Context context, String key, String fileName) {
        String json = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, null);
        // Always parses into Login_result.DataBean, whatever type was saved under the key, so it
        // only suits the login data; callers cast the result.
        return json == null ? null : new Gson().fromJson(json, Login_result.DataBean.class);
    }
}
