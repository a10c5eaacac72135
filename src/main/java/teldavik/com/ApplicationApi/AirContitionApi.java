package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.InfoBarDefine;

/**
 * AirContition class
 * 
 */
public class AirContitionApi {
	/**
	 * Null until Open and again after Close. Every send method checks it, so calls made outside
	 * that window are dropped without error.
	 */
	private MainServiceManager serviceManager = null;
	/* Common main application define */
	private Context context = null;
	/* Call back define */
	AirContitionCallback callback = null;
	/**
	 * Stays null when the two-argument constructor is used.
	 */
	AppCmdCallBack cmdCallBack = null;
	/* General service API define */
	AppServiceApi.GeneralServiceImplement generalService = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            main context
	 * @param AirContitionCallback
	 *            AirContition main interface of call back
	 */
	public AirContitionApi(Context context, AirContitionCallback AirContitionCallback) {
		this.context = context;
		this.callback = AirContitionCallback;
		this.cmdCallBack = null;
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 *            main context
	 * @param AirContitionCallback
	 *            AirContition main interface of call back
	 * @param appCmdCallBack
	 *            AirContition user command interface call back
	 */
	public AirContitionApi(Context context, AirContitionCallback AirContitionCallback, AppCmdCallBack appCmdCallBack) {
		this.context = context;
		this.callback = AirContitionCallback;
		this.cmdCallBack = appCmdCallBack;
	}

	/**
	 * Close application
	 */
	public void Close() {
		// Cleared before disconnecting, so after Close GetGeneralService returns null and
		// SystemBeep does nothing.
		generalService = null;
		if (serviceManager != null) {
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}

	/**
	 * get general service
	 * 
	 * @return general service class
	 */
	public AppServiceApi.GeneralService GetGeneralService() {
		return generalService;
	}

	/**
	 * Open application
	 */
	public void Open() {
		// A second Open while already open keeps the existing manager and connection and does
		// nothing more.
		if (serviceManager == null) {
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppAirContition);
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			// Keep this registration ahead of ConnectAppService so the response handler is in
			// place before the connection is requested.
			generalService.RegisterCallback(generalResponse);
			/* connect with main service */
			if (serviceManager != null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
		}
	}

	/**
	 * Send general command to InfoBar
	 * 
	 * @param infoType
	 *            General information type
	 * @param para
	 *            input parameter
	 */
	public void SendGeneralToInfoBar(int infoType, int para) {
		if (serviceManager != null) {
			// Only arg1 and arg2 are set and obj stays empty, so infoType and para must each fit
			// in an int.
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_INFORBAR_GENERAL;
			msg.arg1 = infoType;
			msg.arg2 = para;
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * Send message to host. This is used to communicate with Host
	 * 
	 * @param msg
	 *            input message
	 */
	public void SendToHost(Message msg) {
		if (serviceManager != null) {
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * Send spectrum tuner information to InfoBar
	 * 
	 * @param tuner
	 *            send spectrum information invoke by UI thread
	 */
	public void SendToInfoBar(InfoBarDefine.InfoTuner tuner) {
		// A null tuner is ignored rather than posted as an empty message.
		if (serviceManager != null && tuner != null) {
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_REC2INFOBAR;
			msg.arg1 = 0x01;
			msg.obj = tuner.EnBundle();
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * system beep this is beep for user operation feedback
	 */
	public void SystemBeep() {
		if (generalService != null) {
			generalService.SystemBeep();
		}
	}

	/**
	 * AirContition call back interface
	 * 
	 * 
	 */
	public interface AirContitionCallback {
		/**
		 * Register to service
		 */
		void OnRegisterServer();

		/**
		 * power off 
		 */
		void OnPowerOff(AppDefine.eAppServiceType lastType);

		/**
		 * General request to close
		 */
		void OnRequestClose();

		/**
		 * key event handler
		 * 
		 * @param key
		 *            key value
		 */
		void OnKeyEvent(byte key);

		/**
		 * Receive parent message and dispatch
		 * 
		 * @param msg
		 *            receive message
		 */
		void RemoteCallBack(Message msg);
	}

	/**
	 * service call back
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new AirContitionServiceCallback(this);

	/**
	 * General service call back
	 */
	private AppServiceApi.GeneralResponseImplement generalResponse = new AirContitionGeneralResponse(this);
}
