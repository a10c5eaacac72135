/*
 * Takes navigation log callbacks, tags each message with the current nav id and sends it to two
 * places. In debug builds it goes to a local file, and in release nav mode with mock status 0 it
 * goes to the collector manager's cache. The singleton holds the nav id and mock status set by
 * callers. Events 801 and 1801 reach the save path a second late, while other events are saved on
 * the caller's thread. Every file write is posted to the background handler.
 */
package com.evrovan.map.android.maps.listener;

import com.evrovan.map.android.maps.ComponentHolderMerge;
import com.evrovan.map.android.sogounav.AndroidMonitor;
import com.evrovan.map.android.sogounav.debug.CurrentMemoryHelper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.datacollect.navigation.NaviLogCallBackListener;
import com.evrovan.map.mobile.log.SdLog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.Date;

public class NavLogCallBackImpl implements NaviLogCallBackListener {
    /**
     * Created lazily. mFilePath is static and set only when the first instance is built, so every
     * file write in the process goes to one file named after that moment.
     */
    private static NavLogCallBackImpl sInstance=null;
    private String mNavId;
    private static String mFilePath;
    /**
     * 0 means not mocking. Any other value stops uploads to the collector and makes shouldSaveLog
     * return false, but debug file writes still happen.
     */
    private int mMockstatus = 0;

    public void setMockstatus(int iMock){
        mMockstatus = iMock;
    }

    public static NavLogCallBackImpl getInstance(){
        if(sInstance==null){
            sInstance = new NavLogCallBackImpl();
            mFilePath = "NaviLogCallBack-" + TimeUtil.formatDateNoSpace(new Date())+ ".txt";
        }
        return sInstance;
    }    

    @Override
    public void onNaviLogCallback(final int event, final int activite, final String msg) {
        // Taken on arrival, so the delayed path still records the original time and not one that
        // is 1000 ms later.
        final long time = System.currentTimeMillis();
        // Both paths save the message with the nav id appended when the event arrived.
        final String value = msg+"&navid="+mNavId;
        // events 801 and 1801 are saved one second later on the background handler
        if (event == 801 || event == 1801) {
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Exceptions from the delayed save are printed and dropped, so they do not
                        // leave the posted task.
                        saveNavLogs(event, activite, value, time);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } else {
            // Saved on the caller's thread; the file write inside is still posted to the
            // background handler.
            saveNavLogs(event, activite, value, time);
        }
    }

    /**
     * Counts file writes across all messages. It is read and incremented only inside the posted
     * task.
     */
    private long count = 0;
    private void saveNavLogs(final int event, final int activite, final String msg, final long time){
        if (Global.DEBUG) {
            final String value = "event: " + event + "  activite: " + activite + " value:  " + msg;            
            SogouMapLog.d("NaviLogCallback", value);
            save2localFile(value, time);
        }
                    
        // Uploads only in release nav mode when not mocking. A message "a=1" with nav id "x"
        // reaches the collector as "a=1&navid=x&android_car".
        if (Global.NAV_MODE == Global.NavMode.release  && mMockstatus == 0) {
            ComponentHolderMerge.getCollectorManager().onNavLogCallBackCache(
                    time, 
                    event,
                    activite,
                    msg + "&android_car");
        }    
    }

	@Override
	public void onNaviLogCallback(String msg) {
        // This overload adds no nav id and never uploads; it only writes to the local file in
        // debug.
        if (Global.DEBUG) {
            save2localFile(msg,  System.currentTimeMillis());
        }
	}
    
    private void save2localFile(final String msg, final long time){
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Global.DEBUG is checked again because it is read when the task runs, not
                    // when it was posted.
                    if (Global.DEBUG) {
                        String additionInfo = "";
                        // Post-increment means the writes at count 0, 60, 120 and so on carry
                        // memory and CPU figures.
                        if (count++%60 == 0) {
                            try {
                                additionInfo = "memory is>>>>" + CurrentMemoryHelper.getProcessUsedMemory() + ">>>> cpu info>>>>" + AndroidMonitor.getProcessCpuRate();
                            } catch(Throwable e) {                                    
                            }
                        }
                        SdLog.dFile(mFilePath, msg + additionInfo, time);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                }
            }
        });
    }
    

    public String getNavId() {
        return mNavId;
    }

    public void setNavId(String navId) {
        this.mNavId = navId;
    }

    /**
     * True only while mock status is 0.
     */
    public boolean shouldSaveLog(){
        return mMockstatus == 0;
    }
}
