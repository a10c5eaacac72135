/*
 * Wraps one private SharedPreferences file as a lazily created singleton, and all string reads,
 * writes and removals go through the preferences and the single editor held in static fields.
 */
package com.evrovan.map.android.weblocation.sdk.store;

import android.content.Context;
import android.content.SharedPreferences;

public class KVStore {

	private static final String COMMON_PREF_NAME = "kv_pref";
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor mEditer;

	public static volatile KVStore mInstance = null;

	public static KVStore getInstance(Context context) {
		if (mInstance == null) {
			synchronized (KVStore.class) {
				// With a null context nothing is set and null is returned, but a later call with a
				// context can still initialise the store.
				if (mInstance == null && context != null) {
					mSharedPreferences = context.getSharedPreferences(COMMON_PREF_NAME, Context.MODE_PRIVATE);
					mEditer = mSharedPreferences.edit();
					mInstance = new KVStore();
				}
			}
		}
		return mInstance;
	}

	public String getKVString(String key) {
		return getKVString(key, null);
	}

	public String getKVString(String key, String defaultValue) {
		String value = defaultValue;
		if (mSharedPreferences != null) {
			value = mSharedPreferences.getString(key, defaultValue);
		}
		return value;
	}

	public void setKVString(String key, String value) {
		if (mEditer != null) {
			mEditer.putString(key, value);
			// commit writes synchronously on the caller's thread before returning.
			mEditer.commit();
		}
	}

	public void removeKVString(String key) {
		if (mEditer != null) {
			mEditer.remove(key);
			mEditer.commit();
		}
	}
}
