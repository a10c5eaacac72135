/*
 * Key-value store over SQLite with three tables: kvstore for strings, blob_store_table for byte
 * arrays and logstore for a separate string log, each row stamped with datetime('now'). setContext
 * must be called first, because it runs doInit, which builds the StoreServiceDatabaseHelper. Until
 * then every read or write hits a null helper inside its try block, logs, and returns null, an
 * empty list or 0. Every read and write method catches Throwable, so failures never reach the
 * caller. Prefix lookups use LIKE key%, so % and _ inside a key act as wildcards, and paged
 * queries take a row offset and a row count.
 */
package com.evrovan.map.mobile.store;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.common.DisposableComponent;
import com.evrovan.map.mobile.common.InitializingComponent;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.domain.SimpleEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 数据库存储服务
 */
public class DBStore implements InitializingComponent, DisposableComponent {

	/**
	 * Used only to build the helper in doInit; it is null until setContext is called.
	 */
	private Context context;

	@SuppressWarnings("unused")
	public DBStore(){
		
	}
	
	/**
	 * Neither constructor opens anything, and this one ignores db; helper stays null until
	 * setContext.
	 */
	@SuppressWarnings("unused")
	public DBStore(SQLiteDatabase db) {
	}
	
	/**
	 * Created and replaced only by doInit.
	 */
	StoreServiceDatabaseHelper helper;
	private static final String tag = "StoreService";
	
	/**
	 * 存储数据
	 * @param key
	 * @param value
	 */
	public void put(String key, String value){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			// Uses a plain insert with no replace clause, unlike putBlob.
			db.execSQL("insert into kvstore(key,value,time) values (?,?,datetime('now'))", new Object[]{key,value});
			SogouMapLog.d(tag, "put success (key=" + key + ",value=" + value + ")");
		} catch(Throwable e) {
			SogouMapLog.e(tag, "put failed (key=" + key + ",value=" + value + ")", e);
		}
	}
	
	/**
	 * 返回key对应的value
	 * @param key
	 * @return
	 */
	public String getValue(String key){
		Cursor cur = null;
		String result = null;
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// The query has no order by, so when several rows share the key, which one comes first
			// is left to SQLite. No match leaves result null.
			cur = db.rawQuery("select * from kvstore where key = ?" , new String[]{key});
			if(cur!=null){
				if(cur.moveToFirst()) {
					int coloumIndex = cur.getColumnIndex("value");
					result = cur.getString(coloumIndex);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + result + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return result;
	}



	/**
	 * 返回key对应的第一个匹配的value
	 * @param key 传入key
	 */
	public String getFirstLike(String key){
		String res = null;
        try {
            // Passes lastest as true, so this returns the newest match.
            res = getFirstLike(key, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
	}
	
	/**
	 * 返回key对应的最新或者最旧的value
	 * @param key 传入key
	 * @param lastest true 为最新
	 */
	public String getFirstLike(String key, boolean lastest){
		Cursor cur = null;
		String result = null;
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// Matches by prefix and sorts on the stored time. datetime('now') has one-second
			// resolution, so rows written in the same second tie and their order is not fixed.
			// limit 0,1 keeps only the first row.
			cur = db.rawQuery("select * from kvstore where key like ? order by time "+ (lastest ? "desc" : "asc") +" limit 0,1" , new String[]{key+"%"});
			if(cur!=null){
				if(cur.moveToFirst()) {
					int coloumIndex = cur.getColumnIndex("value");
					result = cur.getString(coloumIndex);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + result + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return result;
	}
	
	
	

	/**
	 * 查看所有的键
     * @param key 传入key(将匹配这个key开头的)
     * @param page 起始偏移量
     * @param pagesize 返回条数
     * @param lastest true 为降序 从最新到最旧
	 */
	public List<String> getAll(String key, int page, int pagesize, boolean lastest){
		Cursor cur = null;
		List<String> res = new ArrayList<String>();
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// limit page,pagesize means offset then count: page 20 with pagesize 10 yields rows 21
			// to 30 of the ordered result, so page is a row offset, not a page number. distinct on
			// value and key drops repeated pairs before the limit applies.
			String sql = "select distinct value,key from kvstore where key like ? order by time "+ (lastest ? "desc" : "asc") +" limit " + page + "," + pagesize;
			cur = db.rawQuery(sql  , new String[]{key+"%"});
			if(cur!=null){
				while(cur.moveToNext()){
					int coloumIndex = cur.getColumnIndex("value");
					String obj = cur.getString(coloumIndex);
					res.add(obj);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + obj + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return res;
	}

	
	/**
	 * 查看map
	 */
	public List<Map.Entry<String,String>> getAlls(String key, int page, int pagesize, boolean lastest){
		List<Map.Entry<String,String>> result = new ArrayList<Map.Entry<String,String>>();
		Cursor cur = null;
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// Same query as getAll, but each row becomes a key-value entry, so callers can see
			// which matched key each value came from.
			String sql = "select distinct value,key from kvstore where key like ? order by time "+ (lastest ? "desc" : "asc") +" limit " + page + "," + pagesize;
			cur = db.rawQuery(sql  , new String[]{key+"%"});
			if(cur!=null){
				while(cur.moveToNext()){
					int keyIndex = cur.getColumnIndex("key");
					int valueIndex = cur.getColumnIndex("value");
					String keyStr = cur.getString(keyIndex);
					String valueStr = cur.getString(valueIndex);
					Map.Entry<String,String> entry = new SimpleEntry<String,String>(keyStr,valueStr);
					result.add(entry);
					SogouMapLog.d(tag, "get success (key=" + keyStr + ",value=" + valueStr + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return result;
	}
	
	
	
	/**
	 * 查看key下所有相似的值
	 */
	public List<String> getAllLike(String key, String value, int page, int pagesize, boolean lastest){
		Cursor cur = null;
		SQLiteDatabase db = null;
		List<String> res = new ArrayList<String>();
		try{
			db = helper.getReadableDatabase();
			// The key must match exactly here, while the value matches as a substring: value ab
			// matches xaby.
			String sql = "select distinct value,key from kvstore where key = ? and value like ? order by time "+ (lastest ? "desc" : "asc") +" limit " + page + "," + pagesize;
			cur = db.rawQuery(sql  , new String[]{key,"%"+value+"%"});
			if(cur!=null){
				while(cur.moveToNext()){
					int coloumIndex = cur.getColumnIndex("value");
					String obj = cur.getString(coloumIndex);
					res.add(obj);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + res + ")");
				}
				cur.close();
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
			if(db != null){
				db.close();
			}
		}
		return res;
	}
	
	
	/**
	 * 全部删除key
	 * @param key
	 */
	public void remove(String key){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			// Exact match, so keys that only share a prefix are kept.
			db.execSQL("delete from kvstore where key = ?", new String[]{key});
			SogouMapLog.d(tag, "remove success (key=" + key + ")");
		}catch(Throwable e){
			SogouMapLog.e(tag, "remove failed (key=" + key + ")", e);
		}
	}
	
	/**
	 * 删除某个键里的某个值
	 * @param key
	 */
	public void remove(String key,String value){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			// The value is a substring pattern, so value 12 also deletes rows holding 112 or 123.
			db.execSQL("delete from kvstore where key = ? and value like ?", new String[]{key,"%"+value+"%"});
			SogouMapLog.d(tag, "remove success (key=" + key + ")");
		}catch(Throwable e){
			SogouMapLog.e(tag, "remove failed (key=" + key + ")", e);
		}
	}
	
	/**
	 * 设置Context并初始化
	 */
	public void setContext(Context context){
		// Calling this again rebuilds the helper through doInit, which closes the old one first.
		this.context = context;
		doInit();
	}
	
	public Context getContext(){
		return this.context;
	}
	
	/**
	 * 根据key计算条目数
	 */
	public long count(String key){
		Cursor cur = null;
		long result = 0;
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// Counts by prefix like the list queries, not by exact key as getValue and remove do.
			// Any failure leaves the result at 0.
			cur = db.rawQuery("select count(*) as value from kvstore where key like ?" , new String[]{key+"%"});
			if(cur!=null){
				if(cur.moveToFirst()) {
					int coloumIndex = cur.getColumnIndex("value");
					result = cur.getLong(coloumIndex);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + result + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return result;
	}
	
	@Override
	public void doDispose() {
		if(helper != null) {
			helper.close();
		}
	}

	@Override
	public void doInit() {
		if(context != null){
			if(helper != null) {
				// Closes the previous helper so a repeated setContext does not leave its database
				// open.
				helper.close();
			}
			helper = new StoreServiceDatabaseHelper(context);
		}else{
			SogouMapLog.e(tag, "DBStore doInit failed context:null");
		}
	}
	
	/**
	 * 存储数据Byte数组
	 * @param key
	 * @param obj
	 */
	public void putBlob(String key,byte[] obj){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			// Blobs live in blob_store_table, apart from kvstore. A repeated put replaces the
			// row of that key.
			db.execSQL("insert or replace into blob_store_table(key,value,time) values (?,?,datetime('now'))", new Object[]{key,obj});
		} catch(Throwable e) {
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}
	}
	
	/**
	 * 返回key对应的Byte数组
	 * @param key
	 * @return
	 */
	public byte[] getBlob(String key){
		Cursor cur = null;
		byte[] result = null;
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// Returns null when the key has no row.
			String sql = "select * from blob_store_table where key = ? limit 0,1";
			cur = db.rawQuery(sql  , new String[]{key});
			if(cur!=null){
				if(cur.moveToFirst()) {
					int coloumIndex = cur.getColumnIndex("value");
					result = cur.getBlob(coloumIndex);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + result + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return result;
	}
	
	
	/**
	 * 删除key和对应的Byte数组
	 */
	public void removeBlob(String key){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			db.execSQL("delete from blob_store_table where key = ?", new String[]{key});
			SogouMapLog.d(tag, "remove success (key=" + key + ")");
		}catch(Throwable e){
			SogouMapLog.e(tag, "remove failed (key=" + key + ")", e);
		}
	}
	
	/**
	 * 删除key log table
	 */
	public void removeInLogTable(String key){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			// Touches only logstore; kvstore rows with the same key are kept.
			db.execSQL("delete from logstore where key = ?", new String[]{key});
			SogouMapLog.d(tag, "remove success (key=" + key + ")");
		}catch(Throwable e){
			SogouMapLog.e(tag, "remove failed (key=" + key + ")", e);
		}
	}
	
	
	/**
	 * 存储key-value值到log table
	 * @param key
	 * @param value
	 */
	public void putToLogTable(String key, String value){
		try{
			SQLiteDatabase db = helper.getWritableDatabase();
			// Same as put, but into logstore, which only getAllInLogTable and removeInLogTable
			// read or clear.
			db.execSQL("insert into logstore(key,value,time) values (?,?,datetime('now'))", new Object[]{key,value});
			SogouMapLog.d(tag, "put success (key=" + key + ",value=" + value + ")");
		} catch(Throwable e) {
			SogouMapLog.e(tag, "put failed (key=" + key + ",value=" + value + ")", e);
		}
	}

	
	/**
	 * 查看log table中所有的键
     * @param key 传入key(将匹配这个key开头的)
     * @param page 起始偏移量
     * @param pagesize 返回条数
     * @param lastest true 为降序 从最新到最旧
	 */
	public List<String> getAllInLogTable(String key,int page,int pagesize,boolean lastest){
		Cursor cur = null;
		List<String> res = new ArrayList<String>();
		try{
			SQLiteDatabase db = helper.getReadableDatabase();
			// Same offset-and-count paging and distinct handling as getAll, applied to logstore.
			String sql = "select distinct value,key from logstore where key like ? order by time "+ (lastest ? "desc" : "asc") +" limit " + page + "," + pagesize;
			cur = db.rawQuery(sql  , new String[]{key+"%"});
			if(cur!=null){
				while(cur.moveToNext()){
					int coloumIndex = cur.getColumnIndex("value");
					String obj = cur.getString(coloumIndex);
					res.add(obj);
					SogouMapLog.d(tag, "get success (key=" + key + ",value=" + obj + ")");
				}
			}
		}catch(Throwable e){
			SogouMapLog.e(tag, "get failed (key=" + key + ")", e);
		}finally{
			if(cur != null){
				cur.close();
			}
		}
		return res;
	}

}
