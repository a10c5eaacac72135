/*
 * Creates the SQLite file for line favorites with one table, line_favorites, holding the local id,
 * account, line type, add time, sync flag, cloud id and serialized data.
 */
package com.evrovan.map.mobile.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class LineFavoriteDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG = "LineFavoriteDatabaseHelper";
	private static final String DATABASE_NAME = "line_favorite.db";
	/**
	 * Raising this makes onUpgrade drop the table and recreate it, discarding every stored row.
	 */
	private static final int VERSION = 1;

	public LineFavoriteDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// LONG is not a native SQLite type; by SQLite's affinity rules it gets NUMERIC affinity,
		// which still stores whole millisecond times as integers.
		String sql = new StringBuilder()
		.append("CREATE TABLE ")
		.append("line_favorites")
		.append("(")
		.append("_id").append(" INTEGER PRIMARY KEY,")
		.append("local_id").append(" TEXT,")// 本地收藏id
		.append("account").append(" TEXT,")// 收藏绑定的用户
		.append("line_type").append(" INTEGER,")// 线路类型
		.append("add_favorite_time").append(" LONG,")// 添加收藏时间
		.append("synced").append(" INTEGER,")//标识是否已经同步
		.append("cloud_id").append(" TEXT,")// 云收藏id
		.append("cloud_data").append(" BLOB)")
		.toString();
		
		SogouMapLog.i(TAG, "SQL: " + sql);
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "
				+ "line_favorites");
		onCreate(db);
	}

}
