/*
 * Creates and migrates a SQLite database that keeps favorite POIs in a single table. The
 * constructor fixes the schema version at 2. onCreate builds the table on a fresh install.
 * onUpgrade either re-encodes the stored string columns in place when the target version is 2, or
 * drops and recreates the table for any other target. The re-encoding runs inside one transaction
 * and logs how long it took.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class PoiFavoriteDbHelper extends SQLiteOpenHelper {

    public PoiFavoriteDbHelper(Context context) {
        // Version 2 here means a database stored at version 1 reaches onUpgrade with newVersion 2,
        // which takes the re-encoding path.
        super(context, "poi_favorite.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder fsbuilder = new StringBuilder();
        fsbuilder.append("CREATE TABLE ").append("poi_favorites").append("(")
                .append("_id").append(" INTEGER PRIMARY KEY,")
                .append("local_id").append(" TEXT,")
                .append("account").append(" TEXT,")
                .append("poi_passby").append(" TEXT,")
                .append("poi_type").append(" INTEGER,")
                .append("add_favorite_time").append(" LONG,")
                .append("synced").append(" INTEGER,")
                .append("cloud_id").append(" TEXT,")
                .append("cloud_data").append(" BLOB)");
        String createSQL = fsbuilder.toString();
        Logger2.info("PoiFavoriteDatabaseHelper", "SQL: " + createSQL);
        db.execSQL(createSQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the target version is checked, not oldVersion. Any other target drops the table,
        // and every stored favorite is lost.
        if (newVersion == 2) {
            upgradeToVersion2(db);
        } else {
            db.execSQL("DROP TABLE IF EXISTS poi_favorites");
            onCreate(db);
        }
    }

    // Rewrites local id, account and pass-by of every row through DbEncryptUtils.encodeWithType.
    private void upgradeToVersion2(SQLiteDatabase db) {
        long startTime = System.currentTimeMillis();
        Cursor c = null;
        String[] projection = new String[] {
                "_id",
                "local_id",
                "account",
                "poi_passby" };
        try {
            // Every row update happens while the cursor is iterating. Because they share this
            // transaction, the updates commit together or not at all.
            db.beginTransaction();
            c = db.query("poi_favorites", projection, null, null, null, null, null);
            while (c != null && c.moveToNext()) {
                // Columns are read by position, so indices 0 to 3 must follow the order of the
                // projection array.
                int id = c.getInt(0);
                String localId = DbEncryptUtils.encodeWithType(c.getString(1), "SGET1");
                String account = DbEncryptUtils.encodeWithType(c.getString(2), "SGET1");
                String poiPassby = DbEncryptUtils.encodeWithType(c.getString(3), "SGET1");
                ContentValues values = new ContentValues();
                values.put("local_id", localId);
                values.put("account", account);
                values.put("poi_passby", poiPassby);
                String whereClause = "_id = ?";
                String[] whereArgs = new String[] { String.valueOf(id) };
                db.update("poi_favorites", values, whereClause, whereArgs);
            }
            // This is reached only if no exception was thrown. Otherwise endTransaction rolls the
            // updates back, and because the exception is caught, onUpgrade still returns normally.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            // Sits in finally so the transaction closes on both the success and failure paths,
            // after the cursor has been released.
            db.endTransaction();
        }

        // Elapsed time is logged whether the transaction committed or rolled back.
        DbEncryptUtils.logElapsed("PoiLocalFavoriteDatabaseHelper", startTime);
    }
}
