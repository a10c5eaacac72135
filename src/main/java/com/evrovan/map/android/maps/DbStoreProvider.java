package com.evrovan.map.android.maps;

import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.storage.KeyValueStore;

/**
 * The app's database store (AppServices' common store) as a KeyValueStore of blobs.
 */
public class DbStoreProvider {

    public static KeyValueStore getStore() {
        final DbStore store = AppServices.getCommonHelper();
        return new KeyValueStore() {
            @Override
            public byte[] getBytes(String key) {
                return store.getBlob(key);
            }

            @Override
            public void put(String key, byte[] value) {
                store.putBlob(key, value);
            }

            @Override
            public void remove(String key) {
                store.removeBlob(key);
            }
        };
    }
}
