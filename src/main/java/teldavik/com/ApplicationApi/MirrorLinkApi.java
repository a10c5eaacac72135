/*
 * Gives a MirrorLink client a connection to the shared app service. Open creates a
 * MainServiceManager for the MirrorLink app type, wraps it in a GeneralServiceImplement with the
 * response handler registered, and connects using the service callback. Close disconnects and
 * drops the manager so Open can connect again, while SystemBeep goes through serviceImpl.
 */
package teldavik.com.ApplicationApi;

import android.content.Context;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;

public class MirrorLinkApi 
{
	private MainServiceManager serviceManager =  null;
	private Context context = null;
	MirrorLinkCallback callback = null;
	
	AppServiceApi.GeneralServiceImplement serviceImpl = null;
	AppCmdCallBack cmdCallBack =  null;

	public interface MirrorLinkCallback
	{
		public void		OnRequestClose();
		public void		OnRequestExit();

		public void		OnVolumeChange(int nValue);
		public void		OnGeneralProc(int nID, int param);
		
		public void OnParkingState(boolean bParked);
	}
		
	/**
	 * Without a command callback, cmdCallBack stays null.
	 */
	public MirrorLinkApi(Context context, MirrorLinkCallback listener)
	{
		this.context = context;
		this.callback = listener;
		this.cmdCallBack =  null;
	}
	public MirrorLinkApi(Context context, MirrorLinkCallback listener,  AppCmdCallBack cb)
	{
		this.context = context;
		this.callback = listener;
		cmdCallBack =  cb;
	}
	
	public void Open()
	{
		// Repeated Open calls while connected do nothing.
		if (serviceManager==null) {
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppMirrorLink);
			serviceImpl = new AppServiceApi.GeneralServiceImplement(serviceManager);
			serviceImpl.RegisterCallback(responseImpl);
			if (serviceManager!=null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
		}
	}
	
	public void Close()
	{
		if (serviceManager!=null) {
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}
	
	public void SystemBeep(){
		if (serviceImpl != null) {
			serviceImpl.SystemBeep();
		}
	}

	/**
	 * Built with this instance in field initializers, before either constructor body runs.
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new MirrorLinkServiceCallback(this);
	private AppServiceApi.GeneralResponseImplement responseImpl = new MirrorLinkResponseHandler(this);
}
