/*
 * Runs a singleton local HTTP server for location requests. getInstance builds the single
 * instance, which binds a ServerSocket on port 8766 or, if that bind fails, on 17532. startServer
 * schedules a daily whitelist download through a Timer that posts to a handler thread, then runs
 * the accept loop on its own HandlerThread, closing connections that are not from a loopback
 * address and handing each other connection to a new ClientThread. close() ends the loop by
 * clearing isGo and closing the server socket, which makes the blocking accept throw; it also
 * stops the timer and destroys the location controller.
 */
package com.evrovan.map.android.weblocation.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.evrovan.map.android.weblocation.sdk.config.CompileConfig;
import com.evrovan.map.android.weblocation.sdk.config.MapConfig;
import com.evrovan.map.android.weblocation.sdk.location.LocationController;
import com.evrovan.map.android.weblocation.sdk.safe.SafeManager;
import com.evrovan.map.android.weblocation.sdk.utils.NullUtils;
import com.evrovan.map.android.weblocation.sdk.utils.SogouMapLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 
 * Server Listening Port 8766 by default
 */
public class LocationServer {

	/**
	 * Static, so a fallback bind changes the port that getCurrentPort reports to every caller.
	 */
	private static int PORT = 8766;
	/**
	 * Set by the constructor, which runs only for the first getInstance call; read through
	 * getApplicationContext.
	 */
	private static Context mContext;
	private ServerSocket ss;
	private Socket client;

	private static LocationServer mServer;
	private SafeManager mSafeManager;
	private LocationController mLocationController;
	/**
	 * Becomes true only when the accept loop starts on the server thread, not when startServer
	 * returns.
	 */
	private boolean hasStarted = false;
	private boolean isGo = true;

	private Timer timer;
	private TimerTask task;
	private Handler handler;

	private LocationServer(Context mContext) throws IOException {
		this.mContext = mContext;
		// init some param
		intiServer();
		// init socket
		intiServerScoket();
		SogouMapLog.i("webLocation", "Server Listening Port " + PORT + "...");
	}

	/**
	 * CompileConfig.init runs on every call, but the server is built only on the first one;
	 * contexts passed later do not replace the stored one.
	 */
	public static synchronized LocationServer getInstance(Context context) throws IOException {
		CompileConfig.init(context);
		if (mServer == null) {
			mServer = new LocationServer(context);
		}
		return mServer;
	}

	private void intiServer() {
		if (mSafeManager == null) {
			mSafeManager = new SafeManager();
		}
		if (mLocationController == null) {
			mLocationController = LocationController.getInstance();
		}
	}

	private void intiServerScoket() throws IOException {
		// init server socket
		try {
			// If 8766 cannot be bound, one retry is made on 17532; a failure there propagates to
			// the caller.
			ss = new ServerSocket(PORT);
		} catch (IOException e) {
			PORT = 17532;
			ss = new ServerSocket(PORT);
			e.printStackTrace();
		}
	}

	public synchronized void startServer() {
		SogouMapLog.i("webLocation", "startServer");
		if (hasStarted) {
			SogouMapLog.i("webLocation", "fail-----the server has already been started");
			return;
		}
		intiServer();
		doDownloadWhiteListInfoTask();
		// The accept loop blocks, so it runs on a dedicated HandlerThread that quits itself once
		// doStartServer returns.
		final HandlerThread thread = new HandlerThread("com.evrovan.map.android.weblocation.scoketserver");
		thread.start();
		Looper looper = thread.getLooper();
		Handler th = new Handler(looper);
		Runnable run = new Runnable() {
			@Override
			public void run() {
				doStartServer();
				SogouMapLog.i("webLocation", "doStartServer over");
				thread.quit();
			}
		};
		th.post(run);

		SogouMapLog.i("webLocation", "startServer over");

	}

	private void doStartServer() {
		SogouMapLog.i("webLocation", "doStartServer , at port:" + PORT);
		try {
			// ss is null after close(), so a restart binds a new server socket here.
			if (ss == null) {
				intiServerScoket();
			}
			isGo = true;

			SogouMapLog.i("webLocation", "success to startServer , at port:" + PORT);
			while (isGo) {

				hasStarted = true;
				client = ss.accept();// wait for connecting,defalut blocking a thread
				SogouMapLog.i("webLocation", "One Client Connected. " + client);
				// Only loopback clients are served; any other connection is closed and the loop
				// waits for the next one.
				if (client.getInetAddress() == null || !client.getInetAddress().isLoopbackAddress()) {
					try {
						client.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					continue;
				}
				// start a thread to handler request
				ClientThread clientThread = new ClientThread(client, mContext);
				new Thread(clientThread).start();

				SogouMapLog.i("webLocation", "One Client Thread Already Started...");

			}

		} catch (IOException e) {
			// Reached when binding fails or when close() shuts ss during accept, which ends the
			// loop.
			SogouMapLog.i("webLocation", "fail to startServer , at port:" + PORT);
			e.printStackTrace();
		}
	}

	/**
	 * The timer fires on its own thread and only posts message 1, so the whitelist download itself
	 * runs on the download HandlerThread; the handler is kept across restarts while the timer and
	 * task are rebuilt after stopTimer.
	 */
	private void doDownloadWhiteListInfoTask() {
		if (handler == null) {
			HandlerThread thread = new HandlerThread("com.evrovan.map.android.weblocation.download");
			thread.start();
			Looper looper = thread.getLooper();
			handler = new Handler(looper) {

				@Override
				public void handleMessage(Message msg) {

					switch (msg.what) {
					case 1:
						if (mSafeManager != null)
							mSafeManager.downloadWhiteList();
						break;

					default:
						break;

					}
				}
			};
		}

		if (timer == null) {
			timer = new Timer();
		}

		if (task == null) {

			task = new TimerTask() {

				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			};

		}
		try {
			if (timer != null && task != null) {
				// First run after 2000 ms, then every 86400000 ms, which is 24 hours.
				timer.schedule(task, 2000, 86400000L);// will do download task in daily
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling both lets the next startServer create a fresh Timer and TimerTask, since a cancelled
	 * Timer cannot schedule again.
	 */
	private void stopTimer() {
		SogouMapLog.i("webLocation", "stopTimer……");
		if (task != null) {
			task.cancel();// 取消定时器
			task = null;

		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	public void close() throws IOException {
		SogouMapLog.i("webLocation", "close location server……");
		isGo = false;
		hasStarted = false;
		stopTimer();
		if (ss != null) {
			ss.close();
			ss = null;
		}
		if (client != null) {
			client.close();
			client = null;
		}
		// The controller is dropped here; intiServer fetches it again on the next startServer.
		if (mLocationController != null) {
			mLocationController.destroy();
			mLocationController = null;
		}

	}

	/**
	 * Keys rejected by NullUtils.isNull are ignored; otherwise the key goes to the shared config
	 * and, if one exists, to the current controller.
	 */
	public void setSgLocKey(String key) {
		if (NullUtils.isNull(key)) {
			return;
		}

		MapConfig.getConfig().getSgLocInfo().setKey(key);
		if (mLocationController != null) {
			mLocationController.setKey(key);
		}
	}

	public static Context getApplicationContext() {
		return mContext;
	}

	public boolean hasStarted() {
		return hasStarted;
	}

	public int getCurrentPort() {
		return PORT;
	}

	public String getVersion() {
		return "1.1";
	}

}
