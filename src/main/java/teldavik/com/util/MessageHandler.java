package teldavik.com.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The Handler on AsyncTaskHandler's thread: hands each message to its doHandleMessage. */
class MessageHandler extends Handler {
	private final AsyncTaskHandler owner;

	MessageHandler(AsyncTaskHandler owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.doHandleMessage(msg);
	}
}
