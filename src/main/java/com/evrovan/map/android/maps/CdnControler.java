/*
 * Coordinates CDN permit checks and permit returns for app upgrades and city package downloads,
 * through one instance created on first use. The check methods start a CdnControlTask only on
 * Wi-Fi, for a positive count and when the matching task slot is idle, and return whether a task
 * was started. Permits are kept in mLocalPermits as name, permit id and permit type lists, and are
 * mirrored to a stored string so initLocalPermits can reload them. dealCdnControlBack starts a
 * return task for every permit with a given name and drops those records.
 */
package com.evrovan.map.android.maps;

import com.evrovan.map.android.maps.asynctasks.CdnControlBackTask;
import com.evrovan.map.android.maps.asynctasks.CdnControlTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.mapsdk.protocol.cdn.CdnControlBackQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CdnControler {

    private static final String TAG = "CdnControler";
    private SogouMapApplication mApplication;
    private CdnControlTask mCheckApkCdnControlTask;
    private CdnControlTask mCheckCitypackCdnControlTask;
    private CdnControlTask mNavCheckCitypackCdnControlTask;
    
    /**
     * Each record is a list of at least three strings, read by the index constants below; shorter
     * records are skipped when saving, loading and returning.
     */
    private List<List<String>> mLocalPermits = new ArrayList<List<String>>();
    
    /**
     * 本地存储的记录的属性下标
     */
    private static int CDN_RECORD_IDX_NAME = 0;
    private static int CDN_RECORD_IDX_PERMITID = 1;
    private static int CDN_RECORD_IDX_PERMITTYPE = 2;
    private static int CDN_RECORD_PROPERTY_COUNT = 3;
    
    /**
     * 本地存储的key
     */
	private static final String STOR_KEY_CDN_CONTROL_MSG = "store.key.cnd.control.msg";
    public static String CDN_TYPE_CITYPACK_UPDATE = "1";//城市更新
    public static String CDN_TYPE_CITYPACK_DOWNLOAD = "2";//城市下载
    public static String CDN_TYPE_APK_UPGRADE = "0";//app升级
    
    public static String CDN_TYPE_NAV_CITYPACK_UPDATE = "3";//导航城市更新
    public static String CDN_TYPE_NAV_CITYPACK_DOWNLOAD = "4";//导航城市下载
    
    public static final String NAV_PREFIX = "navi_";
    
    private static CdnControler sInstance;
    
    private CdnControler(){
    	mApplication = SysUtils.getApp();
    }
    
    /**
     * Created on the first call and reused afterwards.
     */
    public static CdnControler getInstance(){
    	if(sInstance == null){
    		sInstance = new CdnControler();
    	}
    	return sInstance;
    }

	public boolean checkApkCdnControl(String permitType, int permitNum, CdnControlTask.CdnControlListener listener){
		cdnControlerLog("checkApkCdnControl:reqNum=" + permitNum + " reqType=" + permitType, false);
		if(!NetworkUtils.isWifiConnected()){
			cdnControlerLog("!isWifiConnected", true);
			return false;
		}
		if(permitNum <= 0){
			return false;
		}
		// Returns false while an earlier APK check in this slot is still running, so a second
		// check is not started over it.
		if (null != mCheckApkCdnControlTask && mCheckApkCdnControlTask.isRunning()) {
			 return false;
	     }
		mCheckApkCdnControlTask = new CdnControlTask(mApplication, SysUtils.getUvid(), permitType, permitNum, listener);
		mCheckApkCdnControlTask.execute();
		
		return true;
	}

    /**
     * 检测Cdn许可证
     * 
     * @return 是否进行了CdnControl
     */
    public boolean checkCitypackCdnControl(String permitType, int permitNum, CdnControlTask.CdnControlListener listener, boolean upload
    		, boolean navi) {
    	cdnControlerLog("checkCitypackCdnControl:reqNum=" + permitNum + " reqType=" + permitType, true);
    	if (!NetworkUtils.isWifiConnected()) {
			cdnControlerLog("!isWifiConnected", true);
            return false;
        }
        
        if (permitNum <= 0) {
        	cdnControlerLog("reqNum <= 0", true);
            return false;
        }
        // Navigation and ordinary city packages use separate task slots. One check of each kind
        // can run at the same time, while a second of the same kind is refused.
        if (navi) {
        	if (null != mNavCheckCitypackCdnControlTask) {
        		if (mNavCheckCitypackCdnControlTask.isRunning()) {
        			cdnControlerLog("isRunning", true);
        			return false;
        		}
        	}
        	mNavCheckCitypackCdnControlTask = new CdnControlTask(mApplication, SysUtils.getUvid(), permitType, permitNum, listener);
        	mNavCheckCitypackCdnControlTask.execute();
        } else {
        	if (null != mCheckCitypackCdnControlTask) {
        		if (mCheckCitypackCdnControlTask.isRunning()) {
        			cdnControlerLog("isRunning", true);
        			return false;
        		}
        	}
        	mCheckCitypackCdnControlTask = new CdnControlTask(mApplication, SysUtils.getUvid(), permitType, permitNum, listener);
        	mCheckCitypackCdnControlTask.execute();
        }
        // The user log is sent only after a task has started; type is "1" for navigation and "0"
        // otherwise.
        if (upload) {
        	// 用户行为日志
            HashMap<String,String> logParams = new HashMap<String, String>();
            logParams.put("e", "9508");
            logParams.put("type", navi?"1":"0");
            LogUtils.sendUserLog(logParams,0);
        }
        
        return true;
    }
    
    /**
     * <br>功能简述:停止离线地图CDN线程
     */
    public void pauseCitypackCdnControlTask(){
    	if (null != mCheckCitypackCdnControlTask && mCheckCitypackCdnControlTask.isRunning()) {
    		cdnControlerLog("停止离线地图cdn检测线程", true);
    		mCheckCitypackCdnControlTask.cancel(true);
        }
    	if (null != mNavCheckCitypackCdnControlTask && mNavCheckCitypackCdnControlTask.isRunning()) {
    		cdnControlerLog("停止导航离线地图cdn检测线程", true);
    		mNavCheckCitypackCdnControlTask.cancel(true);
        }
    }
    
    /**
     * <br>功能简述: 保存许可信息在本地
     */
    public void saveLocalPermits(List<List<String>> permitList) {
    	if (mLocalPermits == null) {
    		mLocalPermits = new ArrayList<List<String>>();
    	}
    	saveLocalPermitsToDb(permitList, true);
    }
    
    /**
     * <br>功能简述: 移除本地保存的许可信息
     */
    public void removeLocalPermits(List<List<String>> permitList) {
    	if (mLocalPermits != null && mLocalPermits.size() > 0) {
    		saveLocalPermitsToDb(permitList, false);
    	}
    }
    
    /**
     * <br>功能简述: 存储CDN许可信息
     */
    public synchronized void saveLocalPermitsToDb(List<List<String>> permitList, boolean add) {
    	if (null == permitList || permitList.size() <= 0) {
			return;
		}
    	
    	if (add) {
    		// New permits go to the front in their given order, so the stored string lists the
    		// newest batch first.
    		mLocalPermits.addAll(0, permitList);
    	} else {
    		// removeAll matches records by list equality; if none matched, the stored string is
    		// left as it was.
    		if (!mLocalPermits.removeAll(permitList)) {
    			return;
    		}
    	}
    	// The whole list is rewritten each time. Example: records [APK, 12, 0] and [city, 7, 1]
    	// become "APK#!12#!0#~city#!7#!1#~", and any fields past the third are not stored.
    	StringBuffer buf = new StringBuffer();
    	for (int i = 0; i < mLocalPermits.size(); i ++) {
    		List<String> permitItem = mLocalPermits.get(i);
    		if (permitItem.size() < CDN_RECORD_PROPERTY_COUNT) {
    			continue;
    		}
    		buf.append(permitItem.get(CDN_RECORD_IDX_NAME) + "#!" +
    				permitItem.get(CDN_RECORD_IDX_PERMITID) + "#!" +
    				permitItem.get(CDN_RECORD_IDX_PERMITTYPE));
    		buf.append("#~");
    	}
    	String msg = buf.toString();
    	SysUtils.setDbProp(STOR_KEY_CDN_CONTROL_MSG, msg);
    }
    
    /**
     * <br>功能简述: 初始化存储在本地的CDN许可信息
     */
    public void initLocalPermits() {
    	String msg = SysUtils.getDbProp(STOR_KEY_CDN_CONTROL_MSG);
    	if (mLocalPermits == null) {
    		mLocalPermits = new ArrayList<List<String>>();
    	} else {
    		mLocalPermits.clear();
    	}
    	if(NullUtils.isNull(msg)) {
			return;
		}
    	// The trailing "#~" yields no empty last element, because split drops trailing empty
    	// strings. Items with fewer than three "#!" parts are skipped, and any extra parts are
    	// ignored.
    	String[] permitItems = msg.split("#~");
    	for (String item : permitItems) {
    		String[] nameAndPermitId = item.split("#!");
    		if (nameAndPermitId.length < CDN_RECORD_PROPERTY_COUNT) {
    			continue;
    		}
			List<String> list = new ArrayList<String>();
			list.add(nameAndPermitId[CDN_RECORD_IDX_NAME]);//名称
			list.add(nameAndPermitId[CDN_RECORD_IDX_PERMITID]);//permit id
			list.add(nameAndPermitId[CDN_RECORD_IDX_PERMITTYPE]);//permit type
			mLocalPermits.add(list);
		}
    }
    /**
     * <br>功能简述: 处理CDN的许可回收保存在本地的CDN控制消息
     * @param name name必须和mLocalPermits里面的name相同才能回收
     */
    public synchronized void dealCdnControlBack(String name, boolean upload) {
    	if (mLocalPermits == null || mLocalPermits.size() <= 0 || NullUtils.isNull(name)) {
			return;
		}
    	List<List<String>> toDeleteList = new ArrayList<List<String>>();
    	for (List<String> permitItem : mLocalPermits) {
			if (permitItem == null || permitItem.size() < CDN_RECORD_PROPERTY_COUNT) {
				continue;
			}
			if (!permitItem.get(CDN_RECORD_IDX_NAME).equals(name)) {
				continue;
			}
			String permitType = permitItem.get(CDN_RECORD_IDX_PERMITTYPE);
			String permitId = permitItem.get(CDN_RECORD_IDX_PERMITID);
			// One return task is started for each matching record, each with its own listener that
			// carries the name for logging.
			ControlBackListener cdnControlBackListener = new ControlBackListener(name);
			CdnControlBackTask task = new CdnControlBackTask(mApplication, SysUtils.getUvid(), permitType, permitId, cdnControlBackListener);
			task.execute();
			cdnControlerLog("开始回收" + name, upload);
			toDeleteList.add(permitItem);
		}
    	// Matching records leave memory and storage right after their tasks start, before any
    	// result arrives, so the stored list no longer holds them whatever the task result is.
    	removeLocalPermits(toDeleteList);
    }
    
    /**
     * Only logs the outcome. The name "APK" passes false, so its message gets the APK prefix; any
     * other name gets the offline-package prefix.
     */
    public class ControlBackListener implements CdnControlBackTask.CdnControlListener {
    	
    	private String mName;
    	
    	ControlBackListener(String name) {
    		mName = name;
    	}

		@Override
		public void onResult(CdnControlBackQueryResult result) {
			if(mName != null && mName.equals("APK"))
			    cdnControlerLog(mName+"回收成功", false);
	        else
	            cdnControlerLog(mName+"回收成功", true);
			
		}

		@Override
		public void onError(Throwable ex) {
		    if(mName != null && mName.equals("APK"))
                cdnControlerLog(mName+"回收失败", false);
            else
                cdnControlerLog(mName+"回收失败", true);
			
		}
    }
    
    /**
     * <br>功能简述: CDN日志
     * @param msg
     */
    public void cdnControlerLog(String msg, boolean upload) {
    	// The upload flag only picks the message prefix. The text after "@" in the default
    	// toString, the identity hash in hex, tags which instance wrote the line; if toString has
    	// no "@", nothing is logged.
    	String s = toString();
    	int i = s.indexOf("@");
    	if (i >= 0) {
    		SogouMapLog.d(TAG, (upload?"离线包检测 " : "APK检测 ") + msg + "   应用地址=" + s.substring(i));
    	}
    }
}
