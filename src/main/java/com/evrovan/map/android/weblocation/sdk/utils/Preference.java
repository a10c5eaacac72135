package com.evrovan.map.android.weblocation.sdk.utils;

import com.evrovan.map.android.weblocation.sdk.store.KVStore;

/**
 * The SDK's saved settings: the referer white list (its JSON) that the server last gave.
 */
public class Preference {
    private static final String KEY_REFER_WHITE_LIST = "refer_white_list";

    private final KVStore mStore;

    public Preference(KVStore store) {
        mStore = store;
    }

    public void saveReferWhiteList(String json) {
        mStore.setKVString(KEY_REFER_WHITE_LIST, json);
    }

    /** "" when none was saved. */
    public String getReferWhiteListInfo() {
        return mStore.getKVString(KEY_REFER_WHITE_LIST, "");
    }
}
