/*
 * Buffers navigation records in a local SQLite table and uploads them one task at a time over
 * HTTP. Records are stamped with this instance's task id, so rows left by earlier runs form
 * finished tasks. An upload round reads the newest finished task, wraps its rows in a JSON body
 * and posts it with retries. It deletes the sent rows only after a successful post, then schedules
 * the next round on a main-thread handler. A shared lock serialises database access across
 * executor threads.
 */
package com.evrovan.map.mobile.datacollect.b;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evrovan.map.mobile.datacollect.CollectorManager;
import com.evrovan.map.mobile.datacollect.SqliteStore;
import com.evrovan.map.mobile.datacollect.navigation.DataConfig;
import com.evrovan.map.mobile.geo.DeviceInfo2;
import com.evrovan.map.mobile.geo.StringCipher;
import com.evrovan.map.mobile.mapsdk.http.HttpClient2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.RotateCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationUploader extends SqliteStore{
	
    private static final String TAG = "NavigationUploadImpl";

    /**
     * Task id of the first row read by the last load; deleteTask removes that task's rows.
     */
    private long firstTaskId = 0;
    
    // One task per instance: its creation time, so the rows of earlier runs form finished tasks.
    private long currentTaskId = System.currentTimeMillis();
    
    /**
     * Guards every database read, insert and delete made from executor threads.
     */
    private Object lock2 = new Object();
    
    /**
     * True while an upload round runs; the handler skips starting another until it clears.
     */
    private boolean uploading = false;
    
    /**
     * Send attempts left for the current payload, reset from DataConfig each round; with the
     * default 5, at most five posts are tried.
     */
    private int retriesLeft = 0;
    
    /**
     * While false, uploadPending returns at once and the retry loop stops.
     */
    private boolean enabled = false;
    
    private int protocolVersion = 2;

    /**
     * Highest row id read by the last load; it bounds the delete so unread rows of the same task
     * survive.
     */
    private long lastReadId = Long.MAX_VALUE;

	/**
	 * Message 1 starts an upload round unless one is running; each round that found records posts
	 * it again one second later.
	 */
	private Handler handler = new Handler(Looper.getMainLooper()) {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (!uploading) {
						uploadPending();
					}
					break ;
			}
		}
	};

	private static String pendingPayload;
	
	private CollectorManager context;
	
	private static NavigationUploader instance;
    
	/**
	 * tableName and dbFileName must be set before init, which builds the table SQL and file path
	 * from them.
	 */
	private NavigationUploader(String filePath,String dbDir , CollectorManager context){
		super(filePath);
		this.context = context;
		this.tableName="location";
		this.dbFileName = "navigation.db";
		setDbDir(dbDir);
		init();
    }
	
	/**
	 * Later calls return the first instance and ignore their arguments.
	 */
	public static NavigationUploader getInstance(String dbPath, CollectorManager context){
		if(instance==null){
			instance = new NavigationUploader("", dbPath, context);
		}
		return instance;
    }
    
	@Override
	public void init(){
        createTableSql="CREATE TABLE IF NOT EXISTS "+tableName+" ("+"id INTEGER PRIMARY KEY AUTOINCREMENT, "+"content text, "+"tm timestamp not null default CURRENT_TIMESTAMP, "+"task_id long );";

        File df=new File(getDbDir());
		if(!df.exists()){
			df.mkdirs();
		}
        // Creates an empty database file if absent, so isStorageReady finds it.
        File f=new File(getDbDir()+"/"+dbFileName);
        try {
			if(!f.exists()){
				f.createNewFile();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        createTable();
    }

	@Override
	public long getRecordsCount() {
		// Counts all rows, including the current task's, so it can be non-zero when nothing is
		// uploadable yet.
		long count = 0;
		synchronized (lock2) {
			ensureOpen();
			Cursor cu = null;
			try {
				cu = database.rawQuery("SELECT count(id) FROM " + tableName, null);
				if (cu != null) {
				    cu.moveToFirst();
				    count = cu.getLong(0);
				}
			} catch (Exception ex) {
				Log.i(TAG, "error when batch select from table by time");
				ex.printStackTrace();
			} finally {
				if (cu != null) {
					cu.close();
				}
			}
		}
		return count;
	}
    
    
    @Override
	public boolean insertRecord(String content){
    	// Also rejects the null that prefixTaskId returns when it runs out of memory.
    	if(content==null){
    		Log.i(TAG, "there is no data in this upload operator!!");
    		return false;
    	}
    	long taskId = currentTaskId;
    	if(taskId <= 0){
    		return false;
    	}
		synchronized (lock2) {
			ensureOpen();
			try {
				ContentValues cv = new ContentValues();
				if(encryptEnabled){
					content = StringCipher.encodeDefault(content);
				} 
				cv.put("content", content);
				cv.put("task_id", taskId);
				database.insert(tableName, null, cv);
				return true;
			} catch (Exception ex) {
				ex.printStackTrace();
				Log.i(TAG, "error when upload data");
			} 
		}
		return false;
	}
    
    /**
     * With no context the payload is dropped; otherwise each stored row reads
     * "<taskId>,<payload>".
     */
    public void enqueue(final String payload){
		if(this.context != null){
			this.context.executeTask(new Runnable(){ 
			    public void run(){ 
					String taskStr = prefixTaskId(payload);
					insertRecord(taskStr);
					
			     } 
			}); 
		}
	}
	
	private void uploadPending(){
		if(!enabled){
			return ;
		}
		// Set before the hand-off so a handler message arriving meanwhile cannot start a second
		// round.
		uploading = true;
		this.context.executeTask(new Runnable(){ 
    	    public void run(){
    	    	retriesLeft = DataConfig.getRetryCount();	// 重置重试次数
    	    	
				// 存储不可用或没有记录时关闭数据库
				if(isStorageReady() && getRecordsCount() > 0){
					// Null here means only current-task rows exist or nothing was read; the round
					// ends without rescheduling.
					pendingPayload = buildPayload(loadPendingData());
					if(pendingPayload == null){
						uploading = false;
						return ;
					}
	    	    	// Each failed or throwing send uses one attempt; if all fail, the rows stay
	    	    	// for a later round.
	    	    	while(retriesLeft > 0 && enabled){
						try {
							Log.i(TAG,"sendData()...");
				    	 	if(!sendPayload(pendingPayload)){
				    	 		retriesLeft --;
				    	 		continue;
				    	 	}
				    	 	// 成功后才删除数据
				    	 	deleteTask(firstTaskId);
						} catch(Exception e){
							e.printStackTrace();
							retriesLeft --;
							continue;
						} catch(OutOfMemoryError e){
							retriesLeft --;
							continue;
						}
						break;
					}
					uploading = false;
		    	    // 延迟1s后再次检查上传
					handler.removeMessages(1);
					handler.sendEmptyMessageDelayed(1,1000);
				}else {
					if (database != null && database.isOpen()) {
						database.close();
					}
					uploading = false;
				}
    	     } 
    	}); 
    }
    
    /**
     * 按照任务id删除数据
     */
    protected void deleteTask(long id) {
    	Log.i(TAG,"delete()");
    	synchronized (lock2) {
    		try{
    			ensureOpen();
				// Removes the rows of the task up to the last row read and then closes the database.
				// Later calls reopen it through ensureOpen.
				database.delete(tableName, "task_id =? AND id <= ?", new String[]{ String.valueOf(id), String.valueOf(lastReadId) });
    		}catch(Exception e){
    			Log.e(TAG, "delete failed, TASK_ID="+id+" cause="+e);
    		}finally{
    			if(database!=null){
    				database.close();
    			}
    		}
		}
	}

	/**
	 * Returns true whenever the post completes without throwing; the payload is gzip-compressed
	 * and encoded by RotateCodec into the info field.
	 */
	private boolean sendPayload(String payload) {
    	if(payload == null){
    		return false;
    	}
    	Log.i(TAG,"send data:"+payload);
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			byte[] zipped = RotateCodec.gzipCompress(payload);
			String info = RotateCodec.encodeBytes(zipped);
			params.add(new BasicNameValuePair("info", info));
			params.add(new BasicNameValuePair("pd", "1"));
			params.add(new BasicNameValuePair("pv",String.valueOf(getProtocolVersion())));
			UrlEncodedFormEntity encodedFormEntity = new UrlEncodedFormEntity(params, "GBK");
			HttpClient2 client = new HttpClient2();
			client.post(DataConfig.locationUrl, encodedFormEntity);
			return true;
		} catch (Exception e) {
			Log.i(TAG,"send data exception:"+e);
		}
		return false;
	}

	
	
	private ArrayList<String> loadPendingData() {
		final ArrayList<String> data = new ArrayList<String>();
		synchronized (lock2) {
			Cursor cu = null;
			try {
				ensureOpen();
				lastReadId = Long.MAX_VALUE;
				// Reads the newest task other than the current one, in insertion order; with tasks
				// 100 and 200 stored and current task 300, task 200 goes first, then 100 once 200
				// is deleted.
				cu = database.rawQuery("SELECT content, task_id, id FROM "
						+ tableName
						+ " WHERE task_id IN ( SELECT task_id FROM "
						+ tableName
						+ " WHERE task_id <> "+ currentTaskId  + " ORDER BY  task_id DESC  limit " + 1 + ") ORDER BY id", null);
				int count = 0;
				Logger2.error("NaviLogConfig", "loc count:"+(cu != null ? cu.getCount() : 0));
				boolean hasFirstTaskId = false;
				while (cu != null && cu.moveToNext()){
					// Caps a payload at 30000 rows; with 30005 rows, lastReadId stops at the
					// 30000th, the delete keeps five and the same task is read next round.
					if(count >= 30000){
						break;
					}
					count++;
					String str = "";
					if(encryptEnabled){
						str = StringCipher.decodeDefault(cu.getString(0));
					} else {
						str = cu.getString(0);
					}
					data.add(str.toString());
					lastReadId = cu.getLong(2);
					
					// Only the first row sets firstTaskId, since every selected row shares one
					// task id.
					if(!hasFirstTaskId){
						firstTaskId = cu.getLong(1);
						// task_id与当前任务一致时，该任务的记录还不完整，不上传
						if(firstTaskId == currentTaskId && firstTaskId > 0){
							Log.i(TAG,"this task is not a whole records list..");
							return null;
						} else {
							hasFirstTaskId = true;
						}
					}
				}
				Logger2.error("NaviLogConfig", "getData---total upload count:"+count);
			} catch (Exception ex) { 
				ex.printStackTrace();
			} catch(OutOfMemoryError e){
			} finally {
				if (cu != null) {
					cu.close();
				}
			}
		}
    	return data;
    }
    
    private boolean isStorageReady(){
		if(!DataConfig.fileExists(getDbDir())){
			Log.i(TAG, getDbDir()+"is not exist in the sd card");
			return false;
		}
		if(!DataConfig.fileExists(getDbDir()+"/"+dbFileName)){
			Log.i(TAG, getDbDir()+"/"+dbFileName+"is not exist in the sd card");
			return false;
		}
		return true;
    }
    
	public String buildPayload(ArrayList<String> data) {
		// Null or empty input yields null, which ends the upload round.
		if ( data == null || data.size() <= 0){
		    return null;
		}
		try {
			JSONObject body = new JSONObject();
			JSONArray array = new JSONArray();
			for(String content : data){
				array.put(content);
			};
			if(this.context != null){
				body.put("d", this.context.getAndroidId());
				body.put("u", this.context.getDeviceId());
				body.put("v", this.context.getAppVersion());
				body.put("pf", this.context.getSdkVersion());
			}
			body.put("os", DeviceInfo2.getAndroidSdkTag());
			body.put("lt", System.currentTimeMillis());
			body.put("data", array);
			return body.toString();
		} catch (JSONException ex) {
			ex.printStackTrace();
			return null;
		} catch(OutOfMemoryError e){
			e.printStackTrace();
			return null;
		} 
	}
	
	private String prefixTaskId(String content){
		try {
			String prefix = currentTaskId + "";
			content = prefix + "," + content;
			return content;
		}catch (OutOfMemoryError e){
			e.printStackTrace();
			return null;
		}
	}
	
	public int getProtocolVersion() {
		return protocolVersion;
	}
	
	/**
	 * 确保数据库为打开状态
	 */
	private void ensureOpen(){
		// deleteTask and the no-records branch close the database, so accesses reopen it here.
		if(database==null||!database.isOpen()){
			openDatabase();
		}
	}
    
  

}
