/*
 * Connects the login app to the main service and sends login data and login state on the login
 * message type. Open creates a MainServiceManager for the login app type, binds a general service
 * with a response handler, and connects with an app service callback. Close clears the general
 * service and the manager. Every send method checks the manager or the general service first and
 * quietly drops the request when Open has not run or Close has.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteObjectForamt;
import teldavik.com.util.FactoryModeDataHelper;
import teldavik.com.util.SettingHelper;

public class LoginApi 
{
	private MainServiceManager serviceManager = null;
	private Context context = null;
	LoginCallback callback = null;	
	AppServiceApi.GeneralServiceImplement generalService = null;
	AppCmdCallBack cmdCallback = null;
	private FactoryModeDataHelper factoryModeData = null;
	private SettingHelper settingHelper = null;
	private AppServiceApi.AppServiceCallback appServiceCallback = new LoginAppServiceCallback(this);
	private AppServiceApi.GeneralResponseImplement generalResponse = new LoginResponseHandler(this);
	
	/**
	 * Leaves cmdCallback null; the second constructor takes one.
	 */
	public LoginApi(Context context, LoginCallback callback)
	{
		this.context = context;
		this.callback = callback;
		this.cmdCallback = null;
		if(settingHelper==null)
		{
			settingHelper = new SettingHelper(this.context);
		}
	}

	public LoginApi(Context context, LoginCallback callback, AppCmdCallBack cmdCallback) {
		this.context = context;
		this.callback = callback;
		this.cmdCallback = cmdCallback;
		if(settingHelper==null)
		{
			settingHelper = new SettingHelper(this.context);
		}
	}
	/**
	 * close
	 */
	public void Close() 
	{
		// Clearing generalService first makes the iKall VR request methods no-ops right away.
		this.generalService = null;
		if(this.serviceManager != null)
		{
			this.serviceManager.DisconncetAppService();
			this.serviceManager.Close();
			this.serviceManager = null;
		}
	}

	/**
	 * get general service
	 */
	public AppServiceApi.GeneralService GetGeneralService()
	{
		return this.generalService;
	}
	
	/**
	 * start
	 */
	public void Open()
	{
		if(settingHelper==null)
		{
			settingHelper = new SettingHelper(this.context);
		}
		// Only the first Open after construction or after Close builds and connects a manager;
		// later calls keep the existing one.
		if(this.serviceManager == null)
		{
			this.serviceManager = new MainServiceManager(AppDefine.eAppType.AppLogin);
			this.generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
			this.generalService.RegisterCallback(generalResponse);
			if(this.serviceManager!=null)
			{
				this.serviceManager.ConnectAppService(context, appServiceCallback);
			}
		}
	}
    public void SendLoginInfoToNavi(String[] info)
    {
    	Message msg = Message.obtain();
    	msg.what = RemoteMsgDefine.WM_MESSAGE_LOGIN;
    	// Sub-command 2 of the login message carries the info array, formatted into obj by
    	// RemoteObjectForamt.
    	msg.arg1 = 2;
    	msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(info);
    
    	if(this.serviceManager!=null)
    	{
    		this.serviceManager.PostMessage(msg);
    	}
    }
    public void SendLoginStateToNavi(int state)
    {
     	Message msg = Message.obtain();
     	msg.what = RemoteMsgDefine.WM_MESSAGE_LOGIN;
     	// Sub-command 1 carries the state as a plain int in arg2, with no obj payload.
     	msg.arg1 = 1;
     	msg.arg2 = state;
    
     	if(this.serviceManager != null)
     	{
     		this.serviceManager.PostMessage(msg);
     	}
    }
    


    /**
     * Close I Kall service
     */
    public void sendiKallVRClose() {
        // The message is built even when no manager exists, but it is only posted after Open.
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_IKALLVR;
        msg.arg1 = 0;
        if (serviceManager != null) {
            serviceManager.PostMessage(msg);
        }
    }

    /**
     * @param actionId
     * iKall VR action id, must be greater than 0
     */
    public void sendiKallVRRequset(int actionId) {
        // Ids of 0 or below are logged and not sent; e.g. -1 only produces the log line.
        if (actionId <= 0) {
            Log.d(this.getClass().getSimpleName(), "please check your ActionID");
            return;
        }
        if (generalService != null) {
        	generalService.sendiKallVRRequest(actionId);
        }
    }

    public void sendiKallVRUnRequset() {
        if (generalService != null) {
        	generalService.sendiKallVRUnRequest();
        }
    }

	// callback
	public interface LoginCallback
	{
		public void OnKeyEvent(byte keyCode);
		public void OnGeneralProc(int procId,int param); 
	}	
}
