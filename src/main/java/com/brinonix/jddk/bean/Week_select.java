/*
 * Holds one selected day as a value string and a tag string, each with a plain getter and setter.
 */
package com.brinonix.jddk.bean;

/**
 * 选中的考勤日：名称与序号
 */
public class Week_select {
    private String value;
    private String tag;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
