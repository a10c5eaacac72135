/*
 * Keeps a numeric session id for web logging, persists it, and sends key/value log events tagged
 * with the current page. restoreSessionId runs on the handler thread after 500 ms: it loads the
 * stored id, flushes logs under it, increments it, and pushes the new id to the web log service
 * and the query params. startNewSession flushes and increments synchronously, then posts two
 * marker events. Both persist the id through saveSessionId, which writes sessionId five seconds
 * later, reading its value at that time. The static sessionId is read and written both on the
 * caller's thread and in handler-thread tasks.
 */
package com.evrovan.map.android.maps.util;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.datacollect.weblognew.LogType;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.location.core.HandlerThreads;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;

/**
 * 
 * 会话日志相关设置 
 *
 */
public class SessionLog {
	
    /**
     * Starts at 0. If nothing is stored, or the stored text fails to parse, restore proceeds from
     * 0 and the first new session id becomes 1.
     */
    public static int sessionId = 0;
	/**
	 * Reset to 0 by each startNewSession.
	 */
	public static int pendingCount = 0;
	
	/**
	 * Captured from LogUtils when the class initializes, and installed into AbstractQueryParams
	 * during restore.
	 */
	static AbstractQueryParams.ResetQueryIdInterface resetQueryIdCallback = LogUtils.resetQueryIdInterface;
		
	public static void restoreSessionId() {
		HandlerThreads.postDelayed(new Runnable(){
            @Override
            public void run() {
            	try {
	            	String valueStored = null;
	            	try {
	            		// A missing or non-numeric stored value makes parseInt throw; the
	            		// exception is caught and sessionId keeps its current value.
	            		valueStored = MapUtils.getStoredValue(SAVE_KEY_DB);
	        			sessionId = Integer.parseInt(valueStored);
	            	} catch (Exception e) {
	            		if (Global.DEBUG)
	            			e.printStackTrace();
	            	}
	            	// The old id is applied before sendLogs, so the flush happens under the id the
	            	// old logs belong to. For example, a stored "7" sends the logs for 7, after
	            	// which sessionId becomes 8, is scheduled for saving, and is applied again.
	            	ServiceLocator.getWebLogService().setSessionId(sessionId);
	            	SogouQueryParams.getInstance().setChannel(String.valueOf(sessionId));
	            	LogProcess.sendLogs(false, sessionId);
	            	sessionId++;
	            	// sessionId++前send所有老的日志
	            	AbstractQueryParams.setResetQueryIdInterface(resetQueryIdCallback);
		            
	            	// The save runs five seconds later and writes whatever sessionId holds at that
	            	// moment.
	            	saveSessionId();	            	
	            	ServiceLocator.getWebLogService().setSessionId(sessionId);
	            	SogouQueryParams.getInstance().setChannel(String.valueOf(sessionId));
            	} catch (Exception e) {
            		if (Global.DEBUG)
            			e.printStackTrace();
            	}
	            	
            }
		}, 500);
	}
	
	private static void saveSessionId() {
		HandlerThreads.postDelayed(new Runnable(){
            @Override
            public void run() {
    			// Reads sessionId when the task runs, not when it was scheduled, so an increment
    			// in between is what gets stored.
    			MapUtils.putStoredValue(SAVE_KEY_DB, String.valueOf(sessionId));
            }
		}, 5000);
	}
	/**
	 * Key under which the session id is stored as decimal text.
	 */
	private static final String SAVE_KEY_DB = "log.session.id.db";
	
	public static void startNewSession() {
		//发送session内部所有数据
	    LogProcess.sendLogs(true, sessionId);
	    sessionId++;
        ServiceLocator.getWebLogService().setSessionId(sessionId);
	    pendingCount = 0;
					
		SogouQueryParams.getInstance().setChannel(String.valueOf(sessionId));
	    
		saveSessionId();
		
        // Two marker events go out on the handler thread: the first with count 0, sent as
        // real-time, and the second with count 1, sent as a common log.
        HandlerThreads.post(new Runnable() {
            public void run() {
                HashMap<String, String> keyvalue = new HashMap<String, String>();
                keyvalue.put("e", "9501");
                logMapWithType(keyvalue, 0);                

                keyvalue = new HashMap<String, String>();
                keyvalue.put("e", "8501");
                logMapWithType(keyvalue, 1);                
            }
        });
	}
	
	
	/**
	 * key，value的方式记日志 
	 * 
	 * @param keyvalues logKeyValues("key1", "value1", "key2", "value2");
	 */
	public static void logKeyValues(final String ... keyvalues) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Arguments are taken as key/value pairs, and integer division drops a trailing unpaired
		// key. For example, ("a","1","b") logs {a=1}; when a key repeats, the later value wins.
		for(int i = 0; i < keyvalues.length / 2; i++) {
			map.put(keyvalues[i * 2], keyvalues[i * 2 + 1]);
		}
		
		logMap(map);
	}
	
	/**
	 * 增加非实时日志基本信息 
	 * 
	 * @param map 参数
	 */
	public static void logMap(Map<String, String> map) {
		logMapWithType(map, 1);
	}
	
	/**
	 * @param map    需要统计的set
	 * @param count  统计类型，0：实时统计，1：非实时统计
	 */
	public static void logMapWithType(Map<String, String> map, int count) {
		// Writes "p" into the caller's own map before copying it: the current page name when a
		// main activity exists, otherwise "".
		MainActivity act = MapUtils.getMainActivity();
        if (act != null) {
            String temp = getPageName();
            map.put("p", temp);
        } else
            map.put("p", "");

		HashMap<String, String> params = new HashMap<String, String>(map);
		// A count of 0 selects REAL_TIME; any other value, not only 1, selects COMMON.
		if (count == 0) {
	        ServiceLocator.getWebLogService().sendLog(new HashMap<String, Object>(params), LogType.REAL_TIME);
		} else {
		    ServiceLocator.getWebLogService().sendLog(new HashMap<String, Object>(params), LogType.COMMON);
		}
	}

	
	/**
	 * 返回页面的名称 p参数需要
	 *
	 * @return 页面名称
	 */
	private static String getPageName() {
		// Returns the current page's class name unless that page sets usePageIdForLog. In that
		// case it returns the page id if one is set, and otherwise "-1". When there is no activity
		// or no page manager, it returns "".
		MainActivity act = MapUtils.getMainActivity();
		if (act != null && act.getPageManager() != null) {
			String curClassName = act.getPageManager().getCurrentPageClassName();
			Page curPage = act.getPageManager().getCurrentPage();
			if (!EmptyUtils.isEmpty(curClassName) && (curPage == null || !curPage.usePageIdForLog)) {
				return curClassName;
			}
			BasePage curBasePage = (BasePage) act.getPageManager().getCurrentPage();
			if(curBasePage != null) {
			    String pageId = curBasePage.getPageId();
			    if(!EmptyUtils.isEmpty(pageId)) {
			        return pageId;
			    }
			}
			return "-1";//有可能出现current page is null的情况，用-1标识好了
		}
		return "";
	}


	/**
	 * 记录异常日志
	 * 
	 * @param ex 参数
	 */
	public static void logException(Map<String, String> ex) {
		// Works on a copy, so the caller's map is left unchanged; it adds location as "x-y" and
		// the current city when each is available.
		HashMap<String, String> map = new HashMap<String, String>(ex);
		LocationInfo info = LocationController.getLastLocation();
		if (info != null && info.location != null)
			map.put("location", info.location.getX() + "-" + info.location.getY());
		MainActivity activity = MapUtils.getMainActivity();
		if (activity != null)
			map.put("city", activity.getCurrentCity());
		
		ServiceLocator.getWebLogService().sendLog(new HashMap<String, Object>(map), LogType.EXCEPTION);
	}
	
    /**
     * 构建HTTP GET请求的错误日志参数
     *
     * @param url 参数
     * @param httpcode 参数
     * @param ret 参数
     * @return 日志参数，无需记录时为null
     */
    public static Map<String, String> buildGetErrorLog(String url, int httpcode, int ret) {
        return buildHttpErrorLog(0, url, httpcode, ret, null);
    }
    
    /**
     * 构建HTTP POST请求的错误日志参数
     * 
     * @param url 参数
     * @param httpcode 参数
     * @param ret 参数
     * @param postInfo 参数
     * @return 日志参数，无需记录时为null
     */
    public static Map<String, String> buildPostErrorLog(String url, int httpcode, int ret, String postInfo) {
    	return buildHttpErrorLog(1, url, httpcode, ret, postInfo);
    }
    
    /**
     * A log is built only in two cases. When ret is 0 and httpcode is outside 200–299 and not -1,
     * the event is 101; when ret is 2, the event is 102. For example, ret 0 with 404 logs event
     * 101, while ret 0 with 200, or with -1, returns null. Any other ret returns null. httpType 0
     * is labeled GET and any other value POST.
     */
    public static Map<String, String> buildHttpErrorLog(int httpType, String url, int httpcode, int ret, String postInfo) {
    	if (url == null)
    		return null;
    	try {
    		HashMap<String, String> log = new HashMap<String, String>();
    		boolean log_record = false;
    		if (ret == 0) {
    			if ((httpcode < 200 || httpcode >= 300) && httpcode != -1) {
    				log.put("event", "101");
    				log_record = true;
    			}
    		} else if (ret == 2) {
    			log.put("event", "102");
    			log_record = true;
    		}
    		
    		if (!log_record) {
    			return null;
    		}
    		
    		log.put("httpType", (httpType == 0 ? "HTTP GET" : "HTTP POST"));
    		log.put("httpcode", "" + httpcode);
    		log.put("ret", "" + ret);
    		log.put("url", url);
    		// postInfo is added only when non-null, so GET logs built through buildGetErrorLog
    		// never carry it.
    		if (postInfo != null)
    			log.put("postInfo", postInfo);
    		return log;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
    
    /**
     * Builds a fixed parse-error entry for the URL; a null URL returns null.
     */
    public static Map<String, String> buildParseErrorLog(String url) {
    	if (url == null)
    		return null;
    	try {
    		HashMap<String, String> log = new HashMap<String, String>();
    		log.put("errorType", "SERVICE");
    		log.put("event", "200");
    		log.put("url", url);
    		log.put("exceptionType", "ParseException");
    		return log;
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    	return null;
    }
    
    public static String readEntityToString(HttpEntity entity) {
        // The declared content length sizes both the builder and the read buffer; an unknown
        // length (negative) falls back to 10000 characters.
        int size = (int) entity.getContentLength();
        if (size < 0) {
            size = 10000;
        }
        StringBuffer buffer = new StringBuffer(size);
        InputStreamReader inReader = null;
        try {

            inReader = new InputStreamReader(entity.getContent(), "UTF-8");
            char[] tmp = new char[size];
            int l;
            // Reads chunks until read returns -1 or 0; if an IOException occurs mid-read, the text
            // gathered so far is still returned.
            while ((l = inReader.read(tmp, 0, tmp.length)) > 0) {
                buffer.append(tmp, 0, l);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the entity's content stream underneath it.
            if (inReader != null) {
                try {
                    inReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return buffer.toString();
    }
}
