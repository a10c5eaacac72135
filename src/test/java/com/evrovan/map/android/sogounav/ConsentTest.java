package com.evrovan.map.android.sogounav;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.SplashActivity;
import com.evrovan.map.android.maps.util.PermissionUtils;
import com.evrovan.map.android.sogounav.webclient.WebPageFragment;
import com.evrovan.map.mobile.app.Page;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** First run: before agreeing, the user reads the service agreement and the privacy policy from the consent page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class ConsentTest {

    private static void tapLink(TextView text, String title) {
        Spanned spanned = (Spanned) text.getText();
        int at = spanned.toString().indexOf(title);
        ClickableSpan[] links = spanned.getSpans(at, at + 1, ClickableSpan.class);
        links[0].onClick(text);
    }

    private static Page top(SplashActivity splash) {
        AppStart.idle(500);
        return splash.getPageManager().getTopPage();
    }

    @Test
    public void theAgreementAndThePolicyCanBeReadBeforeAgreeing() {
        AppStart.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.requiredPermissions);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        PermissionExplainPage consent = (PermissionExplainPage) splash.getPageManager().getTopPage();
        TextView explain = (TextView) consent.getView().findViewById(R.id.permission_request_explain);

        tapLink(explain, "《服务协议》");
        Page agreement = top(splash);
        assertTrue(agreement instanceof DisclaimerPage);
        assertEquals("示例导航服务协议", titleOf(agreement));
        splash.onBackPressed();
        assertTrue(top(splash) == consent);

        tapLink(explain, "《隐私政策》");
        Page policy = top(splash);
        assertTrue(policy instanceof WebPageFragment);
        assertEquals(main(R.string.sogounav_privacy), titleOf(policy));
        assertEquals(AppStart.server().baseUrl() + "/web/privacy", urlOf(policy));
    }

    private static String main(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String titleOf(Page page) {
        return ((TextView) page.getView().findViewById(R.id.sogounav_ThirdPartWebTitleTxt)).getText().toString();
    }

    private static String urlOf(Page page) {
        return shadowOf((WebView) page.getView().findViewById(R.id.sogounav_ThirdPartWebView)).getLastLoadedUrl();
    }
}
