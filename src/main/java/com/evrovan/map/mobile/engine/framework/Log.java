package com.evrovan.map.mobile.engine.framework;

/**
 * The native engine's log level; higher levels log more.
 */
class Log {
	private static volatile int logLevel = 0;

	static void setLogLevel(int level) {
		logLevel = level;
		nativeSetLogLevel(level);
	}

	static int getLogLevel() {
		return logLevel;
	}

	static native void nativeSetLogLevel(int level);
}
