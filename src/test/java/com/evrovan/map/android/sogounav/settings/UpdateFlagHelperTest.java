package com.evrovan.map.android.sogounav.settings;

import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.main.UpdateChecker.FlagItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The "new" marks of the settings entries: shown while set and not yet opened. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.evrovan.map.android.maps.InstalledApp.class)
public class UpdateFlagHelperTest {

    @Test
    public void markShowsUntilTheEntryIsOpened() {
        UpdateChecker checker = ServiceLocator.getUpdateChecker();
        UpdateFlagHelper helper = UpdateFlagHelper.getInstance();

        checker.setUpdateFlag(FlagItem.UpdateFlag_Setting, true);
        assertTrue(helper.hasSettingFlag());
        assertTrue(helper.hasMoreFlag());

        checker.setFlag(FlagItem.UpdateFlag_More, true);
        assertTrue(helper.hasSettingFlag());
        assertFalse(helper.hasMoreFlag());

        checker.setFlag(FlagItem.UpdateFlag_Setting, true);
        assertFalse(helper.hasSettingFlag());
    }

    @Test
    public void eitherCityPackMarkCounts() {
        UpdateChecker checker = ServiceLocator.getUpdateChecker();
        UpdateFlagHelper helper = UpdateFlagHelper.getInstance();

        checker.setUpdateFlag(FlagItem.UpdateFlag_NavMapPack, true);
        assertTrue(helper.hasMapPackFlag());

        checker.setFlag(FlagItem.UpdateFlag_NavMapPack, true);
        assertFalse(helper.hasMapPackFlag());
    }
}
