/*
 * Singleton that handles category 0x310000 in both directions. Its constructor registers a
 * processor that turns incoming voice, status and command events into listener calls and answers
 * requests for map info. The public methods send outgoing commands through the service manager and
 * decode the replies. The processor exists only after getInstance first runs, so nothing in this
 * category is handled before then.
 */
package com.evrovan.car.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.evrovan.map.android.speech.SpeechCtlManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class SogouNavManager {
	private static final SogouNavManager INSTANCE = new SogouNavManager();

	private Gson gson = new Gson();

	public interface SogouNavListener{
		public void onCommand(SdkDataTypes.SiriCommand data);

		public void onStatus(int status);

		public void onVoiceData(SdkDataTypes.VoiceData data);
	}

	/**
	 * A single listener receives every event. While it is null, incoming events are dropped but
	 * replies are still sent.
	 */
	private SogouNavListener listener;

	public static SogouNavManager getInstance() {
		return INSTANCE;
	}

	private SogouNavManager() {
		Log.e("sogounavinit","setsetProcessor");
		// handles the navigation command category (0x310000)
		CommandDispatcher.getInstance().registerProcessor(3211264, new CommandProcessor() {

			@Override
			public byte[] process(String pkgname, int cmd, byte[] data) {

				switch (cmd) {
					case 3211270: // voice data
					{
						Log.e("SogouNavManager", "receive voice data");
						try {
							// Samples are 16-bit, so an odd byte count is rejected with a status
							// callback. The break still leads to a reply of 0.
							if (data.length%2 != 0) {
								Log.e("SogouNavManager", "receive voice data: " + String.valueOf(data.length));
								if (listener != null) {
									listener.onStatus(-2147483645);
								}
								break;
							}

							Log.e("SogouNavManager", "data: " + String.valueOf(data.length));
							// For example, 640 bytes become 320 little-endian shorts, and count
							// equals that length.
							short[] voicedata = ByteUtils.bytesToShorts(data);
							Log.e("SogouNavManager", "voicedata: " + String.valueOf(voicedata.length));

							SdkDataTypes.VoiceData rspData = new SdkDataTypes.VoiceData(voicedata.length, voicedata);
							if (listener != null) {
								listener.onVoiceData(rspData);
							}
						} catch(JsonSyntaxException e) {
							if (listener != null) {
								listener.onStatus(-2147483645);
							}
						}
						break;
					}
					case 3211271: { // status
						// A payload shorter than 4 bytes reaches the listener as the int sentinel
						// from bytesToInt.
						int intcid = ByteUtils.bytesToInt(data);
						if (listener != null) {
							listener.onStatus(intcid);
						}
						break;
					}
					case 3211269: // siri command
					{
						SdkDataTypes.SiriCommand rspData = gson.fromJson(new String(data), SdkDataTypes.SiriCommand.class);
						if (listener != null) {
							listener.onCommand(rspData);
						}
						break;
					}
					case 3211275: // request for external info
					{
						// The service sets this context before each dispatch; without it the reply
						// is null.
						Context appContext = CommandDispatcher.getInstance().getContext();
						String externalInfo = null;
						if(appContext != null) {
							externalInfo = SpeechCtlManager.getMapInfoJson(appContext);
						}
						Log.e("xwl", "Siri get externalInfo: " + externalInfo);
						if(externalInfo != null) {
							// Encoded with the platform default charset.
							return externalInfo.getBytes();
						}
						return null;
					}
					default: {
						break;
					}
				}

				// Every handled case except the map info request, and every unknown code, replies
				// with a 4-byte zero.
				return ByteUtils.intToBytes(0);
			}
		});
	}

	public static boolean isNavAppInstalled(Context context) {
		PackageManager pkgManager = context.getPackageManager();
		Intent intent = new Intent("com.evrovan.auto.voiceassistant");
		List<ResolveInfo> list = pkgManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		// True when any activity answers this action under MATCH_DEFAULT_ONLY, which requires the
		// DEFAULT category.
		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public int sendCommand(String cmdstr)
	{
		// Sent as {"cmd": cmdstr} under code 3211267. A zero, negative, null or short reply maps
		// to -1.
		JSONObject obj = new JSONObject();
		try {
			obj.put("cmd", cmdstr);
			byte[] data = SdkServiceManager.INSTANCE.sendCommand(3211267, obj.toString().getBytes());
			int ret = ByteUtils.bytesToInt(data);
            if (ret > 0) return ret;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return -1;
	}

	public SdkDataTypes.Location2 getLocation()
	{
		SdkDataTypes.Location2 ret = null;
		try {
			// Expects a JSON reply with latitude at key a and longitude at key b. A null reply or
			// any parse exception gives null.
			byte[] data = SdkServiceManager.INSTANCE.sendCommand(3211274, null);
			if (data == null) return null;
			ret = gson.fromJson(new String(data), SdkDataTypes.Location2.class);
			if (ret != null) return ret;
		} catch(Exception e) {
          return null;
		}

		return null;
	}

	public boolean queryState() {
		byte[] data = SdkServiceManager.INSTANCE.sendCommand(3211266, null);
		// True only for a reply of at least 4 bytes whose first int is nonzero, so having no
		// connection reads as false.
		if (ByteUtils.bytesToBoolean(data)) {
			return true;
		} else {
			return false;
		}
	}

	public void setEnabled(boolean enabled) {
        // Sends 1 or 0 as a 4-byte big-endian int. The reply is decoded but not returned.
        byte[] data = enabled ? ByteUtils.booleanToBytes(true) : ByteUtils.booleanToBytes(false);
		byte[] bytes = SdkServiceManager.INSTANCE.sendCommand(3211268, data);
		ByteUtils.bytesToInt(bytes);
	}

	public int sendExtraInfo(String exinfo) {
		// A non-empty string goes out as {"exinfo": ...} under 3211272; null or empty sends
		// 3211273 with no payload. Both paths return a positive reply as is and anything else as
		// -1.
		if( (exinfo != null) && (exinfo.length() > 0) ) {
			JSONObject obj = new JSONObject();
			try {
				obj.put("exinfo", exinfo);
				byte[] data = SdkServiceManager.INSTANCE.sendCommand(3211272, obj.toString().getBytes());
				int ret = ByteUtils.bytesToInt(data);
				if (ret > 0) return ret;
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return -1;
		} else {
			byte[] data = SdkServiceManager.INSTANCE.sendCommand(3211273, null);
			int ret = ByteUtils.bytesToInt(data);
			if(ret > 0) return ret;
			else return -1;
		}
	}


	public void setListener(SogouNavListener listener)
	{
		this.listener = listener;
	}
}
