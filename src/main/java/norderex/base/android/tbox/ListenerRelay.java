package norderex.base.android.tbox;

import android.os.Message;

/** TBoxListener's binder end: each T-Box event is posted to the listener's handler. */
class ListenerRelay extends ITBoxListener.Stub {
	static final int MSG_CALL_STATE = 1;
	static final int MSG_ECALL_STATE = 2;
	static final int MSG_SERVICE_STATE = 3;
	static final int MSG_SIGNAL_STRENGTH = 4;

	private final TBoxListener listener;

	ListenerRelay(TBoxListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCallStateChanged(int callState, String callStateDesc) {
		Message.obtain(listener.mHandler, MSG_CALL_STATE, callState, 0, callStateDesc).sendToTarget();
	}

	@Override
	public void onECallStateChanged(int eCallState) {
		Message.obtain(listener.mHandler, MSG_ECALL_STATE, eCallState, 0).sendToTarget();
	}

	@Override
	public void onServiceStateChanged(int serviceState) {
		Message.obtain(listener.mHandler, MSG_SERVICE_STATE, serviceState, 0).sendToTarget();
	}

	@Override
	public void onSignalStrengthChanged(int signalStrength) {
		Message.obtain(listener.mHandler, MSG_SIGNAL_STRENGTH, signalStrength, 0).sendToTarget();
	}
}
