/*
 * Receives navigation-engine log callbacks and sends each event to a local debug file, the app's
 * data collector, or both. One lazily created shared instance holds the current nav id, which is
 * appended to every engine event as "&navid=...". It also holds a mock status that blocks
 * collector upload when nonzero. In debug builds each event is written to logcat and, through the
 * background handler, to a file whose timestamped name is fixed on the first getInstance call.
 */
package com.evrovan.map.android.sogounav;

import com.evrovan.map.android.sogounav.debug.CurrentMemoryHelper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.navigation.NaviLogCallBackListener;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.Date;

/**
 * 
 * 引擎打点回调接口接入
 * 
 * 
 */
public class NavLogCallBackImpl implements NaviLogCallBackListener {

    /**
     * Zero means a real drive; any other value stops addNavLog and makes shouldSaveLog return
     * false.
     */
    private int mMockstatus = 0;
    /**
     * Read when an event arrives; if never set, string concatenation yields "&navid=null".
     */
    private String mNavId;
    private static NavLogCallBackImpl sInstance;
    /**
     * Counts file writes made by the posted task and decides which lines carry a memory figure.
     */
    private long count = 0;
    
    public void setMockstatus(int mockstatus) {
    	mMockstatus = mockstatus;
    }
    /**
     * The file name is set only when the instance is created, so every later write goes to the
     * file named with the time of that first call.
     */
    public static NavLogCallBackImpl getInstance() {
    	if (sInstance == null) {
    		sInstance = new NavLogCallBackImpl();
    		mFilePath = "NaviLogCallBack-"+TimeUtil.formatDateNoSpace(new Date())+".txt";		
    	}
    	return sInstance;
    }

	@Override
	public void onNaviLogCallback(final int event, final int activite, final String messag) {		
		final long cur = System.currentTimeMillis();
		final String msgage = messag + "&navid=" + mNavId;
		
		// 事件801和1801延时1秒保存
		if (event == 801 
				|| event == 1801) {
			// Events 801 and 1801 are saved one second later on the background handler and get the
			// message with the "&navid=" suffix as built when the event arrived.
			Runnable run = new Runnable() {
				@Override
				public void run() {
					try {
						saveNavLogs(event, activite, msgage, cur);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}			
			};
			BackgroundHandler.post(run, 1000L);
		} else {
			saveNavLogs(event, activite, msgage, cur);
		}
	}
	
	private static String mFilePath;
	/**
	 * The two sinks are checked independently. The debug file gets "event: ... activite: ...
	 * value: ...", while the collector gets the message prefixed with "android_car": message "a=1"
	 * with nav id "42" becomes "android_cara=1&navid=42".
	 */
	private void saveNavLogs(final int event, final int activite, String msgage,final long cur) {
		if(Global.DEBUG) {
			String message = "event: " + event + "  activite: " + activite + " value:  "+ msgage;
        	SogouMapLog.d("NaviLogCallback", message);
        	save2localFile(message, cur);
		}
		// Upload happens only in release nav mode and only while mock status is zero.
		if(Global.NAV_MODE == Global.NavMode.release && mMockstatus == 0){
			AppServices.getDataCollector().getCollector().addNavLog(cur,event,activite, "android_car"+msgage);
		}		
	}

	/**
	 * 保存到本地日志文件
	 * 
	 * @param msg
	 * @param time
	 */
	private void save2localFile(final String msg, final long time){
		BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
					try{
						if (Global.DEBUG) {
							String meorystr = "";
							// Post-increment tests the old value, so the first write and every
							// fiftieth after it (counts 0, 50, 100) get the memory suffix.
							if (count++ % 50 == 0)
								try{
									 meorystr = "   ,"+CurrentMemoryHelper.getProcessUsedMemory();
								}catch (Throwable t){}
							SdLog.dFile(mFilePath, msg+meorystr,time);
						}
					}catch(Exception e){
						e.printStackTrace();
					}catch(OutOfMemoryError oom){}
			}			
		});
	}

	@Override
	public void onNaviLogCallback(String message) {
		if (Global.DEBUG) {
			save2localFile(message, System.currentTimeMillis());
		}
	}

    public String getNavId() {
        return mNavId;
    }

    public void setNavId(String navId) {
        mNavId = navId;
    }
    
    public boolean shouldSaveLog(){
    	return mMockstatus == 0 ;
    }

}
