package com.brinonix.jddk.bean;

/**
 * 请假 / 补卡申请详情（ctime 为毫秒）
 */
public class holidayinfo_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String begin_time;
        private String end_time;
        private String fill_time;
        private String normal_time;
        private int days;
        private int hours;
        private String reson;
        private int status;
        private long ctime;
        private String pic;
        private String headimgurl;
        private String realname;

        public String getType() {
            return type;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getFill_time() {
            return fill_time;
        }

        public String getNormal_time() {
            return normal_time;
        }

        public int getDays() {
            return days;
        }

        public int getHours() {
            return hours;
        }

        public String getReson() {
            return reson;
        }

        public int getStatus() {
            return status;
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
