/*
 * Contract a settings host implements so that child pages can open or close a sub-page by an int
 * code and pass back the option the user picked, such as map style, orientation, night mode or
 * broadcast sound.
 */
package com.evrovan.map.android.sogounav.navi.drive;

/**
 * 二级页面接口，处理二级页面变化
 *
 */
public interface SettingParent {

    // 二级页面处理
    public static final int PAGE_DAYMODE = 1;
    public static final int PAGE_ORIENT = 2;
    public static final int PAGE_GAS = 3;
    public static final int PAGE_NAVVIEW = 4;
    public static final int PAGE_BROAD = 5;
    public static final int PAGE_MAPSTYLE = 6;
    public static final int PAGE_NAVSET = 7;
    public static final int PAGE_MAPFONTSIZE = 8;
    public static final int PAGE_PROGRESS = 9;
    public static final int PAGE_RESCUE = 10;
    public static final int PAGE_ATM = 11;

    /**
     * The PAGE_ constants give eleven distinct codes from 1 to 11; 0 is not one of them.
     */
    void showContentView(int pageType);

    void hideChildView(int pageType);

    // 广播
    void setBroadcastType(int resSound);

    // 二级页面传递事件
    public void setPageMapStyle(int type);

    // 导航视图显示
    public void setNavviewDisplay(int type);

    // 地图方向
    public void setOrient(int type);

    // 设置夜间模式
    public void setNaviSceneMode(int type);

    /**
     * None of these int setters declares a valid range; what each type value means is left to the
     * implementer.
     */
    void setProgressType(int type);

    void setGasType(int type);

    void setATMType(int type);
}
