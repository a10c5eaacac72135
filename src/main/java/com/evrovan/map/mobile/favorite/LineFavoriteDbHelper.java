/*
 * Opens the line_favorite SQLite database at version 2 and creates one table whose column names
 * are public constants, so other code can build queries from them. On an upgrade to version 2 the
 * rows are kept, and their local id and account values are re-encoded in one transaction. An
 * upgrade to any other version drops and recreates the table, losing its rows.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class LineFavoriteDbHelper extends SQLiteOpenHelper {

    private static final String TAG = "LineFavoriteDatabaseHelper";

    private static final String DATABASE_NAME = "line_favorite.db";

    private static final int DATABASE_VERSION_V2 = 2;

    public static final String FAVORITE_TABLE_NAME = "line_favorites";

    public static final String ID_LINE_FAVORITE = "_id";

    public static final String ID_LOCAL_ID = "local_id";

    public static final String ID_ACCOUNT = "account";

    public static final String ID_LINE_TYPE = "line_type";

    public static final String ID_ADD_FAVOR_TIME = "add_favorite_time";

    public static final String ID_CLOUD_DATA_BLOB = "cloud_data";

    public static final String ID_CLOUD_DATA_ID = "cloud_id";

    public static final String ID_SYNCED = "synced";

    public LineFavoriteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION_V2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder builder = new StringBuilder();
        builder.append("CREATE TABLE ").append(FAVORITE_TABLE_NAME).append("(");
        // INTEGER PRIMARY KEY makes _id an alias of SQLite's rowid, which the migration uses to
        // address each row.
        builder.append(ID_LINE_FAVORITE).append(" INTEGER PRIMARY KEY,");
        builder.append(ID_LOCAL_ID).append(" TEXT,");
        builder.append(ID_ACCOUNT).append(" TEXT,");
        builder.append(ID_LINE_TYPE).append(" INTEGER,");
        // SQLite accepts LONG as a type name and gives the column numeric affinity.
        builder.append(ID_ADD_FAVOR_TIME).append(" LONG,");
        builder.append(ID_SYNCED).append(" INTEGER,");
        builder.append(ID_CLOUD_DATA_ID).append(" TEXT,");
        builder.append(ID_CLOUD_DATA_BLOB).append(" BLOB)");
        final String createSQL = builder.toString();
        Logger2.info(TAG, "SQL: " + createSQL);
        db.execSQL(createSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The constructor always requests version 2, so any upgrade through it, e.g. from 1 to 2,
        // takes this branch.
        if (newVersion == DATABASE_VERSION_V2) {
            migrateLegacyData(db);
        } else {
            String sqlTable = "DROP TABLE IF EXISTS " + FAVORITE_TABLE_NAME;
            db.execSQL(sqlTable);
            onCreate(db);
        }
    }

    // Re-encodes the local id and account of every existing row.
    private void migrateLegacyData(final SQLiteDatabase db) {
        final long begin = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // All updates share one transaction. If any query or update throws,
            // setTransactionSuccessful is skipped, and endTransaction rolls back the rows already
            // changed.
            db.beginTransaction();

            String[] projectAccount = new String[]{ID_LINE_FAVORITE, ID_LOCAL_ID, ID_ACCOUNT};
            cursor = db.query(FAVORITE_TABLE_NAME, projectAccount,
                    null, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                // Indexes 0, 1 and 2 follow the projection order: _id, local_id, account.
                int rowid = cursor.getInt(0);
                String localId = DbEncryptUtils.encodeWithType(cursor.getString(1), "SGET1");
                String account = DbEncryptUtils.encodeWithType(cursor.getString(2), "SGET1");
                ContentValues values = new ContentValues();
                values.put(ID_LOCAL_ID, localId);
                values.put(ID_ACCOUNT, account);
                String[] whereArgs = new String[]{String.valueOf(rowid)};
                String whereClause = ID_LINE_FAVORITE + " = ?";
                db.update(FAVORITE_TABLE_NAME, values, whereClause, whereArgs);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            // The exception is printed and swallowed, so it does not propagate out of onUpgrade.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
        // Timing starts before the transaction, so it covers the query, the updates and the commit
        // or rollback.
        DbEncryptUtils.logElapsed(TAG, begin);
    }

}
