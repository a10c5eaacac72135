/*
 * Opens the history database and manages history_result_table, one row per record with a blob
 * body. A new database runs the create statement. Any upgrade drops the table and creates it
 * again, so the rows stored before are lost.
 */
package com.evrovan.map.android.sogounav.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 
 * 历史记录(导航结果)数据库管理
 * 
 * 
 */
public class HistoryStoreDBHelper extends SQLiteOpenHelper{
	private static final String dropBlobTable = "DROP TABLE IF EXISTS history_result_table";// 历史记录
	/**
	 * IF NOT EXISTS makes the statement harmless when the table is already there.
	 */
	private static final String createBlobTable = 
		"CREATE TABLE IF NOT EXISTS history_result_table (" +
		"id INTEGER PRIMARY KEY AUTOINCREMENT, " +
		"content BLOB, " +
		"type INTEGER, " +
		"logicId text, " +
		"tm DATETIME);";
	
	public HistoryStoreDBHelper(Context context) {
		// Schema version 5; raising it makes the next open call onUpgrade.
		super(context, "com.evrovan.map.mobile.android.history_result.db", null, 5);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createBlobTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The drop has to come first, since the create statement alone would keep the old table as
		// it is.
		db.execSQL(dropBlobTable);
		db.execSQL(createBlobTable);
	} 
}
