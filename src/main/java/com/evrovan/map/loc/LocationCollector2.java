package com.evrovan.map.loc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LocationCollector2
{
	// Shifts each character by the matching character of a repeating key.
	static class XorCodec
	{
		public static String encode(String ordata)
		{
			String key = "ExampleKey_";

			return encodeWithKey(ordata, key);
		}

		public static String decode(String ordata)
		{
			String key = "ExampleKey_";

			return decodeWithKey(ordata, key);
		}

		public static String encodeWithKey(String ordata, String key)
		{
			if ((key == null) || (key.length() == 0))
				return ordata;

			int leng = 0;
			StringBuilder newData = new StringBuilder();
			if (!(ordata.equals(null)))
			{
				int len2 = 0;
				for (int i = 0; i < ordata.length(); i++)
				{
					if (len2 > key.length() - 1)
						len2 %= key.length();
					leng = ordata.codePointAt(i) + key.codePointAt(len2);
					if (leng > 65535)
						leng %= 65535;
					newData.append((char)leng);
					len2++;
				}
			}

			return newData.toString();
		}

		public static String decodeWithKey(String ordata, String key)
		{
			if ((key == null) || (key.length() == 0))
				return ordata;

			int leng = 0;
			StringBuilder newData = new StringBuilder();
			if (!(ordata.equals(key)))
			{
				int len2 = 0;
				for (int i = 0; i < ordata.length(); i++)
				{
					if (len2 > key.length() - 1)
						len2 %= key.length();
					leng = ordata.codePointAt(i) + 65535 - key.codePointAt(len2);
					if (leng > 65535)
						leng %= 65535;
					newData.append((char)leng);
					len2++;
				}
			}

			return newData.toString();
		}
	}

	static class DataUploader extends LocTaskBase
	{
		private boolean uploading = false;
		private boolean scheduled = false;
		private String version = "2.0";

		private String versionName = null;
		private String packageName = null;

		public DataUploader(LocConfig config)
		{
			super(config);
			try
			{
				Context ctx = config.getContext();
				PackageInfo info = ctx.getPackageManager()
						.getPackageInfo(ctx.getPackageName(), 0);
				this.versionName = info.versionName;
				this.packageName = info.packageName;
			} catch (PackageManager.NameNotFoundException e)
			{
			}
		}

		public void setUploading(boolean uploading)
		{
			this.uploading = uploading;
			if (uploading && (!this.scheduled))
				scheduleUpload();
		}

		public void scheduleUpload()
		{
			this.scheduled = true;
			execute(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (DataUploader.this.uploading)
							DataUploader.this.uploadPending();
					} catch (Exception e)
					{
						e.printStackTrace();
					} finally
					{
						DataUploader.this.scheduled = false;
					}
				}
			});
		}

		private void uploadPending()
		{
			uploadSafely();
		}

		private void uploadSafely()
		{
			try
			{
				uploadFiles(null);
			} catch (Exception e)
			{
			}
		}

		// Sends at most four files per run; files that were sent are deleted.
		private void uploadFiles(String key) {
			List fs = FileUtil.listFiles(new File(LocSettings.SAVE_DIR));
			if ((fs == null) || (fs.size() <= 0))
				return;

			int count = 0;
			Iterator it = fs.iterator();
			File f;
			while (it.hasNext())
			{
				f = (File) it.next();
				if (count >= 4)
				{
					return;
				}
				String data = buildPayload(f);
				if (data != null)
					try
					{
						boolean ret = sendData(data);

						if (ret)
						{
							FileUtil.delete(f);
						}

						count++;
						LogUtil2.log(3, "collecter", ret + ", " + count);
					}
					catch (Exception e)
					{
					}
			}
		}

		private String buildPayload(File file)
		{
			List lines = FileUtil.readLines(file);
			if ((lines == null) || (lines.size() == 0)) {
				return null;
			}
			JSONArray arr = new JSONArray();

			Iterator it = lines.iterator();
			String line;
			String decodeLine;
			while (it.hasNext())
			{
				line = (String) it.next();
				JSONObject obj = null;
				try
				{
					decodeLine = XorCodec.decode(line);
					if (decodeLine != null)
						obj = new JSONObject(decodeLine);
					else
						obj = new JSONObject(line);
				} catch (Exception e) {
					try {
						obj = new JSONObject(line);
					} catch (JSONException jsonException) {
						obj = null;
					}
				}

				arr.put(obj);
			}

			if (arr.length() == 0) {
				return null;
			}
			JSONObject data = new JSONObject();
			LocUtils.put(data, "data", arr);
			LocUtils.put(data, "deviceId", LocUtils.encodeDeviceId(getDeviceId()));

			LocUtils.put(data, "manufacturer", Build.MANUFACTURER);
			LocUtils.put(data, "platform", Build.MODEL);
			LocUtils.put(data, "os", "android-" + Build.VERSION.SDK_INT);
			LocUtils.put(data, "version", this.version);
			LocUtils.put(data, "versionName", this.versionName);
			LocUtils.put(data, "packageName", this.packageName);

			if (LocSettings.upDebug) {
				LocUtils.put(data, "debug", Boolean.valueOf(true));
			}
			JSONObject wData = new JSONObject();
			LocUtils.put(wData, "map_locationData", data);

			return wData.toString();
		}

		public String loadKey(String key)
		{
			String result = "";
			try
			{
				InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream("sogouaes"));
				BufferedReader br = new BufferedReader(isr);

				String tmp;
				while ((tmp = br.readLine()) != null)
					result = result + tmp;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			return result;
		}

		private boolean sendData(String data)
		{
			if (data == null) {
				return false;
			}
			boolean flag = false;
			LogUtil2.log(4, "SendData", "send data:" + data.length());
			try
			{
				String key = loadKey("");
				String someencryptdata = AesCipher.encrypt(key, data);

				List nameValuePairs = new ArrayList();
				nameValuePairs.add(new BasicNameValuePair(
						"info", someencryptdata));
				nameValuePairs.add(new BasicNameValuePair("pd", "1"));
				nameValuePairs
						.add(new BasicNameValuePair("pv", "2"));

				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
						nameValuePairs, "GBK");
				boolean sent;
				try {
					entity.setContentType("application/x-www-form-urlencoded");
					HttpUtils
							.post(
									"http://stats.example/pv.gif?uigs_productid=example_location_collector",
									entity);
					sent = true;
				} catch (Exception e1) {
					LogUtil2.log(4, "SendData", "httpPost data exception:" + e1);
					sent = false;
				}

				LogUtil2.log(3, "SendData", "####################################");
				LogUtil2.log(3, "SendData", "doSendData,ordata:" + data.length());
				LogUtil2.log(3, "SendData", "####################################");
				LogUtil2.log(3, "SendData", "doSendData,encrypteddata:" + someencryptdata.length());
				LogUtil2.log(3, "SendData", "####################################");
				LogUtil2.log(4, "SendData", "send data backStr:" + sent);
				flag = sent;
			} catch (Throwable e) {
				LogUtil2.log(4, "SendData",
						"send data exception:" + e);
			}
			return flag;
		}
	}

	static class AesCipher
	{
		// Returns the data unchanged when the key or the data is empty.
		public static String encrypt(String encPassword, String data)
				throws InvalidAlgorithmParameterException,
				InvalidKeyException, NoSuchAlgorithmException,
				BadPaddingException, IllegalBlockSizeException,
				NoSuchPaddingException
		{
			if ((encPassword == null) || (encPassword.length() == 0))
				return data;
			if ((data == null) || (data.length() == 0)) {
				return data;
			}
			byte[] secKey = null;
			byte[] d = null;

			secKey = LocUtils.toBytes(encPassword);
			d = LocUtils.toBytes(data);

			byte[] encrypted = aesEncrypt(secKey, d);

			return toHex(encrypted);
		}

		private static byte[] aesEncrypt(byte[] secKey, byte[] input)
				throws InvalidAlgorithmParameterException,
				InvalidKeyException, NoSuchAlgorithmException,
				BadPaddingException, IllegalBlockSizeException,
				NoSuchPaddingException
		{
			SecretKeySpec skeySpec = new SecretKeySpec(secKey, "AES");

			IvParameterSpec ivSpec = new IvParameterSpec(new byte[16]);

			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(1, skeySpec, ivSpec);
			byte[] encrypted = cipher.doFinal(input);
			return encrypted;
		}

		public static String toHex(byte[] buf)
		{
			if (buf == null)
				return "";
			StringBuffer result = new StringBuffer(2 * buf.length);
			for (int i = 0; i < buf.length; i++) {
				appendHex(result, buf[i]);
			}
			return result.toString();
		}

		private static void appendHex(StringBuffer sb, byte b)
		{
			sb.append("0123456789ABCDEF".charAt((b >> 4) & 0xF)).append(
					"0123456789ABCDEF".charAt(b & 0xF));
		}
	}
}
