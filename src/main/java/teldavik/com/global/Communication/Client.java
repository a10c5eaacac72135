/*
 * Manages one bind to the Android service named by the subclass's GetServiceIntent, tracking
 * whether a bind is held and whether the service is connected. Connect binds with
 * BIND_AUTO_CREATE, and the ServiceConnection callbacks forward to the abstract onServerConnected
 * and onServerDisconnected. DisConnect unbinds and resets both flags.
 */
package teldavik.com.global.Communication;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import teldavik.com.ApplicationApi.TraceManager;

public abstract class Client {
	protected Context mContext=null;
	protected boolean mIsBind=false;
	protected boolean mConnected=false;
	
	public abstract Intent GetServiceIntent();
	public abstract void onServerConnected(IBinder service);
	public abstract void onServerDisconnected();
	public abstract void Destroy();
	
	protected Client(){}
	public Client(Context context){
		mContext=context;
	}
	/**
	 * Always returns true; whether a bind failed or was skipped is visible only through
	 * isConnected.
	 */
	public final boolean Connect(){
		bindToService();
		return true;
	}
	public boolean DisConnect(){
		TraceManager.e("Client", "DisConnect");
		unbindFromService();
		return true;
	}
	
	private ServiceConnection serviceConnection=null;
	
	private class ServiceBinding implements ServiceConnection{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The subclass hook runs before mConnected turns true, so isConnected still reports
			// false inside onServerConnected.
			onServerConnected(service);
			mConnected=true;
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// Clears both flags so that a later Connect makes a fresh bind.
			serviceConnection=null;
			mConnected=false;
			mIsBind=false;
			onServerDisconnected();
		}
	}
	
	private void bindToService(){
		// mIsBind prevents a second bind while one is already held.
		if(!mIsBind){
			serviceConnection=new ServiceBinding();
			Intent intent=GetServiceIntent();
			if(mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)){
				mIsBind=true;
			}else{
				mContext.unbindService(serviceConnection);
			}
		}
	}
	
	private void unbindFromService(){
		if(mIsBind){
			 mContext.unbindService(serviceConnection); 
			 serviceConnection=null;
			 mConnected=false;
			 mIsBind=false;
		}
	}
	
	public boolean isConnected(){
		return mConnected;
	}
}
