package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.RemoteMsgDefine;
import android.content.Context;
import android.os.Message;

import teldavik.com.Config.CanBusDefine;
import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;
import teldavik.com.global.Communication.MainServiceManager;
import teldavik.com.global.Communication.RemoteMessage;
import teldavik.com.global.InfoBarDefine;
import teldavik.com.util.FactoryModeDataHelper;

/**
 * enter point
 * 
 * 
 */
public class DiscApi {

	/**
	 * Null until Open and again after Close. DiscEject, DiscError, DiscState, PostMessage,
	 * SetDiscRunType and SetDiscType use it without a check, so Open must come first.
	 */
	private MainServiceManager serviceManager = null;
	/* main application define */
	private Context context = null;
	/* call back define */
	DiscCallback callback = null;
	AppCmdCallBack cmdCallBack = null;
	/* General service API define */
	AppServiceApi.GeneralServiceImplement generalService = null;
	/* 车型头标识 */
	private FactoryModeDataHelper factoryHelper = null;

	/**
	 * constructor
	 * 
	 * @param context
	 *            main context
	 * @param discCallback
	 *            disc main interface of call back
	 * @param appCmdCallBack
	 *            user command call back
	 */
	public DiscApi(Context context, DiscCallback discCallback, AppCmdCallBack appCmdCallBack) {
		this.context = context;
		this.callback = discCallback;
		this.cmdCallBack = appCmdCallBack;
	}

	/**
	 * Close application
	 */
	public void Close() {
		if (serviceManager != null) {
			serviceManager.DisconncetAppService();
			serviceManager.Close();
			serviceManager = null;
		}
	}

	/**
	 * Disc Eject
	 */
	public void DiscEject() {
		Message msg = Message.obtain();
		// Disc messages share code 1130, and arg1 selects the field: 1 type, 2 run type, 3 eject,
		// 4 error, 5 state.
		msg.what = RemoteMsgDefine.WM_MESSAGE_DISC;
		msg.arg1 = 3;
		serviceManager.PostMessage(msg);
	}

	/**
	 * Disc Error
	 */
	public void DiscError() {
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_DISC;
		msg.arg1 = 4;
		serviceManager.PostMessage(msg);
	}

	/**
	 * send disc state
	 * 
	 * @param signal
	 *            disc state
	 */
	public void DiscState(byte signal) {
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_DISC;
		msg.arg1 = 5;
		// The byte is sign-extended into arg2, so (byte) 0xFF arrives as -1.
		msg.arg2 = signal;
		serviceManager.PostMessage(msg);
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

		// CarMode is read from factory data on every Open, before the open check. It selects the
		// CAN frame layout used by SendToCanInfo.
		factoryHelper = new FactoryModeDataHelper(context);
		carMode = factoryHelper.GetSettingInt("CarMode");

		if (serviceManager == null) {
			serviceManager = new MainServiceManager(AppDefine.eAppType.AppDisc);
			generalService = new AppServiceApi.GeneralServiceImplement(serviceManager);
			generalService.RegisterCallback(generalResponse);
			/* connect with main service */
			if (serviceManager != null) {
				serviceManager.ConnectAppService(context, serviceCallback);
			}
		}
	}

	/**
	 * Post command message
	 * 
	 * @param msg
	 */
	public void PostMessage(Message msg) {
		serviceManager.PostMessage(msg);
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
	public void SendMediaInfoToHost(RemoteMessage msg) {
		if (serviceManager != null) {
			serviceManager.PostMediaMessage(msg);
		}
	}

	/**
	 * canbus bus data transmission
	 * 
	 * @param cdData
	 *            data
	 * @param paused
	 *            pause flag
	 */
	public void SendToCanInfo(CanBusDefine.CanBusData cdData, byte paused) {
		byte[] CDCmd, TrackINFO;
		// Mode 1 sends two frames, the source type first and then the track info. Modes 3 and 4
		// each build a single frame. Mode 2, unknown modes and the initial -1 send nothing.
		switch (carMode) {
		case 1:
			CDCmd = CanBusDefine.CanBusInfo.SendToCanSrcType((byte) 2);
			TrackINFO = CanBusDefine.CanBusInfo.SendToCanMediaInfo(cdData.FolderNum, cdData.FileNum, cdData.Sec,
					cdData.Min);
			/* CDCMD code is sent */
			sendToCanBus(CDCmd);
			/* sent to track information */
			sendToCanBus(TrackINFO);
			break;
		case 2:
			break;
		case 3: {
			byte[] infos;
			// 12-byte frame: bytes 0 to 4 are fixed. Folder and file follow as low byte then high
			// byte, then minute and second, then the checksum.
			infos = new byte[12];
			infos[0] = (byte) 0x2E;
			infos[1] = (byte) 0xC0;
			infos[2] = (byte) 0x08;
			infos[3] = (byte) 0x02;
			infos[4] = (byte) 0x11;
			// For example, FolderNum 300 (0x012C) gives infos[5] = 0x2C and infos[6] = 0x01. Bits
			// above 16 are dropped.
			infos[5] = (byte) (cdData.FolderNum & 0xFF);
			infos[6] = (byte) ((cdData.FolderNum & 0xFF00) >> 8);
			infos[7] = (byte) (cdData.FileNum & 0xFF);
			infos[8] = (byte) ((cdData.FileNum & 0xFF00) >> 8);
			infos[9] = (byte) (cdData.Min & 0xFF);
			infos[10] = (byte) (cdData.Sec & 0xFF);
			/* checksum: inverted sum of bytes 1..10 */
			infos[11] = (byte) (infos[1] + infos[2] + infos[3] + infos[4] + infos[5] + infos[6] + infos[7]
					+ infos[8] + infos[9] + infos[10] ^ 0xFF);
			// In the checksum, + binds tighter than ^, so the whole sum is XORed with 0xFF. The
			// byte operands are sign-extended to int, but the cast keeps only the low 8 bits, so
			// the result is the inverted 8-bit sum.
			sendToCanBus(infos);
		}
			break;
		case 4: {
			byte[] infos;
			// 9-byte frame: bytes 0 to 3 are fixed, then status, track, seconds, minutes and the
			// checksum.
			infos = new byte[9];
			infos[0] = (byte) 0x2E;
			infos[1] = (byte) 0x84;
			infos[2] = (byte) 0x05;
			infos[3] = (byte) 0x02;
			/* play status in bits 5-7, pause flag in bits 2-4 */
			infos[4] = (byte) (((cdData.status & 0x7) << 5) | (paused & 0x7) << 2 | 0x0);
			/* low byte of current track */
			infos[5] = (byte) (cdData.CurNum & 0xFF);
			/* track high part and seconds */
			infos[6] = (byte) ((((cdData.CurNum & 0xFF00) >> 8) << 6) | (cdData.Sec & 0xFF));
			/* minutes */
			infos[7] = (byte) (cdData.Min & 0xFF);
			/* checksum: inverted sum of bytes 1..7 */
			infos[8] = (byte) (infos[1] + infos[2] + infos[3] + infos[4] + infos[5] + infos[6] + infos[7]);
			// ~ on a byte yields an int, and the cast keeps the low 8 bits. For example, a sum of
			// 0x3A becomes 0xC5, the same result as the ^ 0xFF in mode 3.
			infos[8] = (byte) ~infos[8];
			sendToCanBus(infos);
		}
			break;
		default:
			break;
		}

	}

	/**
	 * Send media information to InfoBar
	 * 
	 * @param info
	 *            media information
	 */
	public void SendToInfoBar(InfoBarDefine.InfoMedia info) {
		if (serviceManager != null && info != null) {
			// This overwrites the caller's SourceID on the object passed in.
			info.SourceID = AppDefine.eSourceDefine.SRC_DISC;
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_REC2INFOBAR;
			// Shares code 1184 with the tuner messages, which use arg1 0x01; 0x03 marks media
			// info.
			msg.arg1 = 0x03;
			msg.obj = info.EnBundle();
			serviceManager.PostMessage(msg);
		}
	}

	/**
	 * set disc repeat
	 * 
	 * @param runType
	 *            0:off 1: current track repeat 2:folder repeated 3: all
	 *            repeated 4: the random
	 */
	public void SetDiscRunType(byte runType) {
		// runType is passed through without a range check.
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_DISC;
		msg.arg1 = 2;
		msg.arg2 = runType;
		serviceManager.PostMessage(msg);
	}

	/**
	 * set disc media type info
	 * 
	 * @param type
	 *            0:非法 1：声音 2：视频 3：复合
	 */
	public void SetDiscType(byte type) {
		// type is passed through unchecked. The DISC_TYPE_* constants below match these values.
		Message msg = Message.obtain();
		msg.what = RemoteMsgDefine.WM_MESSAGE_DISC;
		msg.arg1 = 1;
		msg.arg2 = type;
		serviceManager.PostMessage(msg);
	}

	public void SetSetupData(int ID, int intData) {
		// generalService is used without a null check, so Open must have run. The same applies to
		// the String overload.
		generalService.SetSetupData(ID, intData);
	}

	public void SetSetupData(int ID, String strData) {
		generalService.SetSetupData(ID, strData);
	}

	/**
	 * show EQ
	 */
	public void ShowEQ() {
		if (serviceManager != null) {
			Message msg = Message.obtain();
			msg.what = RemoteMsgDefine.WM_SHOW_EQ;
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
	 * disc call back interface
	 * 
	 * 
	 */
	public interface DiscCallback {
		/**
		 * General request to eject
		 */
		void OnRequestEject();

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

		void OnParkingState(boolean isReserve);

		void OnPowerOff(AppDefine.eAppServiceType lastType);

		/**
		 * General call back
		 * 
		 * @param infoType
		 *            general information
		 * @param para
		 *            parameter in
		 */
		void OnGeneralProc(int infoType, int para);

		void OnSettingChange(int id);

		void OnLoadFactory();
	}

	public final static byte MEDIA_TYPE_UNKNOW = 0;
	public final static byte MEDIA_TYPE_AUDIO = 1;
	public final static byte MEDIA_TYPE_VIDEO = 2;

	public final static byte DISC_TYPE_UNKNOW = 0;
	/**
	 * DISC_TYPE_* values line up with SetDiscType's arg2 values 0 to 3.
	 */
	public final static byte DISC_TYPE_AUDIO = 1;
	public final static byte DISC_TYPE_VIDEO = 2;
	public final static byte DISC_TYPE_MULTIFUN = 3;
	/**
	 * service call back
	 */
	private AppServiceApi.AppServiceCallback serviceCallback = new DiscServiceCallback(this);

	/**
	 * General service call back
	 */
	private AppServiceApi.GeneralResponseImplement generalResponse = new DiscGeneralResponse(this);

	/**
	 * 发送CAN总线数据
	 * 
	 * @param canData
	 *            CAN总线数据
	 */
	private void sendToCanBus(byte[] canData) {
		// Before Open, CAN frames are dropped without error.
		if (generalService != null) {
			generalService.sendCanBusInfo(canData);
		}
	}

	/**
	 * Stays -1 until Open reads CarMode, and in that state SendToCanInfo sends nothing.
	 */
	private int carMode = -1;
}
