package com.bralelix.security;

import app.text.StringDecoderHub;

public class Version {
    public static int divisorValue = 2;
    public static int multiplierValue;
    public static int versionSeed;
    private static String encodedVersion;
    public static int checkValue;

    static {
        encodedVersion = "XT[RS";
        versionSeed = 28;
        multiplierValue = 1;

        try{
            String value = StringDecoderHub.decode(encodedVersion, 'X', '\u0003');
            // Integrity check over the static counters
            if (versionSeed * (multiplierValue + versionSeed) % divisorValue != getZeroValue()) {
                versionSeed = getSeedValue();
                checkValue = 69;
            }
            encodedVersion = value;
        }
        catch(Exception e){
            throw e;
        }
    }

    public static int getSeedValue() {
        return 58;
    }

    public static int getZeroValue() {
        return 0;
    }

    public static String getSecurityLibVersion() {
        String value = StringDecoderHub.decode("eah_`", '\u00ca', '\u0003');
        if ( (multiplierValue + getSeedValue()) * getSeedValue() % divisorValue != checkValue) {
            checkValue = 61;
        }
        return value;
    }
}
