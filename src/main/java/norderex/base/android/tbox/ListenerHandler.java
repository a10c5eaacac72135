package norderex.base.android.tbox;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Calls the TBoxListener's callbacks on the main thread, for the events ListenerRelay posts. */
class ListenerHandler extends Handler {
	private final TBoxListener listener;

	ListenerHandler(TBoxListener listener) {
		super(Looper.getMainLooper());
		this.listener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case ListenerRelay.MSG_CALL_STATE:
				listener.onCallStateChanged(msg.arg1, (String) msg.obj);
				break;
			case ListenerRelay.MSG_ECALL_STATE:
				listener.onECallStateChanged(msg.arg1);
				break;
			case ListenerRelay.MSG_SERVICE_STATE:
				listener.onServiceStateChanged(msg.arg1);
				break;
			case ListenerRelay.MSG_SIGNAL_STRENGTH:
				listener.onSignalStrengthChanged(msg.arg1);
				break;
			default:
				break;
		}
	}
}
