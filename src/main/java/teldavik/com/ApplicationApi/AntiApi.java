package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.util.SettingHelper;

/**
 * Antitheft class
 * 
 * 
 */
public class AntiApi {

	/**
	 * Null until Open and again after Close. LockAnti and UnlockAnti drop the request while it is
	 * null.
	 */
	private MainServiceManager serviceManager = null;
	/* Common main application define */
	private Context context = null;
	/* General service API define */
	AppServiceApi.GeneralServiceImplement generalService = null;
	/* Call back define */
	AntiCallback callback = null;

	/**
	 * Constructor
	 * 
	 * @param context
	 *            main context
	 * @param callback
	 *            Anti main interface of call back
	 */
	public AntiApi(Context context, AntiCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Close application
	 */
	public void Close() {
		/* Close all service */
		if (serviceManager != null) {
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}

	/**
	 * Get password
	 * 
	 * @return password
	 */
	public String GetPassword() {
		String result = null;
		SettingHelper setHelper = new SettingHelper(context);
		return result;
	}

	/**
	 * Lock Anti. Switch to Anti theft
	 */
	public void LockAnti() {
		if (serviceManager != null) {
			Message msg = Message.obtain();
			// Lock and unlock share code 1139, and arg1 selects the operation: 1 locks and 2
			// unlocks.
			msg.what = RemoteMsgDefine.WM_MESSAGE_ANTITHEFT;
			msg.arg1 = 1;
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * Open application
	 */
	public void Open() {
		// A repeated Open keeps the existing connection.
		if (serviceManager == null) {
			/* Set anti app type */
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppAntiTheft);
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			// The response handler is registered before the connection is requested.
			generalService.RegisterCallback(generalResponse);
			/* connect with main service */
			if (serviceManager != null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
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
	 * Unlock Anti
	 */
	public void UnlockAnti() {
		if (serviceManager != null) {
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_MESSAGE_ANTITHEFT;
			msg.arg1 = 2;
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * Anti call back interface
	 * 
	 * 
	 */
	public interface AntiCallback {
		/**
		 * General request to close
		 */
		void OnRequestClose();
	}

	/**
	 * service call back
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new AntiServiceCallback(this);

	/**
	 * General service call back
	 */
	private AppServiceApi.GeneralResponseImplement generalResponse = new AntiGeneralResponse(this);

}
