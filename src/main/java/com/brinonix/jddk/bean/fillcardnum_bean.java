package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 补卡次数：[本月剩余, 每月上限]
 */
public class fillcardnum_bean {
    private int code;
    private String msg;
    private List<Integer> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Integer> getData() {
        return data;
    }

}
