package teldavik.com.global.Communication;

import android.os.IBinder;

/** Drops the client's link to the main service when the service's process dies. */
class DeathWatcher implements IBinder.DeathRecipient {
	private final RemoteClient client;

	DeathWatcher(RemoteClient client) {
		this.client = client;
	}

	@Override
	public void binderDied() {
		client.onServerDisconnected();
	}
}
