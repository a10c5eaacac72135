/*
 * Lets the main menu app query and drive the main service. Most commands go out as Messages on the
 * main menu message type, with arg1 picking the sub-command and arg2 or a formatted obj carrying
 * the value. They are posted through the MainServiceManager that Open creates and connects;
 * without it they are dropped, and the boolean methods report this by returning false. Settings
 * are read directly by index from a SettingHelper made in the constructor, so the getters work
 * before Open. Open also reads CarMode from factory mode data once.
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

public class MainMenuApi 
{
	private MainServiceManager serviceManager = null;
	private Context context = null;
	MainMenuCallback callback = null;	
	AppServiceApi.GeneralServiceImplement generalService = null;
	AppCmdCallBack cmdCallback = null;
	private FactoryModeDataHelper factoryModeData = null;
	private SettingHelper settingHelper = null;
	private AppServiceApi.AppServiceCallback appServiceCallback = new MainMenuAppServiceCallback(this);
	private AppServiceApi.GeneralResponseImplement generalResponse = new MainMenuResponseHandler(this);
	/**
	 * Holds -1 until Open first reads the CarMode factory setting into it.
	 */
	private int carMode = -1;
	/**
	 * Leaves cmdCallback null; settingHelper is created here so the getters below work without
	 * Open.
	 */
	public MainMenuApi(Context context, MainMenuCallback callback)
	{
		this.context = context;
		this.callback = callback;
		this.cmdCallback = null;
		if(settingHelper==null)
		{
			settingHelper = new SettingHelper(this.context);
		}
	}

	public MainMenuApi(Context context, MainMenuCallback callback, AppCmdCallBack cmdCallback) {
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
		// Unlike the manager, generalService is kept, so SetSetupData and the iKall VR methods
		// still call into it after Close until Open replaces it.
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
	 * Despite the name it returns nothing: it only posts sub-command 19 when connected.
	 */
	public void GetAudioVolume()
	{
		Message msg = Message.obtain();
    	msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
    	msg.arg1 = 19;

    	if(this.serviceManager != null)
    	{
    		this.serviceManager.PostMessage(msg);
    	}
	}

	/**
	 * Read straight from the SettingHelper at index 1, so it needs no service connection.
	 */
	public int GetAirQuality()
	{
		return settingHelper.GetSettingInt(1);
	}
	
	public String GetCityName()
	{
		return settingHelper.GetSettingString(2);
	}
	
	public int GetMuteState()
	{
		return settingHelper.GetSettingInt(13);
	}

	/**
	 * The stored int at index 11 is turned back into a service type by GetAppServiceType.
	 */
	public AppDefine.eAppServiceType GetCurrentSrc()
	{
		return AppDefine.eAppServiceType.GetAppServiceType(settingHelper.GetSettingInt(11));
	}
	
	/**
	 * Returns true once the message is posted and false only when Open has not run; splitMode true
	 * sends arg2 1, false sends 0.
	 */
	public boolean SwitchAppGroup(boolean splitMode)
	{
		boolean bSuc = false;
		if(this.serviceManager != null)
		{
			Message msg = Message.obtain();
	    	msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
	    	msg.arg1 = 7;
	    	if(splitMode)
	    	{
	    		msg.arg2 = 1;
	    	}
	    	else
	    	{
	    		msg.arg2 = 0;
	    	}
	    	this.serviceManager.PostMessage(msg);
	    	bSuc = true;
		}
		return bSuc;
	}

	
	public boolean LaunchCarApp(AppDefine.eAppServiceType service)
	{
		boolean bSuc = false;
		if(this.serviceManager != null)
		{
			Message msg = Message.obtain();
	    	msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
	    	msg.arg1 = 5;
	    	// The enum's ordinal goes in arg2, so the receiver must map ordinals using the same
	    	// eAppServiceType order; e.g. the first constant sends 0.
	    	msg.arg2 = service.ordinal();
	    	this.serviceManager.PostMessage(msg);
	    	bSuc = true;
		}
		return bSuc;
	}

	public boolean LaunchAndroidApp(String pkg, String name)
	{
		boolean bSuc = false;
		if(this.serviceManager != null)
		{
			Message msg = Message.obtain();
	    	msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
	    	msg.arg1 = 4;
	    	// pkg and name travel together as one two-element array in obj, package first.
	    	msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(new String[]{pkg,name});
	    	this.serviceManager.PostMessage(msg);
	    	bSuc = true;
		}
		return bSuc;
	}

	public void GetAppState()
	{
		Message msg = Message.obtain();
    	msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
    	msg.arg1 = 6;

    	if(this.serviceManager != null)
    	{
    		this.serviceManager.PostMessage(msg);
    	}
	}
	
	/**
	 * start
	 */
	public void Open()
	{
		// factoryModeData is created and CarMode is read only on the first Open; Close does not
		// reset it, so reopening keeps the earlier value.
		if(factoryModeData==null)
		{
			this.factoryModeData = new FactoryModeDataHelper(this.context);
			this.carMode = factoryModeData.GetSettingInt("CarMode");
		}
		// Only builds and connects a manager when none exists, so calling Open while already open
		// does nothing further.
		if(this.serviceManager == null)
		{
			this.serviceManager = new MainServiceManager(AppDefine.eAppType.AppMainMenu);
			this.generalService = new AppServiceApi.GeneralServiceImplement(this.serviceManager);
			this.generalService.RegisterCallback(generalResponse);
			if(this.serviceManager!=null)
			{
				this.serviceManager.ConnectAppService(context, appServiceCallback);
			}
		}
	}
    


    public int getLightVolume() {
        // Read from setting index 80, while setLightVolume posts sub-command 15 rather than
        // writing the setting.
        return settingHelper.GetSettingInt(80);
    }

    public void setLightVolume(int volume) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        msg.arg1 = 15;
        msg.arg2 = volume;
        if (serviceManager != null) {
        	serviceManager.PostMessage(msg);
        }
    }

    public void setAudioVolume(byte volume) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        msg.arg1 = 10;
        // The byte widens to int with its sign, so a volume passed as (byte)200 arrives in arg2 as
        // -56.
        msg.arg2 = volume;
        if (serviceManager != null) {
        	serviceManager.PostMessage(msg);
        }
    }

    public void sendAudioControl(byte cmd) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        msg.arg1 = 12;
        // cmd is sign-extended into arg2 the same way as in setAudioVolume.
        msg.arg2 = cmd;
        if (serviceManager != null) {
        	this.serviceManager.PostMessage(msg);
        }
    }

    public void addUsrCommand(String[] commands) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        msg.arg1 = 23;
        // Sub-commands 23 and 24 add and remove the same kind of command list, carried in obj.
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(commands);
        if (serviceManager != null) {
        	this.serviceManager.PostMessage(msg);
        }
    }

    public void RemoveUsrCommand(String[] commands) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        msg.arg1 = 24;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(commands);
        if (serviceManager != null) {
        	this.serviceManager.PostMessage(msg);
        }
    }

    public void sendNaviPIO(String name) {
        Message msg = Message.obtain();
        // Uses the navi message type with sub-command 32 rather than the main menu type.
        msg.what = RemoteMsgDefine.WM_MESSAGE_NAVI;
        msg.arg1 = 32;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(name);
        if (serviceManager != null) {
        	this.serviceManager.PostMessage(msg);
        }
    }

    public void setDisturbMode(int mode) {
    	// Stored as setup index 55 through SetSetupData, which does nothing until Open has created
    	// the general service.
    	SetSetupData(55, mode);
    }

    public void SetSetupData(int index, int value) {
        if (generalService != null) {
        	generalService.SetSetupData(index, value);
        }
    }

    public void SendRegisterActionToHost(int[] codes) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        // Sub-commands 20 and 21 carry an int code array in obj to register and unregister
        // actions.
        msg.arg1 = 20;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(codes);
        if (serviceManager != null) {
        	this.serviceManager.PostMessage(msg);
        }
    }

    public void SendUnRegisterActionToHost(int[] codes) {
        Message msg = Message.obtain();
        msg.what = RemoteMsgDefine.WM_MESSAGE_MAINMENU;
        msg.arg1 = 21;
        msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(codes);
        if (serviceManager != null) {
        	this.serviceManager.PostMessage(msg);
        }
    }

    /**
     * @param actionId
     * iKall VR action id, must be greater than 0
     */
    public void sendiKallVRRequset(int actionId) {
        // Ids of 0 or less are logged and dropped, e.g. 0 never reaches the general service.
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

    public void sendiKallVRPause() {
        if (generalService != null) {
        	generalService.sendiKallVRPause();
        }
    }

    public int getAudioState() {
        return settingHelper
                .GetSettingInt(39);
    }

    public String[] getMeidaInfo() {
        // The three slots are filled from setting indexes 36, 37 and 38, in that order.
        String[] mediaInfo = new String[3];
        mediaInfo[0] = settingHelper
                .GetSettingString(36);
        mediaInfo[1] = settingHelper
                .GetSettingString(37);
        mediaInfo[2] = settingHelper
                .GetSettingString(38);
        return mediaInfo;
    }

    public String getCurrentCityName() {
        // Same lookup as GetCityName, setting index 2.
        return settingHelper.GetSettingString(2);
    }

    public String[] getTunerInfo() {
        // Slot 0 comes from setting index 34 and slot 1 from index 96.
        String[] tunerInfo = new String[2];
        tunerInfo[0] = settingHelper
                .GetSettingString(34);
        tunerInfo[1] = settingHelper
                .GetSettingString(96);
        return tunerInfo;
    }
    
    
	// callback
	public interface MainMenuCallback
	{
		public void OnInfoBoxMessage(Message msg);
		public void OnKeyEvent(byte keyCode);
		public void OnRequestClose();
		public void OnGeneralProc(int procId,int param); 
		public void IsConnectMain();
		public void OnDeviceStateChanged();
		public void OnCityName(String city);
		public void OnCurrentSrcChange(AppDefine.eAppServiceType currentSrc);
		public void OnAirQuality(byte airQuality);
		public void OnAudioVolumeChange(byte audioVolume);
		public void OnLightVolumeChange(byte lightVolume);
		public void OnSetingDataChange(int id);
		public void OnMeidaInfoChange( String[] mediaInfo);
		public void OnMuteStateChange(int state);
		public void OnMeidaStateChange(byte state);
		public void OnDeviceStateUpdate(AppDefine.eAppServiceType type, boolean bConnect);
		public void OnIKallLVRHandler(Message msg);
		public void OniKallVRState(int action,int para);
		public void OniKallVRResult(int type);
   	}	
}
