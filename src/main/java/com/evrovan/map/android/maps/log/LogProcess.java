/*
 * Records UI interaction and query logs on a dedicated low-priority looper thread that is started
 * when the class loads. Callers on any thread post MessageObjects to that thread's handler. Its
 * handler turns each message into a small JSON object and stores it under one database key. Send
 * requests read every stored row, join the rows into a JSON array, upload it as one user-log event
 * and then delete the rows. The current page id is shared state, written from the UI thread and
 * captured in each message when the message is created.
 */
package com.evrovan.map.android.maps.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.evrovan.map.android.maps.asynctasks.LogReplayQueryTask;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SwitchAppModeUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LogProcess extends Thread{
    private static final String TAG="LogProcess";
    /**
     * Stays null until run executes on the log thread. Log requests made before that are silently
     * dropped.
     */
    private static Handler mLocalHandler=null;
    private static volatile int sPageId=0;
    private static final int MSG_SAVE_UI_LOG=0;
    private static final int MSG_SAVE_QUERY_LOG=1;
    private static final String DB_LOG_UNIT_KEY="logUnit";
    private static class MessageObject{
        long time=0;
        View view=null;
        LogUnit logUnit=null;
        int pageId=sPageId; // the page at post time, not when the log thread saves it
    }

    private LogProcess(){

    }
    static{
        SogouMapLog.d(TAG, "logProcessThread static done");
        new LogProcess().start();

    }

    /**
     * Only the main thread may change the page. Messages created afterward carry the new id, and
     * messages already queued keep the old one.
     */
    public static void setPageId(int pageId){
        checkUIThread();
        sPageId=pageId;
        SogouMapLog.d(TAG, "set pageId:"+sPageId);
    }

    public static void setUILog(UILogUnit logUnit){
        MessageObject msgObj=new MessageObject();
        msgObj.time=System.currentTimeMillis();
        msgObj.logUnit=logUnit;
        if(mLocalHandler!=null){
            mLocalHandler.obtainMessage(LogProcess.MSG_SAVE_UI_LOG,msgObj).sendToTarget();
        }

    }

    /**
     * Called from EventInterceptor with the first View argument of a callback.
     */
    protected static void setUILog(View view){
    	SogouMapLog.d("c-test", "view id:"+view.getId());
        MessageObject msgObj=new MessageObject();
        msgObj.time=System.currentTimeMillis();
        msgObj.view=view;
        if(mLocalHandler!=null){
            mLocalHandler.obtainMessage(LogProcess.MSG_SAVE_UI_LOG,msgObj).sendToTarget();
        }
    }

    public static void setQueryLog(QueryLogUnit logUnit){
        MessageObject msgObj=new MessageObject();
        msgObj.time=System.currentTimeMillis();
        msgObj.logUnit=logUnit;
        if(mLocalHandler!=null){
            mLocalHandler.obtainMessage(LogProcess.MSG_SAVE_QUERY_LOG,msgObj).sendToTarget();
        }
    }



    /**
     * Synchronized on the class and uses the caller's process value. The remote-service variant
     * below is not synchronized and always reports process "1".
     */
    public static synchronized void sendLog(boolean sentEmpty,final int currentSession_id){
        doSendLog(sentEmpty, false, currentSession_id, CommonParamsGetter.getInstance().getProcess());
    }

    public static void remoteServiceSendLog(boolean sentEmpty,final int currentSession_id){
        doSendLog(sentEmpty, true, currentSession_id, "1");
    }

    @Override
    public void run() {
        SogouMapLog.d(TAG, "logProcessThread run");
        // Looper.prepare must come before the Handler is created, because the Handler binds to
        // this thread's looper. Looper.loop then blocks for the life of the thread.
        Looper.prepare();
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
        mLocalHandler=new Handler(Looper.myLooper()){

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                MessageObject msgObj=(MessageObject)msg.obj;
                switch(msg.what){
                    case MSG_SAVE_UI_LOG:
                        saveUILog(msgObj);
                        break;
                    case MSG_SAVE_QUERY_LOG:
                        saveQueryLog(msgObj);
                        break;
                    default:
                        break;
                }

            }

        };
        Looper.loop();
    }

    private static void checkUIThread(){
        if(Looper.myLooper()!=Looper.getMainLooper()){
            throw new RuntimeException("must call LogProcess in UI thread");
        }
    }

    /**
     * A message carries either a view or a UILogUnit. The view is checked first, and a message
     * that yields no positive tag is not saved.
     */
    private void saveUILog(MessageObject msgObj){
        JSONObject jo=new JSONObject();
        UILogUnit logUnit=null;
        if(msgObj.logUnit!=null){
            logUnit=(UILogUnit)msgObj.logUnit;
        }
        int tag=0;
        int pageId=0;
        Map<String,String> tagExtra=null;
        // Page 0 is recorded as page 1. For example, a click with sPageId 0 and view id 42 is
        // mapped as mapper(1, 42).
        pageId=msgObj.pageId==0?1:msgObj.pageId;
        long time=0;
        if(logUnit!=null && logUnit.time>0){
            time=logUnit.time;
        }else{
            time=msgObj.time;
        }

        
        if(msgObj.view!=null){
        	int id;
			// A LogExtra stored under the log-id key overrides the view's own id.
			if (msgObj.view.getTag(SwitchAppModeUtils.getLogId()) instanceof LogExtra) {
				id = ((LogExtra) msgObj.view.getTag(SwitchAppModeUtils.getLogId())).id;
				SogouMapLog.d("c-test", "custom id:"+id);
			} else {
				id = msgObj.view.getId();
				SogouMapLog.d("c-test", "org id:"+id);
			}
			tag = SwitchAppModeUtils.mapper(pageId, id);
			if (msgObj.view.getTag(SwitchAppModeUtils.getLogTag()) instanceof LogExtra) {
				tagExtra = ((LogExtra) msgObj.view.getTag(SwitchAppModeUtils.getLogTag())).info;
				SogouMapLog.d("c-test", "tag extra:" + tagExtra);
			}
		
		} else if (logUnit != null && logUnit.id > 0) {
			tag = SwitchAppModeUtils.mapper(pageId, logUnit.id);
			tagExtra = logUnit.info;
		}
        SogouMapLog.d("c-test", "id:"+tag);
        // A mapper result of 0 or below, or a message with neither a view nor a positive unit id,
        // stops here without a database write.
        if (tag <= 0){
			return;
		}
		try {
			jo.put("t", time);
			jo.put("p", pageId);
			jo.put("tag", tag);
            if (NullUtils.isNull(tagExtra) == false) {
				// Extra entries are written after t, p and tag, so an extra with one of those keys
				// replaces the computed value.
				for (Map.Entry<String, String> entry : tagExtra.entrySet()) {
					jo.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SogouMapLog.d(TAG, "saveUILog:"+jo.toString()); 
		// In debug builds, the entry is also replayed through LogReplayQueryTask, and it is still
		// saved.
		if(Global.DEBUG){
			new LogReplayQueryTask(SysUtils.getMainActivity()).startTask(jo
					.toString());
		}
		SysUtils.saveLogToDB(DB_LOG_UNIT_KEY, jo.toString());
	
    }

    /**
     * Unlike UI logs, the page id is stored as is, so 0 stays 0. The unit is assumed non-null.
     */
    private void saveQueryLog(MessageObject msgObj){
        JSONObject jo=new JSONObject();
        QueryLogUnit qlUnit=(QueryLogUnit)msgObj.logUnit;
        try {
            if(qlUnit.time>0){
                jo.put("t",qlUnit.time);
            }else{
                jo.put("t",msgObj.time);
            }
            jo.put("reqId",qlUnit.reqId);
            jo.put("url",qlUnit.url);
            jo.put("p",msgObj.pageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SogouMapLog.d(TAG, "saveQueryLog:"+jo.toString()); 
        // Query logs are stored only outside debug builds.
        if(Global.DEBUG==false){
        	SysUtils.saveLogToDB(DB_LOG_UNIT_KEY,jo.toString());
        }
    }
    
	private static void doSendLog(boolean sentEmpty, boolean inRemoteService,
			int currentSession_id, String process) {
		final boolean test_sentEmpty = sentEmpty;
		final boolean test_inRemoteService = inRemoteService;
		final int test_session_id = currentSession_id;
		final String test_process = process;

		Runnable sendTask = new Runnable() {
			@Override
			public void run() {
				List<String> datas = SysUtils.getLogsInDB(DB_LOG_UNIT_KEY);
				// When sentEmpty is true, an empty store still sends "[]".
				if (test_sentEmpty == false && datas.size() == 0) {
					return;
				}

				StringBuffer sb = new StringBuffer();
				sb.append("[");
				for (String item : datas) {
					sb.append(item);
					sb.append(",");
				}
				String retStr = sb.toString();
				int strLen = retStr.length();
				// Removes the trailing comma. For rows a and b, "[a,b," becomes "[a,b]". With no
				// rows, "[" has length 1 and is left as is, which gives "[]".
				if (strLen > 1) {
					retStr = retStr.substring(0, strLen - 1);
				}
				retStr = retStr + "]";
				SogouMapLog.d(TAG, "sendLogDone,in RemoteService-"
						+ test_inRemoteService + ":" + retStr);
				Map<String, String> info = new HashMap<String, String>();

				info.put("e", "6000");
				info.put("info", retStr);
				info.put("sid", "" + test_session_id);
				info.put("process", test_process);
				LogUtils.sendUserLog(info, 0);

				// Rows are deleted whether or not sendUserLog succeeded.
				SysUtils.removeLogsInDB(DB_LOG_UNIT_KEY);
			}
		};
		// Runs on the log thread when it is ready, so no row is saved between the read and the delete.
		Handler handler = mLocalHandler;
		if (handler != null) {
			handler.post(sendTask);
		} else {
			BackgroundHandler.post(sendTask);
		}
	}
}
