/*
 * Mirrors a contact list reply: data is a list of groups, each holding a group name and its
 * members' name, real name, mobile and head image URL. There are only getters, so parsing fills
 * the fields by reflection, and a group sent without a list returns null from getList.
 */
package com.brinonix.jddk.bean;

import java.util.List;

/**
 * 通讯录：按组的成员列表
 */
public class contactlist_bean extends All_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private List<ListBean> list;

        public String getName() {
            return name;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name;
            private String realname;
            private String mobile;
            private String headimgurl;

            public String getName() {
                return name;
            }

            public String getRealname() {
                return realname;
            }

            public String getMobile() {
                return mobile;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }

        }
    }
}
