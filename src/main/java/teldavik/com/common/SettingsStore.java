package teldavik.com.common;

import android.content.Context;

import teldavik.com.util.SettingHelper;

/** The head unit's settings as the library's screens read them, through the engine's settings provider. */
public class SettingsStore {
	private final SettingHelper settingHelper;

	public SettingsStore(Context context) {
		settingHelper = new SettingHelper(context);
	}
}
