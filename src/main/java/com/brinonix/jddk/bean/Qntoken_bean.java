/*
 * Response whose data is a single string, read through getData.
 */
package com.brinonix.jddk.bean;

/**
 * 七牛云上传 token
 */
public class Qntoken_bean extends All_bean {
    private String data;

    public String getData() {
        return data;
    }

}
