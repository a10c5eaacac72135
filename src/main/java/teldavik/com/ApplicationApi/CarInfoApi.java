/*
 * Connects a car-information screen to the main service and forwards its settings, InfoBar updates
 * and CAN bus data. Open must run first: it creates the SettingHelper, reads the factory value
 * "CarMode" into carType, and creates and connects the MainServiceManager together with its
 * general service. Close disconnects the manager and clears the general service, after which the
 * senders quietly do nothing. Setting 121 is read locally through SettingHelper but written
 * through the general service. SendToCanInfo picks its routing arguments from carType.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteMessage;
import teldavik.com.global.Communication.RemoteObjectForamt;
import teldavik.com.global.InfoBarDefine;
import teldavik.com.util.FactoryModeDataHelper;
import teldavik.com.util.SettingHelper;

/**
 * 车辆信息设置
 * 
 * 
 */
public class CarInfoApi {
	private MainServiceManager serviceManager = null;
	/* まーインアプリケーション関連 */
	private Context context = null;
	/* コールバック関連 */
	CarInfoCallback callback = null;
	AppCmdCallBack cmdCallBack = null;
	/* 一般的なサービス */
	AppServiceApi.GeneralServiceImplement generalService = null;
	private SettingHelper settingHelper = null;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            主なコンテキスト
	 * @param CarInfoCallback
	 *            CarInfo 主コールバックインターフェース
	 */
	public CarInfoApi(Context context, CarInfoCallback CarInfoCallback) {
		this.context = context;
		this.callback = CarInfoCallback;
		this.cmdCallBack = null;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            主なコンテキスト
	 * @param CarInfoCallback
	 * 
	 *            CarInfo 主コールバックインターフェース
	 * @param appCmdCallBack
	 *            CarInfo ユーザーコマンドコールバックインタフェース
	 */
	public CarInfoApi(Context context, CarInfoCallback CarInfoCallback, AppCmdCallBack appCmdCallBack) {
		this.context = context;
		this.callback = CarInfoCallback;
		this.cmdCallBack = appCmdCallBack;
	}

	/**
	 * アプリケーションのクローズ
	 */
	public void Close() {
		// Cleared before the manager is torn down, so SystemBeep and SetCarMovingWatchMode stop
		// forwarding once closed.
		generalService = null;
		if (serviceManager != null) {
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}

	/**
	 * Returns stored setting 121, or 0 before Open has created the SettingHelper. Close leaves the
	 * helper in place, so reads keep working after closing.
	 */
	public int GetCarMovingWatchMode(int carType) {
		if (settingHelper != null)
			return settingHelper.GetSettingInt(121);
		return 0;
	}

	/**
	 * 一般的なサービスの取得
	 * 
	 * @return 一般的なサービスクラス
	 */
	public AppServiceApi.GeneralService GetGeneralService() {
		return generalService;
	}

	/**
	 * アプリケーションのオープン
	 */
	public void Open() {
		// These two run on every Open, even when already connected, so a repeated Open re-reads
		// carType from the factory data.
		settingHelper = new SettingHelper(context);
		carType = new FactoryModeDataHelper(context).GetSettingInt("CarMode");

		// The null check keeps a repeated Open from creating a second manager. The general
		// response callback is registered before ConnectAppService is called.
		if (serviceManager == null) {
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppCarInfo);
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			generalService.RegisterCallback(generalResponse);
			if (serviceManager != null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
		}
	}

	/**
	 * メインアプリでの情報を送る
	 * 
	 * @param infoType
	 *            一般情報の種類
	 * @param para
	 *            入力パラメータ
	 */
	public void SendGeneralToInfoBar(int infoType, int para) {
		if (serviceManager != null) {
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_INFORBAR_GENERAL;
			msg.arg1 = infoType;
			msg.arg2 = para;
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * メインアプリへメッセージの送信
	 * 
	 * @param msg
	 *            入力メッセージ
	 */
	public void SendMediaInfoToHost(RemoteMessage msg) {
		if (serviceManager != null) {
			serviceManager.PostMediaMessage(msg);
		}
	}

	/**
	 * CanBusデータの転送
	 * 
	 * @param canData
	 *            CanBusデータ
	 */
	public void SendToCanInfo(byte[] canData) {
		// Unlike the other senders, the message is built before any service check.
		// SendMediaInfoToHost drops it when the manager is null.
		RemoteMessage msg = RemoteMessage.obtain();
		msg.what = RemoteMsgDefine.WM_HOSTCOMM2Canbus;

		// Car types 1 and 3 share arg2 = 1, type 2 uses 2 and type 4 uses 4, all with arg1 = 21.
		// Any other value, including the initial -1 before Open, returns without sending. For
		// example, carType 3 posts WM_HOSTCOMM2Canbus with arg1 21, arg2 1 and canData wrapped by
		// FormatRemoteObj.
		switch (carType) {
		case 1:
		case 3:
			msg.arg1 = 21;
			msg.arg2 = 1;
			break;
		case 2:
			msg.arg1 = 21;
			msg.arg2 = 2;
			break;
		case 4:
			msg.arg1 = 21;
			msg.arg2 = 4;
			break;
		default:
			return;
		}

		msg.data = RemoteObjectForamt.RemoteObj.FormatRemoteObj(canData);
		SendMediaInfoToHost(msg);
	}

	/**
	 * メインアプリへメッセージを送信する。これは、ホストとの通信によって使用されている
	 * 
	 * @param msg
	 *            入力メッセージ
	 */
	public void SendToHost(Message msg) {
		if (serviceManager != null) {
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * InfoBar へスペクトルチューナー情報の送信
	 * 
	 * @param tuner
	 *            スペクトラム情報は、UIスレッドによって呼び出される
	 */
	public void SendToInfoBar(InfoBarDefine.InfoTuner tuner) {
		if (serviceManager != null && tuner != null) {
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_REC2INFOBAR;
			msg.arg1 = 0x01;
			msg.obj = tuner.EnBundle();
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * The parameter shadows the carType field: it is the value stored under setting 121, not the
	 * car type SendToCanInfo routes by. Nothing is written before Open or after Close.
	 */
	public void SetCarMovingWatchMode(int carType) {
		if (generalService != null) {
			generalService.SetSetupData(121, carType);
		}
	}

	/**
	 * システムビープ これはユーザー操作フィードバックのためのビープ音です
	 */
	public void SystemBeep() {
		if (generalService != null) {
			generalService.SystemBeep();
		}
	}

	/**
	 * CarInfo のコールバックインタフェース
	 * 
	 * 
	 */
	public interface CarInfoCallback {
		/**
		 * サービスのレジスタ
		 */
		void OnRegisterServer();

		void OnAccState(int status);

		void OnPowerOff(AppDefine.eAppServiceType lastType);

		void OnRequestClose();

		void OnKeyEvent(byte key);

		void RemoteCallBack(Message msg);
	}

	/**
	 * Car type read from factory key "CarMode". It stays -1 until Open runs, and SendToCanInfo
	 * sends nothing for -1.
	 */
	private int carType = -1;
	/**
	 * サービスコールバック
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new CarInfoServiceCallback(this);

	/**
	 * 一般サービスコールバック
	 */
	private AppServiceApi.GeneralResponseImplement generalResponse = new CarInfoGeneralResponse(this);

}
