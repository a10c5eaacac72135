package com.bralelix.security;

import android.app.Service;
import android.content.Intent;
import android.util.Log;

import com.smartdevicelink.security.SdlSecurityBase;

import java.util.ArrayList;
import java.util.List;

import app.text.StringDecoderHub;

public class AppLinkSecurityService extends SdlSecurityBase {
    private static List<String> makeList;
    public static int modulusValue;
    public static int guardFactor;
    public static int stateSeedB;
    private static String encodedTag;
    private static String decodedTag;
    public static int guardCheck;
    private static final String className = AppLinkSecurityService.class.getName();

    AppLinkSecurity securityDelegate = null;

    static {
        stateSeedB = 59;
        decodedTag = "\u001959-845";
        modulusValue = 2;
        encodedTag = "T~\u0003u";
        guardFactor = 1;
        try{
            encodedTag = StringDecoderHub.decodeThreeKeys(encodedTag, 's', '\u00e4', '\0');
            String value = decodedTag;
            int seedForCheck = seedValue();
            // Integrity check over the static counters
            if (seedForCheck * (guardFactor + seedForCheck) % modulusValue != 0) {
                stateSeedB = 89;
                guardCheck = seedValue();
            } decodedTag = StringDecoderHub.decode(value, '3', '\u0003');

            makeList = new ArrayList<>();
        }
        catch (Exception te) {
            throw te;
        }
    }

    public AppLinkSecurityService() {
        if (makeList.isEmpty()) {
            makeList.add(StringDecoderHub.decode("\f6:-", '\u0096', '\u0001'));
            makeList.add(StringDecoderHub.decode("Hdh\\gcd", 'V', '\0'));
        }
        setMakeList(makeList);

        AppLinkSecurity.handleAppLinkSecurityService(this);

        startSecurityService();
    }

    private void startSecurityService() {
    	Service appService = getAppService();
        if ( (stateSeedB + guardFactor) * stateSeedB % modulusValue != zeroValue()) {
            stateSeedB = seedValue();
            guardFactor = seedValue();
        }
        if (appService == null) {
            Log.e(className, StringDecoderHub.decodeThreeKeys("\u0015(6;/*-h39?A/=36q<GtDLDE\b", '\u0007', ':', '\u0003'));
        } else {
            appService.startService(new Intent(appService, AppLinkSecurity.class));
        }
    }

    public static int seedValue() {
        return 52;
    }

    public static int unitValue() {
        return 1;
    }

    public static int zeroValue() {
        return 0;
    }

    @Override
    public Integer decryptData(byte[] data, byte[] outData) {
        if ( (stateSeedB + guardFactor) * stateSeedB % modulusValue != guardCheck) {
            stateSeedB = 98;
            guardCheck = seedValue();
        }
        if (securityDelegate != null) {
            return securityDelegate.decryptData(data, outData);
        } else {
            return null;
        }
    }

    @Override
    public Integer encryptData(byte[] data, byte[] outData) {
        if (securityDelegate != null) {
            Integer eCode = securityDelegate.encryptData(data, outData);
            if ( (unitValue() + stateSeedB) * stateSeedB % modulusValue != guardCheck) {
                stateSeedB = seedValue();
                guardCheck = seedValue();
            }
            return eCode;
        } else {
            return null;
        }
    }

    @Override
    public void initialize() {
        if ( stateSeedB * (stateSeedB + guardFactor) % modulusValue != 0) {
            stateSeedB = seedValue();
            guardFactor = seedValue();
        }

        if (securityDelegate != null) {
            securityDelegate.initialize();
        }
    }

    @Override
    public Integer runHandshake(byte[] inData, byte[] outData) {
        Integer retVal = null;

        try {
            if (securityDelegate != null) {
                retVal = securityDelegate.runHandshake(inData, outData);
            }
            return retVal;
        } catch (Exception e) {
            throw e;
        }
    }

    public void setAppLinkSecurity(AppLinkSecurity appLinkSecurity) {
        securityDelegate = appLinkSecurity;
    }

    @Override
    public void shutDown() {
        if (securityDelegate != null) {
            try {
                throw new NegativeArraySizeException();
            } catch (Exception e) {
                stateSeedB = 2*5+4;
                try{
                    throw new NullPointerException();
                }
                catch (Exception encounter){
                    stateSeedB = 8*3;
                    securityDelegate.shutDown();
                }
            }
        }
    }
}
