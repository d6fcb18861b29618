/*
 * Adds to the code and msg response a data object describing the signed-in user and their company.
 * The DataBean is what SharedUtils stores and what screens read back for request headers: token,
 * comid and slelct_comid. Only token and nickname have setters; every other field can be changed
 * only by filling it from response data.
 */
package com.brinonix.jddk.bean;

/**
 * 登录 / tokenLogin 返回的用户与公司信息
 */
public class Login_result extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Sent as the token header on the add-member and leave requests.
         */
        private String token;
        /**
         * Sent as the comid header when adding a member.
         */
        private String comid;
        /**
         * Sent as the comid header when submitting leave; it is a value separate from comid.
         */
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

        /**
         * Lets the token on an existing user object be replaced in place.
         */
        public void setToken(String token) {
            this.token = token;
        }

        public String getComid() {
            return comid;
        }

        public String getSlelct_comid() {
            return slelct_comid;
        }

        public String getAdmin() {
            return admin;
        }

        public String getRealname() {
            return realname;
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

        public String getMobile() {
            return mobile;
        }

        public String getWork_name() {
            return work_name;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCon_mobile() {
            return con_mobile;
        }

        public String getCon_person() {
            return con_person;
        }

        public String getGo_work_time() {
            return go_work_time;
        }

        public String getAfter_work_time() {
            return after_work_time;
        }

        public String getAttendance() {
            return attendance;
        }

        public String getSign_area() {
            return sign_area;
        }

    }
}
