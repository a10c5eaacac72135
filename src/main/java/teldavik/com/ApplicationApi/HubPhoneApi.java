/*
 * Gives the hub phone app a client link to the main service. Open creates a MainServiceManager for
 * the hub phone app type, wraps it in a general service that reports through a response handler,
 * and connects with an app service callback. Close disconnects and drops the manager.
 * SetHubPhoneFunc posts hub phone messages through that manager and does nothing until Open has
 * run. The HubPhoneCallback and AppCmdCallBack passed to the constructor are kept in
 * package-visible fields next to the two handlers, which both receive this instance.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteObjectForamt;
import teldavik.com.global.TypeConvert;

public class HubPhoneApi {

	private MainServiceManager serviceManager = null;
	private Context context = null;
	HubPhoneCallback callback = null;
	AppCmdCallBack cmdCallback = null;
	AppServiceApi.GeneralServiceImplement generalService = null;
	/**
	 * Built during field initialization, which runs before the constructor body, so the handler
	 * gets this before callback and context are assigned.
	 */
	private AppServiceApi.AppServiceCallback appServiceCallback = new HubPhoneAppServiceCallback(this);
	private AppServiceApi.GeneralResponseImplement generalResponse = new HubPhoneResponseHandler(this);

	public HubPhoneApi(Context context, HubPhoneCallback callback,AppCmdCallBack cmdcallback) {
		this.context = context;
		this.callback = callback;
		this.cmdCallback = cmdcallback;
	}

	/**
	 * close
	 */
	public void Close() {
		if (serviceManager != null) {
			// Disconnects before closing the manager; nulling it afterwards lets a later Open
			// build a fresh one, while generalService stays set until that Open replaces it.
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}

	/**
	 * get general service
	 */
	public AppServiceApi.GeneralService GetGeneralService() {
		return this.generalService;
	}

	/**
	 * start
	 */
	public void Open() {
		// Guarded so repeated Open calls reuse the existing connection; the response handler is
		// registered before ConnectAppService starts the connection.
		if (serviceManager == null) {
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppHubPhone);
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			generalService.RegisterCallback(generalResponse);
			if (serviceManager != null) {
				serviceManager.ConnectAppService(context, appServiceCallback);
			}
		}
	}

	/**
	 * set firmware version
	 * 
	 * @param fwVer
	 *            firmware version
	 */
	public void SetFwVersion(String fwVer)
	{
		if(this.generalService!=null)
		{
			
		}
	}
	
	/**
	 * set Hub Phone Func
	 * 
	 * @param key
	 *            key code, high byte of arg2
	 * @param sta
	 *            state, low byte of arg2
	 * @param info
	 */
	public void SetHubPhoneFunc(byte key, byte sta, String info) {
		if (this.serviceManager == null) {
			return;
		}

		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_HUBPHONE;
		msg.arg1 = 1;
		// key and sta are combined into one value by TypeConvert.ByteToShort so both fit in the
		// single arg2 field.
		msg.arg2 = TypeConvert.ByteToShort(key, sta);

		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(info);
		this.serviceManager.PostMessage(msg);
	}

	// callback
	public interface HubPhoneCallback 
	{
		public void OnHPAction(int action);
		
		public void OnRegisterServer(boolean bRegister);
		
		public void OnKeyEvent(byte keyCode);

		public void OnGeneralProc(int procId, int param);

		public void OnPowerOff(  AppDefine.eAppServiceType service);
		
		public void OnHPPowerOn();
		
		public void OniKallVRCall(String[] phoneInfo);
		
		public void OnHideCamera();
		
		public void OnLoadFactory();
		
		public void OnSettingChange(int id);
		
		public void OnRequestClose();
	}

}
