package com.evrovan.map.mobile.engine.framework;

import android.content.Context;

/**
 * The application context that the engine framework keeps its preferences in; null until
 * FrameworkService.setContext.
 */
class GlobalConfig {
	static Context app;

	static void setContext(Context context) {
		app = context != null ? context.getApplicationContext() : null;
	}
}
