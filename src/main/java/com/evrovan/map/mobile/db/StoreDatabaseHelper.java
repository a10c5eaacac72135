/*
 * Opens the app's SQLite database at schema version 6 and defines its tables: a text key-value
 * table indexed on key and on time, a blob table whose keys must be unique, and a text log table.
 * On upgrade, a target of 5 or 6 only touches the log table; any other target drops every table
 * and index and rebuilds them through onCreate.
 */
package com.evrovan.map.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreDatabaseHelper extends SQLiteOpenHelper {
	public StoreDatabaseHelper(Context context){
		// The 6 passed here is the newVersion that onUpgrade receives, so an upgrade run by this
		// helper always takes the first branch there.
		super(context,"com.evrovan.map.mobile.android.db",null,6);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists kvstore(key TEXT,value TEXT,time DATETIME)");
		db.execSQL("create index if not exists kvsoreIndex on kvstore(key)");
		db.execSQL("create index if not exists kvsoreTimeIndex on kvstore(time)");
		
		// add blob key value table
		db.execSQL("create table if not exists blob_store_table(key TEXT UNIQUE,value BLOB,time DATETIME)");

		db.execSQL("create table if not exists logstore(key TEXT,value TEXT,time DATETIME)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if(newVersion == 6){
			// Dropping logstore discards every stored log row, while kvstore and blob_store_table
			// keep their data.
			db.execSQL("DROP TABLE IF EXISTS logstore");
			db.execSQL("create table if not exists logstore(key TEXT,value TEXT,time DATETIME)");
		} else if(newVersion == 5 && oldVersion < newVersion){
			db.execSQL("create table if not exists logstore(key TEXT,value TEXT,time DATETIME)");
		} else {
			// Drop all tables and recreate them
			db.execSQL("DROP INDEX IF EXISTS kvsoreTimeIndex");
			db.execSQL("DROP INDEX IF EXISTS kvsoreIndex");
			db.execSQL("DROP TABLE IF EXISTS kvstore");
			db.execSQL("DROP TABLE IF EXISTS blob_store_table");
			db.execSQL("DROP TABLE IF EXISTS logstore");
			onCreate(db);
		}
	}
}
