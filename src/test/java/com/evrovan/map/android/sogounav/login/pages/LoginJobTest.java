package com.evrovan.map.android.sogounav.login.pages;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in from the personal center, each way up to the sign-in service, which is out of reach: the user is told so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LoginJobTest {
    @Test
    public void askingForAnSmsCodeWithoutTheSignInServiceShowsTheFailureAndStaysSignedOut() {
        MainActivity main = toLoginPage();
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

    @Test
    public void signingInByAccountAndPasswordWithoutTheSignInServiceShowsTheFailure() {
        MainActivity main = toLoginPage();
        main.findViewById(R.id.sogounav_button_login_by_pwd).performClick();
        assertTrue(AppStart.waitForPage(main, UidAndPwdLoginPage.class, 3000) instanceof UidAndPwdLoginPage);
        ((EditText) main.findViewById(R.id.sogounav_edit_uid)).setText("13812345678");
        ((EditText) main.findViewById(R.id.sogounav_edit_pwd)).setText("secret1");
        main.findViewById(R.id.sogounav_button_login).performClick();
        AppStart.idle(500);

        assertEquals("登录失败:(-3)\nno sign-in service",
                ((TextView) main.findViewById(R.id.sogounav_toast_text)).getText().toString());
        assertTrue(main.getPageManager().getTopPage() instanceof UidAndPwdLoginPage);
        assertFalse(UserManager.isLoggedIn());
    }

    /** The privacy policy named under the form opens as a web page from the server. */
    @Test
    public void thePrivacyPolicyLinkOpensItsWebPage() {
        MainActivity main = toLoginPage();
        TextView protocol = main.findViewById(R.id.sogounav_text_login_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        links[1].onClick(protocol);

        WebPageFragment page = (WebPageFragment) AppStart.waitForPage(main, WebPageFragment.class, 3000);
        AppStart.idle(300);
        WebView web = page.getView().findViewById(R.id.sogounav_ThirdPartWebView);
        assertEquals(AppStart.server().baseUrl() + "/web/privacy", shadowOf(web).getLastLoadedUrl());
    }

    private static MainActivity toLoginPage() {
        MainActivity main = AppStart.toMap();
        main.findViewById(R.id.sogounav_usercenter_btn).performClick();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_user_head_img).performClick();
        assertTrue(AppStart.waitForPage(main, LoginPage.class, 3000) instanceof LoginPage);
        return main;
    }
}
