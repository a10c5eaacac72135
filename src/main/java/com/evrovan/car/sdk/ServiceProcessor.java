/*
 * Singleton dispatcher that hands each command to the processor registered for its type byte.
 * Processors sit in a static concurrent map under the key given to setProcessor, where null
 * removes the entry, and exec looks them up by cmd & TYPE_MASK.
 */
package com.evrovan.car.sdk;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceProcessor implements ICmdExec {

	private static final ServiceProcessor mInstance = new ServiceProcessor();
	private Context mContext;

	private ServiceProcessor() {
	}

	public static ServiceProcessor getInstance() {
		return mInstance;
	}

	public Context getContext() {
		return mContext;
	}

	public void setContext(Context context) {
		mContext = context;
	}

	private static Map<Integer, ICmdExec> mMapProc = new ConcurrentHashMap<Integer, ICmdExec>();

	public void setProcessor(int cmd, ICmdExec cmdExec) {
		if (cmdExec == null) {
			mMapProc.remove(cmd);
		} else {
			Log.e("setProcessor", String.format("%x", cmd));
			mMapProc.put(cmd, cmdExec);
		}

	}

	public void removeProcessor(int cmd) {
		if (mMapProc.containsKey(cmd)) {
			mMapProc.remove(cmd);
		}
	}

	/**
	 * Returns null if nothing is registered for the type. Because the lookup key has its low 16
	 * bits cleared, a processor registered under a full code such as 0x00180001 is never found.
	 */
	@Override
	public byte[] exec(String packName, int cmd, byte[] args) {

		Log.d("ServiceProcessor", "exec: " + packName);
		// processors are registered per command type
		ICmdExec processor = mMapProc.get(CommandCode.TYPE_MASK & cmd);

		if (processor != null) {
			return processor.exec(packName, cmd, args);
		}
		Log.e("not find cmdexec", String.format("%x", cmd));
		return null;
	}

	private static final String TAG = "ServiceProcessor";
}
