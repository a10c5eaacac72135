/*
 * Keeps string records in one SQLite table, each tagged with an integer session id, and lets
 * callers add them, count them, list them and delete them by row id or by session id. init must
 * run first: it sets the path, file name and table name, then creates the table. Every other
 * method calls openDB before its query and checkCloseDB after it. Because mAlwaysCloseDB is true,
 * each call opens a fresh connection and closes it before returning. Every non-private method is
 * synchronized, so the shared mSqlDb handle is only touched under the instance lock.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class StorageUtil {

	private static final String TAG = "StorageUtil";
	
	//db
	private String mDbPath;
	private String mDbName;
	private String mTableName;
	private static final String mColumnID = "id";
	private static final String mColumnSessionId = "sid";
	private static final String mColumnValue = "value";
	private static final String mColumnTime = "time";
    private SQLiteDatabase mSqlDb;
    /**
     * While true, openDB reopens the database on every call and checkCloseDB closes it afterwards;
     * if false, the open handle is reused for as long as mSqlDb is non-null.
     */
    private boolean mAlwaysCloseDB = true;
	
    /**
     * 初始化数据库，以及表结构
     * @param dbPath
     * @param dbName
     * @param tableName
     * @return
     */
    synchronized boolean init(String dbPath, String dbName, String tableName) {
		mDbPath = dbPath;
		mDbName = dbName;
		mTableName = tableName;
		// Drops any handle from an earlier init, so opening the new path does not leave the
		// previous connection open.
		closeDB();
		if(!openDB()){
			SogouMapLog.e(TAG, "StorageUtil.init openDB fail");
			return false;
		}
		try {
			// With "if not exists", calling init again on an existing file keeps its rows instead
			// of failing on the create.
			String sql = "create table if not exists " + mTableName;
			sql = sql+"("
					+ mColumnID + " integer primary key autoincrement,"
					+ mColumnSessionId + " integer,"
			        + mColumnValue + " text not null,"
					+ mColumnTime + " timestamp not null default CURRENT_TIMESTAMP" +
					")";
			// The time column is filled by its CURRENT_TIMESTAMP default, because addData never
			// supplies it.
			mSqlDb.execSQL(sql);
			checkCloseDB();
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "StorageUtil.init create table fail", e);
			return false;
		}
		return true;
    }
    
    synchronized void destroy() {
    	closeDB();
    }

    /**
     * 添加数据,sessionId为用户自定义的值，用于标识批量的数据
     * @param sid
     * @param value
     * @return
     */
    synchronized boolean addData(int sid, String value) {
    	boolean ret = true;
        try {
            ContentValues values = new ContentValues();
            values.put(mColumnSessionId, sid);
            values.put(mColumnValue, value);
            // The result of openDB is ignored; if opening fails, mSqlDb stays null, the insert
            // throws, and the catch turns this into false.
            openDB();
            long rowId = mSqlDb.insert(mTableName, null, values);
            // SQLiteDatabase.insert reports failure by returning -1 instead of throwing, so that
            // case is checked separately from the catch.
            if(rowId==-1){
            	SogouMapLog.e(TAG, "addData failed (value="+value+") "+rowId);
            	ret = false;
            }
        } catch (Throwable e) {
        	SogouMapLog.e(TAG, "addData failed (value="+value+")" , e);
        	ret = false;
        }finally{
			checkCloseDB();
		}
        return ret;
    }
    
    /**
     * 统计当前使用的表中的数据的条数
     * @return
     */
    synchronized long getRecordsCount(){
    	long l = 0;
    	Cursor cursor = null;
		try {
			openDB();
			// count(id) counts every row, because the primary-key id column is never null; on an
			// error the method returns 0.
			cursor = mSqlDb.rawQuery("select count("+mColumnID+") from "+mTableName, null);
			if (cursor != null) {
				cursor.moveToFirst();
				l = cursor.getLong(0);
				SogouMapLog.e(TAG, "getRecordsCount success,cnt "+l);
			}
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "getRecordsCount err", e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			checkCloseDB();
		}
		return l;
    }
    
    /**
     * 统计当前使用的表中, sessionId对应的数据的条数
     * @return
     */
    synchronized long getRecordsCount(int sid){
    	long l = 0;
    	Cursor cursor = null;
		try {
			openDB();
			// sid is an int, so concatenating it can only add digits and a sign to the SQL.
			cursor = mSqlDb.rawQuery("select count("+mColumnID+") from "+mTableName+" where "+mColumnSessionId+" = "+sid, null);
			if (cursor != null) {
				cursor.moveToFirst();
				l = cursor.getLong(0);
				SogouMapLog.e(TAG, "getRecordsCount success sid="+sid+",cnt "+l);
			}
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "getRecordsCount err sid="+sid, e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			checkCloseDB();
		}
		return l;
    }

    /**
     * 获取所有的数据ID
     * @return
     */
    synchronized List<Integer> getIds() {
		List<Integer> ids = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			openDB();
			cursor = mSqlDb.rawQuery("select "+mColumnID+" from " + mTableName, null);
			// Each row adds one id; an empty table or a failed query gives an empty list rather
			// than null.
			while (cursor != null && cursor.moveToNext()) {
				ids.add(cursor.getInt(0));
			}
			SogouMapLog.v(TAG, "getIds success,cnt "+ids.size());
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "getIds error", e);
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			checkCloseDB();
		}
		return ids;
	}
    
    /**
     * 通过数据ID获取数据
     * @return
     */
    synchronized String getDataById(int id) {
    	// Stays "" when no row has this id or the query throws, so callers get the same result in
    	// both cases.
    	String value = "";
		Cursor cursor = null;
		try {
			openDB();
			cursor = mSqlDb.rawQuery("select "+mColumnValue+" from " + mTableName+" where "+mColumnID+" = "+id, null);
			if (cursor != null && cursor.moveToNext()) {
				value = cursor.getString(0);
			}else{
				SogouMapLog.v(TAG, "getDataBySid success id="+id);
			}
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "getDataBySid error id="+id, e);
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			checkCloseDB();
		}
		return value;
	}

    /**
     * 通过数据ID删除数据
     * @param id
     * @return 当前删除的数据条数
     */
    synchronized int removeDataById(int id) {
        int rowId = 0;
        try {
        	openDB();
            // Returns the number of rows removed: 1 if the id exists and 0 if not, since id is the
            // primary key; -1 signals an exception.
            rowId = mSqlDb.delete(mTableName, mColumnID + " = ?", new String[]{String.valueOf(id)});
			SogouMapLog.v(TAG, "removeDataById success sid="+id+",cnt "+rowId);
        } catch (Throwable e) {
        	SogouMapLog.e(TAG, "removeDataById failed sid="+id , e);
            rowId = -1;
        }
        finally{
        	checkCloseDB();
        }
        return rowId;
    }
    
    /**
     * 获取当前保存的sid，用于区分批量的上报
     * @return
     */
    synchronized List<Integer> getSids() {
		List<Integer> sids = new ArrayList<Integer>();
		Cursor cursor = null;
		try {
			openDB();
			// "distinct" gives each session id once; for rows with sids 3, 3 and 7, the list holds
			// 3 and 7.
			cursor = mSqlDb.rawQuery("select distinct "+mColumnSessionId+" from " + mTableName, null);
			while (cursor != null && cursor.moveToNext()) {
				sids.add(cursor.getInt(0));
			}
			SogouMapLog.v(TAG, "getSids success,cnt "+sids.size());
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "getSids error", e);
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			checkCloseDB();
		}
		return sids;
	}
    
    /**
     * 获取指定sessionId 的数据
     * @return
     */
    synchronized List<String> getDatasBySid(int sessionId) {
		List<String> datas = new ArrayList<String>();
		Cursor cursor = null;
		try {
			openDB();
			// Only the value column is read, so the returned strings carry no row ids or
			// timestamps.
			cursor = mSqlDb.rawQuery("select "+mColumnValue+" from " + mTableName+" where "+mColumnSessionId+" = "+sessionId, null);
			String value;
			while (cursor != null && cursor.moveToNext()) {
				value = cursor.getString(0);
				datas.add(value);
			}
			SogouMapLog.v(TAG, "getDatasBySid success sid="+sessionId+",cnt "+datas.size());
		} catch (Throwable e) {
			SogouMapLog.e(TAG, "getDatasBySid error sid="+sessionId, e);
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			checkCloseDB();
		}
		return datas;
	}

    /**
     * 删除指定sessionId 的数据
     * @param sessionId
     * @return 当前删除的数据条数
     */
    synchronized int removeDatasBySid(int sessionId) {
        int count = 0;
        try {
        	openDB();
            // Removes every row of the session; for example, three rows stored with sid 5 give a
            // return of 3.
            count = mSqlDb.delete(mTableName, mColumnSessionId + " = ?", new String[]{String.valueOf(sessionId)});
			SogouMapLog.v(TAG, "removeDatasBySid success sid="+sessionId+",cnt "+count);
        } catch (Throwable e) {
        	SogouMapLog.e(TAG, "removeDatasBySid failed sid="+sessionId , e);
            count = -1;
        }
        finally{
        	checkCloseDB();
        }
        return count;
    }
    
    /**
     * 开启db
     * @return
     */
    private boolean openDB(){
    	// Opens when there is no handle or when every call must reopen; otherwise the current
    	// handle counts as open.
    	if(mSqlDb==null || mAlwaysCloseDB){
    		try {
        		closeDB();
				// Joins directory and name with "/"; for example, "dir" and "logs.db" give
				// "dir/logs.db".
				String filePath = mDbPath+"/"+mDbName;
				File dir = new File(mDbPath);
				// Missing parent directories are created first, so that creating the file can
				// succeed.
				if(!dir.exists()) {
					dir.mkdirs();
				}
				File dbFile = new File(filePath);
				if(!dbFile.exists()) {
					dbFile.createNewFile();
				}
				mSqlDb = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
				return true;
			} catch (Throwable e) {
				e.printStackTrace();
			}
    	}else{
    		return true;
    	}
    	// Reached only when opening threw; mSqlDb is then null, because closeDB already cleared
    	// it.
    	return false;
    }
    
    /**
     * 关闭db
     */
    private void closeDB(){
    	if (mSqlDb != null) {
			mSqlDb.close();
			// Clearing the field lets openDB's null check detect the closed state, and makes
			// repeated closeDB calls do nothing.
			mSqlDb = null;
		}
    }
    
    /**
     * check 是否需要关闭db连接
     */
    private void checkCloseDB(){
    	// Runs in each method's finally block, so the connection is closed even when the query
    	// fails.
    	if (mAlwaysCloseDB) {
			closeDB();
		}
    }
}
