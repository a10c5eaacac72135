/*
 * Checks an encrypted license file in the app's private files directory against the app id from
 * the manifest meta-data and the app's package name. getManifestInfo builds the [appId,
 * packageName] list that verifyLicense expects. verifyLicense reads the file through
 * readFileBytes, decrypts it with AuthCrypto, parses the result as JSON and compares ids and
 * expiry. It then decrements a usage counter and rewrites the file encrypted through writeLicense.
 * Reads and writes lock on the class object, so they cannot interleave within the process.
 */
package com.evrovan.speech.authentication;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LicenseVerifier implements PathConstants {

	/**
	 * A null context gives false instead of throwing; otherwise only the file's existence is
	 * tested, not its contents.
	 */
	public static boolean checkLicenseExists(Context ctx) {
		if (ctx == null) {
			return false;
		}
		String filesDir = ctx.getFilesDir().getAbsolutePath();
		String licensePath = filesDir + separator + "sogou_speech_authentication";
		File licenseFile = new File(licensePath);
		return licenseFile.exists();
	}

	/**
	 * applicationInfo must hold the app id at index 0 and the package name at index 1; a shorter
	 * list makes get throw IndexOutOfBoundsException. Any read, decrypt or JSON parse failure
	 * returns false after logging.
	 */
	static boolean verifyLicense(Context ctx, ArrayList<String> applicationInfo) {
		String filesDir;
		boolean licenseExists = checkLicenseExists(ctx);
		if (!licenseExists) {
			AuthLogUtil.loge("local license not exist");
			return false;
		}
		filesDir = ctx.getFilesDir().getPath();
		File licenseFile = new File(filesDir + separator + "sogou_speech_authentication");
		byte[] licenseBytes = new byte[0];
		try {
			licenseBytes = readFileBytes(licenseFile);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		AuthLogUtil.log("read license bytes, len:" + licenseBytes.length);


		String decryptContent = null;
		try {
			decryptContent = AuthCrypto.decrypt(licenseBytes, true);
		} catch (Exception e) {
			e.printStackTrace();
			AuthLogUtil.loge("exception during decrypt content:" + e.getMessage());
			return false;
		}
		if (TextUtils.isEmpty(decryptContent)) {
			AuthLogUtil.loge("decrypt res is empty");
			return false;
		}
		AuthLogUtil.log("decryptContent:" + decryptContent);


		JSONObject object = null;
		try {
			object = new JSONObject(decryptContent);
		} catch (JSONException e) {
			e.printStackTrace();
			AuthLogUtil.loge("exception in convert decryptContent to json:" + e.getMessage());
			return false;
		}

		// The opt getters return an empty string or 0 for missing keys, so a license without
		// valid_date counts as expired and one without available_times fails the counter check.
		String licAppId = object.optString("appid");
		String licPackageName = object.optString("package_name");
		long validDate = object.optLong("valid_date");
		int licAvailTimes = object.optInt("available_times");

		SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");


		String appId = applicationInfo.get(0);
		String packageName = applicationInfo.get(1);
		long now = System.currentTimeMillis();
		AuthLogUtil.log(String.format("license and local info, info in license:appid:%s, packagename:%s, validDate:%d, (%s), availableTimes:%d, info in manifest: appid:%s, packagename:%s",
				licAppId, licPackageName, validDate, formatDate.format(validDate), licAvailTimes, appId, packageName));

		boolean verifyRes = false;
		// Both ids must match exactly and the current epoch milliseconds must not exceed
		// valid_date; then available_times of -1 means unlimited, e.g. 3 passes while 0 fails.
		if (TextUtils.equals(appId, licAppId) && TextUtils.equals(packageName, licPackageName) && (now <= validDate)) {
			if(licAvailTimes == -1 || licAvailTimes > 0){
				verifyRes = true;
			}
		}

		// decrement the remaining times and write the license back
		if(licAvailTimes > 0){
			// Only a positive count is changed: a stored 3 is written back as 2, while -1 and 0
			// stay as they are; write failures are only printed and do not change the returned
			// result.
			licAvailTimes = licAvailTimes - 1;

			try {
				object.put("available_times", licAvailTimes);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			try {
				writeLicense(licenseFile, object.toString());
			} catch (IOException e) {
				e.printStackTrace();
			} catch (GeneralSecurityException e) {
				e.printStackTrace();
			}
		}
		return verifyRes;
	}

	/**
	 * The JSON is encoded as UTF-8 and encrypted with flag false (verifyLicense decrypts with
	 * true), and the file is overwritten with the String's bytes in the platform default charset.
	 */
	private static void writeLicense(File licenseFile, String str) throws IOException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		byte[] bytes = str.getBytes("utf-8");
		String encryptCnt = AuthCrypto.encrypt(bytes, false);
		BufferedOutputStream bufOs = new BufferedOutputStream(new FileOutputStream(licenseFile));
		// Locking on the class orders this write against readFileBytes and writeFileBytes in the
		// same process.
		synchronized (LicenseVerifier.class) {
			bufOs.write(encryptCnt.getBytes());
			bufOs.flush();
		}
		bufOs.close();
	}


	/**
	 * Entries are added in the order app id, then package name, and each only if non-empty, so the
	 * list can hold fewer than two items, for example when the meta-data key is absent.
	 */
	public static ArrayList<String> getManifestInfo(Context ctx) throws PackageManager.NameNotFoundException {
		ArrayList<String> res = new ArrayList<String>();
		// GET_META_DATA is needed for metaData to be filled in; without it the Bundle is null.
		ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
		if (appInfo == null) {
			AuthLogUtil.loge("appInfo is null");
			return res;
		}
		Bundle applicationMetaData = appInfo.metaData;
		if (applicationMetaData == null) {
			AuthLogUtil.loge("applicationMetaData is null");
			return res;
		}
		String appId = applicationMetaData.getString("com.evrovan.speech.appid");
		String packageName = ctx.getPackageName();
		AuthLogUtil.log("packageName:" + packageName);
		if (!TextUtils.isEmpty(appId)) {
			res.add(appId);
		}
		if (!TextUtils.isEmpty(packageName)) {
			res.add(packageName);
		}
		return res;
	}

	/**
	 * The array is sized from file.length(), the first read fills what it can, and the loop
	 * appends the rest at offset len-left; e.g. for 100 bytes with a first read of 60, left is 40
	 * and the next chunk lands at res[60].
	 */
	private static byte[] readFileBytes(File file) throws IOException {
		int len = (int) file.length();
		byte res[] = new byte[len];
		byte tempBuf[] = new byte[len];
		FileInputStream fs = new FileInputStream(file);

		try {
			synchronized (LicenseVerifier.class) {
				int n;
				int count = (n = fs.read(res, 0, len));
				if(count < len) {
					int left = len - count;
					while(left > 0){
						n = fs.read(tempBuf, 0, left);
						System.arraycopy(tempBuf, 0, res, len-left, n);
						left -= n;
					}
				}
			}
		} catch (IOException e) {
			throw e;
		} finally {
			fs.close();
		}
		return res;
	}

	/** * write the file content to target file. */
	static void writeFileBytes(byte[] fileContent, String targetFilePath) {
		// append=false replaces any existing content; IO errors are printed and swallowed, so
		// callers get no failure signal.
		File targetFile = createFileIfMissing(targetFilePath);
		// overwrite the target file
		try {
			BufferedOutputStream bufOs = new BufferedOutputStream(new FileOutputStream(targetFile, false));
			synchronized (LicenseVerifier.class) {
				bufOs.write(fileContent);
				bufOs.flush();
			}
			bufOs.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * create file if not exist
	 */
	private static final File createFileIfMissing(String filePath) {
		if (filePath == null) {
			return null;
		}
		File file = new File(filePath);
		if (!file.exists()) {
			String parentDir = file.getParent();
			if (parentDir != null) {// make sure the parent dir exist
				File fileDir = new File(parentDir);
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				} else {// recreate the folder
					// A regular file sitting at the parent path is deleted and replaced by a
					// directory so the child can be created.
					if (fileDir.isFile()) {
						fileDir.delete();
						fileDir.mkdirs();
					}
				}
			}
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return file;
	}
}
