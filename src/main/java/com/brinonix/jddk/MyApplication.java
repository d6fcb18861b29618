/*
 * Holds the home screen's selected tab in memory for the life of the process, starting at
 * HOMEPAGE.
 */
package com.brinonix.jddk;

import android.app.Application;

import com.brinonix.jddk.enums.TabbarEnum;

/**
 * 应用类，保存主页当前选中的标签
 */
public class MyApplication extends Application {
    private TabbarEnum tabIndex = TabbarEnum.HOMEPAGE;

    public TabbarEnum getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(TabbarEnum tabIndex) {
        this.tabIndex = tabIndex;
    }
}
