/*
 * Binder client of the main service for one app type. After connecting, it registers a
 * RemoteCallBackInterface under the app type's ordinal and then posts RemoteMessages tagged with
 * that ordinal. A broadcast receiver reacts to two actions: a main service start triggers a rebind
 * and re-registration, and an update start unregisters, unbinds and ends the process.
 * Re-registration after a restart can come from either onServerConnected or a polling thread, and
 * the restartPending flag lets only one of them register.
 */
package teldavik.com.global.Communication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RemoteClient extends Client {

	protected RemoteClient(){}
	
	public RemoteClient(AppDefine.eAppType type,RemoteCallBackInterface callBack,Context context) {
		super(context);
		appType=type;
		this.callBack=callBack;
		this.context=context;
		if(this.context!=null){
			IntentFilter filter=new IntentFilter();
			filter.addAction("com.teldavik.action.MainServiceStart");
			filter.addAction("com.teldavik.action.StartUpdate");
			receiver=new ServiceStateReceiver();
			// If registering the receiver throws, receiver stays null, so Destroy and
			// UnRegisterClient skip unregistering it.
			try {
				this.context.registerReceiver(receiver, filter);
			} catch (Exception e) {
				receiver=null;
			}
		}
	}
	
	@Override
	public void Destroy(){
		if(context!=null&&receiver!=null){
			context.unregisterReceiver(receiver);
			receiver=null;
		}
		context=null;
		receiver=null;
		serviceInterface=null;
	}
	
	private volatile boolean registered=false;
	private RemoteCallBackInterface callBack=null;
	volatile RemoteServiceInterface serviceInterface;
	private final AtomicBoolean restartPending=new AtomicBoolean(false);
	AppDefine.eAppType appType=AppDefine.eAppType.AppUnknown;
	private Context context=null;
	
	private class ServiceStateReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(intent.getAction().equals("com.teldavik.action.MainServiceStart")){
				// Acts only when no bind is held; restartPending is set before Connect so that the
				// coming onServerConnected can register.
				if(!mIsBind){
					restartPending.set(true);
					Connect();
					// Starts the polling thread; whichever of it and onServerConnected first
					// reaches registerAfterRestart with a service present does the registration.
					new ClientRestartThread(this, "Client"+appType).start();
				}
			}else if(intent.getAction().equals("com.teldavik.action.StartUpdate")){
				UnRegisterClient();
				DisConnect();
				// Ends the whole process after releasing the service.
				System.exit(0);
			}
		}
	}
	
	private ServiceStateReceiver receiver=null;

	/** After the main service restarts: waits for the new connection, then registers this client again. */
	private class ClientRestartThread extends Thread{
		ClientRestartThread(BroadcastReceiver receiver,String name){
			super(name);
		}

		@Override
		public void run(){
			// Polls up to 50 times at 100 ms, about 5 seconds in all, then tries to register
			// whether or not the connection arrived; an interrupt ends the thread without
			// registering.
			for(int i=0;i<50&&!isConnected();i++){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					return;
				}
			}
			registerAfterRestart();
		}
	}

	private void registerAfterRestart(){
		RemoteServiceInterface service=serviceInterface;
		// compareAndSet clears the flag atomically, so the thread and onServerConnected cannot
		// both register; when no restart is pending this does nothing.
		if(service!=null&&restartPending.compareAndSet(true,false)){
			try {
				registered=service.RegisterClient(appType.ordinal(), callBack);
			} catch (RemoteException e) {
			}
		}
	}
	
	/**
	 * Sends only while connected and recycles the message after the call; when not connected,
	 * nothing is sent and the message is left as it is. A RemoteException is swallowed, and the
	 * recycle is then skipped.
	 */
	public synchronized void PostMessage(RemoteMessage msg){
		try {
			if(isConnected()){
				if(serviceInterface!=null)
					serviceInterface.PostMessage(appType.ordinal(), msg);
				RemoteMessage.recycle(msg);
			}
		} catch (RemoteException e) {
		}
	}
	
	public boolean RegisterClient(){
		try {
			if(isConnected()){
				if(serviceInterface!=null)
					registered=serviceInterface.RegisterClient(appType.ordinal(), callBack);
			}
		} catch (RemoteException e) {
		}
		// Returns the last known state, so a failed or skipped call still reports any earlier
		// result.
		return registered;
	}
	
	public void UnRegisterClient(){
		try {
			if(registered){
				if(serviceInterface!=null){
					serviceInterface.UnRegisterClient(appType.ordinal());
					// Drops the service reference after unregistering, so PostMessage and
					// RegisterClient do nothing until the next onServerConnected.
					serviceInterface=null;
					registered=false;
				}
			}
		} catch (RemoteException e) {
			if(context!=null&&receiver!=null){
				context.unregisterReceiver(receiver);
				receiver=null;
			}
		}
	}

	@Override
	public void onServerConnected(IBinder service) {
		// linkToDeath lets deathRecipient be notified if the service process dies;
		// registerAfterRestart then re-registers only if a restart broadcast has set
		// restartPending.
		serviceInterface=RemoteServiceInterface.Stub.asInterface(service);
		try {
			serviceInterface.asBinder().linkToDeath(deathRecipient, 0);
		} catch (RemoteException e) {
		}
		registerAfterRestart();
	}

	@Override
	public void onServerDisconnected() {
		serviceInterface=null;
	}
	
	 private IBinder.DeathRecipient deathRecipient=new DeathWatcher(this);
	
}
