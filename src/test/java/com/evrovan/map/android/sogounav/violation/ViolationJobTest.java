package com.evrovan.map.android.sogounav.violation;

import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Traffic-violation query from the personal center: a signed-in user without a car is sent to add one, and its form checks the plate. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ViolationJobTest {
    @Test
    public void aSignedInUserWithoutACarAddsOneAndAnEmptyPlateIsRefused() {
        MainActivity main = AppStart.toMap();
        // Signed in earlier (the sign-in service itself is not rebuilt): the account as UserManager keeps it.
        UserData user = new UserData();
        user.setUid("u1");
        user.setSgid("sg1");
        user.setToken("t1");
        UserManager.saveUserData(user);

        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_illegalcheck_layout).performClick();
        assertTrue(AppStart.waitForPage(main, AddCarPage.class, 3000) instanceof AddCarPage);
        AppStart.idle(1000);

        main.findViewById(R.id.sogounav_PersonalLCarSubmitBtn).performClick();
        AppStart.idle(300);
        assertEquals("请输入车牌号", ((TextView) main.findViewById(R.id.sogounav_add_car_error_text)).getText().toString());
        assertTrue(main.getPageManager().getTopPage() instanceof AddCarPage);
    }
}
