package com.evrovan.map.android.maps.sdl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.telephony.TelephonyManager;

import com.evrovan.map.android.maps.AppStart;
import com.evrovan.map.android.maps.InstalledApp;
import com.smartdevicelink.proxy.rpc.HMICapabilities;
import com.smartdevicelink.proxy.rpc.OnHMIStatus;
import com.smartdevicelink.proxy.rpc.RegisterAppInterfaceResponse;
import com.smartdevicelink.proxy.rpc.VehicleType;
import com.smartdevicelink.proxy.rpc.enums.AudioStreamingState;
import com.smartdevicelink.proxy.rpc.enums.HMILevel;
import com.smartdevicelink.proxy.rpc.enums.SystemContext;
import com.smartdevicelink.transport.USBTransport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Ford SDL: the car's SYNC unit is plugged in over USB; once it gives the app the full screen, the app projects to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InstalledApp.class)
public class SdlProjectionTest {

    @Test
    public void syncPluggedInTakesTheMapToTheCarScreenUntilUnplugged() {
        AppStart.toMap();
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the in-app SDL service by creating it.
        Intent service = new Intent(app, SDLService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(SDLService.class, service).create().get().onBind(service));
        assertFalse(SdlManager.getInstance().isConnected());

        UsbAccessory sync = new UsbAccessory("SDL", "SYNC", "SYNC 3", "3.0", null, "4711");
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).setAttachedUsbAccessory(sync);
        Intent attached = new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
                .putExtra(UsbManager.EXTRA_ACCESSORY, sync).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true);
        Robolectric.buildActivity(USBAccessoryActivity.class, attached).create();
        AppStart.idle(1000);

        OnHMIStatus full = new OnHMIStatus();
        full.setValue("hmiLevel", HMILevel.HMI_FULL);
        full.setValue("systemContext", SystemContext.SYSCTXT_MAIN);
        full.setValue("audioStreamingState", AudioStreamingState.AUDIBLE);
        full.setValue("firstRun", true);
        USBTransport.receive(full);
        AppStart.idle(1000);
        assertTrue(SdlManager.getInstance().isConnected());

        // Unplugged: the projection ends.
        Robolectric.buildActivity(USBAccessoryActivity.class, new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
                .putExtra(UsbManager.EXTRA_ACCESSORY, sync)).create();
        AppStart.idle(500);
        assertFalse(SdlManager.getInstance().isConnected());
    }

    @Test
    public void aSyncReportingATwoDigitMinorVersionTakesTheMapToTheCarScreen() {
        RegisterAppInterfaceResponse registered = new RegisterAppInterfaceResponse();
        registered.setValue("systemSoftwareVersion", "3.10.17109_PRODUCT");
        registered.setValue("vehicleType", new VehicleType());
        HMICapabilities capabilities = new HMICapabilities();
        capabilities.setValue("navigation", true);
        registered.setValue("hmiCapabilities", capabilities);
        plugInSyncAtFullScreen(registered);
        assertTrue(SdlManager.getInstance().isConnected());
        unplugSync();
    }

    @Test
    public void hangingUpAPhoneCallResumesTheCarScreen() {
        Application app = plugInSyncAtFullScreen(null);
        assertTrue(SdlManager.getInstance().isStarted());
        // The phone reports the caller's number while it rings, and none when the call ends.
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertTrue(SdlManager.getInstance().isPaused());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(SdlManager.getInstance().isStarted());
        unplugSync();
    }

    /** The map, the bound SDL service, a SYNC unit plugged in (registering as given, if given) and at HMI_FULL. */
    private static Application plugInSyncAtFullScreen(RegisterAppInterfaceResponse registered) {
        AppStart.toMap();
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, SDLService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(SDLService.class, service).create().get().onBind(service));
        UsbAccessory sync = new UsbAccessory("SDL", "SYNC", "SYNC 3", "3.0", null, "4711");
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).setAttachedUsbAccessory(sync);
        Robolectric.buildActivity(USBAccessoryActivity.class, new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
                .putExtra(UsbManager.EXTRA_ACCESSORY, sync).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true)).create();
        AppStart.idle(1000);
        if (registered != null) {
            USBTransport.receive(registered);
        }
        OnHMIStatus full = new OnHMIStatus();
        full.setValue("hmiLevel", HMILevel.HMI_FULL);
        full.setValue("systemContext", SystemContext.SYSCTXT_MAIN);
        full.setValue("audioStreamingState", AudioStreamingState.AUDIBLE);
        full.setValue("firstRun", true);
        USBTransport.receive(full);
        AppStart.idle(1000);
        return app;
    }

    private static void unplugSync() {
        Robolectric.buildActivity(USBAccessoryActivity.class, new Intent(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
                .putExtra(UsbManager.EXTRA_ACCESSORY, new UsbAccessory("SDL", "SYNC", "SYNC 3", "3.0", null, "4711"))).create();
        AppStart.idle(500);
    }
}
