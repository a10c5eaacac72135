/*
 * Shows help content in the inherited web detail page, logs its show and back events, and can send
 * the back action to a page class that was passed in when the page was created.
 */
package com.evrovan.map.android.sogounav.settings;

import android.os.Bundle;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.webclient.WebDetailPage;

public class PersonalCenterHelpPage extends WebDetailPage {
    /**
     * Page class read from the "extra.data" argument. It stays null when no arguments were given
     * or the key is absent, and then the default back behaviour applies.
     */
    private Class mBackToClass;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBackToClass = (Class) getArguments().getSerializable("extra.data");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogProcess.setPageId(10018);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_personal_center_help_page_show));
    }

    @Override
    public boolean onBackPressed() {
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_personal_center_help_page_back));
        // When a target class was supplied, back opens that page with the map-adjust flag set and
        // returns true, so the inherited back handling is skipped.
        if(mBackToClass != null) {
            Bundle args = new Bundle();
            args.putBoolean("need.adjust.map.level.and.loc.to.center", true);
            SysUtils.startPage(mBackToClass, args);
            return true;
        } else {
            return super.onBackPressed();
        }
    }
}
