package com.evrovan.map.android.sogounav.login.pages;

import android.widget.CheckBox;
import android.widget.EditText;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;

import static org.junit.Assert.assertTrue;

/** For the job tests: a new user signs in from the start as a user does, with a phone number and its SMS code. */
public final class SignIn {
    private SignIn() {
    }

    /** From the start, 我的 and 登录: the sign-in page. */
    public static MainActivity toLoginPage() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_user_head_img).performClick();
        assertTrue(AppStart.waitForPage(main, LoginPage.class, 3000) instanceof LoginPage);
        return main;
    }

    /** toLoginPage, the phone number, the agreement ticked, 获取验证码: the code entry page. */
    public static MainActivity toCodeEntry(String phone) {
        MainActivity main = toLoginPage();
        ((EditText) main.findViewById(R.id.sogounav_edit_phone_number)).setText(phone);
        ((CheckBox) main.findViewById(R.id.sogounav_check_protocol)).setChecked(true);
        main.findViewById(R.id.sogounav_button_get_sms_code).performClick();
        assertTrue(AppStart.waitForPage(main, VerifSMSCodePage.class, 3000) instanceof VerifSMSCodePage);
        return main;
    }

    /** toCodeEntry, then the code typed: back on the personal centre, signed in. */
    public static MainActivity asNewUser(String phone) {
        MainActivity main = toCodeEntry(phone);
        ((EditText) main.findViewById(R.id.sogounav_edit_verify_phone_code)).setText("123456");
        assertTrue(AppStart.waitForPage(main, PersonalCenterPage.class, 5000) instanceof PersonalCenterPage);
        AppStart.idle(500);
        return main;
    }
}
