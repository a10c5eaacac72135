/*
 * Appends timestamped lines to named files in a logs directory. log and logAt respect
 * Global.logEnabled while logForced ignores it. All three go through logInternal, which prefixes
 * the formatted time and four spaces and adds a newline. writeLine then resolves the directory
 * once, creates the file and its parents if needed, and appends under the class lock. IO failures
 * are printed and swallowed, so logging does not throw to the caller.
 */
package com.evrovan.map.mobile.log;

import android.os.Environment;

import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.TimeUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class FileLogger {

	private static File logDir;

	public static final void log(String fileName, String message) {
		logInternal(fileName, message, System.currentTimeMillis(), true);
	}

	public static final void logAt(String fileName, String message, long time) {
		logInternal(fileName, message, time, true);
	}

	public static final void logForced(String fileName, String message) {
		logInternal(fileName, message, System.currentTimeMillis(), false);
	}

	public static final void logInternal(String fileName, String message, long time, boolean checkEnabled) {
		if (checkEnabled && !Global.logEnabled)
			return;

		StringBuilder sb = new StringBuilder();
		sb.append(TimeUtils.formatWithMillis(new Date(time)));
		sb.append("    ");
		sb.append(message);
		sb.append("\n");
		writeLine(fileName, sb.toString());
	}

	public static final void writeLine(String fileName, String message) {

		// Resolved only on the first write; later writes reuse the same directory.
		if (logDir == null) {
			initLogDir();
		}

		File logFile = new File(logDir, fileName);
		if (!logFile.exists()) {
			try {
				File f = logFile.getParentFile();
				if (!f.exists()) {
					f.mkdirs();
				}

				logFile.createNewFile();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		appendToFile(logFile, message);
	}

	private static synchronized void initLogDir() {
		// Prefers the provider's storage directory and falls back to external storage plus the
		// provider's directory name when that is null.
		File extFilesDir = DeviceInfo2.getProvider().getStorageDir();
		if (extFilesDir != null) {
			logDir = new File(extFilesDir, "logs");
		} else {
			File root = new File(Environment.getExternalStorageDirectory(), DeviceInfo2.getProvider().getStorageDirName());
			logDir = new File(root, "logs");
		}

		if (!logDir.exists()) {
			logDir.mkdirs();
		}
	}

	/**
	 * Builds the message, then toString, then one "class method line" row per stack frame; a null
	 * message appends the text "null".
	 */
	public static String stackTraceToString(Throwable t) {

		StringBuffer sb = new StringBuffer();

		sb.append(t.getMessage());
		sb.append("\n");

		sb.append(t.toString());
		sb.append("\n");

		StackTraceElement[] traceElements = t.getStackTrace();
		if (traceElements != null) {
			for (int i = 0; i < traceElements.length; i++) {

				sb.append(traceElements[i].getClassName());
				sb.append(" ");
				sb.append(traceElements[i].getMethodName());
				sb.append(" ");
				sb.append(traceElements[i].getLineNumber());
				sb.append("\n");
			}
		}

		return sb.toString();
	}

	private static void appendToFile(File f, String message) {
		synchronized (FileLogger.class) {
			FileWriter fw = null;
			try {
				if (!f.exists())
					f.createNewFile();
				// Opened in append mode and closed in finally, so each call adds to the end
				// without keeping the file open.
				fw = new FileWriter(f, true);
				fw.write(message);
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				if (fw != null) {
					try {
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}
	}
}
