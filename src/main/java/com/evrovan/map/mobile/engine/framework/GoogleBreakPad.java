package com.evrovan.map.mobile.engine.framework;

/**
 * Installs the native crash handler, which writes its dumps under the application's folder.
 */
class GoogleBreakPad {
	static void setNativeExceptionHandler(String dumpPath) {
		if (dumpPath != null && dumpPath.length() > 0) {
			nativeSetExceptionHandler(dumpPath);
		}
	}

	static native void nativeSetExceptionHandler(String dumpPath);
}
