package com.brinonix.jddk.bean;

/**
 * 登录 / tokenLogin 返回的用户与公司信息
 */
public class Login_result {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        private String comid;
        private String slelct_comid;
        private String admin;
        private String realname;
        private String nickname;
        private String headimgurl;
        private String mobile;
        private String work_name;
        private String name;
        private String logo;
        private String con_mobile;
        private String con_person;
        private String go_work_time;
        private String after_work_time;
        private String attendance;
        private String sign_area;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getComid() {
            return comid;
        }

        public void setComid(String comid) {
            this.comid = comid;
        }

        public String getSlelct_comid() {
            return slelct_comid;
        }

        public void setSlelct_comid(String slelct_comid) {
            this.slelct_comid = slelct_comid;
        }

        public String getAdmin() {
            return admin;
        }

        public void setAdmin(String admin) {
            this.admin = admin;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWork_name() {
            return work_name;
        }

        public void setWork_name(String work_name) {
            this.work_name = work_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCon_mobile() {
            return con_mobile;
        }

        public void setCon_mobile(String con_mobile) {
            this.con_mobile = con_mobile;
        }

        public String getCon_person() {
            return con_person;
        }

        public void setCon_person(String con_person) {
            this.con_person = con_person;
        }

        public String getGo_work_time() {
            return go_work_time;
        }

        public void setGo_work_time(String go_work_time) {
            this.go_work_time = go_work_time;
        }

        public String getAfter_work_time() {
            return after_work_time;
        }

        public void setAfter_work_time(String after_work_time) {
            this.after_work_time = after_work_time;
        }

        public String getAttendance() {
            return attendance;
        }

        public void setAttendance(String attendance) {
            this.attendance = attendance;
        }

        public String getSign_area() {
            return sign_area;
        }

        public void setSign_area(String sign_area) {
            this.sign_area = sign_area;
        }
    }
}
