/*
 * Holds the string event codes logged for clicks on navigation maps, search results and
 * quick-setting pages. Each constant is a fixed code used as a log event identifier.
 */
package com.evrovan.map.android.sogounav.route;

public class RouteLogConst{

    public static final String EVENT_NAV_BTN_CLICK = "1401"; /* 搜索结果页，导航按钮点击*/
    /**
     * Same navigation button as 1401, but logged under a separate code when it is pressed from the
     * favorites page.
     */
    public static final String EVENT_NAV_BTN_CLICK_FROM_FAVOR = "1712"; /* 收藏页，导航按钮点击*/
    public static final String EVENT_NAV_LOC_BTN_CLICK = "1402"; /* 定位按钮点击*/
    public static final String EVENT_NAV_LAYER_BTN_CLICK = "1403"; /* 导航地图，图层按钮点击*/
    /**
     * 1404 to 1406 share one description; only the constant names tell the three layer clicks
     * apart.
     */
    public static final String EVENT_NAV_LAYER_MAP_CLICK = "1404"; /* 导航地图页，图层点击*/
    public static final String EVENT_NAV_LAYER_SAT_CLICK = "1405"; /* 导航地图页，图层点击*/
    public static final String EVENT_NAV_LAYER_TRAF_CLICK = "1406"; /* 导航地图页，图层点击*/
    public static final String EVENT_NAV_TRAF_BTN_OPEN = "1407"; /* 导航地图页，打开路况按钮点击*/
    public static final String EVENT_NAV_TRAF_BTN_CLOSE = "1408"; /* 导航地图页，关闭路况按钮点击*/
    public static final String EVENT_NAV_QUIT_NAV = "1409"; /* 导航地图页，退出导航按钮点击*/
    public static final String EVENT_SHORTCUT_NAV_INTERIM_ITEM_CLICK = "1410"; /* 快速设置途经点页，列表选项点击*/
    public static final String EVENT_SHORTCUT_NAV_RESULT_POPWIN_CLICK = "1412"; /* 快速设置结果页面poiwindow点击*/
    public static final String EVENT_SHORTCUT_NAV_FAVOR_BACK_CLICK = "1413"; /* 快速设置收藏点页面，点击返回*/
    public static final String EVENT_SHORTCUT_NAV_FAVOR_ITEM_CLICK = "1414"; /* 快速设置收藏点页面，列表item点击*/
 
}
