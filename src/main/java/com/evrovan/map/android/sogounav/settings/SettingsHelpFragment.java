/*
 * Help web page that posts UI logs when it is shown and when back is pressed. When its arguments
 * carry a page class under "extra.data", back opens that class with a boolean flag set, instead of
 * the default back handling.
 */
package com.evrovan.map.android.sogounav.settings;

import android.os.Bundle;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;

/**
 * 帮助页面
 */
public class SettingsHelpFragment extends WebPageFragment {

    private Class targetClass;  // 返回目标页面类对象

    @Override
    public void onPageCreate(Bundle state) {
        super.onPageCreate(state);
        if (getPageArguments() != null) {
            // The argument must be a Class; without arguments, or with no value under that key,
            // targetClass stays null and back falls through to the parent.
            targetClass = (Class) getPageArguments().getSerializable("extra.data");
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // The page id is set before the show event is posted.
        LogProcess.setPageId(10018);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_personal_center_help_page_show));
    }

    @Override
    public boolean onBackPressed() {
        // The back event is logged whichever branch runs below.
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_personal_center_help_page_back));

        if (targetClass != null) {
            Bundle args = new Bundle();
            args.putBoolean("need.adjust.map.level.and.loc.to.center", true);
            MapUtils.openPage(targetClass, args);
            // Returning true reports the back press as handled, so the parent's back handling is
            // skipped.
            return true;
        } else {
            return super.onBackPressed();
        }
    }
}
