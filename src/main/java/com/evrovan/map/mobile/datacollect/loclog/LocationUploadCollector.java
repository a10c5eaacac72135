/*
 * Buffers navigation location log lines in a local SQLite table, tags each with the start time of
 * its recording session, and uploads them one finished session at a time. start stamps a session
 * id. onNavLogCallBack queues each message to mCollector, where it is prefixed with that id and
 * inserted. stop clears the id and schedules an upload one second later. While setAllowSendData
 * has enabled uploading, each round reads up to 30000 rows of the newest session not being
 * recorded, posts them as compressed form data, deletes the sent rows and re-arms itself through
 * the main-looper handler until no rows remain or uploading is disallowed.
 */
package com.evrovan.map.mobile.datacollect.loclog;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.evrovan.map.mobile.datacollect.CollectorManager;
import com.evrovan.map.mobile.datacollect.StoreBase;
import com.evrovan.map.mobile.datacollect.navigation.DataConfig;
import com.evrovan.map.mobile.mapsdk.httpclient.HttpHelper;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Base64Utils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SimpleEnryptUtils;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 导航日志持久化处理类<br>
 * 提供文件存储路径建立、数据库建立以及数据库的插入、删除等基础操作<br>
 */

public class LocationUploadCollector extends StoreBase {

    private static final String TAG="NavigationUploadImpl";
    public static final String TASK_ID = "task_id";
    /**
     * Session id of the batch being uploaded, taken from the rows read by getFirstTask and used by
     * delete after a successful send.
     */
    private long task_id_upload = 0;
    /**
     * Current recording session: 0 until start, the start time in milliseconds while recording,
     * and -1 after stop. addRecord drops data while it is 0 or below, and getFirstTask skips rows
     * carrying this id.
     */
    private long task_id = 0;
    private CollectorManager mCollector;
    private static String pendingJson;
    private Object mLock =  new Object();
    /**
     * Set while an upload round is queued or running; the handler, stop and setAllowSendData check
     * it before starting a new round.
     */
    private boolean isUpLoading = false;
    /**
     * Attempts left in the current round, reset from DataConfig.getRetryCount at the start of each
     * round.
     */
    private int retryTime = 0;
    /**
     * Highest row id read by getFirstTask. delete removes only rows up to it, so rows beyond the
     * 30000-row cap survive for the next round.
     */
    private long lastReadId = Long.MAX_VALUE;
    private boolean mAllowUploadData = false;
    /**
     * Sent as the pv form field; defaults to 2.
     */
    private int pv_Id = 2;
    private static final String INFO_PARAM = "info";
    private static final String PD = "pd";
    private static final String PV = "pv";

    private static final int MSG_GO_ON_UPLOAD = 1;
    /**
     * Runs on the main looper: a delayed MSG_GO_ON_UPLOAD starts the next round unless one is in
     * progress, and uploadLocLog then posts the real work to mCollector.
     */
    private Handler SendDataHandler = new Handler(Looper.getMainLooper()){
        public void handleMessage(Message msg) {
            if (msg.what == MSG_GO_ON_UPLOAD) {
                if(!isUpLoading) {
                    uploadLocLog();
                }
            }
        };
    };
    private static LocationUploadCollector mInstance = null;

    /**
     * Lazily creates the single instance; once it exists, the arguments of later calls are
     * ignored.
     */
    public static LocationUploadCollector getInstance(String collectDir,CollectorManager collector){
        if(mInstance == null){
            mInstance = new LocationUploadCollector("",collectDir,collector);
        }
        return mInstance;
    }

    private LocationUploadCollector(String moduleName,String collectDir,CollectorManager collector){
        super(moduleName);
        this.mCollector = collector;
        // Table and database names must be set before init, which builds the file path and CREATE
        // statement from them.
        mTableName = "location";
        mDbName = "navigation.db";
        setCollectDir(collectDir);
        init();
    }

    @Override
    public void init() {
        // id grows with insertion order, which getFirstTask sorts by and delete bounds by; task_id
        // holds the session start time; tm is filled by SQLite.
        mCreateTableStr = "CREATE TABLE IF NOT EXISTS " + mTableName
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content text, tm timestamp not null default CURRENT_TIMESTAMP, task_id long );";
        File collectDir = new File(getCollectDir());
        //判断采集目录是否存在，没有就新建
        if (!collectDir.exists()) {
            collectDir.mkdirs();
        }
        //判断数据库文件是否存在，若不存在，则创建一个空的数据库文件
        File dbFile = new File(getCollectDir() + "/" + mDbName);
        try {
            if (!dbFile.exists()) {
                // A failure here is only printed, and createTable still runs.
                dbFile.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //创建表
        createTable();
    }

    /**
     * Left empty, like the other addData, deleteData and loadData overrides: rows arrive only
     * through addRecord, driven by onNavLogCallBack.
     */
    @Override
    public void addData(String data) {
    }

    @Override
    public void addData(String data, int page, int pageSize) {
    }

    @Override
    public void deleteData(Set<Integer> ids) {
    }

    /**
     * Counts rows of every session, including the one being recorded. Returns 0 on a null cursor
     * or an error; uploadLocLog uses it to decide whether a round has work.
     */
    @Override
    public long getRecordsCount() {
        synchronized (mLock) {
            getWritableDb();
            Cursor cursor = null;
            long recordsNumber = 0;
            try {
                cursor = mSqlDb.rawQuery("SELECT count(id) FROM " + mTableName, null);
                if (cursor == null) {
                    return recordsNumber;
                }
                cursor.moveToFirst();
                recordsNumber = cursor.getLong(0);
            } catch (Exception e) {
                Log.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return recordsNumber;
        }
    }
    
    /**
     * Counts distinct session ids, e.g. rows tagged 5, 5 and 9 give 2; 0 on a null cursor or an
     * error.
     */
    public Long getTaskCount() {
    	Long count = (long) 0;
    	synchronized (mLock) {
    	    getWritableDb();
            Cursor cursor = null;
            try {
                String sql = "SELECT count() FROM ( SELECT DISTINCT task_id FROM " + mTableName + " )";
                cursor = mSqlDb.rawQuery(sql, null);
                if(cursor == null){
                	return count;
                }
                cursor.moveToFirst();
                count = cursor.getLong(0);
            }catch(Exception e){
            	Log.i(TAG, "error when batch select from table by time");
            	e.printStackTrace();
            } finally {
            	if(cursor != null){
             	   cursor.close();
                }
            }
            return count;
        }
    	
    }

    @Override
    public void loadData(int page, int pageSize) {
    }

    @Override
    public void loadData(List<Long> data) {
    }

    //两条线程共用同一个SqLiteDataBase(mSqlDb)对象,打开数据库后,同时尝试关闭数据库和插入数据.会出异常
    //采用线程同步机制解决,增加线程锁mLock

    @Override
    public boolean addRecord(String jsonData) {
        if(jsonData == null){
            Log.i(TAG, "there is no data in this upload operator!!");
            return false;
        }
        // Read once into a local, so the check and the stored value agree within this call.
        long taskId = task_id;
        if(taskId <= 0) {
            return false;
        }
        synchronized (mLock) {
            getWritableDb();
            try {
                ContentValues con = new ContentValues();
                // mIsEncrypt comes from StoreBase; getFirstTask applies the matching decrypt on
                // read.
                if (mIsEncrypt) {
                    con.put("content", SimpleEnryptUtils.encrypt(jsonData));
                } else {
                    con.put("content", jsonData);
                }
                con.put(TASK_ID,taskId);
                // The method reports true once insert returns without an exception.
                mSqlDb.insert(mTableName, null, con);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i(TAG, "error when upload data");
            }
            return false;
        }
    }

    /**
     * Queued on mCollector, so getData and addRecord read task_id when the task runs, not when the
     * callback arrives. Nothing is recorded if mCollector is null.
     */
    public void onNavLogCallBack(final String message){
        if(mCollector != null) {
            mCollector.postTask(new Runnable() {
                @Override
                public void run() {
                    String jsonData = getData(message);
                    addRecord(jsonData);
                }
            });
        }
    }

    /**
     * The session id is the current time in milliseconds, so later sessions get larger ids and
     * getFirstTask's ORDER BY task_id DESC picks the newest finished one. Always returns false.
     */
    public boolean start() {
        task_id = System.currentTimeMillis();
        return false;
    }

    /**
     * The connection is closed at once under mLock. Clearing task_id and scheduling the upload
     * happen later, when the posted task runs. Later database calls reopen the connection through
     * getWritableDb.
     */
    public void stop() {
        if(mCollector != null){
            mCollector.postTask(new Runnable() {
                @Override
                public void run() {
                    task_id = -1;
                    if(!isUpLoading) {
                        SendDataHandler.removeMessages(MSG_GO_ON_UPLOAD);
                        SendDataHandler.sendEmptyMessageDelayed(MSG_GO_ON_UPLOAD,1000);
                    }
                }
            });
        }
        synchronized (mLock) {
            try {
                if (mSqlDb != null && mSqlDb.isOpen()) {
                    mSqlDb.close();
                }
            }catch (Exception e){

            }
        }
    }
    
    /**
     * Enabling starts a round at once if none is in progress. Disabling ends the retry loop at its
     * next check and makes the next handler tick return early, which ends the chain of rounds.
     */
    public void setAllowSendData(boolean isAllow){
        this.mAllowUploadData = isAllow;
        if(mAllowUploadData && !isUpLoading ){
            uploadLocLog();
        }
    }

    private void uploadLocLog(){
        if(!mAllowUploadData){
            return;
        }
        // Set before posting, so a handler tick does not start a second round while this one waits
        // in the queue.
        isUpLoading = true;
        mCollector.postTask(new Runnable() {
            @Override
            public void run() {
                retryTime = DataConfig.getRetryCount();
                // With no directory, no database file or no rows, the round ends without
                // rescheduling. Uploads resume only when stop or setAllowSendData starts them
                // again.
                if (!isFileExist() || getRecordsCount() <= 0) {
                    if (mSqlDb != null && mSqlDb.isOpen()) {
                        mSqlDb.close();
                    }
                    isUpLoading = false;
                    return;
                }
                ArrayList<String> dl = getFirstTask();
                pendingJson = generateJsonStr(dl);
                // A null result, from an empty read or a batch of the session still recording,
                // also ends the chain without rescheduling.
                if(pendingJson == null){
                    isUpLoading = false;
                    return;
                }
                // A failed send uses up one of retryTime attempts. A successful send removes the
                // rows it sent. If every attempt fails, the rows stay and the next round
                // picks the same task again.
                while(retryTime > 0 && mAllowUploadData) {
                    try {
                        Log.i(TAG, "sendData()...");
                        boolean sendFlag = doSendData(pendingJson);
                        if (!sendFlag) {
                            retryTime--;
                            continue;
                        } else {
                            // Removes only rows of task_id_upload up to lastReadId.
                            delete(task_id_upload);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }catch (OutOfMemoryError e) {
                        retryTime--;
                    }
                }
                isUpLoading = false;
                // removeMessages first keeps at most one pending tick; each round reaching here
                // re-arms the handler for one second later.
                SendDataHandler.removeMessages(MSG_GO_ON_UPLOAD);
                SendDataHandler.sendEmptyMessageDelayed(MSG_GO_ON_UPLOAD,1000);
            }
        });
    }


    /**
     * 按照任务ID进行删除数据
     */
    protected void delete(long id) {
        // Closes the connection after every delete, even on failure. Example: task 7 with rows 1
        // to 40000 and lastReadId 30000 deletes rows 1 to 30000 and keeps the rest.
        Log.i(TAG, "delete()");
        synchronized (mLock) {
            try {
                getWritableDb();
                mSqlDb.delete(mTableName, TASK_ID + " =? AND id <= ?", new String[]{String.valueOf(id), String.valueOf(lastReadId)});
            } catch (Exception e) {// 捕获异常
                Log.e(TAG, "delete failed, TASK_ID=" + id+" cause="+e);
            }finally {
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
    }

    /**
     * Compresses the JSON, encodes it with Base64Utils and posts it as GBK form fields info, pd=1
     * and pv to DataConfig.locationUrl. True means httpPostBytes returned without throwing; any
     * exception gives false, which costs one retry.
     */
    private boolean doSendData(String data) {
        if(data == null){
            return false;
        }
        Log.i(TAG, "send data:" + data);
        try {
            List<NameValuePair> pairs = new ArrayList<NameValuePair>();
            byte[] byteData = Base64Utils.compress(data);
            String result = Base64Utils.encryptByteToString(byteData);
            pairs.add(new BasicNameValuePair(INFO_PARAM, result));
            pairs.add(new BasicNameValuePair(PD, "1"));
            pairs.add(new BasicNameValuePair(PV, String.valueOf(getPv_Id())));
            UrlEncodedFormEntity urlEntity = new UrlEncodedFormEntity(pairs, "GBK");
            new HttpHelper().httpPostBytes(DataConfig.locationUrl, urlEntity);
            return true;
        } catch (Exception e) {
            Log.i(TAG, "send data exception:" + e);
            return false;
        }
    }

    /**
     * The inner query picks the largest task_id other than the current session, and the outer
     * query returns its rows in insertion order, so all rows share one task id.
     */
    private ArrayList<String> getFirstTask() {
        ArrayList<String> al = new ArrayList<String>();
        synchronized (mLock) {
            Cursor cursor = null;
            try {
                getWritableDb();
                lastReadId = Long.MAX_VALUE;
                String sql = "SELECT content, task_id, id FROM " + mTableName + " WHERE task_id IN ( SELECT task_id FROM "
                        + mTableName + " WHERE task_id <> " + task_id + " ORDER BY  task_id DESC  limit " + 1+") ORDER BY id";
                cursor = mSqlDb.rawQuery(sql, null);
                int size = 0;
                if (cursor != null) {
                    size = cursor.getCount();
                }
                SogouMapLog.e("NaviLogConfig", "loc count:" + size);
                int count = 0;
                boolean isWholeTask = false;
                // At most 30000 rows per round; a session of 45000 rows goes out as 30000 now and
                // 15000 in the next round.
                while (cursor != null && cursor.moveToNext() && count < 30000) {
                    count++;
                    String temp = mIsEncrypt ? SimpleEnryptUtils.decrypt(cursor.getString(0)) : cursor.getString(0);
                    al.add(temp.toString());
                    // Updated only after the row joins the list, so the later delete never covers
                    // a row that was not added to the batch.
                    lastReadId = cursor.getLong(2);
                    if(!isWholeTask) {
                        // Only the first row sets task_id_upload; a null return makes
                        // generateJsonStr return null and ends the round.
                        task_id_upload =  cursor.getLong(1);
                        if(task_id_upload == task_id && task_id_upload > 0){
                            Log.i(TAG, "this task is not a whole records list..");
                            return null;
                        } else {
                            isWholeTask = true;
                        }
                    }
                }
                SogouMapLog.e("NaviLogConfig", "getData---total upload count:"
                        + count);
            } catch (Exception e) {
                e.printStackTrace();
            }catch (OutOfMemoryError e) {
            }finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return al;
        }
    }

    /**
     * task_id is the session start time, so this drops sessions begun more than 30 days
     * (2,592,000,000 ms) ago. The connection is left open.
     */
    public void deleteExpireTask(){
        final long DAY = 1000L*60*60*24* 30;
        synchronized (mLock) {
            try {
                getWritableDb();
                long nowTime = System.currentTimeMillis()-DAY;
                String sql = " DELETE FROM " + mTableName + " WHERE task_id <  " + nowTime;
                mSqlDb.execSQL(sql);
            } catch (Exception e) {
                Log.i(TAG, "error when deleteExpireTask  from table" + mTableName);
                e.printStackTrace();
            }
        }
    }
    /**
     * Removes every row, including those of the session being recorded; the file and table stay.
     */
    public void deleteAllTask(){
        synchronized (mLock) {
            try {
                getWritableDb();
                String sql = "DELETE FROM " + mTableName;
                mSqlDb.execSQL(sql);
            } catch (Exception e) {
                Log.i(TAG, "error when deleteAllTask table" + mTableName);
                e.printStackTrace();
            }
        }
    }


    /**
     * Checks the collect directory first and then the database file; either one missing ends the
     * upload round.
     */
    private boolean isFileExist() {
        if (!DataConfig.fileExists(getCollectDir())) {
            Log.i(TAG, getCollectDir() + "is not exist in the sd card");
            return false;
        }
        if (!DataConfig.fileExists(getCollectDir() + "/" + mDbName)) {
            Log.i(TAG, getCollectDir() + "/" + mDbName + "is not exist in the sd card");
            return false;
        }
        return true;
    }
    
	/**
	 * Puts each stored line as a JSON string into data, next to device and version fields from
	 * mCollector (left out if it is null), the OS level and the send time lt in milliseconds.
	 * Returns null for a null or empty list or on a JSON or memory error.
	 */
	public String generateJsonStr(ArrayList<String> temp) {
		JSONObject json = null;
		if (temp != null && temp.size() > 0) {
			JSONArray array = new JSONArray();
			try {
				json = new JSONObject();
				for (String str : temp) {
					array.put(str);
				}
				if (mCollector != null) {
                    // d and u both carry the device id.
                    json.put("d", mCollector.getDeviceId());
                    json.put("u", mCollector.getDeviceId());
                    json.put("v", mCollector.getAppVersion());
                    json.put("pf", mCollector.getSdkVersion());
                }
				json.put("os", SystemUtil.getOsLevel());
				json.put("lt", System.currentTimeMillis());
				json.put("data", array);
				return json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			}
		}
		return null;
	}

    /**
     * Prefixes the session id, e.g. task_id 42 and message abc give 42,abc. Returns null only if
     * building the string runs out of memory.
     */
    private String getData(String message) {
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            sb.append(task_id).append(",");
            sb.append(message);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return sb != null ? sb.toString() : null;
    }

    public int getPv_Id() {
        return pv_Id;
    }

    public void setPv_Id(int pv_Id) {
        this.pv_Id = pv_Id;
    }

    /**
     * Reopens only when the connection is missing or closed, because stop and delete close it.
     */
    private void getWritableDb(){
        if(mSqlDb == null || !mSqlDb.isOpen()){
            openOrCreateDb();
        }
    }
}
