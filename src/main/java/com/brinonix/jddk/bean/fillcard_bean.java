/*
 * Mirrors a calendar reply as a list of days, each a date string and an int status that stays 0
 * when the reply omits it.
 */
package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 补卡日历：每天的状态
 */
public class fillcard_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String date;
        private int status;

        public String getDate() {
            return date;
        }

        public int getStatus() {
            return status;
        }

    }
}
