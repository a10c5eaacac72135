/*
 * Client-side singleton that binds to the first service answering the start action and forwards
 * listener registrations, removals and VIN reads to it through IOBDService. Each registration gets
 * an id from a running counter, and the remote name is the listener's class name followed by that
 * id. A removal must therefore pass the id used at registration. While the static service
 * reference is null, requests and removals are parked in tables keyed by request id instead of
 * being sent.
 */
package norderex.base.obd;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.RemoteException;
import android.util.Log;

import java.util.Hashtable;
import java.util.List;

public final class OBDManager {
	public static String BIND_OBD_SERVICE = "BIND_OBD_SERVICE";
	final static String TAG = OBDManager.class.getName();
	/**
	 * Shared by all callers. The public methods check it for null to decide between a remote call
	 * and parking the request.
	 */
	static IOBDService service;
	private ServiceConnection serviceConnection;
	private static OBDManager instance;
	/**
	 * Starts at 0 and is incremented before use, so the first request gets id 1.
	 */
	private static int requestCount = 0;
	public final String ACTION_START_OBD = "com.norderex.obd.start";
	public final String ACTION_STOP_OBD = "com.norderex.obd.stop";
	Hashtable<Integer, PendingRequest> pendingRequests;
	Hashtable<Integer, IOBDListener> pendingRemovals;

	private OBDManager(Context context) {
		serviceConnection = new OBDServiceConnection(this);
		final Intent i = new Intent();
		i.setAction(ACTION_START_OBD);
		// Only the first matching service is used. With no match the intent stays without a
		// component, and no bind happens.
		final List<ResolveInfo> matches = context.getPackageManager().queryIntentServices(i, 0);
		if (matches != null && !matches.isEmpty()) {
			final ResolveInfo match = matches.get(0);
			i.setComponent(new ComponentName(match.serviceInfo.packageName, match.serviceInfo.name));
		}
		Log.d(TAG, "--------- OBDManager now binding to SErvice ");
		if (i.getComponent() != null) {
			// Binding goes through the application context, so it is not tied to the lifetime of
			// the context passed in.
			context.getApplicationContext().bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	final boolean unregisterListener(int requestId, IOBDListener listener) {
		Log.d(TAG, "---- Trying to unregister for OBD Updates with class : " + requestId);
		boolean status = false;
		try {
			// Example: a listener of class a.B with request id 3 is removed under the name a.B3,
			// the same name used when it was registered with id 3.
			status = service.unregisterForOBDUpdates(listener.getClass().getName() + requestId);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			// result code 0 = success, -1 = failure; request type 2 = removal
			if (status) {
				listener.onResult(0, 2, requestId);
			} else {
				listener.onResult(-1, 2, requestId);
			}
		} catch (RemoteException e) {
			Log.d(TAG, "----listener doesnot exist ");
		}
		return status;
	}

	final boolean registerListener(IOBDListener listener, int requsetTimer, String[] items, int requestId) {
		boolean status = false;
		try {
			status = service.registerForOBDUpdates(listener.getClass().getName() + requestId, listener, requsetTimer,
					items);
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			// result code 0 = success, -1 = failure; request type 1 = registration
			if (status) {
				Log.d(TAG, "----registration success ");
				listener.onResult(0, 1, requestId);
			} else {
				listener.onResult(-1, 1, requestId);
			}
		} catch (RemoteException e) {
			Log.d(TAG, "----listener doesnot exist ");
		}
		return status;
	}

	/**
	 * The context is used only on the first call, which creates the instance and starts binding.
	 * Later calls return the same instance.
	 */
	public static synchronized OBDManager getOBDManager(Context context) {
		if (instance == null) {
			instance = new OBDManager(context);
		}
		Log.d(TAG, "--------- OBDManager initiated. ");
		return instance;
	}

	public String getVehicleIdentificationNumber() {
		String vin = null;
		if (service != null) {
			Log.d(TAG, "--------- Trying to get Vehicle Identification Number ");
			try {
				vin = service.getVehicleIdentificationNumber();
			} catch (RemoteException e) {
				e.printStackTrace();
				Log.d(TAG, "--------- OBD Service not initiated. ");
			}
		} else {
			Log.d(TAG, "--------- OBD Service not initiated. ");
		}
		return vin;
	}

	/**
	 * requestId should be the id its registration received. While the service is null, removals
	 * are queued under that id, and a second removal for the same id replaces the first.
	 */
	public void removeForOBDUpdates(int requestId, final IOBDListener listener) {
		if (service != null) {
			System.out.println("--------- Unregistration =" + unregisterListener(requestId, listener));
		} else {
			Log.d(TAG, "---- OBD Service not yet initiated. Adding to pending removals");
			if (pendingRemovals == null) {
				pendingRemovals = new Hashtable<Integer, IOBDListener>();
			}
			pendingRemovals.put(requestId, listener);
		}
	}

	public void requestForOBDUpdates(final IOBDListener listener) {
		// Passes on the default timer of 4000 with null items.
		final int requestTimer = 4000;
		requestForOBDUpdates(listener, requestTimer, null);
	}

	public void requestForOBDUpdates(final IOBDListener listener, int requestTimer) {
		requestForOBDUpdates(listener, requestTimer, null);
	}

	public synchronized void requestForOBDUpdates(final IOBDListener listener, int requestTimer, String[] parameters) {
		// The counter advances even when the request is parked, so parked and sent requests share
		// one id sequence.
		requestCount++;
		if (service != null) {
			Log.d(TAG,
					"---- Registration of : " + listener.getClass().getName() + " is ="
							+ registerListener(listener, requestTimer, parameters, requestCount));
		} else {
			Log.d(TAG, "---- OBD Service not yet initiated. Adding to pending requests");
			if (pendingRequests == null) {
				pendingRequests = new Hashtable<Integer, PendingRequest>();
			}
			pendingRequests.put(requestCount, new PendingRequest(listener, requestTimer, parameters));
		}
	}

	public void requestForOBDUpdates(final IOBDListener listener, String[] parameters) {
		final int requestTimer = 4000;
		requestForOBDUpdates(listener, requestTimer, parameters);
	}
}
