/*
 * Tracks voice sessions started by this app and routes their events to per-session callbacks. When
 * startSession's reply carries a positive id, the callback is stored under that id. The processor
 * registered for category 0x190000 then looks up that id for each incoming start, progress, total
 * time, pause, stop, result or error event. Result and error end a session and drop its callback;
 * the other events leave it in place. Events for unknown ids still reply 0.
 */
package com.evrovan.car.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSessionManager {
	private static final VoiceSessionManager INSTANCE = new VoiceSessionManager();
	
	private VoiceSessionManager() {
		// Registration happens once, when getInstance first creates the singleton.
		registerProcessor();
	}
	
	public static VoiceSessionManager getInstance() {
		return INSTANCE;
	}
	
	private Map<Integer,SessionCallback> callbacks = new ConcurrentHashMap<Integer,SessionCallback>();
	
	public interface SessionCallback {
		public void onStart();
		public void onProgress(float progress);
		public void onSumTime(float sumTime);
		public void onError(int errorCode);
		public void onResult(String result);
		public void onStop();
		public void onPause();
	}


	public void registerProcessor() {
		// handles the session callback category (0x190000)
		CommandDispatcher.getInstance().registerProcessor(1638400, new CommandProcessor() {
			
			@Override
			public byte[] process(String pkgname, int cmd, byte[] data) {
				// A null payload is rejected before the code is checked, so even unknown codes get
				// this reply.
				if (data == null) {
					return ByteUtils.intToBytes(-2147483646);
				}
				
				
				switch (cmd) {
				case 1638401: { // session started
					// Start, stop and pause carry the id as a 4-byte big-endian int.
					int sessionId = ByteUtils.bytesToInt(data);
					
					// A payload shorter than 4 bytes decodes to the negative sentinel and also
					// lands here.
					if (sessionId < 0) {
						return ByteUtils.intToBytes(-2147483643);
					}
					
					if (callbacks.containsKey(sessionId)) {
						// ConcurrentHashMap holds no null values, so null here can only mean the
						// entry was removed after containsKey returned.
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onStart();
							return ByteUtils.intToBytes(0);
						}
					}
					
					break;
				}
				case 1638407: { // session progress
					int sessionId;
					float progress;
					
					try {
						// Progress, result, error and total time carry JSON with a sessionId key
						// plus one value key. For example, {"sessionId":7,"progress":0.5} calls
						// onProgress(0.5f) on session 7's callback. A missing key or malformed
						// text gives the parse-error reply.
						JSONObject obj = new JSONObject(new String(data));
						sessionId = obj.getInt("sessionId");
						progress = (float)obj.getDouble("progress");
						
					} catch (JSONException e) {
						e.printStackTrace();
						return ByteUtils.intToBytes(-2147483645);
					}
					
					if (callbacks.containsKey(sessionId)) {
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onProgress(progress);
							return ByteUtils.intToBytes(0);
						}
					}
					
					break;
				}
				case 1638403: { // session result
					int sessionId;
					String result;
					
					try {
						JSONObject obj = new JSONObject(new String(data));
						sessionId = obj.getInt("sessionId");
						result = obj.getString("text");
						
					} catch (JSONException e) {
						e.printStackTrace();
						return ByteUtils.intToBytes(-2147483645);
					}
					
					if (callbacks.containsKey(sessionId)) {
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onResult(result);
							
							// Result is terminal, and error below works the same way: the callback
							// is removed after it runs, so later events for this id find nothing.
							callbacks.remove(sessionId);
							return ByteUtils.intToBytes(0);
						}
					}
					
					break;
				}
				case 1638404: { // session error
					int sessionId;
					int errorCode;
					
					try {
						JSONObject obj = new JSONObject(new String(data));
						sessionId = obj.getInt("sessionId");
						errorCode = obj.getInt("errorCode");

					} catch (JSONException e) {
						e.printStackTrace();
						return ByteUtils.intToBytes(-2147483645);
					}
					
					if (callbacks.containsKey(sessionId)) {
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onError(errorCode);
							
							callbacks.remove(sessionId);
							return ByteUtils.intToBytes(0);
						}
					}
					
					break;
				}
				case 1638405: { // session stopped
					int sessionId = ByteUtils.bytesToInt(data);
					
					if (sessionId < 0) {
						return ByteUtils.intToBytes(-2147483643);
					}
					
					if (callbacks.containsKey(sessionId)) {
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onStop();
							return ByteUtils.intToBytes(0);
						}
					}
					
					break;
				}
				case 1638406: { // session paused
					int sessionId = ByteUtils.bytesToInt(data);
					
					if (sessionId < 0) {
						return ByteUtils.intToBytes(-2147483643);
					}
					
					if (callbacks.containsKey(sessionId)) {
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onPause();
							return ByteUtils.intToBytes(0);
						}
					}
					
					break;
				} case 1638408: { // session total time
					int sessionId;
					float sumTime;

					try {
						JSONObject obj = new JSONObject(new String(data));
						sessionId = obj.getInt("sessionId");
						sumTime = (float)obj.getDouble("sumTime");

					} catch (JSONException e) {
						e.printStackTrace();
						return ByteUtils.intToBytes(-2147483645);
					}

					if (callbacks.containsKey(sessionId)) {
						SessionCallback callback = callbacks.get(sessionId);
						if (callback != null) {
							callback.onSumTime(sumTime);
							return ByteUtils.intToBytes(0);
						}
					}

					break;
				}
				default:
					// Codes other than the seven listed reply with this value. Listed codes whose
					// session is unknown fall through to 0.
					return ByteUtils.intToBytes(-2147483647);
				}
				
				return ByteUtils.intToBytes(0);
			}
		});
	}
	
	public int startSession(String text, int priority, SessionCallback callback) {
		// Sent under 1572865 as {"text":..., "priority":..., "hasCallback":...}, where hasCallback
		// reports whether a callback was given.
		JSONObject obj = new JSONObject();
		try {
			obj.put("text", text);
			obj.put("priority", priority);
			obj.put("hasCallback", callback != null);
			byte[] data = SdkServiceManager.INSTANCE.sendCommand(1572865, obj.toString().getBytes());
			
			int sessionId = ByteUtils.bytesToInt(data);
			
			// Only a positive id counts as success. Zero, a negative id, a null reply (decoded as
			// the sentinel) or a JSON error returns -1, and no callback is stored.
			if (sessionId > 0) {
				if (callback != null) {
					callbacks.put(sessionId, callback);
				}
				return   sessionId;
			} else {
				return -1;
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return -1;
	}
	
	public boolean cancelSession(int sessionId) {
		// The id goes out as a 4-byte big-endian int. The method returns true only when a non-null
		// reply decodes to 0.
		byte[] data = SdkServiceManager.INSTANCE.sendCommand(1572868, ByteUtils.intToBytes(sessionId));
		
		if (data != null && ByteUtils.bytesToInt(data) == 0) {
			return true;
		}
		
		callbacks.remove(sessionId);
		return false;
	}
}
