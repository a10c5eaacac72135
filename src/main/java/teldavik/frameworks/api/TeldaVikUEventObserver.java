/*
 * Runs a background thread that opens a native uevent channel for the given protocol, waits for
 * events and delivers each one to onUEvent as a Bundle. The first startObserving call on an
 * instance creates and starts that instance's thread. Each startObserving call adds a pattern and
 * observer pair to the thread's list, and stopObserving removes all pairs for the instance.
 * Callbacks run on the observer thread while it holds the list lock, so registration calls from
 * other threads wait until delivery finishes.
 */
package teldavik.frameworks.api;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import teldavik.com.global.Communication.RemoteObjectForamt;

/**
 * <p>
 * TeldaVikUEventObserver 用来观察 {@code uevent} 通道，
 * 并将收到的事件以 {@link Bundle} 的形式回调给已注册的观察者。
 * 
 * @hide *
 */
public abstract class TeldaVikUEventObserver {
	private static final String TAG = "TeldaVikUEventObserver";
	private int protocol = 0;
	/**
	 * Written by the observer thread from native_setup and then passed to every next_event call.
	 */
	private int descriptor = 0;
	private char delimiter = '=';
	private ObserverThread eventThread;
	private boolean started = false;

	static {
		// Forces SystemProperties to be loaded and initialized together with this class; a lookup
		// failure is only logged.
		try {
			Class.forName("teldavik.frameworks.api.SystemProperties");
			Log.i(TAG, "Loaded teldavik.frameworks.api.SystemProperties ...");
		} catch (Exception e) {
			Log.e(TAG,"WARING : could not load teldavik.frameworks.api.SystemProperties");
		}
	}

	public TeldaVikUEventObserver(int protocol) {
		this.protocol = protocol;
		this.delimiter = '=';
		Log.d(TAG,"Set protocol to  " + this.protocol);
	}

	public TeldaVikUEventObserver(int protocol, char delimiter) {
		this.protocol = protocol;
		this.delimiter = delimiter;
		Log.d(TAG,"Set protocol to  " + this.protocol + ", delimiter to " + delimiter);
	}

	public class UEvent {
		public HashMap<String, String> mMap = new HashMap<String, String>();

		public UEvent(String message) {
			// 解析message中以'\0'分隔的 key<分隔符>value 项
			int length = message.length();
			int offset = 0;
			// Example with '=': "ACTION=add\0SUBSYSTEM=net\0" gives ACTION→add and SUBSYSTEM→net;
			// text after the last '\0' is dropped, and an entry with an empty key or no delimiter
			// before its '\0' is skipped.
			while (offset < length) {
				int equals = message.indexOf(delimiter, offset);
				int at = message.indexOf('\0', offset);
				if (at < 0) {
					break;
				}
				if (equals > offset && equals < at) {
					String key = message.substring(offset, equals);
					mMap.put(key, message.substring(equals + 1, at));
				}
				offset = at + 1;
			}
		}

		/**
		 * 返回给定键值的uevent值。
		 * 
		 * @param key 要查找的键的字符串
		 * @return 键的值，如果uevent不包含该键则返回{@code null}
		 */
		public String get(String key) {
			return mMap.get(key);
		}

		/**
		 * 获取键的值，如果事件不包含键，则返回默认值。
		 * 
		 * @param key 要查找的键的字符串
		 * @param defaultValue 如果该键在事件中不存在，则返回的默认值。
		 * @return 键的值，如果uevent不包含该键，则返回{@code defaultValue}
		 */
		public String get(String key, String defaultValue) {
			String result = mMap.get(key);
			return (result == null ? defaultValue : result);
		}

		/**
		 * 返回uevent中所有键的{@link java.util.Set}
		 * 
		 * @return 键的{@link java.util.Set}
		 */
		public Set<String> getKeys() {
			return mMap.keySet();
		}

		@Override
		public String toString() {
			return mMap.toString();
		}
	}

	/**
	 * 子类必须实现这个方法来接收uevents.
	 * 
	 * @param mask 事件返回值
	 * @param bundle 包含新的uevent信息。
	 * @hide
	 */
	public abstract void onUEvent(int mask, Bundle bundle);


	/**
	 * 这个线程调用观察者的onUEvent()回调方法。
	 */
	private class ObserverThread extends Thread {
		/**
		 * Flat list of pairs: each even index holds a match pattern and the next odd index holds
		 * its observer; adds and removes always work in pairs to keep that layout.
		 */
		private ArrayList<Object> observers = new ArrayList<Object>();

		ObserverThread() {
			super("TeldaVikUEventObserver");
		}

		public void addObserver(String pattern, TeldaVikUEventObserver observer) {
			synchronized (observers) {
				observers.add(pattern);
				observers.add(observer);
			}
		}

		public void removeObserver(TeldaVikUEventObserver observer) {
			synchronized (observers) {
				// 反复遍历数组，直到该观察者的所有注册都被删除。
				boolean repeat = true;
				while (repeat) {
					repeat = false;
					for (int i = 0; i < observers.size(); i += 2) {
						if (observers.get(i + 1) == observer) {
							// The observer is removed before its pattern so that index i still
							// points at the pattern; e.g. [p1, A, p2, B, p3, A] becomes [p2, B]
							// when A is removed.
							observers.remove(i + 1);
							observers.remove(i);
							repeat = true;
							break;
						}
					}
				}
			}
		}

		public void run() {
			try {
				// If native_setup throws, the thread ends without delivering events, while started
				// stays true, so later startObserving calls only add entries.
				descriptor = TeldaVikUeventNative.native_setup(protocol);
			} catch (Exception e) {
				Log.e(TAG,"Can not open Uevent ! error:",e);
				e.printStackTrace();
				return;
			}

			// 在这里处理UEvent
			int[] buff = new int[32];
			while (true) {
				int UEVT = TeldaVikUeventNative.next_event(buff, descriptor);
				
				// Zero or negative results are ignored; a positive one is both the mask and the
				// signal to convert buff.
				if (UEVT > 0) {
					Bundle rbk = RemoteObjectForamt.RemoteObj.FormatRemoteObj(buff);
					synchronized (observers) {
						// An instance registered twice through startObserving receives each event
						// twice.
						for (int i = 0; i < observers.size(); i = i + 2) {
							((TeldaVikUEventObserver) observers.get(i + 1)).onUEvent(UEVT, rbk);
						}
					}
				}

			}
		}
	}

	protected void finalize() throws Throwable {
		try {
			stopObserving();
		} finally {
			super.finalize();
		}
	}

	/**
	 * 开始观察UEvent，收到事件时调用onUEvent()方法。
	 * 
	 * @param match
	 *            用于观察的过滤字符串。
	 * @hide
	 */
	public final synchronized void startObserving(String match) {
		// ensureStarted runs under the same instance monitor, so two threads can never both create
		// a thread for one instance.
		ensureStarted();
		eventThread.addObserver(match, this);
	}

	/**
	 * 停止观察uevents。
	 * 
	 * @hide
	 */
	public final synchronized void stopObserving() {
		if (eventThread != null) {
			eventThread.removeObserver(this);
		}
	}

	/** @hide */
	private final synchronized void ensureStarted() {
		if (!started) {
			eventThread = new ObserverThread();
			eventThread.start();
			started = true;
		}
	}

}
