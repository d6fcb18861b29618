package com.brinonix.jddk.bean;

/**
 * 七牛云上传 token
 */
public class Qntoken_bean {
    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

}
