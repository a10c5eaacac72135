/*
 * Owns a fixed pool of five threads and a HandlerThread named "msgthread" whose looper drives a
 * MessageHandler. Subclasses supply doHandleMessage. create must run before postMessage, because
 * the handler is built there, and destroy shuts down the pool and quits the looper.
 */
package teldavik.com.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posted messages reach doHandleMessage on a single background HandlerThread, so they run one at a
 * time in posting order.
 */
public abstract class AsyncTaskHandler {

	private static final int POOL_SIZE = 5;
	ExecutorService executor;
	private HandlerThread handlerThread;
	private Handler handler;

	public void create() {
		executor = Executors.newFixedThreadPool(POOL_SIZE);
		handlerThread = new HandlerThread("msgthread");
		handlerThread.start();
		handler = new MessageHandler(this, handlerThread.getLooper());
	}

	/**
	 * The null checks let destroy run safely even if create was never called.
	 */
	public void destroy() {
		if (executor != null)
			executor.shutdown();
		if (handlerThread != null)
			handlerThread.getLooper().quit();
	}

	public abstract void doHandleMessage(Message msg);

	/**
	 * Calling this before create fails with a NullPointerException, because handler is still null.
	 */
	public void postMessage(int what, int arg1, int arg2, Object obj) {
		Message msg = handler.obtainMessage(what, arg1, arg2, obj);
		handler.sendMessage(msg);
	}

	private class MessageThread extends Thread {

		private Message message;

		MessageThread(Message message) {
			// Message.obtain(Message) copies the fields into a fresh pooled message, so this
			// thread keeps its own copy after the original is recycled.
			this.message = Message.obtain(message);
		}

		@Override
		public void run() {
			doHandleMessage(message);
		}
	}

}
