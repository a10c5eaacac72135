package com.evrovan.map.android.sogounav.login.pages;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.DisclaimerPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.settings.PersonalCenterPage;
import com.evrovan.map.android.sogounav.settings.SettingsPage;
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

/** Sign-in from the personal center with a phone number and its SMS code, and sign-out in the settings. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class LoginJobTest {
    @Test
    public void aPhoneAndItsSmsCodeSignTheUserInAndTheSettingsSignThemOut() {
        MainActivity main = SignIn.asNewUser("13812345678");
        assertTrue(UserManager.isLoggedIn());
        assertEquals("138****5678", ((TextView) main.findViewById(R.id.sogounav_user_name_tv)).getText().toString());

        main.findViewById(R.id.sogounav_setting_item).performClick();
        AppStart.waitForPage(main, SettingsPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_login_out).performClick();
        AppStart.idle(300);
        main.findViewById(R.id.sogounav_CommonDialogPositiveButton).performClick();
        AppStart.idle(500);
        assertFalse(UserManager.isLoggedIn());
        main.onBackPressed();
        AppStart.waitForPage(main, PersonalCenterPage.class, 3000);
        main.findViewById(R.id.sogounav_setting_illegalcheck_layout).performClick();
        assertTrue(AppStart.waitForPage(main, LoginPage.class, 3000) instanceof LoginPage);
    }

    /** A code of blanks is no code: the page says so and the user stays signed out. */
    @Test
    public void anEmptyCodeIsRefused() {
        MainActivity main = SignIn.toCodeEntry("13812345678");
        ((EditText) main.findViewById(R.id.sogounav_edit_verify_phone_code)).setText("      ");
        AppStart.idle(500);
        assertEquals("请输入验证码", ((TextView) main.findViewById(R.id.sogounav_toast_text)).getText().toString());
        assertTrue(main.getPageManager().getTopPage() instanceof VerifSMSCodePage);
        assertFalse(UserManager.isLoggedIn());
    }

    /** Digits typed inside the formatted phone number land where the caret is, one after another. */
    @Test
    public void digitsTypedInsideThePhoneNumberKeepTheirOrder() {
        MainActivity main = SignIn.toLoginPage();
        EditText phone = main.findViewById(R.id.sogounav_edit_phone_number);
        phone.setText("1381234");
        assertEquals("138 1234", phone.getText().toString());
        phone.setSelection(5);
        phone.getText().insert(phone.getSelectionEnd(), "9");
        phone.getText().insert(phone.getSelectionEnd(), "0");
        assertEquals("138 1902 34", phone.getText().toString());
    }

    /** Back from the code entry, the number is still there and its code can be asked for again. */
    @Test
    public void backFromTheCodeEntryTheCodeCanBeAskedForAgain() {
        MainActivity main = SignIn.toCodeEntry("13812345678");
        main.onBackPressed();
        assertTrue(AppStart.waitForPage(main, LoginPage.class, 3000) instanceof LoginPage);
        AppStart.idle(300);
        assertEquals("138 1234 5678", ((EditText) main.findViewById(R.id.sogounav_edit_phone_number)).getText().toString());
        assertTrue(main.findViewById(R.id.sogounav_button_get_sms_code).isEnabled());
    }

    /** Back from the privacy policy, the filled account and password can still sign in. */
    @Test
    public void backFromThePolicyTheFilledPasswordFormCanSignIn() {
        MainActivity main = SignIn.toLoginPage();
        main.findViewById(R.id.sogounav_button_login_by_pwd).performClick();
        assertTrue(AppStart.waitForPage(main, UidAndPwdLoginPage.class, 3000) instanceof UidAndPwdLoginPage);
        ((EditText) main.findViewById(R.id.sogounav_edit_uid)).setText("13812345678");
        ((EditText) main.findViewById(R.id.sogounav_edit_pwd)).setText("secret123");
        assertTrue(main.findViewById(R.id.sogounav_button_login).isEnabled());
        TextView protocol = main.findViewById(R.id.sogounav_text_login_protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[1].onClick(protocol);
        AppStart.waitForPage(main, WebPageFragment.class, 3000);
        main.onBackPressed();
        assertTrue(AppStart.waitForPage(main, UidAndPwdLoginPage.class, 3000) instanceof UidAndPwdLoginPage);
        AppStart.idle(300);
        assertEquals("secret123", ((EditText) main.findViewById(R.id.sogounav_edit_pwd)).getText().toString());
        assertTrue(main.findViewById(R.id.sogounav_button_login).isEnabled());
    }

    /** The privacy policy named under the form opens as a web page from the server. */
    @Test
    public void thePrivacyPolicyLinkOpensItsWebPage() {
        MainActivity main = SignIn.toLoginPage();
        TextView protocol = main.findViewById(R.id.sogounav_text_login_protocol);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class);
        links[1].onClick(protocol);

        WebPageFragment page = (WebPageFragment) AppStart.waitForPage(main, WebPageFragment.class, 3000);
        AppStart.idle(300);
        WebView web = page.getView().findViewById(R.id.sogounav_ThirdPartWebView);
        assertEquals(AppStart.server().baseUrl() + "/web/privacy", shadowOf(web).getLastLoadedUrl());
    }

    /** A web page asks for a search around decimal coordinates: the page takes the message and stays. */
    @Test
    public void aWebPagesSearchAroundDecimalCoordinatesIsTaken() {
        MainActivity main = SignIn.toLoginPage();
        TextView protocol = main.findViewById(R.id.sogounav_text_login_protocol);
        ((Spanned) protocol.getText()).getSpans(0, protocol.length(), ClickableSpan.class)[1].onClick(protocol);
        WebPageFragment page = (WebPageFragment) AppStart.waitForPage(main, WebPageFragment.class, 3000);
        page.webViewCalAndroid("{\"action\":\"openSearchResultFromKey\",\"key\":\"加油站\",\"lat\":\"39.9\",\"lon\":\"116.4\"}");
        AppStart.idle(300);
        assertTrue(main.getPageManager().getTopPage() == page);
    }

    /** The register page's prompt names the user agreement, and tapping it opens that page. */
    @Test
    public void theRegisterPagesAgreementLinkOpensTheAgreement() {
        MainActivity main = SignIn.toLoginPage();
        MapUtils.openPage(RegisterPage.class, null);
        AppStart.waitForPage(main, RegisterPage.class, 3000);
        TextView prompt = main.findViewById(R.id.sogounav_read_protocol_prompt);
        ((Spanned) prompt.getText()).getSpans(8, 9, ClickableSpan.class)[0].onClick(prompt);
        assertTrue(AppStart.waitForPage(main, DisclaimerPage.class, 3000) instanceof DisclaimerPage);
    }
}
