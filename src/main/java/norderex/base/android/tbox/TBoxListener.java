/*
 * Base class a client extends to receive events. Its four callbacks do nothing by default, and
 * each instance creates its own ITBoxListener relay and Handler, both built with this object.
 */
package norderex.base.android.tbox;

import android.os.Handler;

public class TBoxListener {
	/**
	 * The non-zero values are distinct bits (1, 2, 4, 8), so they can be OR-ed into one events
	 * mask; for example, 1 | 4 = 5 keeps both bits testable.
	 */
	public static final int LISTEN_NONE = 0;
	public static final int LISTEN_CALL_STATE = 1;
	public static final int LISTEN_ECALL_STATE = 2;
	public static final int LISTEN_SERVICE_STATE = 4;
	@Deprecated public static final int LISTEN_SIGNAL_STRENGTH = 8;

	ITBoxListener mListenerStub = new ListenerRelay(this);
	Handler mHandler = new ListenerHandler(this);

	public void onECallStateChanged(int eCallState) {
	}

	public void onCallStateChanged(int cid, String phoneNumber) {
	}

	public void onServiceStateChanged(int serviceState) {
	}

	public void onSignalStrengthChanged(int strength) {
	}
}
