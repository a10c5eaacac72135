/*
 * Creates and migrates a SQLite database at schema version 5 with three tables: a key-value table
 * with indexes on key and time, a log table of the same shape, and a blob table whose key is
 * unique. onCreate builds everything on a fresh install. onUpgrade either adds only the log table
 * or rebuilds the whole schema.
 */
package com.evrovan.map.mobile.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreServiceDatabaseHelper extends SQLiteOpenHelper {

    private static final String databaseName = "com.evrovan.map.mobile.android.db";
    public static final String BLOB_TABLE = "blob_store_table";

    /**
     * key is indexed but not unique, so the same key can appear in several rows.
     */
    private static final String createTable = "create table if not exists kvstore(key TEXT,value TEXT,time DATETIME)";
    private static final String createIndex = "create index if not exists kvsoreIndex on kvstore(key)";
    private static final String createTimeIndex = "create index if not exists kvsoreTimeIndex on kvstore(time)";
    private static final String createLogTable = "create table if not exists logstore(key TEXT,value TEXT,time DATETIME)";
    /**
     * The UNIQUE constraint makes an insert with an existing key fail unless the caller uses a
     * conflict clause.
     */
    private static final String createBlobTable = "create table if not exists " + BLOB_TABLE + "(key TEXT UNIQUE,value BLOB,time DATETIME)";
    private static final String dropTable = "DROP TABLE IF EXISTS kvstore";
    private static final String dropIndex = "DROP INDEX IF EXISTS kvsoreIndex";
    private static final String dropTimeIndex = "DROP INDEX IF EXISTS kvsoreTimeIndex";
    private static final String dropLogTable = "DROP TABLE IF EXISTS logstore";
    private static final String dropBlobTable = "DROP TABLE IF EXISTS " + BLOB_TABLE;

    public StoreServiceDatabaseHelper(Context context) {
        // Raising this number makes the framework call onUpgrade on existing databases.
        super(context, databaseName, null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTable);
        db.execSQL(createIndex);
        db.execSQL(createTimeIndex);
        db.execSQL(createBlobTable);
        db.execSQL(createLogTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving from any lower version to 5 only adds the log table and keeps existing rows, for
        // example 4 to 5.
        if (newVersion == 5) {
            if (oldVersion < newVersion) {
                db.execSQL(createLogTable);
                return;
            }
        }
        // Any other version pair empties the database: indexes are dropped before their table,
        // then every table and index is recreated.
        db.execSQL(dropTimeIndex);
        db.execSQL(dropIndex);
        db.execSQL(dropTable);
        db.execSQL(dropBlobTable);
        db.execSQL(dropLogTable);
        db.execSQL(createTable);
        db.execSQL(createIndex);
        db.execSQL(createTimeIndex);
        db.execSQL(createBlobTable);
        db.execSQL(createLogTable);
    }

}
