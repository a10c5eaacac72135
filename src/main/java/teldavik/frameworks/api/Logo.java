package teldavik.frameworks.api;

import android.content.Context;
import android.util.Log;

/**
 * Dismisses the boot logo.
 */

public class Logo {

	Context context;
	private static final String BOOT_FINISH_ACTION = "ASTEROID.BOOT.FINISH";

	private static final String TAG = "Logo";

	public Logo(Context context) {
		this.context = context;
	}

	/* Starts a background thread that dismisses the logo */
	public void setLogoDismiss() {
		Log.d(TAG, "setLogoDismiss");
		// Each call starts a new thread, and the caller returns without waiting for the dismissal.
		LogoDismissThread logoDismissThread = new LogoDismissThread(this);
		logoDismissThread.start();
	}

	/** Tells the system that booting has finished, which takes the logo down. */
	private static class LogoDismissThread extends Thread {
		private final Logo logo;

		LogoDismissThread(Logo logo) {
			this.logo = logo;
		}

		@Override
		public void run() {
			logo.context.sendBroadcast(new android.content.Intent(BOOT_FINISH_ACTION));
		}
	}
}
