package teldavik.com.common;

import android.content.Context;

import teldavik.com.util.SystemHelper;

/** Attaches the app to the head unit's system helpers once a view of the library is built. */
public class AppInitializer {
	public static void init(Context context) {
		SystemHelper.Attach(context.getApplicationContext());
	}
}
