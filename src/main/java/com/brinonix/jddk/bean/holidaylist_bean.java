/*
 * Mirrors the request list reply. Each DataBean row carries an int id, a type string, begin, end,
 * fill and normal times as strings, and an int status. holidayinfo_bean reuses this row class as
 * the base of its detail DataBean, so changing a field here changes both replies.
 */
package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 请假 / 补卡申请列表
 */
public class holidaylist_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String type;
        private String begin_time;
        private String end_time;
        private String fill_time;
        private String normal_time;
        /**
         * BukaFragment labels 1, 2 and 3; for any other value it sets no label text or color.
         */
        private int status;

        public int getId() {
            return id;
        }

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

        public int getStatus() {
            return status;
        }

    }
}
