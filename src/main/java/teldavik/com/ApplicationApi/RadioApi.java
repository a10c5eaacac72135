/*
 * Connects the radio application to the main service and creates a local radio engine. Open must
 * run before the other methods. It creates the settings helper, a MainServiceManager (only for
 * AppRadio), a general-service helper registered with generalResponse, and a LocalRadioEngine,
 * whose construction can fail with UnsatisfiedLinkError. Close drops these so Open can run again.
 * Most outgoing methods build a WM_MESSAGE_TUNER message whose arg1 picks the sub-command, then
 * post it through the manager, dropping it when no manager exists. Incoming general commands and
 * media-service disconnects go to RadioCallback, and command results go to the optional
 * AppCmdCallBack.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;
import android.util.Log;

import teldavik.com.audio.ILocalRadioEngine;
import teldavik.com.audio.LocalRadioEngine;
import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.CallBackResult;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteMessage;
import teldavik.com.global.Communication.RemoteObjectForamt;
import teldavik.com.global.InfoBarDefine;
import teldavik.com.util.SettingHelper;

public class RadioApi 
{
	public interface RadioCallback extends IAudioAppCallback
	{
		void OnGeneralProc(int ctlCmd, int extralParam);
		void OnCityName(String cityName);
		void OniKallVRResult(int result);
		void OniKallVRHandler(Message msg);
		void OnDisconnectMediaService();
	}
	
	private MainServiceManager serviceManager = null;
	private Context context = null;
	RadioCallback callback = null;
	/**
	 * Optional. The two-argument constructor leaves it null, and generalResponse then drops every
	 * CallBackResult.
	 */
	AppCmdCallBack cmdCallback = null;
	AppServiceApi.GeneralServiceImplement generalService = null;
	private ILocalRadioEngine localRadioEngine = null;
	private SettingHelper settingHelper = null;
	
	/**
	 * Only general-service commands and media-service disconnects reach the radio callback;
	 * service messages and connection events are ignored.
	 */
	private AppServiceApi.AppServiceCallback appServiceCallback = new AppServiceApi.AppServiceCallback()
	{
		@Override
		public void OnConnectAppService()
		{
		}
		
		@Override
		public void OnDisconnectAppService(int erroCode)
		{		
		}

		@Override
		public void OnServiceMessage(Message msg)
		{
		}

		@Override
		public void OnReceivGeneralService(int ctlCmd, int extralParam) 
		{
			if(callback != null){
				callback.OnGeneralProc(ctlCmd, extralParam);
			}
		}

		@Override
		public void OnConnectMediaService(int erroCode)
		{
		}

		@Override
		public void OnDisconnectMediaService(int erroCode)
		{
			if(callback != null){
				callback.OnDisconnectMediaService();
			}
			
		}

		@Override
		public void OnReceiveGeneralCosmos(int ctlCmd, int extralParam) {
			
		}
	};
	
	private AppServiceApi.GeneralResponseImplement generalResponse = new AppServiceApi.GeneralResponseImplement()
	{
		public void OnRecevieCallBackResult(CallBackResult result)
		{
			if(cmdCallback != null)
				cmdCallback.OnReceivcCallBackResult(result);
		}
	};
	public RadioApi(Context context, RadioCallback callback){
		this.context = context;
		this.callback = callback;
		this.cmdCallback = null;
	}
	
	public RadioApi(Context context, RadioCallback callback, AppCmdCallBack cmdCallBack){
		this.context = context;
		this.callback = callback;
		this.cmdCallback = cmdCallBack;
	}
	
	/**
	 * Setup runs only while serviceManager is null. For a type other than AppRadio no manager is
	 * created, so generalService wraps null and every PostMessage-based method below drops its
	 * message.
	 */
	public void Open(AppDefine.eAppType eType)
	{
		if(settingHelper == null){
			settingHelper = new SettingHelper(context);
		}
		//open main service
		if(serviceManager == null)
		{
			//init main service
			if(eType == AppDefine.eAppType.AppRadio)
			{
				serviceManager =  new MainServiceManager(eType);
			}		
			//Init General Service
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			// Registering here routes command results through generalResponse to cmdCallback.
			generalService.RegisterCallback(generalResponse);
			//start main service 	
			if(serviceManager != null){
				serviceManager.ConnectAppService(context, appServiceCallback);
			}
			
			if(eType == AppDefine.eAppType.AppRadio)
			{
				// If the native library cannot be linked, the error is swallowed and
				// localRadioEngine stays null, so getLocalRadioEngine returns null.
				try{
					localRadioEngine = new LocalRadioEngine(callback);
				}catch(UnsatisfiedLinkError ex){
					
				}
			}
		}
	}

	
	/**
	 * Clears generalService and the engine before tearing down the manager. settingHelper is kept
	 * and reused by the next Open.
	 */
	public void Close()
	{
		generalService = null;
		localRadioEngine = null;
		if(serviceManager != null){
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}
	
	/**
	 * Returns null before Open, after Close, or when the engine could not be created.
	 */
	public ILocalRadioEngine getLocalRadioEngine(){
		ILocalRadioEngine engine  = null;
		if(localRadioEngine != null && localRadioEngine instanceof ILocalRadioEngine){
            engine = localRadioEngine;
		}
		return engine;
	}
	
	/**
	 * arg1 selects the tuner sub-command across this class: 5 removes user commands, 4 adds them,
	 * 9 and 8 carry info strings, 1 is radio control, 3 and 6 register and unregister action IDs,
	 * 10 sets radio type and 12 opens the UI. The host must use the same numbers.
	 */
	public void RemoveUsrCommand(String[] usr_cmdList)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 5;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(usr_cmdList);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	public void addUsrCommand(String[] usr_cmdList)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 4;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(usr_cmdList);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	public void SendGraceNoteMediaInfoToHost(String[] usr_cmdList)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 9;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(usr_cmdList);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	public void SendTunerInfoToHost(String[] usr_cmdList)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 8;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(usr_cmdList);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	public void sendRadioControl(byte radioType, int frequency)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 1;
		// The byte is widened to int with sign extension, so (byte) 0x80 arrives as arg2 = -128.
		// The frequency travels boxed inside obj.
		msg.arg2 = radioType;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(frequency);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);
		}
	}
	
	public void SendMediaInfoToHost(RemoteMessage mediaInfo)
	{
		if(serviceManager != null){
			// Uses the manager's separate media channel rather than PostMessage.
			serviceManager.PostMediaMessage(mediaInfo);
		}
	}
	
	public void SystemBeep()
	{
		if(generalService != null){
			generalService.SystemBeep();
		}
	}

	public void SendRegisterActionToHost(int[] registerActionIDs)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 3;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(registerActionIDs);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);	
		}
	}
	public void SendUnRegisterActionToHost(int[] unregisterActionIDs)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 6;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(unregisterActionIDs);
		if(serviceManager != null){
			serviceManager.PostMessage(msg);	
		}
	}
	
	public void SendRadioType(int radiotype)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 10;
		msg.arg2 = radiotype;
		if(serviceManager != null){
			serviceManager.PostMessage(msg);	
		}
	}
	
	public AppServiceApi.GeneralService GetGeneralService()
	{
		return  generalService;
	}
	
	public void SendToHost(Message msg)
	{
		if(serviceManager != null)
		{
			serviceManager.PostMessage(msg);	
		}
	}
	
	public void SendGeneralToInfoBar(int cmd, int state)
	{
		if(serviceManager != null)
		{
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_INFORBAR_GENERAL;
			msg.arg1 = cmd;
			msg.arg2 = state;
			serviceManager.PostMessage(msg);
		}
	}
	
	public void SendToInfoBar(InfoBarDefine.InfoTuner tunerInfo)
	{
		// Nothing is built when either is null. The tuner info is converted with EnBundle and sent
		// with arg1 = 1.
		if(serviceManager  != null && tunerInfo != null)
		{
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_REC2INFOBAR;
			msg.arg1 = 1;
			msg.obj = tunerInfo.EnBundle();
			serviceManager.PostMessage(msg);
		}
	}
	
	public void OpenRadioUI()
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_TUNER;
		msg.arg1 = 12;
		if(serviceManager != null){
			serviceManager.PostMessage(msg);	
		}
	}
	
	public void sendiKallVRRequset(int currentScene){
		// Scenes of zero or less are rejected with only a debug log.
		if(currentScene <= 0){
			Log.d(getClass().getSimpleName(),"please check your ActionID");
			return;
		}
		if(generalService != null){
			generalService.sendiKallVRRequest(currentScene);
		}
	}
	public void sendiKallVRUnRequset(){
		if(generalService != null){	
			generalService.sendiKallVRUnRequest();
		}
	}

	/**
	 * Needs Open first, since settingHelper is created there; reads string setting 2.
	 */
	public String getCurrentCityName()
	{
		String city = settingHelper.GetSettingString(2);
		return city;
	}
	
	/**
	 * Returns five slots filled from settings 4, 5, 14, 15 and 88, in that order. A slot stays
	 * null when its setting holds the literal string "null"; otherwise the value is returned and
	 * generalService.SetSetupData writes "null" back to that key. Example: if setting 4 holds
	 * "87.5", slot 0 gets it and key 4 is set to "null". Needs Open first for settingHelper and
	 * generalService.
	 */
	public String[] getiKallVRRadioInfo()
	{
		String[] str = new String[5];
		for(int i = 0; i < str.length; i++) {
			str[i] = null;
		}
		
		String str_FmLow = settingHelper.GetSettingString(4);
		if(str_FmLow.equals("null")) {
			str[0] = null;
		} else {
			str[0] = settingHelper.GetSettingString(4);
			generalService.SetSetupData(4, "null");
		}
		
		String str_FmHigh = settingHelper.GetSettingString(5);
		if(str_FmHigh.equals("null")) {
			str[1] = null;
		} else {
			str[1] = settingHelper.GetSettingString(5);
			generalService.SetSetupData(5, "null");
		}
		
		String str_AmLow = settingHelper.GetSettingString(14);
		if(str_AmLow.equals("null")) {
			str[2] = null;
		} else {
			str[2] = settingHelper.GetSettingString(14);
			generalService.SetSetupData(14, "null");
		}
		
		String str_AmHigh = settingHelper.GetSettingString(15);
		if(str_AmHigh.equals("null")) {
			str[3] = null;
		} else {
			str[3] = settingHelper.GetSettingString(15);
			generalService.SetSetupData(15, "null");
		}
		
		String MissedStation = settingHelper.GetSettingString(88);
		if(MissedStation.equals("null")) {
			str[4] = null;
		} else {
			str[4] = settingHelper.GetSettingString(88);
			generalService.SetSetupData(88, "null");
		}
		
		return str;
	}
}
