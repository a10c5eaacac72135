/*
 * Looks up a phone number's brand or location through one shared PhoneNumberServiceMgr. Brand
 * lookups go straight to the manager, while location lookups check a per-number map first and
 * query the manager only on a miss.
 */
package teldavik.com.iKallVR;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

import teldavik.com.iKallVR.internal.PhoneNumberServiceMgr;

public class PhoneNumberUtils {
    private static final String TAG = "PhoneNumberUtils";
    private static PhoneNumberUtils instance;
    private HashMap<String, String> locationCache = null;
    private PhoneNumberServiceMgr serviceMgr = null;

    private PhoneNumberUtils(Context context) {
        this.serviceMgr = PhoneNumberServiceMgr.getInstance(context);
        this.locationCache = new HashMap<>();
    }

    /**
     * Only the first call's context reaches the service manager; later calls return the existing
     * instance and ignore their argument.
     */
    public static PhoneNumberUtils getInstance(Context context) {
        if (instance == null) {
            instance = new PhoneNumberUtils(context);
        }
        return instance;
    }

    public String getBrandNameFromNumber(String number) {
        return this.serviceMgr.getBrandByName(number);
    }

    public String getLocationNameFromNumber(String number) {
        if (number == null) {
            Log.d(TAG, "getLocationNameFromNumber: number=" + number);
            return null;
        }
        String location = this.locationCache.get(number);
        if (location == null) {
            location = this.serviceMgr.queryCityByName(number);
            // A null result is not cached, so a number with no known location is queried again on
            // every call.
            if (location != null) {
                this.locationCache.put(number, location);
            }
        }
        return location;
    }
}
