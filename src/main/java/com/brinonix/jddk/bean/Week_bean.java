/*
 * One weekday entry with a label and a selected flag that can be toggled through setIs_select.
 */
package com.brinonix.jddk.bean;

/**
 * 考勤日选择中的一天
 */
public class Week_bean {
    private String week;
    private boolean is_select;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
