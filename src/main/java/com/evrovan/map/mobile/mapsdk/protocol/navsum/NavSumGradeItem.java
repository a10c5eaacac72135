package com.evrovan.map.mobile.mapsdk.protocol.navsum;

/**
 * One grade category of the answer: its name and its detail lines (unset when it has none).
 */
public class NavSumGradeItem {
    public String name;
    public String[] subItem;
}
