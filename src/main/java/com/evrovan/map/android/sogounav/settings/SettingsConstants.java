/*
 * Holds plain integer codes shared by the settings code, with no behaviour of its own.
 */
package com.evrovan.map.android.sogounav.settings;

/**
 * 设置相关变量
 */
public class SettingsConstants {
    /**
     * UI mode codes run from 0 to 2, with 0 as the auto choice and 1 and 2 as fixed day and night.
     */
    public final static int SYS_UI_MODE_AUTO = 0;
    public final static int SYS_UI_MODE_DAY = 1;
    public final static int SYS_UI_MODE_NIGHT = 2;
    
    /** 油价 1 - 中石油*/
    public final static int GAS_CHINA_PETRO = 1;
    /** 油价 2 - 中石化*/
    public final static int GAS_SINOPEC = 2;
    /** 油价 3 - 其他*/
    public final static int GAS_OTHER = 3;
    /** 油价 4 - 壳牌*/
    public final static int GAS_SHELL = 4;
    
    /**
     * Broadcast type codes: 0 is complete and 1 is simple.
     */
    public final static int BROADCAST_TYPE_COMPLETE	= 0;
    public final static int BROADCAST_TYPE_SIMPLE = 1;;
    
    
}
