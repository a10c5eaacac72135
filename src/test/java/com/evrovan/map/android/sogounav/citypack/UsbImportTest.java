package com.evrovan.map.android.sogounav.citypack;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.sogounav.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Offline data from a USB stick: the car system tells the app that a stick with map data is in; the
 * app offers the import, the user starts it, and pulling the stick ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class UsbImportTest {

    private static Intent usb(boolean mounted) {
        return new Intent("com.evrovan.map.android.nav.importsub.offline")
                .putExtra("usb.mount.state", mounted).putExtra("usb.offlinemap.path", mounted ? "/mnt/usb/SogouNav" : null);
    }

    @Test
    public void aMountedStickOffersTheImportUntilItIsPulled() {
        MainActivity main = AppStart.toMain(usb(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(CityPackUsbImporter.getInstance().isImporting());
        assertEquals(main.getString(R.string.sogounav_check_usb_offLine_map_title),
                ((TextView) dialog.findViewById(R.id.sogounav_carmachine_dlg_title)).getText().toString());

        dialog.findViewById(R.id.sogounav_CommonDialogPositiveButton).performClick();
        TextView msg = dialog.findViewById(R.id.sogounav_carmachine_dlg_msg);
        for (int i = 0; i < 50 && !"正在导入离线资源（30），\n请勿断开U盘连接！".contentEquals(msg.getText()); i++) AppStart.idle(100);
        assertEquals("正在导入离线资源（30），\n请勿断开U盘连接！",
                ((TextView) dialog.findViewById(R.id.sogounav_carmachine_dlg_msg)).getText().toString());

        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, usb(false));
        AppStart.idle(300);
        assertFalse(dialog.isShowing());
        assertFalse(CityPackUsbImporter.getInstance().isImporting());
    }

    @Test
    public void theCancelButtonEndsAStartedImport() {
        MainActivity main = AppStart.toMain(usb(true));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(R.id.sogounav_CommonDialogPositiveButton);
        button.performClick();
        AppStart.idle(300);
        assertEquals(main.getString(R.string.sogounav_check_usb_offLine_map_cancel), button.getText().toString());

        button.performClick();
        AppStart.idle(300);
        assertFalse(dialog.isShowing());
        assertFalse(CityPackUsbImporter.getInstance().isImporting());
    }
}
