package com.brinonix.jddk.bean;

/**
 * 某一天的打卡状态
 */
public class todaysign_bean {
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
        private int is_woker_day;
        private int is_allow_redius;
        private TodaysigninfoBean todaysigninfo;

        public int getIs_woker_day() {
            return is_woker_day;
        }

        public void setIs_woker_day(int is_woker_day) {
            this.is_woker_day = is_woker_day;
        }

        public int getIs_allow_redius() {
            return is_allow_redius;
        }

        public void setIs_allow_redius(int is_allow_redius) {
            this.is_allow_redius = is_allow_redius;
        }

        public TodaysigninfoBean getTodaysigninfo() {
            return todaysigninfo;
        }

        public void setTodaysigninfo(TodaysigninfoBean todaysigninfo) {
            this.todaysigninfo = todaysigninfo;
        }

        public static class TodaysigninfoBean {
            private AmSignBean am_sign;
            private PmSignBean pm_sign;

            public AmSignBean getAm_sign() {
                return am_sign;
            }

            public void setAm_sign(AmSignBean am_sign) {
                this.am_sign = am_sign;
            }

            public PmSignBean getPm_sign() {
                return pm_sign;
            }

            public void setPm_sign(PmSignBean pm_sign) {
                this.pm_sign = pm_sign;
            }

            public static class AmSignBean {
                private int status;
                private String signtime;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getSigntime() {
                    return signtime;
                }

                public void setSigntime(String signtime) {
                    this.signtime = signtime;
                }
            }

            public static class PmSignBean {
                private int status;
                private String signtime;

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public String getSigntime() {
                    return signtime;
                }

                public void setSigntime(String signtime) {
                    this.signtime = signtime;
                }
            }
        }
    }
}
