/*
 * Opens the history SQLite database at version 7 and keeps its single result table in shape. A
 * fresh install creates the table with a cloudId column. Upgrading to 6, or from below 6 to 7,
 * rebuilds the table through a temporary copy that adds that column, and the upgrade to 7 also
 * re-encodes every stored logicId in place. Each step runs in its own transaction, and failures
 * are printed rather than thrown.
 */
package com.evrovan.map.android.maps.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;

public class HistoryDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "com"
            + ".sogou"
            + ".map"
            + ".mobile"
            + ".android"
            + ".history_result" + ".db";

    /**
     * Raising this makes the framework call onUpgrade with the old and new numbers. onUpgrade has
     * its own paths only for targets 6 and 7.
     */
    private static final int DATABASE_VERSION = 7;

    private static final String TABLE_RESULT = "history_result_table";

    /**
     * Holds the old rows only while migrateTable runs. It is dropped at the end of a migration and
     * also in the fallback upgrade branch.
     */
    private static final String TABLE_RESULT_TEMP = "history_result_table_temp";

    public HistoryDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESULT
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "content BLOB, "
                + "type INTEGER, "
                + "logicId text, "
                + "tm DATETIME, "
                + "cloudId text"
                + ");");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from 5 to 7 first adds cloudId through migrateTable and then encodes. From 6
        // the column already exists, so only the encoding runs.
        if (newVersion == 7) {
            if (oldVersion < 6) {
                // Only columns that exist in the old table are copied. Row ids are kept, and
                // cloudId is null in every migrated row.
                String toColumns = "id, "
                + "content, "
                + "type, "
                + "logicId, "
                + "tm";
                migrateTable(db, toColumns);
            }

            encodeLogicIds(db);
        } else if (newVersion == 6) {
            String toColumns = "id, "
            + "content, "
            + "type, "
            + "logicId, "
            + "tm";
            migrateTable(db, toColumns);
        } else {
            // Any other target version leaves existing rows alone. It only makes sure a table
            // exists, using the layout without cloudId.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT_TEMP);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESULT
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "content BLOB, "
                    + "type INTEGER, "
                    + "logicId text, "
                    + "tm DATETIME"
                    + ");");

        }
    }

    /**
     * toColumns names the columns used in both the INSERT and the SELECT, so every listed column
     * must exist in the old table. If any statement throws, the transaction is never marked
     * successful, so endTransaction rolls it back and the table keeps its old name.
     */
    private void migrateTable(SQLiteDatabase db, String toColumns) {
        try {
            db.beginTransaction();

            // rename old table to a temp table
            db.execSQL("ALTER TABLE " + TABLE_RESULT + " RENAME TO " + TABLE_RESULT_TEMP);

            // create a new table
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_RESULT
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "content BLOB, "
                    + "type INTEGER, "
                    + "logicId text, "
                    + "tm DATETIME, "
                    + "cloudId text"
                    + ");");

            // copy all data from the temp table to the new one
            db.execSQL("INSERT INTO " + TABLE_RESULT + " (" + toColumns + ")  SELECT " + toColumns + " FROM " + TABLE_RESULT_TEMP);

            // delete the temp table
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_RESULT_TEMP);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 加密logicId
     */
    private void encodeLogicIds(SQLiteDatabase db) {

        long start = System.currentTimeMillis();
        Cursor c = null;

        try {
            db.beginTransaction();
            // Reads each row's id and logicId, then updates that row by id, all within one
            // transaction. A failure part way through therefore leaves every logicId in its
            // previous form.
            c = db.query(HistoryDbHelper.TABLE_RESULT, new String[]{"id", "logicId"}, null, null, null, null, null);
            while (c != null && c.moveToNext()) {
                int id = c.getInt(0);
                String logicId = c.getString(1);

                // The stored value is overwritten with its encoded form, and the plain value is
                // not kept anywhere in the table.
                logicId = DbEncryptUtils.encodeWithType(logicId, "SGET0");

                ContentValues cv = new ContentValues();
                cv.put("logicId", logicId);

                String key = String.valueOf(id);
                db.update(HistoryDbHelper.TABLE_RESULT, cv, "id = ?", new String[]{key});
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            db.endTransaction();
        }

        // Runs after the transaction has ended, whether it succeeded or not.
        DbEncryptUtils.logElapsed("HistoryStoreDBHelper", start);
    }
}
