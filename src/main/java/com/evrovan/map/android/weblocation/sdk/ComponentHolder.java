package com.evrovan.map.android.weblocation.sdk;

import com.evrovan.map.android.weblocation.sdk.store.KVStore;
import com.evrovan.map.android.weblocation.sdk.utils.Preference;

/**
 * The SDK's shared objects.
 */
public class ComponentHolder {
    private static Preference sPreference;

    /** The saved settings, in the store of the server's context. */
    public static synchronized Preference getPreference() {
        if (sPreference == null) {
            sPreference = new Preference(KVStore.getInstance(LocationServer.getApplicationContext()));
        }
        return sPreference;
    }
}
