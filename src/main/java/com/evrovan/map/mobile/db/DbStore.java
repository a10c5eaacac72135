/*
 * Wraps a SQLite database from StoreDatabaseHelper as three keyed stores: kvstore for plain
 * strings, blob_store_table for byte arrays and logstore for encoded log strings. setContext must
 * be called first, because refresh builds the helper from the context and every read or write uses
 * it. Operations log and swallow their errors, so callers get null, an empty list or no effect
 * instead of an exception. getLatestValue, findLatestValue and getLogs match the key as a prefix
 * with LIKE; the other lookups compare the whole key.
 */
package com.evrovan.map.mobile.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.common.DataStore;
import com.evrovan.map.mobile.common.Refreshable;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;

public class DbStore implements DataStore, Refreshable {

    /**
     * Required by refresh; without it no helper is built.
     */
    private Context context;

    /**
     * Null until setContext supplies a context; refresh replaces it.
     */
    StoreDatabaseHelper dbHelper;

    /**
     * Stamps the row with the current time, which findLatestValue orders by. Unlike putBlob, this
     * is a plain insert, not insert or replace.
     */
    public void putString(String key, String value) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("insert into kvstore(key,value,time) values (?,?,datetime('now'))",
                    new Object[] { key, value });
            Logger2.debug("StoreService", "put success (key=" + key + ",value=" + value + ")");
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "put failed (key=" + key + ",value=" + value + ")", t);
        }
    }

    /**
     * Looks up the exact key and returns the value column of the first row the query yields, or
     * null when the key is absent or the query fails.
     */
    public String getValue(String key) {
        Cursor c = null;
        String result = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] args = { key };
            c = db.rawQuery("select * from kvstore where key = ?",
                    args);
            if (c != null && c.moveToFirst()) {
                int value_index = c.getColumnIndex("value");
                result = c.getString(value_index);
                Logger2.debug("StoreService", "get success (key=" + key + ",value=" + result + ")");
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "get failed (key=" + key + ")", t);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Returns the newest value whose key starts with key, by calling findLatestValue with isFirst
     * true; exceptions become null.
     */
    public String getLatestValue(String key){
        try {
            return findLatestValue(key, true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Treats key as a prefix: "abc" becomes the pattern "abc%", so keys "abc1" and "abc2" both
     * match. Rows are ordered by time, descending when isFirst is true (newest first) and
     * ascending otherwise, and limit 0,1 reads only the first row. A % or _ inside key also acts
     * as a LIKE wildcard.
     */
    public String findLatestValue(String key, boolean isFirst){
        Cursor c = null;
        String result = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] args = { key + '%' };
            String sql = "select * from kvstore where key like ? order by time " + (isFirst ? "desc" : "asc") + " limit 0,1";
            c = db.rawQuery(sql, args);
            if (c != null && c.moveToFirst()) {
                int value_index = c.getColumnIndex("value");
                result = c.getString(value_index);
                Logger2.debug("StoreService", "get success (key=" + key + ",value=" + result + ")");
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "get failed (key=" + key + ")", t);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    /**
     * Removes every kvstore row with exactly this key.
     */
    public void removeValue(String key) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from kvstore where key = ?",
                    new String[] { key });
            Logger2.debug("StoreService", "remove success (key=" + key + ")");
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "remove failed (key=" + key + ")", t);
        }
    }

    /**
     * Stores the context and rebuilds the helper at once, closing any previous helper.
     */
    public void setContext(Context context) {
        this.context = context;
        refresh();
    }

    public Context getContext() {
        return this.context;
    }

    /** The store's database, or null while it has no context to open one. */
    public SQLiteDatabase getDatabase() {
        return dbHelper != null ? dbHelper.getWritableDatabase() : null;
    }

    /**
     * Closes the helper's database but keeps the helper, so a later getWritableDatabase or
     * getReadableDatabase opens the database again.
     */
    @Override
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
    }

    /**
     * With no context it only logs, and the current helper, possibly null, stays in place.
     */
    @Override
    public void refresh() {
        if (context != null) {
            if (dbHelper != null) {
                dbHelper.close();
            }
            dbHelper = new StoreDatabaseHelper(context);
        } else {
            Logger2.error("StoreService", "DBStore doInit failed " + "context:" + context);
        }
    }

    /**
     * Writes with insert or replace and the current time; on failure only the key is logged.
     */
    public void putBlob(String key, byte[] value) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("insert or replace into blob_store_table(key,value,time) values (?,?,datetime('now'))",
                    new Object[] { key, value });
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "get failed (key=" + key + ")", t);
        }
    }

    /**
     * Reads the value of at most one row with exactly this key, or returns null.
     */
    public byte[] getBlob(String key) {
        Cursor c = null;
        byte[] result = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] args = { key };
            c = db.rawQuery("select * from blob_store_table where key = ? limit 0,1",
                    args);
            if (c != null && c.moveToFirst()) {
                int value_index = c.getColumnIndex("value");
                result = c.getBlob(value_index);
                Logger2.debug("StoreService", "get success (key=" + key + ",value=" + result + ")");
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "get failed (key=" + key + ")", t);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return result;
    }

    public void removeBlob(String key) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from blob_store_table where key = ?",
                    new String[] { key });
            Logger2.debug("StoreService", "remove success (key=" + key + ")");
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "remove failed (key=" + key + ")", t);
        }
    }

    /**
     * Deletes the logstore rows whose key equals this key exactly, whereas getLogs reads by
     * prefix.
     */
    public void removeLog(String key) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("delete from logstore where key = ?",
                    new String[] { key });
            Logger2.debug("StoreService", "remove success (key=" + key + ")");
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "remove failed (key=" + key + ")", t);
        }
    }

    /**
     * The value is stored encoded with type "SGET1", while the debug log prints the value before
     * encoding.
     */
    public void putLog(String key, String value) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("insert into logstore(key,value,time) values (?,?,datetime('now'))",
                    new Object[] { key, DbEncryptUtils.encodeWithType(value, "SGET1") });
            Logger2.debug("StoreService", "put success (key=" + key + ",value=" + value + ")");
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "put failed (key=" + key + ",value=" + value + ")", t);
        }
    }

    /**
     * Returns up to limit values whose key starts with key, ordered by time (newest first when
     * isFirst is true), after skipping start rows. For example, start 20 and limit 10 return rows
     * 21 to 30. distinct applies to each value and key pair, so rows with the same value and key
     * appear once.
     */
    public List<String> getLogs(String key, int start, int limit, boolean isFirst) {
        List<String> responseStrings = new ArrayList<String>();
        String result = null;
        Cursor c = null;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            String[] args = { key + '%' };
            // start and limit are concatenated into the SQL as numbers, while the key prefix is
            // bound as a parameter.
            String sql = "select distinct value,key from logstore where key like ? order by time " + (isFirst ? "desc" : "asc") + " limit " + start + "," + limit;
            c = db.rawQuery(sql, args);
            if (c != null) {
                while (c.moveToNext()) {
                    int value_index = c.getColumnIndex("value");
                    result = DbEncryptUtils.decodeIfEncoded(c.getString(value_index));
                    responseStrings.add(result);
                    Logger2.debug("StoreService", "get success (key=" + key + ",value=" + result + ")");
                }
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StoreService", "get failed (key=" + key + ")", t);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return responseStrings;
    }
}
