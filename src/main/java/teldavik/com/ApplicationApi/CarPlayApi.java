/*
 * Links a CarPlay screen to the main service and posts its messages there. Open creates the
 * MainServiceManager for AppCarPlay, wraps it in a general service with a response callback, and
 * connects it with the service callback. Close disconnects and releases the manager. Every sender
 * builds a WM_MESSAGE_CARPLAY message whose arg1 selects the operation: 1 adds a user command, 2
 * removes one, 3 sends media info and 4 sends media state. A message built while the manager is
 * null is discarded, not queued.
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

/**
 * CarPlay アプリケーション
 * 
 * 
 */
public class CarPlayApi {

	private MainServiceManager serviceManager = null;
	/* まーインアプリケーション関連 */
	private Context context = null;
	/* コールバック関連 */
	CarPlayCallback callback = null;
	/* 一般的なサービス */
	AppServiceApi.GeneralServiceImplement generalService = null;

	/**
	 * Null with the two-argument constructor; only the three-argument constructor sets it.
	 */
	AppCmdCallBack cmdCallBack = null;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            主なコンテキスト
	 * @param videoCallback
	 *            CarPlay 主コールバックインターフェース
	 */
	public CarPlayApi(Context context, CarPlayCallback videoCallback) {
		this.context = context;
		this.callback = videoCallback;
		this.cmdCallBack = null;
	}

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 *            主なコンテキスト
	 * @param videoCallback
	 *            CarPlay 主コールバックインターフェース
	 * @param appCmdCallBack
	 *            CarPlay ユーザーコマンドコールバックインタフェース
	 */
	public CarPlayApi(Context context, CarPlayCallback videoCallback, AppCmdCallBack appCmdCallBack) {
		this.context = context;
		this.callback = videoCallback;
		this.cmdCallBack = appCmdCallBack;
	}

	/**
	 * アプリケーションのクローズ
	 */
	public void Close() {
		/* 閉じるすべてのサービス */
		if (serviceManager != null) {
			// Only the manager is released here; generalService keeps its reference.
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}

	/**
	 * アプリケーションのオープン
	 */
	public void Open() {
		// A second Open while already connected does nothing. The general response callback is
		// registered before ConnectAppService is called.
		if (serviceManager == null) {
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppCarPlay);
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			generalService.RegisterCallback(generalResponse);
			/* 主サービスに接続する */
			if (serviceManager != null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
		}
	}

	/**
	 * ユーザーデータ（コマンド）の削除
	 * 
	 * @param cmd
	 *            コマンドデータ
	 */
	public void RemoveUsrCommand(String[] cmd) {
		// The message is obtained before the null check, so when closed it is built and then not
		// posted. The String array is wrapped by FormatRemoteObj into msg.obj.
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_CARPLAY;
		msg.arg1 = 2;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(cmd);
		if (serviceManager != null) {
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * apk内蔵プレーヤーの情報をホストに送信します
	 */
	public void SendMediaInfoToHost(String[] info) {
		// Same layout as the command messages, but arg1 = 3 marks it as media info.
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_CARPLAY;
		msg.arg1 = 3;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(info);
		if (serviceManager != null) {
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * apk内蔵プレーヤーの状態をホストに送信します
	 */
	public void SendMediaStateToHost(byte MediaState) {
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_CARPLAY;
		msg.arg1 = 4;
		// The byte is sign-extended into the int arg2, so a MediaState of (byte) 0xFF arrives as
		// -1.
		msg.arg2 = MediaState;
		if (serviceManager != null) {
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * システムビープ これはユーザー操作フィードバックのためのビープ音です
	 */
	public void SystemBeep() {
		// This checks generalService rather than serviceManager. Because Close leaves
		// generalService set, the beep request still reaches it after closing.
		if (generalService != null) {
			generalService.SystemBeep();
		}
	}

	/**
	 * ユーザーデータ（コマンド）を追加します
	 * 
	 * @param cmd
	 *            コマンドデータ
	 */
	public void addUsrCommand(String[] cmd) {
		// Differs from RemoveUsrCommand only in arg1 = 1.
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_CARPLAY;
		msg.arg1 = 1;
		msg.obj = RemoteObjectForamt.RemoteObj.FormatRemoteObj(cmd);
		if (serviceManager != null) {
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * CarPlay のコールバックインタフェース
	 * 
	 * 
	 */
	public interface CarPlayCallback {
		/**
		 * 電源オフ
		 */
		void OnPowerOff(AppDefine.eAppServiceType lastType);

		/**
		 * 主任務からメッセージを受け取り、転送を呼び出す
		 * 
		 * @param msg
		 *            受信メッセージ
		 */
		void OniKallVRHandler(Message msg);

		/**
		 * クローズ要求
		 */
		void OnRequestClose();

		/**
		 * キーイベントハンドラ
		 * 
		 * @param key
		 *            キーの値
		 */
		void OnKeyEvent(byte key);

		/**
		 * 音量の処理
		 * 
		 * @param volume
		 *            音量の値
		 */
		void OnVolumeChange(int volume);

		/**
		 * 一般的な空き情報
		 * 
		 * @param infoType
		 *            一般情報の種類
		 * @param para
		 *            入力パラメータ
		 */
		void OnGeneralProc(int infoType, int para);

		/**
		 * 駐車場状態のコールバックインタフェース
		 * 
		 * @param parking
		 *            駐車状態
		 */
		void OnParkingState(boolean parking);

		/**
		 * 終了要求
		 */
		void OnRequestExit();
	}

	/**
	 * サービスコールバック
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new CarPlayServiceCallback(this);

	/**
	 * 一般サービスコールバック
	 */
	private AppServiceApi.GeneralResponseImplement generalResponse = new CarPlayGeneralResponse(this);

}
