/*
 * Declaration order sets each constant's ordinal: HOMEPAGE is 0, MESSAGE is 1 and PERSONAL is 2.
 */
package com.brinonix.jddk.enums;

/**
 * 底部导航的三个标签
 */
public enum TabbarEnum {
    HOMEPAGE, MESSAGE, PERSONAL
}
