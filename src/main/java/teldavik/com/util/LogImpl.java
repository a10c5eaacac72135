/*
 * Static logging front end over Android's Log class, with one shared tag and a debug switch that
 * configLog sets. The d, i, v and w calls print only when isShowLog passes, while the e and test
 * calls always print. logStream copies a stream into memory so its content can be logged and still
 * be read, and logcatTOSDCard appends timestamped lines to a file when configLog has turned that
 * on.
 */
package teldavik.com.util;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Timestamp;

public class LogImpl {
	/**
	 * configLog replaces this, so messages logged before that call carry this default tag.
	 */
	public static String TAG = "teldavik_log";

	public static boolean DEBUG = true;
	
	private static boolean sdCardLogEnabled = false;

	private static final int BUFFER_SIZE = 1024;
	private static final int CHUNK_SIZE = 2048;

	private LogImpl() {
	}

	private static String getTimestamp() {
		return new Timestamp(System.currentTimeMillis()).toString();
	}

	/**
	 * Opens the file in append mode, so it grows with every call. Text is encoded with the
	 * platform default charset. Nothing is written while external storage is not mounted, and
	 * failures are only logged.
	 */
	private static void writeToSdCard(String filePath, String text) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			FileOutputStream fileOutputStream = null;
			try {
				final File sdCard = Environment.getExternalStorageDirectory();
				final File logFile = new File(sdCard, filePath);
				fileOutputStream = new FileOutputStream(logFile, true);
				fileOutputStream.write(text.getBytes());
			} catch (Exception e) {
				android.util.Log.e(TAG, "writeToSDCard", e);
			} finally {
				if (fileOutputStream != null) {
					try {
						fileOutputStream.close();
					} catch (IOException e) {
						android.util.Log.e(TAG, "writeToSDCard", e);
					}
				}
			}
		}
	}

	public static void configLog(String name, int uid, boolean debug, boolean enableLogcatToSDCard) {
		System.out.println("tag = " + name);
		// The uid is appended to the name, so name "nav" with uid 1000 gives the tag "nav1000".
		TAG = name + uid;
		DEBUG = debug;
		sdCardLogEnabled = enableLogcatToSDCard;
	}

	public static void d(Object object, String message) {
		if (isShowLog()) {
			android.util.Log.d(TAG, object.getClass().getName() + " : "
					+ message);
		}
	}

	public static void d(String message) {
		if (isShowLog()) {
			// Splits long messages into CHUNK_SIZE pieces. For 5000 characters, chunkNum is 2 + 1
			// = 3, the loop logs 0..2048 and 2048..4096, and the last call logs 4096..5000. Each
			// piece fits the limit, so each recursive call takes the else branch.
			if (message.length() > CHUNK_SIZE) {
				int length = message.length();
				int chunkNum = length / CHUNK_SIZE + (length % CHUNK_SIZE > 0 ? 1 : 0);
				int end = chunkNum - 1;
				for (int i = 0; i < end; i++) {
					d(message.substring(i * CHUNK_SIZE, (i + 1) * CHUNK_SIZE));
				}
				d(message.substring(end * CHUNK_SIZE, length));
			} else {
				android.util.Log.d(TAG, message);
			}
		}
	}

	public static void d(String message, String message2) {
		if (isShowLog()) {
			android.util.Log.d(TAG, message + " : " + message2);
		}
	}

	public static void d(String title, Object... messages) {
		if (isShowLog()) {
			String msgs = new String();
			int length = messages.length;
			for (int i = 0; i < length; i++) {
				msgs = msgs + " : " + messages[i].toString();
			}
			String message = "===> " + title + msgs;
			android.util.Log.d(TAG, message);
		}
	}

	public static void e(String message) {
		android.util.Log.e(TAG, "error:" + message);
	}

	public static void e(String message, Throwable tr) {
		android.util.Log.e(TAG, message, tr);
	}

	public static void e(Throwable tr) {
		android.util.Log.e(TAG, "", tr);
	}

	public static void i(String message) {
		if (isShowLog()) {
			android.util.Log.i(TAG, message);
		}
	}

	public static boolean isShowLog() {
		// Output also appears with DEBUG false if the system log level for the current TAG allows
		// DEBUG.
		return DEBUG || android.util.Log.isLoggable(TAG, android.util.Log.DEBUG);
	}

	/**
	 * 
	 * @Title: logStream
	 * @Description:输出日志 可以查看
	 * @param inputStream
	 */
	public static InputStream logStream(InputStream inputStream) {
		if (null == inputStream) {
			android.util.Log.d(TAG, "logStream inputStream is null");
			return null;
		}
		if (!isShowLog()) { // 如果不显示log则直接返回 不需要转化
			return inputStream;
		}

		ByteArrayOutputStream outputStream = null;
		try {
			// Reads the whole stream into memory and closes the original in every case. After a
			// read error, only the bytes read so far are kept.
			byte[] data = new byte[BUFFER_SIZE];
			outputStream = new ByteArrayOutputStream();
			int bCount = 0;
			while ((bCount = inputStream.read(data)) != -1) {
				outputStream.write(data, 0, bCount);
			}

		} catch (Exception e) {
			android.util.Log.e(TAG, "log write to file", e);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				android.util.Log.e(TAG, "log write to file", e);
			}
		}

		byte[] byteArray = outputStream.toByteArray();
		d("log Stream");
		// Decodes with the platform default charset; d(String) splits large bodies into chunks.
		d(new String(byteArray));

		// 这里转换回来
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
				byteArray);
		// The caller gets a fresh stream over the same bytes, because the original has been
		// consumed and closed.
		return byteArrayInputStream;

	}

	/**
	 * Does nothing unless configLog enabled it. Each message becomes one timestamped line in
	 * teldavik_app.log at the external storage root.
	 */
	public static void logcatTOSDCard(String message) {
		if (sdCardLogEnabled == false)
			return;

		final String timestamp = getTimestamp();
		final String filePath = "teldavik_app.log";
		message = "[" + timestamp + "]----->" + message + "\n";
		writeToSdCard(filePath, message);
	}

	public static void test(String message) {
		android.util.Log.e(TAG, "this code is test for:" + message);
	}

	public static void v(String message) {
		if (isShowLog()) {
			android.util.Log.v(TAG, message);
		}
	}

	public static void w(String message) {
		if (isShowLog()) {
			android.util.Log.w(TAG, message);
		}
	}
}
