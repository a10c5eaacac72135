// Stand-in for the SmartDeviceLink SDK (no registry serves it): the base of a security library that
// encrypts the app's services; the proxy creates it when an encrypted service starts.
package com.smartdevicelink.security;

import android.app.Service;

import java.util.List;

public abstract class SdlSecurityBase {
    private static Service nextAppService;

    private final Service appService = nextAppService;
    private List<String> makeList;

    /** The service that hosts the proxy; set by the proxy before it creates a security object. */
    public static void setAppServiceForNext(Service service) {
        nextAppService = service;
    }

    public Service getAppService() {
        return appService;
    }

    public void setMakeList(List<String> makeList) {
        this.makeList = makeList;
    }

    public abstract Integer runHandshake(byte[] inputData, byte[] outputData);

    public abstract Integer encryptData(byte[] inputData, byte[] outputData);

    public abstract Integer decryptData(byte[] inputData, byte[] outputData);

    public abstract void initialize();

    public abstract void shutDown();
}
