package teldavik.com.global.Communication;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

/**
 * One app's link to the head unit's main service, for MainServiceManager: binds the service,
 * registers the app under its eAppType, posts the app's messages to it and hands the service's
 * messages and connection events to the AppServiceCallback.
 */
public class AppServiceConnector {
	/** The main service is found by its interface's descriptor. */
	public static final String ACTION_MAIN_SERVICE = "teldavik.com.global.Communication.RemoteServiceInterface";

	private final AppDefine.eAppType appType;
	private AppServiceApi.AppServiceCallback callback = null;
	private RemoteClient client = null;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public AppServiceConnector(AppDefine.eAppType app) {
		appType = app;
	}

	private final RemoteCallBackInterface.Stub remoteCallBack = new RemoteCallBackInterface.Stub() {
		@Override
		public void RemoteCallBack(int remotePoint, RemoteMessage msg) {
			final AppServiceApi.AppServiceCallback cb = callback;
			if (cb == null || msg == null) {
				return;
			}
			Message message = Message.obtain();
			message.what = msg.what;
			message.arg1 = msg.arg1;
			message.arg2 = msg.arg2;
			message.obj = msg.data;
			cb.OnServiceMessage(message);
		}
	};

	/** Without a main service on this device nothing is bound and no event follows. */
	public void connect(Context context, AppServiceApi.AppServiceCallback callback) {
		if (client != null) {
			return;
		}
		this.callback = callback;
		ResolveInfo info = context.getPackageManager().resolveService(new Intent(ACTION_MAIN_SERVICE), 0);
		if (info == null || info.serviceInfo == null) {
			return;
		}
		final Intent intent = new Intent(ACTION_MAIN_SERVICE).setClassName(info.serviceInfo.packageName, info.serviceInfo.name);
		client = new RemoteClient(appType, remoteCallBack, context) {
			@Override
			public Intent GetServiceIntent() {
				return intent;
			}

			@Override
			public void onServerConnected(IBinder service) {
				super.onServerConnected(service);
				// the client counts as connected only once this returns
				handler.post(new Runnable() {
					@Override
					public void run() {
						AppServiceApi.AppServiceCallback cb = AppServiceConnector.this.callback;
						if (RegisterClient() && cb != null) {
							cb.OnConnectAppService();
						}
					}
				});
			}

			@Override
			public void onServerDisconnected() {
				super.onServerDisconnected();
				AppServiceApi.AppServiceCallback cb = AppServiceConnector.this.callback;
				if (cb != null) {
					cb.OnDisconnectAppService(0);
				}
			}
		};
		client.Connect();
	}

	/** Dropped while not connected. */
	public void postMessage(Message msg) {
		if (client != null) {
			client.PostMessage(RemoteMessage.obtainFrom(msg));
		}
	}

	public void postMediaMessage(RemoteMessage msg) {
		if (client != null) {
			client.PostMessage(msg);
		}
	}

	public void disconnect() {
		if (client != null) {
			client.UnRegisterClient();
			client.DisConnect();
		}
	}

	public void close() {
		if (client != null) {
			client.Destroy();
			client = null;
		}
		callback = null;
	}
}
