package com.evrovan.map.android.sogounav.upgrade;

import android.content.Intent;
import android.widget.TextView;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.remote.service.MessengerService;
import com.evrovan.map.android.maps.storage.StoragePathHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.AboutPage;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App upgrade: about asks the server for a newer version, the upgrade page shows it, and its OK
 * downloads the package in the messenger service and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class UpgradeJobTest {

    @Test
    public void aNewerVersionIsShownDownloadedAndInstalled() {
        // The device's shared storage is the volume that holds the app's external files.
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(files.substring(0, files.indexOf("/Android/data"))));
        MainActivity main = AppStart.toMap();
        MapUtils.openPage(AboutPage.class, null);
        AboutPage about = (AboutPage) AppStart.waitForPage(main, AboutPage.class, 3000);
        AppStart.declineUpgradeOffer = false;
        about.getView().findViewById(R.id.sogounav_AboutUpgradeButton).performClick();
        UpgradePage page = (UpgradePage) AppStart.waitForPage(main, UpgradePage.class, 5000);
        assertTrue(((TextView) page.getView().findViewById(R.id.sogounav_Title)).getText().toString().endsWith("4.2.0"));

        // The download runs in the app's messenger service, which Android binds on the app's request.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), MessengerService.class)
                .setPackage(main.getPackageName()).setAction(MessengerService.ACTION_SERVICE_MESSENGER);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                Robolectric.buildService(MessengerService.class, bind).create().get().onBind(bind));
        page.getView().findViewById(R.id.sogounav_OkButton).performClick();
        Intent install = null;
        for (int i = 0; i < 50 && install == null; i++) {
            AppStart.idle(100);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        File apk = new File(StoragePathHelper.getStoredPath() + "/apks", "sgmpv-40200000-40200000.apk");
        assertEquals(65536, apk.length());
    }
}
