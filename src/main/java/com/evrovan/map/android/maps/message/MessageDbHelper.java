/*
 * Opens the SQLite database that stores received messages in one table whose columns match the
 * fields of MessageItem. onCreate and onUpgrade both build the same schema, and onUpgrade drops
 * the table first, so a version change throws away every stored message.
 */
package com.evrovan.map.android.maps.message;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 管理消息的SQLite数据库操作
 */
public class MessageDbHelper extends SQLiteOpenHelper {

	/**数据库名称 */
	public static final String DATABASE_NAME = "com.evrovan.map.mobile.android.message_result.db";
	/**版本号 */
	private static final int DATABASE_VERSION = 2;
	/** 消息表的名称*/
	public static final String MESSAGE_TABLE_NAME = "message_result_table";


	public MessageDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// id is filled in by SQLite; read and removed are text columns, not integers, so readers
		// and writers must agree on how these flags are written.
		String create_message_sql = "CREATE TABLE IF NOT EXISTS " + MESSAGE_TABLE_NAME + " (" + 
			"id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
			"msgid text, "+
			"title text, " + 
			"message text, " + 
			"content text, " + 
			"type INTEGER, " + 
			"typeid text, " + 
			"read text, " + 
			"removed text, " + 
			"msgstamp text, "+
			"source INTEGER, "+
			"recordby INTEGER, " + 
			"time DATETIME" + 
		");";
		
		db.execSQL(create_message_sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Drops the table no matter which older version is on disk, so stored messages are lost,
		// and then recreates it with the same columns as onCreate.
		db.execSQL("DROP TABLE IF EXISTS " + MESSAGE_TABLE_NAME);
		String create_message_sql = "CREATE TABLE IF NOT EXISTS " + MESSAGE_TABLE_NAME + " (" + 
		"id INTEGER PRIMARY KEY AUTOINCREMENT, " + 
		"msgid text, "+
		"title text, " + 
		"message text, " + 
		"content text, " + 
		"type INTEGER, " + 
		"typeid text, " + 
		"read text, " + 
		"removed text, " + 
		"msgstamp text, "+
		"source INTEGER, "+
		"recordby INTEGER, " + 
		"time DATETIME" + 
	");";

		db.execSQL(create_message_sql);
	}
}
