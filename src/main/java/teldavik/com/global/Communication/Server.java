/*
 * Base Android Service that forwards its lifecycle callbacks to abstract hooks: creation,
 * destruction, binding, unbinding and start commands each call the matching subclass method. The
 * binder from GetServiceImplement goes to clients as is.
 */
package teldavik.com.global.Communication;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import teldavik.com.util.LogUtil2;

public abstract class Server extends Service{
	private static final String TAG = "Server";
	protected boolean mIsRemote = false;
	
	public abstract IBinder GetServiceImplement(Intent intent);
	public abstract void Create();
	public abstract void Destroy();
	public abstract void Close();
	
	public void OnStartCommand(Intent intent)
	{
		
	}
	
	@Override
	public IBinder onBind(Intent intent) 
	{
		LogUtil2.log(TAG, "onBind");
		return GetServiceImplement(intent);
	}

	@Override
	public void onCreate() 
	{
		super.onCreate();
		Create();
	}

	@Override
	public void onDestroy() 
	{
		// Destroy runs before super.onDestroy, so subclass teardown happens while the service is
		// still alive.
		Destroy();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		LogUtil2.log(TAG, "onStartCommand");
		OnStartCommand(intent);
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) 
	{
		LogUtil2.log(TAG, "onUnbind");
		Close();
		return super.onUnbind(intent);
	}
}
