/*
 * Reads a text file from the app's assets as UTF-8 and joins its lines with no separator. On any
 * failure, such as a missing file, it returns an empty string.
 */
package com.brinonix.jddk.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的 json 文件
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks, so the result is one line; JSON still parses
                // because breaks between tokens are only whitespace.
                builder.append(line);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return builder.toString();
    }
}
