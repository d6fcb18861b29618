/*
 * Mirrors a monthly attendance summary reply in which data holds six sections, each a headline
 * value (avgTime as a string, days or nums as an int) plus a list of dated rows. Every section's
 * row class extends the shared Row, so date and timeLong read the same way in all six. There are
 * no setters or constructors, so the private fields can only be filled by reflection, as the Gson
 * parse in MyGenericsCallback does. A section absent from the reply stays null, and a missing int
 * count stays 0.
 */
package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 考勤月统计
 */
public class attendancesystem_bean extends All_bean {
    /**
     * Null when the reply has no data field, so reading any section needs a null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The average is kept as a string, unlike the int counts of the other five sections.
         */
        private AvgWorkTimeBean avgWorkTime;
        private WorkDaysBean workDays;
        private RestDaysBean restDays;
        private LateNumsBean lateNums;
        private ForgetFillNumsBean forgetFillNums;
        private LeaveNumsBean leaveNums;

        public AvgWorkTimeBean getAvgWorkTime() {
            return avgWorkTime;
        }

        public WorkDaysBean getWorkDays() {
            return workDays;
        }

        public RestDaysBean getRestDays() {
            return restDays;
        }

        public LateNumsBean getLateNums() {
            return lateNums;
        }

        public ForgetFillNumsBean getForgetFillNums() {
            return forgetFillNums;
        }

        public LeaveNumsBean getLeaveNums() {
            return leaveNums;
        }

        public static class AvgWorkTimeBean {
            private String avgTime;
            private List<ListBean> list;

            public String getAvgTime() {
                return avgTime;
            }

            public List<ListBean> getList() {
                return list;
            }

            /**
             * Empty subclass of Row: the section names its own row type, and date and timeLong
             * come from Row.
             */
            public static class ListBean extends Row {
            }
        }

        public static class WorkDaysBean {
            private int days;
            private List<ListBeanX> list;

            public int getDays() {
                return days;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            /**
             * ListBeanX is declared separately inside each section, so the five ListBeanX types
             * are distinct classes and a list from one section cannot be assigned to another
             * section's list type.
             */
            public static class ListBeanX extends Row {
            }
        }

        public static class RestDaysBean {
            private int days;
            private List<ListBeanX> list;

            public int getDays() {
                return days;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX extends Row {
            }
        }

        public static class LateNumsBean {
            private int nums;
            private List<ListBeanX> list;

            public int getNums() {
                return nums;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX extends Row {
            }
        }

        public static class ForgetFillNumsBean {
            private int nums;
            private List<ListBeanX> list;

            public int getNums() {
                return nums;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX extends Row {
            }
        }

        public static class LeaveNumsBean {
            private int nums;
            private List<ListBeanX> list;

            public int getNums() {
                return nums;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public static class ListBeanX extends Row {
            }
        }

        /** One row of a section's list: the date and what happened that day. */
        public static class Row {
            /**
             * Both values are kept as the strings the reply sends, with no parsing or format
             * check.
             */
            private String date;
            private String timeLong;

            public String getDate() {
                return date;
            }

            public String getTimeLong() {
                return timeLong;
            }
        }
    }
}
