/*
 * Keeps a local history of records in the SQLite table history_result_table and exposes insert,
 * update, query, count, existence and delete operations on it, plus per-type decoding of stored
 * content. A single process-wide instance is created lazily with the application context. The
 * HistoryDbHelper is built only by refresh(), so data methods need refresh() to have run; before
 * that, the null helper makes each call throw inside its try block and fall back to false, 0 or an
 * empty list. Every data method takes the shared lock, opens the database, does one statement, and
 * closes the database in finally. logicId values are encoded with DbEncryptUtils before they are
 * written or matched, and decoded when read back.
 */
package com.evrovan.map.android.maps.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.PoiSerializer;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.common.Lifecycle;
import com.evrovan.map.mobile.common.Refreshable;
import com.evrovan.map.mobile.geo.TimeUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 本地历史记录存储，负责对本地数据库中的历史记录进行增删改查
 */
public class HistoryStore implements Lifecycle,Refreshable{
	/**
	 * Monitor shared by all data methods, so only one of them opens, uses and closes the database
	 * at a time; without it, one thread's close could end another thread's open session.
	 */
	private Object lock = new Object();
	/**
	 * Lazily created singleton, guarded by the synchronized getInstance.
	 */
	private static HistoryStore instance;
	/**
	 * Null until refresh() runs; each refresh replaces it with a new helper without closing the
	 * previous one.
	 */
	private HistoryDbHelper dbHelper = null;
	private Context context;
	
	/**
	 * Private so instances come only from getInstance; the context is kept for refresh() to build
	 * the database helper.
	 */
	private HistoryStore(Context context){
		this.context = context;
		Logger2.info("HistoryStoreService", "enter the construct ,the instance is " + this.getClass());
	}

	/**
	 * Creates the instance on first call with MapUtils.getApplication() and registers it once with
	 * ServiceLocator.registerReleasable; later calls return the same object.
	 */
	public synchronized static HistoryStore getInstance(){
		if(instance == null){
			instance = new HistoryStore(MapUtils.getApplication());
			ServiceLocator.registerReleasable(instance);
		}
		return instance;
	}
	
	/**
	 * Closes the current helper if one exists; the field keeps its reference, and refresh() builds
	 * a new one.
	 */
	@Override
	public void close(){
		if(dbHelper != null){
			dbHelper.close(); //关闭db
		}
	}
	
	@Override
	public void refresh(){
		// The only place dbHelper is assigned, so the store cannot read or write until this has
		// run at least once.
		dbHelper = new HistoryDbHelper(this.context);
	}

	/**
	 * Plain insert with no cloudId and the current time as timestamp.
	 */
	public boolean insert(byte[] content, Integer historyType,String logicId){
		return insertWithCloudId(content,historyType,logicId,null,null);
	}
	
	/**
	 * Returns false for null content or any exception; otherwise true. The row id returned by
	 * SQLiteDatabase.insert is not checked, so true means only that no exception was thrown.
	 */
	public boolean insertWithCloudId(byte[] content, Integer historyType,String logicId,String cloudId,String time){
		if (content == null) {
			Logger2.info("HistoryStoreService", "there is no data in this upload operator!!");
			return false;
		}
		synchronized (lock) {
			SQLiteDatabase database = null;
			try {
				database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("content", content);
				values.put("type", historyType);
				// The logicId is stored in encoded form, so every lookup by logicId must encode
				// its argument the same way, as the update, delete and exists methods do.
				values.put("logicId", DbEncryptUtils.encodeWithType(logicId, "SGET0"));
				// An empty or null time means now, formatted by TimeUtils.formatDate; any other
				// value is stored as given. The queries sort on this text column.
				values.put("tm", EmptyUtils.isEmpty(time)?TimeUtils.formatDate(new Date().getTime()):time);
				values.put("cloudId",cloudId);
				database.insert("history_result_table", null,
							values);
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.info("HistoryStoreService", "error when upload data");
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}
	
	/**
	 * Overwrites content, sets tm to now and clears cloudId to null for rows matching both logicId
	 * and type.
	 */
	public boolean update(byte[] content,Integer historyType, String logicId) {
		return updateWithCloudId(content,historyType,logicId,null,null);
	}
	
	/**
	 * Matches rows by encoded logicId and by type, which is passed as its decimal string. The
	 * affected-row count is ignored, so it returns true even when no row matched. Only a null
	 * content or an exception gives false.
	 */
	public boolean updateWithCloudId(byte[] content,Integer historyType, String logicId,String cloudId,String time) {
		if (content == null) {
			Logger2.info("HistoryStoreService", "there is no data in this upload operator!!");
			return false;
		}
		SQLiteDatabase database = null;
		synchronized (lock) {
			try {
				database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("content", content);
				values.put("tm", EmptyUtils.isEmpty(time)?TimeUtils.formatDate(new Date().getTime()):time);
				values.put("cloudId",cloudId);
				database.update("history_result_table", values, "logicId = ? AND type = ?",new String[]{DbEncryptUtils.encodeWithType(logicId, "SGET0"),historyType+""});
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.info("HistoryStoreService", "error when upload data");
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}

	/**
	 * Unlike updateWithCloudId, this ignores historyType, always stamps the current time and sets
	 * cloudId to an empty string rather than null.
	 */
	public boolean updateByLogicIdPrefix(byte[] content,Integer historyType,
			String logicId) {
		if (content == null) {
			Logger2.info("HistoryStoreService", "there is no data in this upload operator!!");
			return false;
		}
		synchronized (lock) {
			SQLiteDatabase database = null;
			try {
				database = dbHelper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("content", content);
				values.put("tm", TimeUtils.formatDate(new Date().getTime()));
				values.put("cloudId","");
				// Appends % to the encoded logicId, so LIKE matches every stored logicId whose
				// encoded text begins with it. For example, an encoded value E matches both E and
				// E followed by more characters.
				database.update("history_result_table", values, "logicId LIKE ?",new String[]{DbEncryptUtils.encodeWithType(logicId, "SGET0")+"%"});
					
			} catch (Exception e) {
				e.printStackTrace();
				Logger2.info("HistoryStoreService", "error when upload data");
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}
	
	/**
	 * Builds HistoryRecord objects by column position: 0 id, 1 content, 2 type, 3 logicId, 4 tm, 5
	 * cloudId. Rows come in ascending tm order. Errors are logged, and the rows read so far are
	 * returned.
	 */
	public List<HistoryRecord> queryByType(Integer type) {
		List<HistoryRecord> list = new ArrayList<HistoryRecord>();
		synchronized (lock) {
			Cursor cursor = null;
            SQLiteDatabase database = null;
			try{
				database = dbHelper.getReadableDatabase();
				// The value 100 means all types. Any other value is written into the WHERE clause
				// as a number.
				if(type.intValue() == 100){
					//查询所有记录
					cursor =  database.rawQuery("select * from history_result_table order by tm",null);
				}else{
					//查询特定类型的记录
					cursor = database.rawQuery("select *,datetime(tm,'localtime') from history_result_table where type = " + type+" order by tm", null);
				}
				while (cursor != null && cursor.moveToNext()) {
					HistoryRecord historyRecord = new HistoryRecord();
					historyRecord.setId(cursor.getInt(0));
					historyRecord.setContent(cursor.getBlob(1));
					historyRecord.setType(cursor.getInt(2));
					historyRecord.setLogicId(DbEncryptUtils.decodeIfEncoded(cursor.getString(3)));
					historyRecord.setTime(cursor.getString(4));
					historyRecord.setCloudId(cursor.getString(5));
					list.add(historyRecord);
				}
			}catch(Exception e){
				Logger2.info("HistoryStoreService", "error when batch select from tablehistory_result_table");
				e.printStackTrace();
			}
			finally{
				if(cursor != null)
					cursor.close();
				if(database != null)
					database.close();
			}
		}
		return list;
	}
	
	/**
	 * Null types selects all rows. An empty array leaves the cursor null, so the loop is skipped
	 * and an empty list comes back. Otherwise, for example, {0, 7} becomes "type IN ( 0, 7 )".
	 */
	public List<HistoryRecord> queryByTypes(Integer[] types) {
		List<HistoryRecord> list = new ArrayList<HistoryRecord>();
		synchronized (lock) {
			Cursor cursor = null;
            SQLiteDatabase database = null;
			try{
				database = dbHelper.getReadableDatabase();
				if(types == null){
					cursor =  database.rawQuery("select * from history_result_table order by tm",null);
				}else{
					if(types.length>0){
						// Joins the values with ", " and puts a separator only before elements
						// after the first.
						StringBuffer stringBuffer = new StringBuffer();
						for(int i=0;i<types.length;i++){
							if(i==0){
								stringBuffer.append(types[i].toString());
							}else{
								stringBuffer.append(", ").append(types[i].toString());
							}
						}
						cursor = database.rawQuery("select *,datetime(tm,'localtime') from history_result_table where type IN ( "+stringBuffer+" ) order by tm", null);
					}
				}
				while (cursor != null && cursor.moveToNext()) {
					HistoryRecord historyRecord = new HistoryRecord();
					historyRecord.setId(cursor.getInt(0));
					historyRecord.setContent(cursor.getBlob(1));
					historyRecord.setType(cursor.getInt(2));
					historyRecord.setLogicId(DbEncryptUtils.decodeIfEncoded(cursor.getString(3)));
					historyRecord.setTime(cursor.getString(4));
					historyRecord.setCloudId(cursor.getString(5));
					list.add(historyRecord);
				}
			}catch(Exception e){
				Logger2.info("HistoryStoreService", "error when batch select from table order deschistory_result_table");
				e.printStackTrace();
			}
			finally{
				if(cursor != null)
					cursor.close();
				if(database != null)
					database.close();
			}
		}
		return list;
	}
	
	
	
	/**
	 * Same rules as queryByTypes, but rows come newest first by tm.
	 */
	public List<HistoryRecord> queryByTypesDesc(Integer[] types) {
		List<HistoryRecord> list = new ArrayList<HistoryRecord>();
		synchronized (lock) {
			Cursor cursor = null;
            SQLiteDatabase database = null;
			try{
				database = dbHelper.getReadableDatabase();
				if(types == null){
					cursor =  database.rawQuery("select * from history_result_table order by tm DESC",null);
				}else{
					if(types.length>0){
						StringBuffer stringBuffer = new StringBuffer();
						for(int i=0;i<types.length;i++){
							if(i==0){
								stringBuffer.append(types[i].toString());
							}else{
								stringBuffer.append(", ").append(types[i].toString());
							}
						}
						cursor = database.rawQuery("select *,datetime(tm,'localtime') from history_result_table where type IN ( "+stringBuffer+" ) order by tm DESC", null);
					}
				}
				while (cursor != null && cursor.moveToNext()) {
					HistoryRecord historyRecord = new HistoryRecord();
					historyRecord.setId(cursor.getInt(0));
					historyRecord.setContent(cursor.getBlob(1));
					historyRecord.setType(cursor.getInt(2));
					historyRecord.setLogicId(DbEncryptUtils.decodeIfEncoded(cursor.getString(3)));
					historyRecord.setTime(cursor.getString(4));
					historyRecord.setCloudId(cursor.getString(5));
					list.add(historyRecord);
				}
			}catch(Exception e){
				Logger2.info("HistoryStoreService", "error when batch select from table order deschistory_result_table");
				e.printStackTrace();
			}
			finally{
				if(cursor != null)
					cursor.close();
				if(database != null)
					database.close();
			}
		}
		return list;
	}
	
	/**
	 * Returns false without touching the database for a null or empty array. toQuotedList turns
	 * {1, 2} into ('1','2').
	 */
	public boolean deleteByTypes(Integer[] types) {
		
		if (types == null || types.length == 0) {
			Logger2.info("HistoryStoreService", "error when delete data");
			return false;
		}
		SQLiteDatabase database = null;
		synchronized (lock) {
			try {
				database = dbHelper.getWritableDatabase();
				database.execSQL("DELETE FROM history_result_table"
						+ " WHERE type IN " + toQuotedList(types)); 
			} catch (Exception e) {
				Logger2.error("HistoryStoreService", "error when delete data");
				e.printStackTrace();
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}
	
	/**
	 * Same guard and list form as deleteByTypes, applied to the id column.
	 */
	public boolean deleteByIds(Integer[] ids) {
		
		if (ids == null || ids.length == 0) {
			Logger2.info("HistoryStoreService", "error when delete data");
			return false;
		}
		SQLiteDatabase database = null;
		synchronized (lock) {
			try {
				database = dbHelper.getWritableDatabase();
				database.execSQL("DELETE FROM history_result_table"
						+ " WHERE id IN " + toQuotedIdList(ids)); 
			} catch (Exception e) {
				Logger2.error("HistoryStoreService", "error when delete data");
				e.printStackTrace();
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}
	
	/**
	 * An empty or null logicId is refused. Otherwise the encoded value is bound as a parameter, so
	 * every row with that exact logicId is deleted, whatever its type.
	 */
	public boolean deleteByLogicId(String logicId) {
		
		if (EmptyUtils.isEmpty(logicId)) {
			Logger2.info("HistoryStoreService", "error when delete data");
			return false;
		}
		SQLiteDatabase database = null;
		synchronized (lock) {
			try {
				database = dbHelper.getWritableDatabase();
				database.execSQL("DELETE FROM history_result_table"
						+ " WHERE logicId = ?", new Object[]{DbEncryptUtils.encodeWithType(logicId, "SGET0")}); 
			} catch (Exception e) {
				Logger2.error("HistoryStoreService", "error when delete data");
				e.printStackTrace();
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}
	
	/**
	 * Removes every row but keeps the table.
	 */
	public boolean deleteAll() {
		synchronized (lock) {
			SQLiteDatabase database = null;
			try {
				database = dbHelper.getWritableDatabase();
				database.execSQL("DELETE FROM history_result_table"); 
			} catch (Exception e) {
				Logger2.error("HistoryStoreService", "error when delete data");
				e.printStackTrace();
				return false;
			} finally {
				if (database != null)
					database.close();
			}
			return true;
		}
	}
	
	/**
	 * Returns 0 for a null or empty array and on any error; no query runs in the empty case. For
	 * {0, 5}, the statement counts rows with type IN ( 0, 5 ).
	 */
	public long countByTypes(Integer[] types) {
		 synchronized (lock) {
		        long c = 0;
	            Cursor cursor = null;
	            SQLiteDatabase database = null;
				try{
	            	database = dbHelper.getReadableDatabase();
	            	if(types!=null&&types.length>0){
						StringBuffer stringBuffer = new StringBuffer();
						for(int i=0;i<types.length;i++){
							if(i==0){
								stringBuffer.append(types[i].toString());
							}else{
								stringBuffer.append(", ").append(types[i].toString());
							}
						}
		            	String sql = "SELECT count(id) FROM history_result_table where type IN ( "+ stringBuffer+" )";
		                cursor = database.rawQuery(sql, null);
		                if (cursor != null) {
		                    // A COUNT query always yields exactly one row, so moving to the first
		                    // row and reading column 0 gets the total.
		                    cursor.moveToFirst();
		                    c = cursor.getLong(0);
		                }
	            	}
	            } catch (Exception e) {
	            	Logger2.info("HistoryStoreService", "error when batch select from table by time");
	                e.printStackTrace();
	            } finally {
	            	if(cursor != null)
	            		cursor.close();
		            if(database != null)
		            	database.close();
	            }
	            return c;
	        }
	}
	
	/**
	 * True when at least one row has this type and exact encoded logicId. The early return inside
	 * try still runs finally, so the cursor and database are closed. Exceptions fall through to
	 * false.
	 */
	public boolean exists(int historyType, String logicId) {
		 synchronized (lock) {
			Cursor cursor = null;
            SQLiteDatabase database = null;
			try{
				database = dbHelper.getReadableDatabase();
				cursor = database.rawQuery("select count (logicId) from history_result_table WHERE type = "+historyType+" and logicId = ?", new String[]{DbEncryptUtils.encodeWithType(logicId, "SGET0")});
				if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getLong(0) > 0){
                    	return true;
                    }
                }
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor != null)
					cursor.close();
				if(database != null)
					database.close();
					
			}
		}
		return false;
	}
	
	/**
	 * Prefix form of exists: the encoded logicId plus % is matched with LIKE, limited to the given
	 * type.
	 */
	public boolean existsByLogicIdPrefix(int historyType, String logicId) {
		 synchronized (lock) {
			Cursor cursor = null;
            SQLiteDatabase database = null;
			try{
				database = dbHelper.getReadableDatabase();
				cursor = database.rawQuery("select count (logicId) from history_result_table WHERE type = "+historyType+" and logicId LIKE ?", new String[]{DbEncryptUtils.encodeWithType(logicId, "SGET0")+"%"});
				if (cursor != null && cursor.moveToFirst()) {
                    if (cursor.getLong(0) > 0){
                    	return true;
                    }
                }
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				if(cursor != null)
					cursor.close();
				if(database != null)
					database.close();
			}
		}
		return false;
	}
	
	/**
	 * Wraps each value in single quotes, separated by commas, inside parentheses. For {3, 8, 9} it
	 * gives ('3','8','9'). Callers reject null or empty arrays first; an empty array would give
	 * ().
	 */
	private String toQuotedList(Integer[] types) {
		StringBuilder list = new StringBuilder("(");
		int length = types.length;
		int index = 0;
		for (Integer type : types) {
			if (index == length - 1) {
				list.append("'").append(String.valueOf(type)).append("'");
			} else {
				list.append("'").append(String.valueOf(type)).append("'")
						.append(",");
			}
			index++;
		}
		list.append(")");
		return list.toString();
	}
	
	/**
	 * Same construction as toQuotedList, used for id lists in deleteByIds and queryByIds.
	 */
	private String toQuotedIdList(Integer[] ids) {
		StringBuilder list = new StringBuilder("(");
		int length = ids.length;
		int index = 0;
		for (Integer id : ids) {
			if (index == length - 1) {
				list.append("'").append(String.valueOf(id)).append("'");
			} else {
				list.append("'").append(String.valueOf(id)).append("'")
						.append(",");
			}
			index++;
		}
		list.append(")");
		return list.toString();
	}

	/**
	 * 按历史记录类型反序列化内容，未知类型返回 null
	 */
	public Object decodeValue(int type, byte[] value) {
    	// A negative type or null bytes returns null before any deserializer is called.
    	if(type < 0|| value == null){
    		return null;
    	}
    	Object obj = null;
    	// Types 0, 5 and 101 go to deserializePoi; 1 and 2 to parseRouteInfo; 7, 8 and 12 to
    	// deserializeKeyWord. Any other non-negative type leaves obj null.
    	if(type == 0){
    		obj = PoiSerializer.deserializePoi(value);
    	}else if(type == 1){
    		obj = PoiSerializer.parseRouteInfo(value);
    	} else if (type == 2) {
            obj = PoiSerializer.parseRouteInfo(value);
        } else if(type == 5 || type == 101){
    		obj = PoiSerializer.deserializePoi(value);
    	}else if(type == 7){
    		obj = PoiSerializer.deserializeKeyWord(value);
    	}else if(type == 8){
    		obj = PoiSerializer.deserializeKeyWord(value);
    	} else if(type == 12) {
    	    obj = PoiSerializer.deserializeKeyWord(value);
    	}
		return obj;
    }

	/**
	 * Unlike the other queries, this returns null, not an empty list, when ids is null or empty.
	 * Matching rows come in ascending tm order, not in the order of the ids array.
	 */
	public List<HistoryRecord> queryByIds(Integer[] ids) {
		Cursor cursor = null;
		if(ids != null && ids.length > 0){
			List<HistoryRecord> list = new ArrayList<HistoryRecord>();
			synchronized (lock) {
	            SQLiteDatabase database = null;
				try{
					database = dbHelper.getReadableDatabase();
					// Ids that match no row are simply absent from the result, so the list can be
					// shorter than the array.
					cursor = database.rawQuery("select * from history_result_table where id IN "+ toQuotedIdList(ids) +" order by tm",null);
					while (cursor != null && cursor.moveToNext()) {
						HistoryRecord historyRecord = new HistoryRecord();
						historyRecord.setId(cursor.getInt(0));
						historyRecord.setContent(cursor.getBlob(1));
						historyRecord.setType(cursor.getInt(2));
						historyRecord.setLogicId(DbEncryptUtils.decodeIfEncoded(cursor.getString(3)));
						historyRecord.setTime(cursor.getString(4));
						historyRecord.setCloudId(cursor.getString(5));
						list.add(historyRecord);
					}
				}catch(Exception e){
					Logger2.info("HistoryStoreService", "error when select from tablehistory_result_table");
					e.printStackTrace();
				}finally{
					if(cursor != null)
						cursor.close();
					if(database != null)
						database.close();
				}
			}
			return list;
		}
		return null;
	}

}
