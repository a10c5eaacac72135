/*
 * Decides which update hints the personal center shows by reading flags from one shared update
 * checker. Each check is true only when a flag is raised and not yet confirmed. The class is a
 * lazily created singleton, and its checker is fetched once in the constructor and never replaced.
 * If the checker is null at that moment, every check returns false for the life of the instance.
 */
package com.evrovan.map.android.sogounav.settings;

import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.main.UpdateChecker;

public class PersonalCenterHelper {
    private UpdateChecker checker;

    private static PersonalCenterHelper mInstance;

    private PersonalCenterHelper() {
        checker = ComponentHolder.getUpdateChecker();
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot build two
     * instances.
     */
    public static synchronized PersonalCenterHelper getInstance() {
        if(mInstance == null) {
            mInstance = new PersonalCenterHelper();
        }
        return mInstance;
    }

    /**
     * 违章提醒
     */
    boolean isShowNewViolation() {
        boolean show = false;
        if (checker != null
                && checker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_Traffic_Violation)
                && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_Traffic_Violation))
        {
            show = true;
        }
        return show;
    }

    /**
     * 是否显示更新城市包的提醒
     */
    boolean isShowUpdateCityPak() {
        boolean count = false;
        if (checker == null)
            return false;

        // Map packs and navigation map packs are checked separately, and either one pending is
        // enough to show the city pack hint.
        boolean mapPack = checker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_MapPack)
                && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_MapPack);
        boolean navMapPack = checker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_NavMapPack)
                && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_NavMapPack);

        count = mapPack || navMapPack;
        return count;
    }

    boolean isShowUpdateSetting(){
        boolean show = false;
        if (checker != null
                &&checker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_Setting)
                && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_Setting))
        {
            show = true;
        }
        return show;
    }

    public boolean isShowUpdateAboutSetting(){
        boolean show = false;
        if (checker != null
                &&checker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_About)
                && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_About))
        {
            show = true;
        }
        return show;
    }

    public boolean isShowUpdateFeedbackSetting(){
        boolean show = false;
        if (checker != null
                &&checker.hasUpdateFlag(UpdateChecker.FlagItem.UpdateFlag_feedBack)
                && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_feedBack))
        {
            show = true;
        }
        return show;
    }

    /**
     * Summary hint that is true only when the violation, city pack or setting hint would show and
     * the "more" flag itself is unconfirmed. The about and feedback flags are not counted here.
     * Once "more" is confirmed, this hint stays hidden even while those three are still pending.
     */
    public boolean isShowUpdateMore() {
        boolean show = false;
        if (checker == null)
            return false;

        boolean any = isShowNewViolation() || isShowUpdateCityPak() || isShowUpdateSetting();
        if(any && !checker.isFlagConfirmed(UpdateChecker.FlagItem.UpdateFlag_More))
            return true;

        return show;
    }

}
