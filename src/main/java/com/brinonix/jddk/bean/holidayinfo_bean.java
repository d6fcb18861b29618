/*
 * Mirrors the detail reply for one request. Its DataBean extends holidaylist_bean.DataBean, so id,
 * type, the time strings and status come from the list row class, and only the extra detail fields
 * are declared here.
 */
package com.brinonix.jddk.bean;

/**
 * 请假 / 补卡申请详情（ctime 为毫秒）：列表行的字段加上时长、原因、图片与申请人
 */
public class holidayinfo_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends holidaylist_bean.DataBean {
        private int days;
        private int hours;
        private String reson;
        /**
         * A long, because millisecond timestamps exceed int's maximum of about 2.1 billion.
         */
        private long ctime;
        private String pic;
        private String headimgurl;
        private String realname;

        public int getDays() {
            return days;
        }

        public int getHours() {
            return hours;
        }

        public String getReson() {
            return reson;
        }

        public long getCtime() {
            return ctime;
        }

        public String getPic() {
            return pic;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getRealname() {
            return realname;
        }
    }
}
