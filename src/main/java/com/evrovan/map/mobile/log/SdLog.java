package com.evrovan.map.mobile.log;

/**
 * Log lines written to files in the app's log folder, through FileLogger.
 */
public class SdLog {

	/** Writes only while Global.logEnabled is true. */
	public static void dFile(String fileName, String msg) {
		FileLogger.log(fileName, msg);
	}

	public static void dFile(String fileName, String msg, long time) {
		FileLogger.logAt(fileName, msg, time);
	}

	/** Writes whatever Global.logEnabled says. */
	public static void dFileAlways(String fileName, String msg) {
		FileLogger.logForced(fileName, msg);
	}

	public static String getStackTrace(Throwable t) {
		return FileLogger.stackTraceToString(t);
	}
}
