/*
 * Guards a single shared DataEngine with static synchronized methods that use a caller-supplied
 * long as an ownership token. Each open attempt stores its token and result code whether it
 * succeeded or not, and only a code of 0 marks the status open. Close and release call the engine
 * only for the token of the latest stored open, and they mark the status closed when the engine
 * returns 0. isOpened reads the volatile status and code without taking the lock.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive.OffLine;

import com.evrovan.map.navi.dataengine.DataEngine;

public class NavDataEngineManager {
	public interface LogCallBackListener{
		public void onLogCallBack(String msg);
	}
	public static final long INIT_OPEN_TIME = 1;
	/**
	 * Token of the most recent open attempt; close and release must present exactly this value to
	 * reach the engine.
	 */
	private static volatile long mOpenTime;
	/**
	 * Result of the last open attempt, or -1 when the engine call threw.
	 */
	private static volatile int mOenCode;
	private static volatile int mStatus; //无状态0，打开1，关闭2；
	private static LogCallBackListener listener;
	public static void SetLogCallBackListener(LogCallBackListener listene){
		listener = listene;
	}
	private static synchronized int OpenDataEngine(String path,long time){
		if(listener != null){
			listener.onLogCallBack("pathassum.... OpenDataEngine path==."+path+"  time "+time);
		}
		// Unless the engine was closed or released, a token not newer than the last one gets the
		// cached code without reopening. For example, with mOpenTime 5, time 3 returns the earlier code.
		if(mStatus != 2 && mOpenTime >=time){
			return mOenCode;
		}
		int RESCODE = -1;
		try {
			RESCODE = DataEngine.getSingle().open(path);
			if(listener != null){
				listener.onLogCallBack("pathassum.... DataEngine.getSingle().open rescode ."+RESCODE+"  mOpenTime "+time);
			}
		} catch (Throwable e) {
			if(listener != null){
				listener.onLogCallBack("pathassum....  OpenDataEngine. exception is"+e);
			}
			e.printStackTrace();
		}
		// Stored even on failure, so a retry with the same or an older token gets this failed code
		// back without reopening unless the status is closed; a retry needs a newer token.
		mOpenTime = time;
		mOenCode = RESCODE;
		if(RESCODE == 0){
			mStatus = 1;
		}
		return RESCODE;
	}
	public static boolean isOpened(){
		if(mStatus == 1 && mOenCode == 0){
			return true;
		}
		return false;
	}
	/**
	 * Reopens only when the status is not open or the last code was non-zero. While open with code
	 * 0 it returns 0 and keeps the old token, so a caller who passed a newer token here cannot
	 * later close or release with that token.
	 */
	public static synchronized int OpenSafeDataEngine(String path,long time){
		if(listener != null){
			listener.onLogCallBack("pathassum.... OpenSafeDataEngine path==."+path+"  time "+time+"...mStatus."+mStatus+" mOenCode.. "+ mOenCode);
		}
		if(mStatus != 1){
			return OpenDataEngine(path,time);
		}else{
			if(mOenCode != 0){
				return OpenDataEngine(path,time);
			}
		}
		return mOenCode;
	}
	public static synchronized int releaseDataEngine(long time){
		int RESCODE = -1;
		if(listener != null){
			listener.onLogCallBack("pathassum.... releaseDataEngine mOpenTime."+mOpenTime+"  time "+ time);
		}
		// Acts only when time equals mOpenTime. Any other token is logged and -1 is returned.
		// Like close, release marks the status closed only when it returns 0.
		if(time>= mOpenTime && time <= mOpenTime){
			if(time == mOpenTime){
				try {
					//当前启动的是此引擎就关闭。
					RESCODE =  DataEngine.getSingle().relase();
				} catch (Throwable e) {
					if(listener != null){
						listener.onLogCallBack("pathassum....  releaseDataEngine. exception is"+e);
					}
				}
			}
		}else{
			if(listener != null){
				listener.onLogCallBack("pathassum.... releaseDataEngine somethig is use dataEngine. time is"+time+" mOpenTime  "+  mOpenTime);
			}
		}
		if(RESCODE == 0){
			mStatus = 2;
		}
		return RESCODE;
	}

	public static long getOpenTime(){
		return mOpenTime;
	}
	public static synchronized int closeDataEngine(long time){
		int RESCODE = -1;
		if(listener != null){
			listener.onLogCallBack("pathassum.... closeDataEngine mOpenTime."+mOpenTime+"  time "+ time);
		}
		// Same exact-token match as release; a mismatch skips the engine call and returns -1.
		if(time >= mOpenTime && time <=mOpenTime){
			if(time == mOpenTime){
				try {
					//当前启动的是此引擎就关闭。
					RESCODE = DataEngine.getSingle().close();
				} catch (Throwable e) {
					if(listener != null){
						listener.onLogCallBack("pathassum....  closeDataEngine. exception is"+e);
					}
				}
			}
		}else{
			if(listener != null){
				listener.onLogCallBack("pathassum.... closeDataEngine somethig is use dataEngine. time is"+time+" mOpenTime  "+  mOpenTime);
			}
		}
		if(RESCODE == 0){
			mStatus = 2;
		}
		return RESCODE;
	}

}
