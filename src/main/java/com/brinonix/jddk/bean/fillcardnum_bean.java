/*
 * Keeps the count reply as a bare integer list without field names.
 */
package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 补卡次数：[本月剩余, 每月上限]
 */
public class fillcardnum_bean extends All_bean {
    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }

}
