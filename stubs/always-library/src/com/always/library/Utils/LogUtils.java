// Stand-in for com.always.library's LogUtils: hands on to android.util.Log.
package com.always.library.Utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
