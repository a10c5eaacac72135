package norderex.base.obd;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Map;

/**
 * OBDManager's link to the OBD service: once bound, the registrations and removals queued while
 * it was not are run, in request-id order.
 */
class OBDServiceConnection implements ServiceConnection {
	private final OBDManager manager;

	OBDServiceConnection(OBDManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		synchronized (manager) {
			OBDManager.service = IOBDService.Stub.asInterface(binder);
			if (manager.pendingRequests != null) {
				for (Map.Entry<Integer, PendingRequest> entry : new java.util.TreeMap<Integer, PendingRequest>(manager.pendingRequests).entrySet()) {
					PendingRequest request = entry.getValue();
					manager.registerListener(request.listener, request.requestTimer, request.parameters, entry.getKey());
				}
				manager.pendingRequests.clear();
			}
			if (manager.pendingRemovals != null) {
				for (Map.Entry<Integer, IOBDListener> entry : new java.util.TreeMap<Integer, IOBDListener>(manager.pendingRemovals).entrySet()) {
					manager.unregisterListener(entry.getKey(), entry.getValue());
				}
				manager.pendingRemovals.clear();
			}
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		OBDManager.service = null;
	}
}
