/*
 * Mirrors one day's sign-in state. data carries two int flags, is_woker_day and is_allow_redius,
 * and a todaysigninfo holding a morning and an afternoon entry, each with an int status and a
 * signtime string. AmSignBean and PmSignBean have identical fields but are separate classes, so
 * code cannot pass one where the other is expected. Missing objects stay null and missing ints
 * stay 0.
 */
package com.brinonix.jddk.bean;

/**
 * 某一天的打卡状态
 */
public class todaysign_bean extends All_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_woker_day;
        private int is_allow_redius;
        /**
         * Null if the reply omits it, so check it before reaching am_sign or pm_sign.
         */
        private TodaysigninfoBean todaysigninfo;

        public int getIs_woker_day() {
            return is_woker_day;
        }

        public int getIs_allow_redius() {
            return is_allow_redius;
        }

        public TodaysigninfoBean getTodaysigninfo() {
            return todaysigninfo;
        }

        public static class TodaysigninfoBean {
            private AmSignBean am_sign;
            private PmSignBean pm_sign;

            public AmSignBean getAm_sign() {
                return am_sign;
            }

            public PmSignBean getPm_sign() {
                return pm_sign;
            }

            public static class AmSignBean {
                private int status;
                private String signtime;

                public int getStatus() {
                    return status;
                }

                public String getSigntime() {
                    return signtime;
                }

            }

            public static class PmSignBean {
                private int status;
                private String signtime;

                public int getStatus() {
                    return status;
                }

                public String getSigntime() {
                    return signtime;
                }

            }
        }
    }
}
