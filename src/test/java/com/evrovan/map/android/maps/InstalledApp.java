package com.evrovan.map.android.maps;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import com.evrovan.map.android.maps.location.FreshLocation;
import com.evrovan.map.android.speech.SpeechService;
import com.evrovan.speech.wakeupkws.WakeupService;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The app as Android installs it, for the runs that start it from its launcher: Robolectric gives the
 * package no signing certificate, unpacks no native libraries and mounts no storage, which an installed
 * package on a device has, and binds no in-app service. This adds them (the engine is not rebuilt, README: empty files stand in for its libraries) and then starts
 * SogouMapApplication itself.
 */
public class InstalledApp extends SogouMapApplication {
    static final String[] NATIVE_LIBS = {"map", "NaviSDK", "speex_sogou_v43", "encrypt_sogou_v00", "sogouenc"};

    @Override
    public void onCreate() {
        PackageInfo info = Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[] {new Signature(getPackageName().getBytes())};
        ApplicationInfo app = getApplicationInfo();
        if (app.nativeLibraryDir == null) {
            app.nativeLibraryDir = new File(getFilesDir(), "lib").getPath();
        }
        try {
            for (String lib : NATIVE_LIBS) {
                File so = new File(app.nativeLibraryDir, "lib" + lib + ".so");
                so.getParentFile().mkdirs();
                so.createNewFile();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The device's storage, mounted.
        String files = getExternalFilesDir(null).getPath();
        File storage = new File(files.substring(0, files.indexOf("/Android/data/")));
        Shadows.shadowOf(getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                storage, "storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        // The head unit's compass (orientation sensor), which the location service asks for before a guidance starts.
        Shadows.shadowOf(getSystemService(android.hardware.SensorManager.class)).addSensor(
                org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ORIENTATION));
        // Each test installs the app afresh, but Picasso, the location stack, the receivers' keeper, the account's cache and the favourites' model hold the last app's instances in statics.
        try {
            for (Field last : new Field[] {Picasso.class.getDeclaredField("singleton"),
                    com.evrovan.map.android.sogounav.user.UserManager.class.getDeclaredField("userData"),
                    com.evrovan.map.android.sogounav.ComponentHolder.class.getDeclaredField("sFavoritesModel"),
                    com.evrovan.map.android.sogounav.ServiceLocator.class.getDeclaredField("favoriteStore"),
                    com.evrovan.map.android.sogounav.AppEnvironmentManager.class.getDeclaredField("instance")}) {
                last.setAccessible(true);
                last.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FreshLocation.reset();
        // Android's WebView skips a cookie set with no value (it logs that); Robolectric's cookie store fails to parse it.
        try {
            Field cookies = org.robolectric.shadows.ShadowCookieManager.class.getDeclaredField("cookieManager");
            cookies.setAccessible(true);
            cookies.set(null, new android.webkit.RoboCookieManager() {
                @Override
                public void setCookie(String url, String value) {
                    if (value != null) {
                        super.setCookie(url, value);
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // Android binds an in-app service by creating it; Robolectric only hands out the binders it is given.
        // (setComponentNameAndServiceForBindService sets the one binder for any intent; ...ForIntent one per service.)
        Intent speech = new Intent(this, SpeechService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(speech, speech.getComponent(),
                Robolectric.buildService(SpeechService.class, speech).create().get().onBind(speech));
        Intent wakeup = new Intent().setComponent(new ComponentName(this, WakeupService.class));
        Shadows.shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(wakeup, wakeup.getComponent(),
                Robolectric.buildService(WakeupService.class, wakeup).create().get().onBind(wakeup));
    }
}
