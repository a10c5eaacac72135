package norderex.base.utils;

import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the FOTA credentials; default values are used until they are set.
 */
public class BabeUtils {

    /**
     * Unused in the code shown.
     */
    private final static int invalidValue = -1;

    /** keys **/
    private final static String encKeyName = "encKey";
    private final static String macKeyName = "macKey";

    /* key: credential name, value: key as hex string */
    private final static HashMap<String, String> fotaCredentials = new HashMap<String, String>();

    static {
        fotaCredentials.put(encKeyName, "YOUR_ENC_KEY"); // key for enc
        fotaCredentials.put(macKeyName, "YOUR_MAC_KEY"); // key for mac
    }

    /**
     * A null map leaves both entries as they were. Otherwise both are overwritten, and a missing
     * key is stored as the text "null", since String.valueOf returns that for null.
     */
    public static void setFOTAcredentials(Map fotaCredentialsCheck) throws RemoteException {
        /* check or return */
        if (fotaCredentialsCheck == null) {
            return;
        }

        /* copy key for enc, key for mac */
        fotaCredentials.put(encKeyName, String.valueOf(fotaCredentialsCheck.get(encKeyName)));
        fotaCredentials.put(macKeyName, String.valueOf(fotaCredentialsCheck.get(macKeyName)));
    }

}
