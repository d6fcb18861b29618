package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 考勤月统计
 */
public class attendancesystem_bean {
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
        private AvgWorkTimeBean avgWorkTime;
        private WorkDaysBean workDays;
        private RestDaysBean restDays;
        private LateNumsBean lateNums;
        private ForgetFillNumsBean forgetFillNums;
        private LeaveNumsBean leaveNums;

        public AvgWorkTimeBean getAvgWorkTime() {
            return avgWorkTime;
        }

        public void setAvgWorkTime(AvgWorkTimeBean avgWorkTime) {
            this.avgWorkTime = avgWorkTime;
        }

        public WorkDaysBean getWorkDays() {
            return workDays;
        }

        public void setWorkDays(WorkDaysBean workDays) {
            this.workDays = workDays;
        }

        public RestDaysBean getRestDays() {
            return restDays;
        }

        public void setRestDays(RestDaysBean restDays) {
            this.restDays = restDays;
        }

        public LateNumsBean getLateNums() {
            return lateNums;
        }

        public void setLateNums(LateNumsBean lateNums) {
            this.lateNums = lateNums;
        }

        public ForgetFillNumsBean getForgetFillNums() {
            return forgetFillNums;
        }

        public void setForgetFillNums(ForgetFillNumsBean forgetFillNums) {
            this.forgetFillNums = forgetFillNums;
        }

        public LeaveNumsBean getLeaveNums() {
            return leaveNums;
        }

        public void setLeaveNums(LeaveNumsBean leaveNums) {
            this.leaveNums = leaveNums;
        }

        public static class AvgWorkTimeBean {
            private String avgTime;
            private List<ListBean> list;

            public String getAvgTime() {
                return avgTime;
            }

            public void setAvgTime(String avgTime) {
                this.avgTime = avgTime;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean {
                private String date;
                private String timeLong;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTimeLong() {
                    return timeLong;
                }

                public void setTimeLong(String timeLong) {
                    this.timeLong = timeLong;
                }
            }
        }

        public static class WorkDaysBean {
            private int days;
            private List<ListBeanX> list;

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {
                private String date;
                private String timeLong;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTimeLong() {
                    return timeLong;
                }

                public void setTimeLong(String timeLong) {
                    this.timeLong = timeLong;
                }
            }
        }

        public static class RestDaysBean {
            private int days;
            private List<ListBeanX> list;

            public int getDays() {
                return days;
            }

            public void setDays(int days) {
                this.days = days;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {
                private String date;
                private String timeLong;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTimeLong() {
                    return timeLong;
                }

                public void setTimeLong(String timeLong) {
                    this.timeLong = timeLong;
                }
            }
        }

        public static class LateNumsBean {
            private int nums;
            private List<ListBeanX> list;

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {
                private String date;
                private String timeLong;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTimeLong() {
                    return timeLong;
                }

                public void setTimeLong(String timeLong) {
                    this.timeLong = timeLong;
                }
            }
        }

        public static class ForgetFillNumsBean {
            private int nums;
            private List<ListBeanX> list;

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {
                private String date;
                private String timeLong;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTimeLong() {
                    return timeLong;
                }

                public void setTimeLong(String timeLong) {
                    this.timeLong = timeLong;
                }
            }
        }

        public static class LeaveNumsBean {
            private int nums;
            private List<ListBeanX> list;

            public int getNums() {
                return nums;
            }

            public void setNums(int nums) {
                this.nums = nums;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            public static class ListBeanX {
                private String date;
                private String timeLong;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getTimeLong() {
                    return timeLong;
                }

                public void setTimeLong(String timeLong) {
                    this.timeLong = timeLong;
                }
            }
        }
    }
}
