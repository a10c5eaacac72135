/*
 * Drives a navigation link from a phone to a paired device and reports its events to a subclass
 * through the abstract onNotify callbacks. init builds the shared Client, TcpSend, SharedPreUtil
 * and WifiApAdmin, and must run before startNavi or any send method. startNavi needs a stored uuid
 * and turns on the Wi-Fi hotspot if it is off. It then starts a UDP broadcast plus a receiver that
 * opens the TCP link on the shared client. Handler messages stop the broadcast once TCP connects
 * and rebuild both UDP objects on timeout, as onTcpClose does when the link drops.
 */
package com.pelteza.lib.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.pelteza.lib.net.Client;
import com.pelteza.lib.net.TcpResponse;
import com.pelteza.lib.net.TcpSend;
import com.pelteza.lib.net.UdpBroadCast;
import com.pelteza.lib.net.UdpReceiveAndTcpConnect;
import com.pelteza.lib.wifi.WifiApAdmin;

public abstract class PeltezaSdkManager {
	private final static String TAG = "Kestrelon==>PeltezaSdkManager";
	private final static String version = "1.2.2";

	private Context mContext = null;
	TcpResponse socketListener = null;
	Client client = null;
	TcpSend tcpSend = null;
	UdpBroadCast udp = null;
	UdpReceiveAndTcpConnect udpReceive = null;
	WifiApAdmin apAdmin = null;
	JavaAESCryptor aesCryptor = null;
	SharedPreUtil sharedPreUtil;
	
	public PeltezaSdkManager(Context mContext){
		this.mContext = mContext;
	}
	
	public void init(){
		// Client gets this listener, so resolution and close events from the TCP link arrive here;
		// on close, discovery restarts before the subclass is told, so reconnecting needs no call
		// from the subclass.
		socketListener = new TcpResponse() {

			@Override
			public void onNotifyResolution(short w, short h) {			
				Log.d(TAG, "onNotifyResolution,w:" +w + ",h:" +h);
				onNotifyChangeWAndH(w,h);
			}

			@Override
			public void onTcpClose() {
				Log.i(TAG, "onTcpClose, reconnect..");	

				reStartUdp();
				onNotifyTcpClose();
			}
		};

		client = new Client(mContext, socketListener);
		tcpSend = new TcpSend(client);
		sharedPreUtil = new SharedPreUtil(mContext);
		apAdmin = new WifiApAdmin(mContext, handler_for_wifiAP);
	}
	
	/**
	 * Both handlers use the no-argument Handler constructor as field initializers, so they bind to
	 * the looper of the thread that constructs the manager and their messages are handled there.
	 */
	Handler handler_for_wifiAP = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// wifi AP created
			if (msg.what == 547) {
				Log.d(TAG, "wifiAP create success ...");
				startUDPService();
			}

			// wifi AP creation timed out
			if (msg.what == 548) {
				Log.d(TAG, "wifi ap create timeout...");
			}
		}
	};

	/**
	 * Each new UdpReceiveAndTcpConnect reports here; a timeout rebuilds the broadcast and
	 * receiver, so discovery is retried after every timeout.
	 */
	Handler handler_for_udpReceiveAndtcpSend = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// tcp connected
			if (msg.what == 545) {
				Log.d(TAG, "udp/tcp connect ok ...");

				stopUDP();

				onNotifyStartService();			
			}

			// tcp connection timed out
			if (msg.what == 549) {
				Log.d(TAG, "udp/tcp connect time out ...");
				// retry to connect...

				onNotifyConnectTimeout();
				stopUDPService();
				startUDPService();
			}
		}

	};
	
	/**
	 * Returns false before init, because apAdmin is only created there.
	 */
	public boolean isApOpened(){
		if (apAdmin == null) {
			return false;
		}else
			return apAdmin.isWifiApEnabled();		
	}


	public void startNavi() {
		Log.d(TAG, "startNavi");

		// A stored uuid, such as saveConfig writes, is required; without one the subclass is asked
		// to pair and nothing starts. When the hotspot is off, the UDP service starts later from
		// handler_for_wifiAP once creation succeeds.
		if (sharedPreUtil.hasUuid()) {
			if (isApOpened()) {
				Log.i(TAG, "ap opened..");
				startUDPService();
			} else {
				apAdmin.startWifiApReally();
			}
		} else {
			onNotifyNeedPair();
		}
	}
	
	/**
	 * Raises the quit flags on both UDP objects and closes the shared client.
	 */
	public void stopNavi(){
		Log.i(TAG, "stopnavi");
		stopUDPService();
		if (client != null) {
			client.close();
		}
	}
	
	/**
	 * Only lengths 16 and 64 are accepted, and a 16-character id is padded before storing; any
	 * other length, such as 32 or 0, stores nothing and reports failure.
	 */
	public void saveConfig(String uuid) {
		int len = uuid.length();
		System.out.println("saveConfig  == " + uuid + ",len:" +len);

		if ((len == 64) || (len == 16)) {  //长度为64或16，16时补0到64位
			if (len == 16) {
				uuid +="000000000000000000000000000000000000000000000000";
			}
			Log.i(TAG, "connectWifi, uuid:" + uuid +",len:" +uuid.length());
			
			sharedPreUtil.putUuid(uuid);
			
			onNotifyGetUuidSuccess();
		}else {
			onNotifyGetUuidFailed();
		}	
	}
	
	private void reStartUdp(){
		Log.i(TAG, "reStartUdp...");
		
		stopUDPService();
		startUDPService();
	}
	

	public abstract void onNotifyConnectTimeout();
	public abstract void onNotifyNeedPair();
	public abstract void onNotifyStartService();
	public abstract void onNotifyTcpClose();
	
	public abstract void onNotifyChangeWAndH(short w, short h);

	public abstract void onNotifyGetUuidFailed();
	public abstract void onNotifyGetUuidSuccess();
	
	
	/**
	 * A frame goes out as start carrying dataLen, then the payload, then end, all through the same
	 * tcpSend; dataLen is passed as given and not compared with data.length.
	 */
	public void sendData(byte[] data, int dataLen){	
		Log.d(TAG, "send data ......");
		tcpSend.sendFrameStart(dataLen);
		tcpSend.sendFrameData(data);
		tcpSend.sendFrameEnd();
	}
	
	public void sendNextCrossingInfo(short distance, String crossingName,
			String behind) {
		tcpSend.sendNextCrossingInfo(distance, crossingName, behind);
	}

	/**
	 * The format becomes a wire code: PNG 0, JPG 1, BMP 2, WEBP 3, the same mapping the two image
	 * methods below use; a format not listed falls to default and nothing is sent.
	 */
	public void sendNextCrossingInfoImage(int imageSize, Util.IconFormat iconFormat,
			byte[] imageData) {
		switch (iconFormat) {
		case PNG:
			tcpSend.sendNextCrossingInfoImage(imageSize, (short) 0, imageData);
			break;
		case JPG:
			tcpSend.sendNextCrossingInfoImage(imageSize, (short) 1, imageData);

			break;
		case BMP:
			tcpSend.sendNextCrossingInfoImage(imageSize, (short) 2, imageData);

			break;
		case WEBP:
			tcpSend.sendNextCrossingInfoImage(imageSize, (short) 3, imageData);

			break;
		default:
			break;
		}
	}

	public void sendCrossingDetailImage(int imageSize, Util.IconFormat iconFormat,
			byte[] imageData) {
		switch (iconFormat) {
		case PNG:
			tcpSend.sendCrossingDetailImage(imageSize, (short) 0, imageData);
			break;
		case JPG:
			tcpSend.sendCrossingDetailImage(imageSize, (short) 1, imageData);
			break;
		case BMP:
			tcpSend.sendCrossingDetailImage(imageSize, (short) 2, imageData);
			break;
		case WEBP:
			tcpSend.sendCrossingDetailImage(imageSize, (short) 3, imageData);
			break;
		default:
			break;
		}
	}

	public void sendLaneInfoImage(int imageSize, Util.IconFormat iconFormat,
			byte[] imageData) {
		switch (iconFormat) {
		case PNG:
			tcpSend.sendLaneInfoImage(imageSize, (short) 0, imageData);
			break;
		case JPG:
			tcpSend.sendLaneInfoImage(imageSize, (short) 1, imageData);
			break;
		case BMP:
			tcpSend.sendLaneInfoImage(imageSize, (short) 2, imageData);
			break;
		case WEBP:
			tcpSend.sendLaneInfoImage(imageSize, (short) 3, imageData);
			break;
		default:
			break;
		}
	}

	public void sendDestinationInfo(short RemainingTime,
			int RemainingDistance, short RemainingCrossings) {
		tcpSend.sendDestinationInfo(RemainingTime, RemainingDistance,
				RemainingCrossings);
	}
	
	public void sendNavigationStatus(short NaviStatue) {
		tcpSend.sendNavigationStatus(NaviStatue);
	}

	public void sendFrameDataStatus(short Statue) {
		tcpSend.sendFrameDataStatus(Statue);
	}
	
	public void sendSpeedLimit(short speed, short units) {
		tcpSend.sendSpeedLimit(speed, units);
	}
	
	
	private void startUDP(){
		Log.d(TAG, "startUDP");
		
		if (udp != null ) {
			udp.start();
		}
	}
	
	/**
	 * Only raises quitFlag and does not wait for the broadcast to end.
	 */
	private void stopUDP(){
		if (udp != null ) {			
			
			udp.quitFlag = true;
		}
	}
	
	/**
	 * Fresh UdpBroadCast and UdpReceiveAndTcpConnect objects replace the fields on every call, so
	 * reStartUdp and the timeout handler stop the old pair first; the receiver shares client, so
	 * the TCP link it opens is the one TcpSend writes to.
	 */
	private void startUDPService(){
		udp = new UdpBroadCast(mContext);
		startUDP();		
		udpReceive = new UdpReceiveAndTcpConnect(handler_for_udpReceiveAndtcpSend, client);
		udpReceive.startTimer(30);		
		udpReceive.start();
	}
	
	/**
	 * The null checks cover a call before any service has started, such as stopNavi right after
	 * init.
	 */
	private void stopUDPService(){
		Log.i(TAG, "stopUDPService");
		
		stopUDP();	
		
		if (udpReceive != null ) {
			udpReceive.quitFlag = true;
		}		
	}

}
