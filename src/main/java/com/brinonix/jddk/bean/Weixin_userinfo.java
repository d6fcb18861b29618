/*
 * Carries a user's openid, nickname and head image URL as three mutable strings with plain getters
 * and setters; nothing is validated, so any field stays null until set.
 */
package com.brinonix.jddk.bean;

/**
 * 微信用户信息
 */
public class Weixin_userinfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
