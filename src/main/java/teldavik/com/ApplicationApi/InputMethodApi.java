/*
 * Connects the input method app to the main service and forwards its requests. Open builds a
 * MainServiceManager for the input method app type, wraps it in a general service with a response
 * handler, and connects with an app service callback; Close clears both. iKall VR requests go
 * through the general service and the close request is posted straight to the manager; each is
 * silently dropped while the API is not open. SendSaveLogMode instead maps fixed mode strings to
 * local broadcasts and needs only the context.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.util.SettingHelper;

public class InputMethodApi 
{
	private MainServiceManager serviceManager = null;
	private Context context = null;
	InputMethodCallback callback = null;	
	AppServiceApi.GeneralServiceImplement generalService = null;
	AppCmdCallBack cmdCallback = null;
	private SettingHelper settingHelper = null;
	private AppServiceApi.AppServiceCallback appServiceCallback = new InputMethodAppServiceCallback(this);
	private AppServiceApi.GeneralResponseImplement generalResponse = new InputMethodResponseHandler(this);
	/**
	 * Broadcast actions used by SendSaveLogMode: "#*udisk" and "#*extsd" send the save actions,
	 * and the same codes ending in "!" send the unsave ones.
	 */
	private static final String ASTEROID_SAVE_UDISK = "ASTEROID_SAVE_UDISK";
	private static final String ASTEROID_SAVE_EXTSD = "ASTEROID_SAVE_EXTSD";
	private static final String ASTEROID_UNSAVE_UDISK = "ASTEROID_UNSAVE_UDISK";
	private static final String ASTEROID_UNSAVE_EXTSD = "ASTEROID_UNSAVE_EXTSD";
	
	/**
	 * Leaves cmdCallback null and creates a SettingHelper from the given context.
	 */
	public InputMethodApi(Context context, InputMethodCallback callback)
	{
		this.context = context;
		this.callback = callback;
		this.cmdCallback = null;
		if(settingHelper==null)
		{
			settingHelper = new SettingHelper(this.context);
		}
	}

	public InputMethodApi(Context context, InputMethodCallback callback, AppCmdCallBack cmdCallback) {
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
		// generalService is cleared first so the iKall VR request methods become no-ops as soon as
		// Close is called.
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
		// Recreates the SettingHelper if it is missing; the service manager part runs only when
		// not already open, so calling Open twice keeps one connection.
		if(settingHelper==null)
		{
			settingHelper = new SettingHelper(this.context);
		}
		if(this.serviceManager == null)
		{
			this.serviceManager = new MainServiceManager(AppDefine.eAppType.AppInputMethod);
			this.generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
			this.generalService.RegisterCallback(generalResponse);
			if(this.serviceManager!=null)
			{
				this.serviceManager.ConnectAppService(context, appServiceCallback);
			}
		}
	}
	public void SendSaveLogMode(String mode)
	{
		// equals is called on mode, so mode must be non-null; a string matching none of the four
		// codes sends nothing.
		if(mode.equals("#*udisk"))
		{
	   		Intent showIntent = new Intent(ASTEROID_SAVE_UDISK);
	   		context.sendBroadcast(showIntent);   
		}
		else if(mode.equals("#*extsd"))
		{
	   		Intent showIntent = new Intent(ASTEROID_SAVE_EXTSD);
	   		context.sendBroadcast(showIntent);   
		}
		else if(mode.equals("#*extsd!"))
		{
	   		Intent showIntent = new Intent(ASTEROID_UNSAVE_EXTSD);
	   		context.sendBroadcast(showIntent);   	
		}
		else if(mode.equals("#*udisk!"))
		{
	   		Intent showIntent = new Intent(ASTEROID_UNSAVE_UDISK);
	   		context.sendBroadcast(showIntent);   			
		}
	}

    /**
     * Close I Kall service
     */
    public void sendiKallVRClose() {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_IKALLVR;
        // arg1 0 on the iKall VR message type is the close request; nothing is posted before Open.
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
        // Zero and negative ids are logged and dropped, e.g. sendiKallVRRequset(0) never reaches
        // the general service.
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
	public interface InputMethodCallback
	{
		public void OnKeyEvent(byte keyCode);
		public void OnGeneralProc(int procId,int param);
		public void OnIKallLVRHandler(Message msg);
		public void OniKallVRText(int type, String text);
		public void OniKallVRState(int action,int para);		
	}	
}
