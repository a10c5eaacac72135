/*
 * Creates and opens the SQLite file group_favorite.db, which holds one table, group_favorites.
 * Each row has an integer primary key, a local id, an account, an add time, a synced value, a
 * cloud id and a blob of cloud data. On any version change, onUpgrade discards the old table and
 * its rows, then builds it again.
 */
package com.evrovan.map.mobile.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class GroupFavoriteDatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "GroupFavoriteDatabaseHelper";

	private static final String DATABASE_NAME = "group_favorite.db";
	/**
	 * If this number is raised, SQLiteOpenHelper runs onUpgrade on existing installs, which
	 * deletes every stored group favorite.
	 */
	private static final int VERSION = 1;

	public GroupFavoriteDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder b = new StringBuilder();

		// add_favorite_time is declared LONG, which SQLite gives NUMERIC affinity, and
		// whole-number times are still stored as integers.
		String sql = b.append("CREATE TABLE ").append("group_favorites")
				.append("(").append("_id")
				.append(" INTEGER PRIMARY KEY,")
				.append("local_id").append(" TEXT,")
				.append("account").append(" TEXT,")
				.append("add_favorite_time").append(" LONG,")
				.append("synced").append(" INTEGER,")
				.append("cloud_id").append(" TEXT,")
				.append("cloud_data").append(" BLOB)")
				.toString();
		SogouMapLog.i(TAG, "SQL: " + sql);
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String sql = "DROP TABLE IF EXISTS group_favorites";
		db.execSQL(sql);
		onCreate(db);
	}

}
