/*
 * Defines the client-side API for the app service: callback interfaces for connection and service
 * events, a general service that turns requests into Android Messages for a MainServiceManager,
 * and a response path that decodes incoming Messages into typed callbacks. Outgoing calls take a
 * pooled Message, set a RemoteMsgDefine code, put scalars in arg1/arg2 and wrap payloads through
 * RemoteObjectForamt before posting. Incoming Messages go to OnGeneralMessageProc, which
 * dispatches on the numeric what code to the one registered GeneralResponseImplement. A callback
 * must be registered before replies are wanted, since messages that arrive with none are dropped.
 */
package teldavik.com.global.Communication;

import android.os.Bundle;
import android.os.Message;

import teldavik.com.iKallVR.QueryParams;

public interface AppServiceApi {
	/**
	 * Receives the connection state of the app and media services plus raw service messages; error
	 * codes are passed through as plain ints.
	 */
	public static interface AppServiceCallback{
		public void OnConnectAppService();
		public void OnDisconnectAppService(int erroCode);
		public void OnServiceMessage(Message msg);
		public void OnReceivGeneralService(int ctlCmd, int extralParam);
		public void OnConnectMediaService(int erroCode);
		public void OnDisconnectMediaService(int erroCode);
		public void OnReceiveGeneralCosmos(int ctlCmd, int extralParam);
	}
	
	public static interface GeneralService{
		public void GetSetupData(int where);
		public void SetSetupData(int where,int setupdata);
		public void SetSetupData(int where,String setupdata);
		public void SystemBeep();
		public void PowerOffReady(AppDefine.eAppServiceType where);
		public void UserRequestClose();
	}
	/**
	 * Every request method is fire-and-forget: it posts one Message and returns nothing, and when
	 * the manager is null the Message is built but never sent.
	 */
	public static class GeneralServiceImplement implements GeneralService{
		
		private MainServiceManager manager=null;
		private GeneralServiceImplement(){}
		public GeneralServiceImplement(MainServiceManager Manager){
			manager=Manager;
		}
		
		public void GetSetupData(int where) {
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_GETDATA;
			sendMsg.arg1=where;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		public void SetSetupData(int where,int setupdata){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_SETDATA;
			sendMsg.arg1=where;
			// arg2 tags the payload type, 1 for int and 2 for String; the reply path in
			// OnGeneralMessageProc reads the same tag to choose OnGetIntData or OnGetStringData.
			sendMsg.arg2=1;
			sendMsg.obj=RemoteObjectForamt.RemoteObj.FormatRemoteObj(setupdata);
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		public void SetSetupData(int where,String setupdata){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_SETDATA;
			sendMsg.arg1=where;
			sendMsg.arg2=2;
			sendMsg.obj=RemoteObjectForamt.RemoteObj.FormatRemoteObj(setupdata);
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void SystemBeep() {
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_BEEP;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void PowerOffReady(AppDefine.eAppServiceType appServer){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_POWER_OFF_READY;
			sendMsg.arg1=appServer.ordinal();
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void UserRequestClose(){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_CLOSE_EXE;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		/********************************************VR**************************************************/
		
		public void beginAddiKallVRUserData(String name){
			// Only posts the name; this class keeps no state between the begin, add and end calls,
			// so any sequencing of them is left to the receiver.
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_BEGINADDUSERDATA;
			sendMsg.obj=RemoteObjectForamt.RemoteObj.FormatRemoteObj(name);
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void addiKallVRUserData(String[] datas){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_ADDUSERDATA;
			sendMsg.obj=RemoteObjectForamt.RemoteObj.FormatRemoteObj(datas);
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void addiKallVRQueryParams(int id,QueryParams params){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_ADDQUERYPARAMS;
			sendMsg.arg1=id;
			sendMsg.obj=RemoteObjectForamt.RemoteObj.FormatRemoteObj(params);
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void endAddiKallVRUserData(){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_ENDADDUSERDDATA;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void sendiKallVRUnRequest(){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_IKALLVRREQUEST;
			// Uses the same message code as sendiKallVRRequest and sendiKallVRPause; only arg1
			// differs: 0 here, the caller's mode there, and 1000 for pause.
			sendMsg.arg1=0;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void sendiKallVRRequest(int iKallVRMode){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_IKALLVRREQUEST;
			sendMsg.arg1=iKallVRMode;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void sendiKallVRPause(){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_IKALLVRREQUEST;
			sendMsg.arg1=1000;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		/********************************************CanBusInfo**************************************************/
		
		public void sendCanBusInfo(byte[] canbusinfo){
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_CANBUSINFO;
			sendMsg.obj=RemoteObjectForamt.RemoteObj.FormatRemoteObj(canbusinfo);
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}
		
		public void getLoginInfo() {
			Message sendMsg=Message.obtain();
			sendMsg.what=RemoteMsgDefine.WM_MESSAGE_GET_LOGIN;
			if(manager!=null){
				manager.PostMessage(sendMsg);
			}
		}

		/**
		 * Dispatches an incoming service Message to the registered response callback by its what
		 * code. Byte-typed callbacks receive arg1 cast to byte, so only its low 8 bits survive;
		 * for example, arg1 300 arrives as 44.
		 */
		public void OnGeneralMessageProc(Message msg){
			// With no callback registered the method returns at once, which also skips the
			// power-off acknowledgement at the end.
			if(responseCallback==null){
				return;
			}
				switch(msg.what){
				case 1195:
					responseCallback.OnKeyEvent((byte)msg.arg1);
					break;
				case 1208:
					if(msg.obj!=null){
						String cityName=RemoteObjectForamt.RemoteObj.GetString((Bundle)msg.obj);
						responseCallback.OnCityName(cityName);
					}
					break;
				case 1210:
					responseCallback.OnAudioVolumeChange((byte)msg.arg1);
					break;
				case 1209:
					responseCallback.OnAirQuality((byte)msg.arg1);
					break;
				case 1116:
					// Registration is always reported as successful; no status is read from the
					// message.
					responseCallback.OnRegisterServer(true);
					break;
				// Reply to GetSetupData: arg1 is passed on as the where key, and arg2 uses the
				// same 1/2 type tag as SetSetupData; any other tag is ignored.
				case 48676:
					if(msg.arg2==1){
						
						if(msg.obj!=null){
							int datas=RemoteObjectForamt.RemoteObj.GetInt((Bundle)msg.obj);
							responseCallback.OnGetIntData(msg.arg1,datas);
						}
					}else if(msg.arg2==2){
						String datas=RemoteObjectForamt.RemoteObj.GetString((Bundle)msg.obj);
						if(msg.obj!=null){
							responseCallback.OnGetStringData(msg.arg1,datas);
						}
					}
					break;
				case 1203:
					responseCallback.OnPowerOff(AppDefine.eAppServiceType.GetAppServiceType(msg.arg1));
					break;						
				case 1207:
					responseCallback.OnCarStateChange((byte)msg.arg1);
					break;
				case 1199:
					// Always passes 1, the value of REQUEST_APP_CLOSE, whatever the message holds.
					responseCallback.OnRequestAppStateChange((byte)1);
					break;
				/********************************************VR**************************************************/
				case 1215:
					responseCallback.OniKallVRState(msg.arg1, msg.arg2);
					break;
				case 1214:
					responseCallback.OniKallVRResult(msg.arg1);
					break;
				case 1211:
					// Overwrites what with arg1 before forwarding, so the handler sees the inner
					// VR message code, not 1211; the caller's Message object is changed in place.
					msg.what=msg.arg1;
					responseCallback.OniKallVRHandler(msg);
					break;
					/********************************************UserInfo**************************************************/
				case 1212:
					responseCallback.OnLoginInfo(msg);
					break;
				}
			// After the power-off callback has run, the app acknowledges by posting PowerOffReady
			// for the same service type read from arg1.
			if(msg.what==1203){
				PowerOffReady(AppDefine.eAppServiceType.GetAppServiceType(msg.arg1));
			}
		}
		
		/**
		 * Holds a single listener; RegisterCallback replaces any earlier one, and
		 * UnRegisterCallback stops all dispatch.
		 */
		private GeneralResponseImplement responseCallback=null;
		public void RegisterCallback(GeneralResponseImplement callback){
			responseCallback=callback;
		}
		public void UnRegisterCallback(){
			responseCallback=null;
		}
	}
	
	static class GeneralServiceHelper{
		
		/**
		 * Unpacks an AppCommandLine carried in a Bundle so receivers can use its is* tests and
		 * flag readers.
		 */
		public static AppCommandLine GetCommandline(Bundle bundle){
			return RemoteObjectForamt.RemoteObj.GetAppCommandLine(bundle);
		}
		
	}
	
	/**
	 * No-op implementation of every GeneralResponse method, so a subclass overrides only the
	 * events it needs; RegisterCallback takes this class, not the interface.
	 */
	static class GeneralResponseImplement implements GeneralResponse{
		public void OnPowerOff(AppDefine.eAppServiceType appServer) {
			
		}
		public void OnGetIntData(int where, int Data) {
		}
		public void OnGetStringData(int where, String Data) {
		}
		
		@Override
		public void OnRegisterServer(boolean bSuccessful) {
			
		}
		@Override
		public void OnCityName(String cityName) {
		}
		@Override
		public void OnKeyEvent(byte keyCode) {
			
		}
		@Override
		public void OnAudioVolumeChange(byte volumeValue) {
			
		}
		@Override
		public void OnAirQuality(byte airState) {
			
		}
		@Override
		public void OnCarStateChange(byte carState) {
			
		}
		@Override
		public void OnRequestAppStateChange(byte stateChanged) {
			
		}
		/********************************************VR**************************************************/
		@Override
		public void OniKallVRState(int state, int ReasionID) {
			
		}
		@Override
		public void OniKallVRResult(int Result) {
			
		}
		@Override
		public void OniKallVRHandler(Message msg) {
			
		}
		/********************************************UserInfo**************************************************/
		@Override
		public void OnLoginInfo(Message msg) {
			
		}
		
	}
	/**
	 * Typed callbacks produced by OnGeneralMessageProc; of the byte constants declared here, the
	 * dispatcher itself only ever passes the value of REQUEST_APP_CLOSE.
	 */
	public interface GeneralResponse{
		public void OnGetIntData(int where,int Data);
		public void OnGetStringData(int where, String Data);
		public void OnPowerOff(AppDefine.eAppServiceType appServer);
		public  void OnCityName(String cityName);
		public  void OnRegisterServer(boolean bSuccessful);
		
		public void OnKeyEvent(byte keyCode);
		
		public void OnAudioVolumeChange(byte volumeValue);
		public void OnAirQuality(byte airState);
		public void OnCarStateChange(byte carState);
		public static final byte CAR_PARKING_ON=1;
		public static final byte CAR_PARKING_OFF=0;
		
		public void OnRequestAppStateChange(byte stateChanged);
		public static final byte REQUEST_APP_CLOSE=1;
		public static final byte REQUEST_APP_RESTART=2;
		
		/********************************************VR**************************************************/
		public void OniKallVRState(int state,int ReasionID);
		public void OniKallVRResult(int Result);
		public void OniKallVRHandler(Message msg);
		/********************************************UserInfo**************************************************/
		public void OnLoginInfo(Message msg);
	}
}
