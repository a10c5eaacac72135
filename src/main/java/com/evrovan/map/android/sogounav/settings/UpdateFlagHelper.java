/*
 * Lazily created singleton that answers whether update badges should show, based on the
 * UpdateChecker from ServiceLocator. A flag counts only when it is set and not yet confirmed. The
 * map-pack check passes if either of its two pack flags counts. hasMoreFlag needs one of the
 * traffic-violation, map-pack or setting checks to pass and the More flag to be unconfirmed. The
 * checker is read once, at creation, so if it was null then, every check returns false for as long
 * as the instance lives.
 */
package com.evrovan.map.android.sogounav.settings;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;

/**
 * 显示提醒小标帮助类
 */
public class UpdateFlagHelper {
    private UpdateChecker updateChecker;        // 更新检查器
    private static UpdateFlagHelper instance;   // 单例

    private UpdateFlagHelper() {
        updateChecker = ServiceLocator.getUpdateChecker();
    }

    /**
     * 获取单例
     *
     * @return UpdateFlagHelper单例
     */
    public static synchronized UpdateFlagHelper getInstance() {
        // getInstance is synchronized, so concurrent first calls still create a single instance.
        if (instance == null) {
            instance = new UpdateFlagHelper();
        }
        return instance;
    }

    /**
     * 是否存在未确认的交通违章提醒标示
     *
     * @return true-存在, false-不存在
     */
    boolean hasTrafficViolationFlag() {
        return (updateChecker != null
                && updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_Traffic_Violation)
                && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_Traffic_Violation));
    }

    /**
     * 是否存在未确认的新数据包标示
     *
     * @return true-存在, false-不存在
     */
    boolean hasMapPackFlag() {
        if (updateChecker == null) {
            return false;
        }

        // Either the map pack flag or the nav map pack flag is enough to show the badge.
        boolean hasMapPackFlag = updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_MapPack)
                && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_MapPack);

        boolean hasNavMapPackFlag = updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_NavMapPack)
                && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_NavMapPack);

        return hasMapPackFlag || hasNavMapPackFlag;
    }

    /**
     * 是否有未确认的设置更新提醒
     *
     * @return true-存在, false-不存在
     */
    boolean hasSettingFlag() {
        return (updateChecker != null
                && updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_Setting)
                && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_Setting));
    }

    /**
     * 有有未确认的“关于”页面更新提示
     *
     * @return true-存在, false-不存在
     */
    public boolean hasAboutFlag() {
        return (updateChecker != null
                && updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_About)
                && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_About));
    }

    /**
     * 有有未确认的“反馈”页面更新提示
     *
     * @return true-存在, false-不存在
     */
    public boolean hasFeedbackFlag() {
        return (updateChecker != null
                && updateChecker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_feedBack)
                && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_feedBack));
    }

    /**
     * 是否有未确认的“更多”页面更新提示
     *
     * @return true-存在, false-不存在
     */
    public boolean hasMoreFlag() {
        if (updateChecker == null) {
            return false;
        }

        // Example: only the setting flag is set and unconfirmed, and More is unconfirmed, so this
        // returns true; once More is confirmed it returns false even though the setting flag is
        // still pending.
        boolean hasSubFlag = hasTrafficViolationFlag()  // 交通违章
                || hasMapPackFlag() // 地图包
                || hasSettingFlag();// 设置

        return hasSubFlag && !updateChecker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_More);
    }
}
