package com.evrovan.map.android.sogounav.login.pages;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.android.sogounav.user.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login by SMS code from the personal center; the sign-in service is out of reach, and the user is told so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LoginJobTest {
    @Test
    public void askingForAnSmsCodeWithoutTheSignInServiceShowsTheFailureAndStaysSignedOut() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_user_head_img).performClick();
        assertTrue(AppStart.waitForPage(main, LoginPage.class, 3000) instanceof LoginPage);

        ((EditText) main.findViewById(R.id.sogounav_edit_phone_number)).setText("138 1234 5678");
        assertTrue(main.findViewById(R.id.sogounav_button_get_sms_code).isEnabled());
        ((CheckBox) main.findViewById(R.id.sogounav_check_protocol)).setChecked(true);
        main.findViewById(R.id.sogounav_button_get_sms_code).performClick();
        AppStart.idle(500);

        assertEquals("发送验证码失败:(-3)\nno sign-in service",
                ((TextView) main.findViewById(R.id.sogounav_toast_text)).getText().toString());
        assertTrue(main.getPageManager().getTopPage() instanceof LoginPage);
        assertFalse(UserManager.isLoggedIn());
    }
}
