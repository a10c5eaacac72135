/*
 * Keeps a TCP link to a TBox, decodes its GPS frames, and passes fixes and satellite signal levels
 * to a LocationListener2 and link changes to a StateListener2. reconnect() starts an InitThread
 * that opens the socket. On success that thread sets connected, starts a 5 s heartbeat on
 * BackgroundHandler, sends a connect frame and starts a ReceiveThread; on failure it retries after
 * 2 s. The ReceiveThread parses frames while connected and, on a read error with a dead socket,
 * calls disconnect() and then reconnect(). The state field (0 connecting, 1 open, 2 disconnected
 * or failed) decides whether reconnect() and retries go ahead.
 */
package com.evrovan.map.android.sogounav.car;

import com.evrovan.map.android.sogounav.gps.GpsInfo;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * TBox定位连接客户端
 * 
 */
public class TboxLocationClient {
	/**
	 * The socket and its two streams are set together by InitThread and cleared together by
	 * disconnect(), so a null in any of them means there is no link.
	 */
	private Socket socket = null;
	private InputStream inputStream;
	private OutputStream outputStream;

	private int state;
	/**
	 * Becomes true only after InitThread finishes setup; the ReceiveThread loop and both send
	 * methods check it.
	 */
	private boolean connected = false;

	private LocationListener2 locationListener;
	public interface LocationListener2{
		/**
		 * TBox返回{@link GpsInfo}数据回调
		 * 
		 * @param info  {@link GpsInfo}数据
		 */
		public void onGpsInfo(GpsInfo info);
		
		/**
		 * TBox信号强度回调
		 * 
		 * @param srnCount  信号值大于10的卫星数
		 * @param srnInfo  信号值列表
		 * 
		 */
		public void onSnrInfo(int srnCount,String srnInfo);
	}

	private StateListener2 stateListener;
	public interface StateListener2{
		public void onStateChanged(boolean connected);
	}

	public TboxLocationClient() {
	}
	
	/**
	 * Each callback reads the current field when it fires, so events raised before this call are
	 * not delivered; a null listener skips its callback.
	 */
	public void setListeners(LocationListener2 lisn,StateListener2 lisn2) {
		this.locationListener = lisn;
		this.stateListener = lisn2;
	}

	/**
	 * Holds the newest connect thread; older threads compare themselves with it and quit once they
	 * have been replaced.
	 */
	private InitThread initThread;

	/**
	 * Does nothing while connected (state 1), so a live socket is never replaced. Any earlier
	 * connect thread is interrupted and replaced, and then gives up without touching the shared state.
	 */
	public synchronized void reconnect() {
		if(state == 1 ){
			return;
		}
		state = 0;
		if(initThread != null){
			try{
				initThread.interrupt();
			}catch(Throwable e){
				e.printStackTrace();
			}
		}
		initThread = new InitThread();
		initThread.start();
	}

	/**
	 *  断开原始数据的连接
	 */
	public synchronized void disconnect() {
		// Setting state 2 lets a later reconnect() start again, and the listener is told false
		// even when no socket was open.
		state = 2;
		connected = false;
		if(stateListener != null){
			stateListener.onStateChanged(false);
		}
		BackgroundHandler.cancel(heartbeatTask);
		// If any of the three is null, nothing is closed and the connect thread is left running.
		if (socket == null || inputStream == null || outputStream == null) {
			return;
		}
		// Each close has its own try, so a failure on one stream still lets the other stream and
		// the socket close.
		try {
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		socket = null;
		inputStream = null;
		outputStream = null;
		if(initThread != null){
			// Any throwable from stopping the connect thread is ignored.
			try{
				initThread.stop();
			}catch(Throwable e){
			}
		}
	}

	/**
	 * read may return fewer bytes than asked, so this loops until b is full; for example, a 4-byte
	 * buffer may arrive as 3 bytes and then 1.
	 */
	private void readFully(InputStream is, byte[] b) throws IOException {
		int readed = 0;
		while (readed < b.length) {
			readed += is.read(b, readed, b.length - readed);
		}
	}

	/**
	 * Probes the link by sending one urgent byte. Only an exception counts as dead; a successful
	 * send or a null socket returns true.
	 */
	private boolean isSocketAlive() {
		try {
			if (socket != null)
				socket.sendUrgentData(0xff);
			return true;
		} catch (Exception e) {
			logDebug("SangdeTbox checkSoc.ketState.....");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Writes a fixed seven-byte frame that starts with 0xfe, only while connected; a write error
	 * is logged and dropped.
	 */
	private void sendTcpConnect(){
		try {
			logDebug("SangdeTbox sendTcpConnectToServer.....");
			if (outputStream != null && connected) {
				outputStream.write(0xfe);
				outputStream.write(0);
				outputStream.write(1);
				outputStream.write(0);
				outputStream.write(1);
				outputStream.write(1);
				outputStream.write(0xfc);
				outputStream.flush();
			}
		} catch (Exception e) {
			logDebug("SangdeTbox sendTcpConnectToServer.....");
			e.printStackTrace();
	    }
	}

	/**
	 * Writes a fixed six-byte frame under the same conditions as sendTcpConnect.
	 */
	private void sendHeartbeat(){
		try {
			logDebug("SangdeTbox sendHeartToServer.....");
			if (outputStream != null && connected) {
				outputStream.write(0xfe);
				outputStream.write(0);
				outputStream.write(2);
				outputStream.write(0);
				outputStream.write(0);
				outputStream.write(0xfd);
				outputStream.flush();
			}
		} catch (Exception e) {
			logDebug("SangdeTbox sendHeartToServer.....");
			e.printStackTrace();
	    }
	}

	class InitThread extends Thread {
		@Override
		public void run() {
			try{
				// Blocks until connected or until it throws; each catch below leaves socket null,
				// which the check further down treats as a failed attempt.
				Socket s = new Socket("192.168.100.1",8888);
				// Checks again under the lock, because reconnect() may have replaced this thread
				// while it was connecting; a replaced thread closes its socket, so only the newest
				// thread installs one.
				synchronized(TboxLocationClient.this){
					if(initThread != this){
						try{
							s.close();
						}catch(IOException e){
						}
						return;
					}
					socket = s;
					inputStream = socket.getInputStream();
					outputStream = socket.getOutputStream();
					state = 1;
				}
			}catch(ConnectException e){
				logDebug("SangdeTbox InitThread..InitThread.ConnectException..");
				e.printStackTrace();
			}catch(UnknownHostException e){
				logDebug("SangdeTbox InitThread..InitThread.UnknownHostException..");
				e.printStackTrace();
			}catch(Exception e){
				logDebug("SangdeTbox InitThread..InitThread.otherexception..");
				e.printStackTrace();
			}
			
			// On a failed connect, waits 2 s and retries only if state is still 2 and no later
			// reconnect() has replaced this thread. A replaced thread leaves at once.
			boolean failed;
			synchronized(TboxLocationClient.this){
				if(initThread != this){
					return;
				}
				failed = socket == null || inputStream == null || outputStream == null;
				if(failed){
					state = 2;
				}
			}
			if(failed){
				try{
					Thread.sleep(2 * 1000);
				}catch(InterruptedException e){
					e.printStackTrace();
				}
				synchronized(TboxLocationClient.this){
					if(state == 2 && initThread == this){
						reconnect();
					}
				}
				return;
			}
			// 连接上TBOX后的初始化
			state = 1;
			// Must be set before sendTcpConnect(), which writes nothing while connected is false.
			connected = true;
			if(stateListener != null){
				stateListener.onStateChanged(true);
			}
			// Cancelling before posting keeps a single heartbeat chain running, with the first
			// beat 5 s after connecting.
			BackgroundHandler.cancel(heartbeatTask);
			BackgroundHandler.postDelayed(heartbeatTask, 5 * 1000);
			sendTcpConnect();
			// A fresh ReceiveThread starts on each successful connect and stops when connected
			// turns false.
			new ReceiveThread().start();
		}
	}

	/**
	 * Acts only while connected and when the urgent-data probe fails. Clearing connected first
	 * ends the ReceiveThread loop, and disconnect() then sets state 2, so reconnect() starts a new
	 * InitThread.
	 */
	private void handleSocketError() {
    	if(!connected){
    		return;
    	}
    	if(isSocketAlive()){
 	    	return;
 	    }
 	    connected = false;
 	    try {
 	    	disconnect();
 	    	reconnect();
 	    } catch (Exception e) {
			logDebug("SangdeTbox handleSpeechSocketerror error.....");
 	    	e.printStackTrace();
 	    }
	}

	// 接收数据线程
	class ReceiveThread extends Thread {
    @Override
    public void run() {
        while (connected) {
            try {
            	byte[] buf = new byte[1];
            	readFully(inputStream, buf);
            	// 只处理以0xFE开头、命令为0x0106的GPS数据包
            	if(254 !=  ((int)buf[0] & 0xff)){
            		continue;
            	}
            	logDebug("SangdeTbox ReceiveThread..TBOX_LOCATION_HEADER=254");
            	byte[] data = new byte[2];
            	readFully(inputStream, data);
            	// Big-endian: bytes 0x01 0x06 give 0x0106. For any other command only these three
            	// bytes are consumed, and the rest of the frame is skipped byte by byte until the
            	// next 0xFE.
            	int cmd = DataTools.bytesToShort(data);
				logDebug("SangdeTbox ReceiveThread..cmd new="+cmd);
				if(cmd != 0x0106){
					continue;
				}
            	byte[] lengthBuf = new byte[2];
            	readFully(inputStream, lengthBuf);
            	short length = DataTools.bytesToShort(lengthBuf);
            	logDebug("SangdeTbox total gps param length is = .." + length);

            	GpsInfo entity = new GpsInfo();
            	byte[] gpsTimeInfo = new byte[4];
            	readFully(inputStream, gpsTimeInfo);
				// The 1000L makes the product a long, so 1600000000 seconds becomes 1600000000000
				// ms with no int overflow.
				entity.mGpsTime = DataTools.bytesToInt(gpsTimeInfo) * 1000L;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsTime="+ entity.mGpsTime + "......DataTools.bytesToInt(gpsTimeInfo, 0) =" + DataTools.bytesToInt(gpsTimeInfo));
            	byte[] gpsStatusInfo = new byte[1];
            	readFully(inputStream, gpsStatusInfo);
            	// The status byte is read as unsigned, giving 0 to 255.
            	entity.mGpsStatus = (gpsStatusInfo[0] & 0xFF);
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsStatus="+ entity.mGpsStatus);
            	byte[] gpsBearingInfo = new byte[2];
            	readFully(inputStream, gpsBearingInfo);
            	// Hundredths of a degree: 12345 gives 123.45. The two bytes are read as unsigned.
            	entity.mGpsBearing = (float)(DataTools.bytesToShort(gpsBearingInfo) & 0xFFFF) / 100;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsBearing="+ entity.mGpsBearing);
            	byte[] gpsSpeedInfo = new byte[2];
            	readFully(inputStream, gpsSpeedInfo);
            	// Tenths of a unit: bytes 0x01 0xF4 give 500, which becomes 50.0.
            	entity.mGpsSpeed = (float)(DataTools.bytesToShort(gpsSpeedInfo)) / 10;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsSpeed="+ entity.mGpsSpeed);
            	byte[] gpsPdopInfo = new byte[2];
            	readFully(inputStream, gpsPdopInfo);
            	// PDOP, HDOP and VDOP use the same tenths scale: 15 gives 1.5.
            	entity.mGpsPdop = (float)(DataTools.bytesToShort(gpsPdopInfo)) / 10;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsPdop="+ entity.mGpsPdop);
            	byte[] gpsHdopInfo = new byte[2];
            	readFully(inputStream, gpsHdopInfo);
            	entity.mGpsHdop = (float)(DataTools.bytesToShort(gpsHdopInfo)) / 10;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsHdop="+ entity.mGpsHdop);
            	byte[] gpsVdopInfo = new byte[2];
            	readFully(inputStream, gpsVdopInfo);
            	entity.mGpsVdop = (float)(DataTools.bytesToShort(gpsVdopInfo))  / 10;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsVdop="+ entity.mGpsVdop);
            	byte[] gpsLatitudeInfo = new byte[4];
            	readFully(inputStream, gpsLatitudeInfo);
				// Millionths of a degree from a signed int: 31500000 gives 31.5, and a negative
				// value gives a negative coordinate.
				entity.mGpsLatitude = (double)(DataTools.bytesToInt(gpsLatitudeInfo))  / 1000000;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsLatitude="+ entity.mGpsLatitude);
            	byte[] gpsLongitudeInfo = new byte[4];
            	readFully(inputStream, gpsLongitudeInfo);
				entity.mGpsLongitude = (double)(DataTools.bytesToInt(gpsLongitudeInfo))  / 1000000;
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsLongitude="+ entity.mGpsLongitude);
            	byte[] gpsAltitudeInfo = new byte[4];
            	readFully(inputStream, gpsAltitudeInfo);
				// Altitude is stored as the raw int, with no scaling.
				entity.mGpsAltitude = (DataTools.bytesToInt(gpsAltitudeInfo));
				logDebug("SangdeTbox ReceiveThread.. entity.mGpsAltitude="+ entity.mGpsAltitude);
				// The fix is reported before the satellite block is read, so onGpsInfo still fires
				// if that later read fails.
				if(locationListener != null){
					locationListener.onGpsInfo(entity);
				}

            	// One count byte is followed by that many pairs of bytes: a satellite number, then
            	// its signal value.
            	byte[] numSvInfo = new byte[1];
            	readFully(inputStream, numSvInfo);
            	int NoSvCount = (numSvInfo[0] & 0xFF);
				int goodCount=0;
				logDebug("SangdeTbox ReceiveThread.. NoSvCount=" + NoSvCount);
				StringBuilder builder = new StringBuilder(" tobx snr info = ");
				// When the count is zero, no pairs are read and onSnrInfo is not called.
				if(NoSvCount > 0){
            		for (int count = 0; count < NoSvCount; count++) {
            			byte[] sqrInfo = new byte[1];
						readFully(inputStream, sqrInfo);
						int position = (sqrInfo[0] & 0xFF);
						byte[] signalInfo = new byte[1];
						readFully(inputStream, signalInfo);
						int signalValue = (signalInfo[0] & 0xFF);
						logDebug("SangdeTbox ReceiveThread.. prn_no="+position+"...snr = "+ signalValue);
						// Only values above 10 are counted: signals 8, 25 and 40 give goodCount 2
						// and the string " tobx snr info = 8,25,40,".
						if(signalValue > 10)
						{
							goodCount = goodCount + 1;
						}
						builder.append(signalValue);
						builder.append(",");

					}
					if(locationListener != null){
						locationListener.onSnrInfo(goodCount,builder.toString());
					}
				}
            } catch (ArrayIndexOutOfBoundsException e) {
				// Every error path goes through handleSocketError; if the socket still passes the
				// probe, the loop goes on and resyncs on the next 0xFE byte.
				e.printStackTrace();
		    	handleSocketError();
            } catch (Exception e) {
            	e.printStackTrace();
		    	handleSocketError();
            } catch (OutOfMemoryError e) {
            	e.printStackTrace();
		    	handleSocketError();
            }
        }
    }
}

	/**
	 * Sends a heartbeat and then reposts itself every 5 s, until disconnect() cancels it.
	 */
	Runnable heartbeatTask = new Runnable() {
		@Override
		public void run() {
			sendHeartbeat();
			BackgroundHandler.cancel(heartbeatTask);
			BackgroundHandler.postDelayed(heartbeatTask, 5 * 1000);
		}
	};

	private void logDebug(String msg){
		// All messages from this client share one log tag.
		Logger2.debug("SangdeTboxLocationClient", msg);
	}

}
