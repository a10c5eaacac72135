/*
 * Keeps log entries in one SQLite table whose file and name are set by init. Each row holds an
 * autoincrement id, an integer sid, a text value and a creation timestamp. Every public method is
 * synchronized on the instance and follows the same pattern: open the database, run one statement,
 * then release it in a finally block. Because closeAfterUse is true and nothing in this class
 * changes it, each call reopens the file and closes it again, so no connection outlives one call.
 * Failures are logged and returned as false, -1, zero, an empty string or an empty list instead of
 * being thrown.
 */
package com.evrovan.map.mobile.datacollect.weblognew;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class LogStorage {
    /**
     * Current connection. It is null after closeDatabase, and while closeAfterUse is set it is
     * non-null only during a single call.
     */
    private SQLiteDatabase database;

    private String dirPath;

    private String fileName;

    private String tableName;

    /**
     * When true, openDatabase reopens the file on every call and releaseIfNeeded closes it again;
     * nothing in this class sets it to false.
     */
    private boolean closeAfterUse = true;

    /**
     * Must run before any other method, because the others build the file path and SQL from the
     * fields set here. It closes any open connection first, so a second init with a new path does
     * not keep using the old file. It then creates the table if absent, and returns false when
     * opening or creating fails.
     */
    synchronized boolean init(String path, String fileName,
                              String tableName) {
        this.dirPath = path;
        this.fileName = fileName;
        this.tableName = tableName;
        this.closeDatabase();
        if (!this.openDatabase()) {
            Logger2.error("StorageUtil",
                    "StorageUtil.init openDB fail");
            return false;
        }
        try {
            // The table name is concatenated into the SQL, so it must be a valid SQLite
            // identifier; the time column fills itself from CURRENT_TIMESTAMP on insert.
            String sql = "create table if not exists " + this.tableName
                    + "(id integer primary key autoincrement,sid integer,value text not null,time timestamp not null default CURRENT_TIMESTAMP)";
            this.database.execSQL(sql);
            this.releaseIfNeeded();
            return true;
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "StorageUtil.init create table fail", t);
            return false;
        }
    }

    /**
     * Inserts one row. insert reports failure as -1 instead of throwing, so both that value and an
     * exception lead to false. The finally block closes the connection on every path, including
     * the early true return.
     */
    synchronized boolean addData(int sid, String value) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("sid", sid);
            contentValues.put("value", value);
            openDatabase();
            long ret = database.insert(this.tableName, null, contentValues);
            if (ret == -1) {
                Logger2.error("StorageUtil",
                        "addData failed (value=" + value + ") " + ret);
            } else {
                return true;
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "addData failed (value=" + value + ")", t);
        } finally {
            this.releaseIfNeeded();
        }
        return false;
    }

    /**
     * Returns the number of rows, or 0 when the query throws. count(id) always yields exactly one
     * row, so column 0 is read after moveToFirst.
     */
    synchronized long getRecordsCount() {
        long cnt = 0;
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("select count(id) from " + this.tableName,
                    null);
            if (c != null) {
                c.moveToFirst();
                cnt = c.getLong(0);
                Logger2.error("StorageUtil",
                        "getRecordsCount success,cnt " + cnt);
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "getRecordsCount err", t);
        } finally {
            if (c != null) {
                c.close();
            }
            this.releaseIfNeeded();
        }
        return cnt;
    }

    /**
     * Collects every row id in the order SQLite returns them. A failure part-way through returns
     * the ids read before it.
     */
    synchronized List<Integer> getIds() {
        List<Integer> datas = new ArrayList<Integer>();
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("select id from " + this.tableName, null);
            while (c != null && c.moveToNext()) {
                datas.add(c.getInt(0));
            }
            Logger2.verbose("StorageUtil",
                    "getIds success,cnt " + datas.size());
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "getIds error", t);
            t.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            this.releaseIfNeeded();
        }
        return datas;
    }

    /**
     * The match is on the id column, not on sid, so callers pass a row id such as one from getIds.
     * Returns the stored value, or an empty string when no row matches or the query fails. The
     * finally block still closes the cursor after the early return.
     */
    synchronized String getDataBySid(int sid) {
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("select value from " + this.tableName
                    + " where id = " + sid, null);
            if (c != null && c.moveToNext()) {
                return c.getString(0);
            } else {
                Logger2.verbose("StorageUtil",
                        "getDataBySid success" + " id=" + sid);
            }
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "getDataBySid error" + " id=" + sid, t);
            t.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            this.releaseIfNeeded();
        }
        return "";
    }

    /**
     * Deletes the row with that id and returns the number of rows deleted: 0 when none matched, or
     * -1 when the delete throws.
     */
    synchronized int removeDataById(int sid) {
        int ret = -1;
        try {
            openDatabase();
            ret = database.delete(this.tableName, "id = ?",
                    new String[]{String.valueOf(sid)});
            Logger2.verbose(
                    "StorageUtil",
                    "removeDataById success" + " sid=" + sid + ",cnt " + ret);
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "removeDataById failed" + " sid=" + sid, t);
            return -1;
        } finally {
            this.releaseIfNeeded();
        }
        return ret;
    }

    /**
     * Lists each distinct sid once; for example, rows with sids 3, 3 and 5 give the two entries 3
     * and 5.
     */
    synchronized List<Integer> getSids() {
        List<Integer> datas = new ArrayList<Integer>();
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("select distinct sid from " + this.tableName,
                    null);
            while (c != null && c.moveToNext()) {
                datas.add(c.getInt(0));
            }
            Logger2.verbose("StorageUtil",
                    "getSids success,cnt " + datas.size());
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "getSids error", t);
            t.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            this.releaseIfNeeded();
        }
        return datas;
    }

    /**
     * Returns the values of all rows with the given sid, or an empty list when none match or the
     * query fails.
     */
    synchronized List<String> getDatasBySid(int sid) {
        List<String> datas = new ArrayList<String>();
        Cursor c = null;
        try {
            openDatabase();
            c = database.rawQuery("select value from " + this.tableName
                    + " where sid = " + sid, null);
            while (c != null && c.moveToNext()) {
                datas.add(c.getString(0));
            }
            Logger2.verbose("StorageUtil",
                    "getDatasBySid success" + " sid=" + sid + ",cnt "
                            + datas.size());
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "getDatasBySid error" + " sid=" + sid, t);
            t.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            this.releaseIfNeeded();
        }
        return datas;
    }

    /**
     * Deletes every row with the given sid and returns the number removed, or -1 on failure.
     */
    synchronized int removeDatasBySid(int sid) {
        int ret = -1;
        try {
            openDatabase();
            ret = database.delete(this.tableName, "sid = ?",
                    new String[]{String.valueOf(sid)});
            Logger2.verbose(
                    "StorageUtil",
                    "removeDatasBySid success" + " sid=" + sid + ",cnt " + ret);
        } catch (Throwable t) {
            Logger2.errorWithCause("StorageUtil",
                    "removeDatasBySid failed" + " sid=" + sid, t);
            return -1;
        } finally {
            this.releaseIfNeeded();
        }
        return ret;
    }

    /**
     * Reuses an open connection only when closeAfterUse is false; otherwise it closes any handle
     * and opens the file again. The directory and an empty file are created first so that
     * openOrCreateDatabase has a place to open. Any failure returns false. init checks this
     * result, but the other methods do not, so for them a failed open surfaces as an exception
     * caught in their own try blocks.
     */
    private boolean openDatabase() {
        if (database == null || closeAfterUse) {
            try {
                closeDatabase();
                String dbFile = dirPath + "/" + fileName;
                File filePath = new File(dirPath);
                if (!filePath.exists()) {
                    filePath.mkdirs();
                }
                File file = new File(dbFile);
                if (!file.exists()) {
                    file.createNewFile();
                }
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
                return true;
            } catch (Throwable t) {
                t.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Setting the field to null after close lets openDatabase and later calls see that no
     * connection is held.
     */
    private void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    /**
     * Runs in every finally block, so the connection is closed after each operation while
     * closeAfterUse is true.
     */
    private void releaseIfNeeded() {
        if (closeAfterUse) {
            closeDatabase();
        }
    }
}
