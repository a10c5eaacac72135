/*
 * Client for a service in the same process: the binder is cast straight to ServiceInterface, and
 * the stored ClientCallback is registered with it once connected.
 */
package teldavik.com.global.Communication;

import android.content.Context;
import android.os.IBinder;

public abstract class LocalClient extends Client{
	
	public LocalClient(Context context,ClientCallback callback) {
		super(context);
		this.callback=callback;
	}
	
	protected ServiceInterface mInterface;
	@Override
	public void Destroy(){
		callback=null;
		mInterface=null;
	}
	
	private boolean registered=false;

	@Override
	public void onServerConnected(IBinder service) {
		mInterface=(ServiceInterface)service;
	}
	
	public void RegisterClient(){
		if(isConnected()){
			// Does nothing until connected; registered then mirrors the service's answer, so
			// UnRegisterClient only calls the service after a successful registration.
			registered=mInterface.RegisterClient(callback);
		}
	}
	
	public void UnRegisterClient(){
		if(registered){
			mInterface.UnRegisterClient();
			registered=false;
		}
	}

	@Override
	public void onServerDisconnected() {
		mInterface=null;
	}
	
	private ClientCallback callback=null;
	
}
