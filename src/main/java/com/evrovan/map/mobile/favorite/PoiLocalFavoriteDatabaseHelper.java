/*
 * Defines the poi_favorite.db SQLite file at schema version 1 with a single poi_favorites table.
 * Android's SQLiteOpenHelper calls onCreate when the file is first created and onUpgrade when
 * VERSION is higher than the stored version.
 */
package com.evrovan.map.mobile.favorite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

/**
 * 地点收藏辅助器
 */
public class PoiLocalFavoriteDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "PoiFavoriteDatabaseHelper";

    private static final int VERSION = 1;

    private static final String DATABASE_NAME = "poi_favorite.db";

    /**
     * 构造
     * 
     * @param ctx 上下文
     */
    public PoiLocalFavoriteDatabaseHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE ").append("poi_favorites").append("(");
        // INTEGER PRIMARY KEY makes _id an alias of the SQLite rowid, so it is filled in
        // automatically when an insert leaves it out.
        sb.append("_id").append(" INTEGER PRIMARY KEY,");
        sb.append("local_id").append(" TEXT,");
        sb.append("account").append(" TEXT,");
        sb.append("poi_passby").append(" TEXT,");
        sb.append("poi_type").append(" INTEGER,");
        // LONG is not a standard SQLite type name. Under SQLite's affinity rules it gets NUMERIC
        // affinity, which still stores millisecond timestamps as integers.
        sb.append("add_favorite_time").append(" LONG,");
        sb.append("synced").append(" INTEGER,");
        sb.append("cloud_id").append(" TEXT,");
        sb.append("cloud_data").append(" BLOB");
        sb.append(")");
        String sqlcmd = sb.toString();
        SogouMapLog.i(TAG, "SQL: " + sqlcmd);
        db.execSQL(sqlcmd);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and rebuilds it empty, so every stored place favorite is lost
        // whenever VERSION is raised.
        String sqlcmd = "DROP TABLE IF EXISTS " + "poi_favorites";
        db.execSQL(sqlcmd);
        onCreate(db);
    }
}
