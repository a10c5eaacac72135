/*
 * Records UI-event and query logs on one lowest-priority looper thread, which the static
 * initializer starts. Each log is stored as a JSON string in the persistent list logUnit.
 * postUiLog and postViewLog stamp a LogMessage with the time and pageId and send it as what 0, and
 * handleMessage dispatches on what. sendLogs and sendLogsRemote later post an upload that sends
 * the stored list through SessionLog and clears it.
 */
package com.evrovan.map.android.maps.c;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evrovan.map.android.maps.asynctasks.LogReplayQueryTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.sogounav.stat.UiEventCodeMapper;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.org.chromium.ui.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogProcess extends Thread {	
    private static Handler handler;
    /**
     * Volatile because it is written on the UI thread and read wherever a log is posted.
     */
    private static volatile int pageId = 0;

    static {
    	Logger2.debug("LogProcess", "logProcessThread static done");
    	// The thread starts when the class is first initialized; until run assigns handler, posted
    	// messages are not sent.
    	LogProcess logProcessThread = new LogProcess();
    	logProcessThread.start();
    }
    
    private LogProcess() {}
    
    public static void setPageId(int pageId) {
    	// Throws RuntimeException when called off the main thread.
    	checkUiThread();
        LogProcess.pageId = pageId;
        Logger2.debug("LogProcess", "set pageId:"+pageId);
    }

    public static void postUiLog(UiLogEntry logEntry) {
        LogMessage msg = new LogMessage();

        msg.time = System.currentTimeMillis();
        msg.entry = logEntry;
        // pageId is captured at post time, so a later page change does not relabel events already
        // queued.
        msg.pageId = pageId;
        if (handler != null) {
            handler.obtainMessage(0, msg)
                    .sendToTarget();
        }
    }

    protected static void postViewLog(View view) {
    	Logger2.debug("c-test", "view id:"+view.getId());
    	LogMessage msg = new LogMessage();

        msg.time = System.currentTimeMillis();
    	msg.view = view;
    	msg.pageId = pageId;
    	if (handler != null) {
            handler.obtainMessage(0, msg)
                    .sendToTarget();
        }
    }

    /**
     * Uploads with the local process name; sendLogsRemote uses 1 and marks the upload as remote.
     */
    public synchronized static void sendLogs(boolean requestImmediately,final int sid) {
    	uploadLogs(requestImmediately,false, sid, SogouQueryParams.getInstance().getProcessName());
    }
    public static void sendLogsRemote(boolean requestImmediately, final int sid) {
    	uploadLogs(requestImmediately,true, sid, "1");
    }
    

    @Override
    public void run() {
    	Logger2.debug("LogProcess", "logProcessThread run");
        // Looper.prepare must come before the Handler is created, since the Handler binds to this
        // thread's looper; loop then blocks and serves messages one at a time.
        Looper.prepare();
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                LogMessage logMsg = (LogMessage) msg.obj;
                switch (msg.what) {
                    case 0: // ui log
                    	saveUiLog(logMsg);
                        break;
                    case 1: // query log
                        saveQueryLog(logMsg);
                        break;
                }
            }
        };
        Looper.loop();
    }

    private static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("must call LogProcess in UI thread");
        }
    }

	private void saveUiLog(LogMessage msg) {
		JSONObject json = new JSONObject();
			
			UiLogEntry logEntry = msg.entry != null ? (UiLogEntry) msg.entry : null;
	        // Page id 0 is reported as source 1; for example, pageId 0 and view id 42 map through
	        // getStatCode(1, 42).
	        int eventSrc = (msg.pageId == 0 ? 1 : msg.pageId);
			// The entry's own time is used only when positive; LogEntry starts at 0, so the
			// message time is the default.
			long time = (logEntry != null && logEntry.time > 0) ? logEntry.time : msg.time;
	        int eventCode = 0;
	        HashMap<String,String> extraMap = null;

			View view = msg.view;
		    if (view != null) { //View的log
				int viewId ; //实际真实的view的id
		        // A TagData under the log id key replaces the view's real id for the code lookup.
		        if (view.getTag(R.id.sogounav_log_id) instanceof TagData) {
		        	TagData tagData = (TagData) view.getTag(R.id.sogounav_log_id);
		        	viewId = tagData.viewId;
		        	Logger2.debug("c-test", "custom id:"+viewId);
		        } else {
		        	viewId = view.getId();
		        	Logger2.debug("c-test", "org id:"+viewId);
		        }
		        eventCode = UiEventCodeMapper.getStatCode(eventSrc, viewId);
		        if (view.getTag(R.id.sogounav_log_tag) instanceof TagData) {
		        	TagData tagData = (TagData) view.getTag(R.id.sogounav_log_tag);
		        	extraMap = tagData.extras;
		        	Logger2.debug("c-test", "tag extra:"+extraMap);
		        }
		        
		    } else if (logEntry != null && logEntry.resId > 0){
		    	eventCode = UiEventCodeMapper.getStatCode(eventSrc, logEntry.resId);
		    	extraMap = logEntry.extras;
		    } 
		    Logger2.debug("c-test", "id:"+eventCode);
		    // Events without a positive stat code are neither replayed nor stored.
		    if (eventCode <= 0) {
		        return;
		    }
	        try {
	        	json.put("t", time);
	        	json.put("p", eventSrc);
	        	json.put("tag", eventCode);
	        	// Extras are copied last, so a key named t, p or tag overwrites the base field.
	        	if (!EmptyUtils.isEmpty(extraMap)) {
	        		for (Map.Entry<String, String> entry: extraMap.entrySet()) {
	        			json.put(entry.getKey(), entry.getValue());
	        		}
				}
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
     
        Logger2.debug("LogProcess", "saveUILog:" + json.toString());

        // With logEnabled, the JSON is also handed to a replay task; it is stored in either case.
        if (Global.logEnabled) {
        	LogReplayQueryTask task = new LogReplayQueryTask(MapUtils.getMainActivity());
            task.startTask(json.toString());
        }
        
	    // The class lock serializes this append with uploadLogs, which reads the list and then
	    // clears it.
	    synchronized (LogProcess.class) {
	        MapUtils.putPersistentValue("logUnit", json.toString());
	    }
    }
    
    /**
     * Unlike UI logs, the page comes from the current pageId rather than the message, and the
     * entry is stored only when logEnabled is false.
     */
    private void saveQueryLog(LogMessage msg) {
    	JSONObject json = new JSONObject();
        QueryLogEntry entry = (QueryLogEntry) msg.entry;
        try {
        	if (entry.time > 0)
        		json.put("t", entry.time);
        	else
        		json.put("t", msg.time);
            json.put("reqId", entry.requestId);
            json.put("url", entry.url);
            json.put("p", pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger2.debug("LogProcess", "saveQueryLog:" + json.toString());
        if(!Global.logEnabled) {
        	synchronized (LogProcess.class) {
        		MapUtils.putPersistentValue("logUnit", json.toString());
        	}
        }
    }

    private static void uploadLogs(final boolean requestImmmediately, final boolean inRemoteService,final int sid, final String process) {
        BackgroundHandler.post(new Runnable() {
			@Override
			public void run() {
			    synchronized (LogProcess.class) {
	            String info = "";
		        List<String> logList = MapUtils.getPersistentList("logUnit");
		        // With nothing stored and no immediate request, no upload is made.
		        if (!requestImmmediately && logList.size() == 0)
		        	return;
	            StringBuffer sb = new StringBuffer();
	            sb.append("[");
	            for (String log : logList) {
	            	sb.append(log).append(",");
	            }
	            info = sb.toString();

	            int len = info.length();
	            // Drops the trailing comma, so [a,b, becomes [a,b]; with an empty list, info is
	            // just [ and becomes [].
	            if (len > 1) {
	            	info = info.substring(0, len - 1);
	            }
	            info += "]";

		        Logger2.debug("LogProcess", "sendLogDone,in RemoteService-" + inRemoteService + ":" + info);

		        HashMap<String,String> map = new HashMap<String,String>();
		        map.put("e", "6000");
		        map.put("info", info);
		        map.put("sid", sid+"");
		        map.put("process", process);
		        SessionLog.logMapWithType(map, 0);
		        
		        // Cleared inside the same lock, so entries saved during the upload wait and are
		        // not lost between the read and the removal.
		        MapUtils.removePersistentValue("logUnit");
			    }
			}
		});
    }
    
    private static class LogMessage {
    	long time = 0;
    	View view = null;
    	LogEntry entry = null;
    	int pageId = 0;
    }
}
