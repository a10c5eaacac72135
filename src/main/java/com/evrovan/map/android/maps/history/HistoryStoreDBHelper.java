/*
 * Opens the history SQLite database at schema version 6 and creates the table with a cloudId
 * column on a fresh install. On upgrade it rebuilds the table inside one transaction: it renames
 * the old table, creates the new one, copies the five shared columns across and drops the renamed
 * copy.
 */
package com.evrovan.map.android.maps.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 存储历史记录的数据库（com.evrovan.map.mobile.android.history_result.db）Helper
 */
public class HistoryStoreDBHelper extends SQLiteOpenHelper {
    // 存储缓存历史记录的表的创建语句
    private static final String createBlobTable_Version5 = "CREATE TABLE IF NOT EXISTS history_result_table (id INTEGER PRIMARY KEY AUTOINCREMENT, content BLOB, type INTEGER, logicId text, tm DATETIME);";
    // 新的表，添加同步相关字段
    private static final String createBlobTable_Version6 = "CREATE TABLE IF NOT EXISTS history_result_table (id INTEGER PRIMARY KEY AUTOINCREMENT, content BLOB, type INTEGER, logicId text, tm DATETIME, cloudId text);";
    // 数据的SQL字段
    private static final String columns_version5to6 = "id, content, type, logicId, tm";
    
    /**
     * Renaming instead of dropping keeps the old rows available as the copy source, while the new
     * table takes over the original name.
     */
    private static final String renameBlobTable = "ALTER TABLE history_result_table RENAME TO history_result_table_temp";
    // 删除升级时重命名出的临时表
    private static final String dropBlobTable = "DROP TABLE IF EXISTS history_result_table_temp";

    public HistoryStoreDBHelper(Context context) {
        // 使用最新的版本
        super(context, "com.evrovan.map.mobile.android.history_result.db", null, 6);
    }

    /**
     * create table when install
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建最新版本的表
        db.execSQL(createBlobTable_Version6);
    }

    /**
     * upgrade
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 6) {
            // Only the five columns that already existed are passed, so cloudId is NULL in every
            // copied row.
            upgradeTables(db, columns_version5to6);
        } else {
            // 删除临时表，创建旧版本的表
            db.execSQL(dropBlobTable);
            db.execSQL(createBlobTable_Version5);
        }
    }
    
    /**
     * 升级
     * @param db
     * @param fields
     */
    private void upgradeTables(SQLiteDatabase db, String fields) {
        try {
            db.beginTransaction();
            db.execSQL(renameBlobTable);
            db.execSQL(createBlobTable_Version6);
            // The same column list on both sides copies ids unchanged, so a row with id 7 still
            // has id 7 after the upgrade.
            db.execSQL("INSERT INTO history_result_table (" + fields + ")  SELECT " + fields + " FROM history_result_table_temp");
            db.execSQL(dropBlobTable);
            // This is reached only after all four statements succeed, and endTransaction commits
            // only when it has run.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // 升级失败时事务不提交，保留原来的表
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }
}
