/*
 * Common response shape: a status code, with 2000 treated as success by the screens, and a
 * message.
 */
package com.brinonix.jddk.bean;

/**
 * 通用返回：code、msg
 */
public class All_bean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

}
