/*
 * Runnable that posts the start of a local log file to a fixed HTTP endpoint and deletes the file
 * once the server answers 200. run is meant to be executed on a worker thread. openConnection
 * builds the request headers through the shared MainProcess, which is given an identity string and
 * supplies the encoded S-COOKIE value.
 */
package com.evrovan.speech.utils;

import com.evrovan.speech.framework.MainProcess;
import com.evrovan.speech.settings.ISettingUtils;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UploadErrorLog extends ISettingUtils implements Runnable {

	private static final String TAG = "UploadErrorLog";

	private String logPath;
	private MainProcess myMainProcess;

	public UploadErrorLog(String logFilePath, MainProcess speechEngineMainProc) {
		this.logPath = logFilePath;
		this.myMainProcess = speechEngineMainProc;
	}

	@Override
	public void run() {
		try {
			File logFile = new File(logPath);
			if (!logFile.exists()) {
				return;
			}
			// Files under 10 KB are left in place to accumulate more before uploading.
			if (logFile.length() < 10 * 1024) {
				return;
			}
			BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(logPath));
			HttpURLConnection connection = null;
			int respCode;
			try {
			URL url = new URL("http://guide.speech.example/index.cgi?cmd=na_err");
			connection = openConnection(url);
			DataOutputStream out = new DataOutputStream(
					connection.getOutputStream());
			byte[] fileByteBuffer = new byte[1024];
			int oneReadLen = 0;
			int totalReadLen = 0;
			while ((oneReadLen = bis.read(fileByteBuffer)) != -1) {
				// The chunk that pushes the total past 20480 bytes is not sent. With full
				// 1024-byte reads, exactly 20 chunks are written and the 21st read stops the loop.
				totalReadLen += oneReadLen;
				// 只上传20K,够问题的了
				if (totalReadLen > 1024 * 20) {
					break;
				}
				out.write(fileByteBuffer, 0, oneReadLen);
			}
			out.flush();
			out.close();
			// 获得返回
			respCode = connection.getResponseCode();
			} finally {
				if (connection != null)
					connection.disconnect();
				bis.close();
			}
			if (respCode != HttpURLConnection.HTTP_OK) {
				return;
			}

			// 删除这个文件
			FileOperator.deleteFile(logPath);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private String getRandomID() {
		// Concatenates the current millisecond count with a random value from 0 to 9999. For
		// millis 123 and random value 42, the result is "12342".
		int ranValue = (int) (Math.random() * 10000);
		String strOut = String.valueOf(System.currentTimeMillis())
				+ String.valueOf(ranValue);
		return strOut;
	}

	private HttpURLConnection openConnection(URL url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setDoOutput(true);
		connection.setDoInput(true);

		connection.setRequestMethod("POST");
		connection.setConnectTimeout(20000);
		connection.setReadTimeout(20000);
		connection.setUseCaches(false);
		connection.setInstanceFollowRedirects(false);
		connection.addRequestProperty("Accept-Charset", "GBK");
		connection.addRequestProperty("Accept-Encoding", "identity");

		// The S-COOKIE header carries whatever getEncScookie returns after MainProcess has been
		// handed this plain string.
		String hStr = "v=" + 2150 + "&in=" + myMainProcess.getImeiNo()
				+ "&ri=" + getRandomID();
		myMainProcess.setEncScookie(hStr);
		connection.addRequestProperty("S-COOKIE",
				myMainProcess.getEncScookie());
		connection.connect();
		return connection;
	}
}
