/*
 * Wraps a connection to a shared app service for an audio or video player. Open builds a
 * MainServiceManager and a GeneralServiceImplement, registers the response handler and connects
 * with the service callback; Close disconnects and drops the manager. Most Send methods build an
 * android Message and post it only while the manager exists, and two of them also update the title
 * bar directly. Beep and iKallVR calls go through serviceImpl instead. The get...MeidaInfo methods
 * read pending values from SettingHelper and clear each one through serviceImpl, so they need Open
 * to have run first.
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
import teldavik.com.global.InfoBarDefine;
import teldavik.com.iKallVR.QueryParams;
import teldavik.com.util.SettingHelper;
import teldavik.com.util.TitleBarInfoUtils;

public class MediaPlayApi 
{
	// local reference
	private MainServiceManager serviceManager = null;
	private Context context = null;
	/**
	 * Set by Open and read by SendMediaInfoToHost and SendMediaStateToHost to pick the title bar
	 * player code; before Open it is null, which those methods treat as audio (6).
	 */
	private AppDefine.eAppType appType;

	MediaPlayCallback callback = null;
	AppCmdCallBack cmdCallBack = null;
	
	/**
	 * Created by Open even when no manager was built, so beep and iKallVR calls forward whenever
	 * Open has run; Close leaves it in place.
	 */
	AppServiceApi.GeneralServiceImplement serviceImpl = null;

	public interface MediaPlayCallback extends IAudioAppCallback
	{
		public void OnParkingState(boolean bParked);
		
		public void OnGeneralProc(int nID, int param);
		
		public void onDeviceConnected(String deviceKind);
		public void onDeviceDisconnected(String deviceKind);
		
		public void OniKallVRResult(int nResult);
		
		public void OniKallVRHandler(Message msg);
	}
		
	/**
	 * Stores the listeners and prepares a 20-byte zeroed buffer and a SettingHelper; no connection
	 * exists until Open is called.
	 */
	public MediaPlayApi(Context context, MediaPlayCallback listener, AppCmdCallBack cmdCallBack)
	{
		this.context = context;
		this.callback = listener;
		this.cmdCallBack = cmdCallBack;
		
		buffer = new byte[bufferSize];
		for (short i = 0; i < bufferSize ; i ++) 
			buffer[i] = 0;
		if (settingHelper == null) 
			settingHelper = new SettingHelper(this.context);
	}
	
	public void Open(AppDefine.eAppType type)
	{
		appType = type;
		
		// A second Open while connected does nothing; after Close the manager is null again, so
		// Open rebuilds both the manager and serviceImpl.
		if (serviceManager==null) 
		{
			// Only audio and video types get a manager; for any other type serviceImpl wraps null
			// and no connection is made, so every manager-guarded Send does nothing.
			if (type == AppDefine.eAppType.AppAudio
				|| type == AppDefine.eAppType.AppVideo) 
			{
				serviceManager = new MainServiceManager(type);
			}
			
			serviceImpl = new AppServiceApi.GeneralServiceImplement(serviceManager);
			serviceImpl.RegisterCallback(responseImpl);
			if (serviceManager!=null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
		}
		
	}
	
	public void SendToInfoBar(InfoBarDefine.InfoMedia dataMedia)
	{
		if (serviceManager!=null && dataMedia!=null) 
		{
			// The source is forced to USB whatever the caller set, and the bundled media data goes
			// out with arg1 3.
			dataMedia.SourceID = AppDefine.eSourceDefine.SRC_USB;
			
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_REC2INFOBAR;
			msg.arg1 = 3;
			msg.obj = dataMedia.EnBundle();
			serviceManager.PostMessage(msg);
		}
	}
	
	public void Close()
	{
		if (serviceManager!=null) 
		{
			// Disconnects before closing; clearing the field is what lets Open connect again and
			// turns later manager-guarded Send calls into no-ops.
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}
	
	/**
	 * param must hold at least one element because param[0] goes to the title bar, and that update
	 * runs even when the manager is absent.
	 */
	public void  SendMediaInfoToHost(String[] param)
	{
		Message msg = Message.obtain();
		// Within WM_MESSAGE_USB, arg1 selects the request: 1 info, 2 state, 3 register actions, 4
		// add command, 5 remove command, 6 unregister actions, 7 app type, 8 music type, 9 aux-in.
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 1;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(param);
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
		
		// 7 = video player, 6 = audio player
		TitleBarInfoUtils.sendMusicText(context, appType == AppDefine.eAppType.AppVideo ? 7 : 6, param[0]);
	}
	
	/**
	 * nState goes out widened into arg2; for the title bar, nState 1 maps to status 1 and any
	 * other value, such as 0 or 3, maps to 2.
	 */
	public void  SendMediaStateToHost(byte nState)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 2;
		msg.arg2 = nState;
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
		
		// 7 = video player, 6 = audio player; status 1 when state is 1, otherwise 2
		TitleBarInfoUtils.sendMusicStatus(context, appType == AppDefine.eAppType.AppVideo ? 7 : 6, nState == 1 ? 1 : 2);
	}
	
	public void  SendMusicType(int nType)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 8;
		msg.arg2 = nType;
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	/**
	 * Pairs with SendUnRegisterActionToHost, which formats the array the same way but uses arg1 6
	 * instead of 3.
	 */
	public void  SendRegisterActionToHost(int [] aBtnArray)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 3;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(aBtnArray);
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	public void  SendAppTypeToHost(int nAppType)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 7;
		msg.arg2 = nAppType;
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	public void  SendAuxinState(int bAuxIn)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 9;
		msg.arg2 = bAuxIn;
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	public void  SendUnRegisterActionToHost(int [] aBtnArray)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 6;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(aBtnArray);
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	public void  addUsrCommand(String[] command)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 4;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(command);
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	public void  RemoveUsrCommand(String[] command)
	{
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_USB;
		msg.arg1 = 5;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(command);
		if (serviceManager!=null) {
			serviceManager.PostMessage(msg);
		}
	}
	
	public void ShowEQ()
	{
		if (serviceManager!=null) {
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_SHOW_EQ;
			serviceManager.PostMessage(msg);
		}
	}
	
	/**
	 * Goes through serviceImpl rather than the manager, so it still forwards after Close.
	 */
	public void SystemBeep(){
		if (serviceImpl != null) {
			serviceImpl.SystemBeep();
		}
	}
	
	/**
	 * nID and nKey pass unchanged into arg1 and arg2.
	 */
	public void SendGeneralToInfoBar(int nID, int nKey){
		if (serviceManager!=null) {
			
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_INFORBAR_GENERAL;
			msg.arg1 = nID;
			msg.arg2 = nKey;
			serviceManager.PostMessage(msg);
		}
	}
	
	byte[] buffer;
	private static int bufferSize = 20;
	
	/**
	 * Both handlers are built in field initializers with a reference to this instance, before the
	 * constructor body assigns context and the listeners.
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new MediaPlayServiceCallback(this);
	private AppServiceApi.GeneralResponseImplement responseImpl = new MediaPlayResponseHandler(this);
	
	/**
	 * The null here is set before the constructor body runs, so the constructor's null check
	 * always creates the helper.
	 */
	private SettingHelper settingHelper = null;
	/**
	 * Fixed values that need no instance or Open.
	 */
	public static String getCollectionPath(){
		return "/extsd/media/collection/";
	}
	public static int getCollectionMaxVolume(){
		return 600;
	}
	
	/**
	 * Non-positive engine types are logged and dropped; positive ones are forwarded only once Open
	 * has created serviceImpl.
	 */
	public void sendiKallVRRequset(int playEnginType){
		if(playEnginType <= 0){
			Log.d(getClass().getSimpleName(), "please check your ActionID");
			return ;
		}
		if(serviceImpl != null){
			serviceImpl.sendiKallVRRequest(playEnginType);
		}
	}
	
	public void sendiKallVRUnRequset(){
		if(serviceImpl != null){
			serviceImpl.sendiKallVRUnRequest();
		}
	}
	
	public void addiKallVRQueryParams(int index, QueryParams params){
		if(serviceImpl != null){
			serviceImpl.addiKallVRQueryParams(index, params);
		}
	}
	
	/**
	 * Begin, add and end are forwarded as separate calls, and nothing here checks that they are
	 * made in that order.
	 */
	public void beginAddiKallVRUserData(String  userKey){
		if(serviceImpl != null){
			serviceImpl.beginAddiKallVRUserData(userKey);
		}
	}
	
	public void addiKallVRUserData(String[] iKallVRUserData){
		if(serviceImpl != null){
			serviceImpl.addiKallVRUserData(iKallVRUserData);
		}
	}
	
	public void endAddiKallVRUserData(){
		if(serviceImpl != null){
			serviceImpl.endAddiKallVRUserData();
		}
	}
	
	// Reads each stored value once and resets it to "null" afterwards
	public String[] getMeidaInfo(){
		// Slots map to setting keys 6, 7, 8, 9, 122 and 126 in that order, and the string "null"
		// leaves a slot null. For example, if key 7 holds "Song", result[1] is "Song" and key 7 is
		// cleared through serviceImpl, so serviceImpl must exist and GetSettingString must not
		// return a Java null.
		String [] result = new String[6];
		for (int i = 0; i < result.length; ++ i)
			result[i] = null;
		
		if(settingHelper.GetSettingString(6).equals("null")){
			result[0] = null;
		}else{
			result[0] = settingHelper.GetSettingString(6);
			serviceImpl.SetSetupData(6, "null");
		}
		if(settingHelper.GetSettingString(7).equals("null")){
			result[1] = null;
		}else{
			result[1] = settingHelper.GetSettingString(7);
			serviceImpl.SetSetupData(7, "null");
		}
		if(settingHelper.GetSettingString(8).equals("null")){
			result[2] = null;
		}else{
			result[2] = settingHelper.GetSettingString(8);
			serviceImpl.SetSetupData(8, "null");
		}
		if(settingHelper.GetSettingString(9).equals("null")){
			result[3] = null;
		}else{
			result[3] = settingHelper.GetSettingString(9);
			serviceImpl.SetSetupData(9, "null");
		}
		if(settingHelper.GetSettingString(122).equals("null")){
			result[4] = null;
		}else{
			result[4] = settingHelper.GetSettingString(122);
			serviceImpl.SetSetupData(122, "null");
		}
		if(settingHelper.GetSettingString(126).equals("null")){
			result[5] = null;
		}else{
			result[5] = settingHelper.GetSettingString(126);
			serviceImpl.SetSetupData(126, "null");
		}
		return result;
	}
	
	/**
	 * Same read-and-clear scheme over keys 48, 49 and 50 into three slots.
	 */
	public String[] getGraceNoteMeidaInfo(){
		String [] result = new String[3];
		for (int i = 0; i < result.length; ++ i)
			result[i] = null;
		
		if(settingHelper.GetSettingString(48).equals("null")){
			result[0] = null;
		}else{
			result[0] = settingHelper.GetSettingString(48);
			serviceImpl.SetSetupData(48, "null");
		}
		if(settingHelper.GetSettingString(49).equals("null")){
			result[1] = null;
		}else{
			result[1] = settingHelper.GetSettingString(49);
			serviceImpl.SetSetupData(49, "null");
		}
		if(settingHelper.GetSettingString(50).equals("null")){
			result[2] = null;
		}else{
			result[2] = settingHelper.GetSettingString(50);
			serviceImpl.SetSetupData(50, "null");
		}
		return result;
	}
	
	/**
	 * Same as getMeidaInfo over keys 6, 7, 8, 9 and 122 only, so both methods consume the same
	 * stored values and whichever runs first gets them.
	 */
	public String[] getiKallVRMeidaInfo(){
		String [] result = new String[5];
		for (int i = 0; i < result.length; ++ i)
			result[i] = null;
		
		if(settingHelper.GetSettingString(6).equals("null")){
			result[0] = null;
		}else{
			result[0] = settingHelper.GetSettingString(6);
			serviceImpl.SetSetupData(6, "null");
		}
		if(settingHelper.GetSettingString(7).equals("null")){
			result[1] = null;
		}else{
			result[1] = settingHelper.GetSettingString(7);
			serviceImpl.SetSetupData(7, "null");
		}
		if(settingHelper.GetSettingString(8).equals("null")){
			result[2] = null;
		}else{
			result[2] = settingHelper.GetSettingString(8);
			serviceImpl.SetSetupData(8, "null");
		}
		if(settingHelper.GetSettingString(9).equals("null")){
			result[3] = null;
		}else{
			result[3] = settingHelper.GetSettingString(9);
			serviceImpl.SetSetupData(9, "null");
		}
		if(settingHelper.GetSettingString(122).equals("null")){
			result[4] = null;
		}else{
			result[4] = settingHelper.GetSettingString(122);
			serviceImpl.SetSetupData(122, "null");
		}
		return result;
	}
	
	/**
	 * Compares the constant's declared position with integer setting 10, so reordering the enum
	 * changes the answer; a stored 2 matches only the third-declared constant.
	 */
	public boolean isCurNormalSrc(AppDefine.eAppServiceType eType){
		return eType.ordinal() == settingHelper.GetSettingInt(10);
	}
}
