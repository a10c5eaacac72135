// Stand-in for the SDL security library's TLS engine (a native library that no registry serves). The
// engine is not rebuilt: it takes over from the AppLinkSecurityService that announced it, starts the
// app certificate download and keeps the certificate it gets, but makes no handshake and encrypts
// and decrypts nothing.
package com.bralelix.security;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AppLinkSecurity extends Service implements ICertDownloadListener {
    private static AppLinkSecurityService pendingService;
    private byte[] certData;

    /** Remembers the security service that the next AppLinkSecurity serves. */
    public static void handleAppLinkSecurityService(AppLinkSecurityService service) {
        pendingService = service;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (pendingService != null) {
            pendingService.setAppLinkSecurity(this);
            pendingService = null;
        }
        new AppLinkCertManager(this).downloadAppCert();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void handleCertData(byte[] certData) {
        this.certData = certData;
    }

    @Override
    public void onCertAvailable(byte[] certData) {
        this.certData = certData;
    }

    public void initialize() {
    }

    /** No TLS session can be made, so no handshake data is produced. */
    public Integer runHandshake(byte[] inData, byte[] outData) {
        return null;
    }

    public Integer encryptData(byte[] data, byte[] outData) {
        return null;
    }

    public Integer decryptData(byte[] data, byte[] outData) {
        return null;
    }

    public void shutDown() {
        stopSelf();
    }
}
