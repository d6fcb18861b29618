/*
 * Fixed contact record: values are set only by the constructor and read through getters.
 */
package com.brinonix.jddk.bean;

/**
 * 通讯录中的一个成员，带所在分组名（吸顶标题）
 */
public class Bean {
    private String name;
    private String realname;
    private String mobile;
    private String headimgurl;
    private String groupName;

    /**
     * All five arguments are Strings, so a swapped order still compiles; keep the order name,
     * realname, mobile, headimgurl, groupName.
     */
    public Bean(String name, String realname, String mobile, String headimgurl, String groupName) {
        this.name = name;
        this.realname = realname;
        this.mobile = mobile;
        this.headimgurl = headimgurl;
        this.groupName = groupName;
    }

    public String getName() {
        return name;
    }

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getGroupName() {
        return groupName;
    }
}
