package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 请假 / 补卡申请列表
 */
public class holidaylist_bean {
    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String type;
        private String begin_time;
        private String end_time;
        private String fill_time;
        private String normal_time;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getFill_time() {
            return fill_time;
        }

        public void setFill_time(String fill_time) {
            this.fill_time = fill_time;
        }

        public String getNormal_time() {
            return normal_time;
        }

        public void setNormal_time(String normal_time) {
            this.normal_time = normal_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
