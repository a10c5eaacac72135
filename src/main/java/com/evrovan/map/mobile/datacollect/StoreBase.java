/*
 * Keeps text log records in one SQLite table per instance, with the database file at
 * getCollectDir()/mDbName, and offers insert, update, delete, count and several query forms over
 * it. Subclasses set the table name through the constructor, set mDbName and the directory, then
 * call init or init(String), which ensures the directory and file exist and runs the create
 * statement. Every database method takes mLock, reopens mSqlDb through openOrCreateDb, does its
 * work in a try block and closes the database in finally, so no connection stays open between
 * calls. The content column is passed through SimpleEnryptUtils on write and read whenever the
 * static mIsEncrypt flag is set. The flag methods near the end treat the table as holding a single
 * boolean row.
 */
package com.evrovan.map.mobile.datacollect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.datacollect.weblognew.LogEntity;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.SimpleEnryptUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract base that holds the storage logic; subclasses supply the table name and database file
 * name and implement the abstract addData, loadData and deleteData hooks.
 */
public abstract class StoreBase {

    public static final String TAG = "StoreBase";
    /**
     * Lock per instance; it serializes the open, use and close of mSqlDb within this object only,
     * so two instances on the same file are not excluded from each other by it.
     */
    private Object mLock = new Object();
    /**
     * Static, so one setting covers every subclass and instance. Reads decode according to the
     * value at read time, so it must match the value used when the rows were written.
     */
    protected static boolean mIsEncrypt = true;
    protected String mTableName = "";
    /**
     * Replaced on each openOrCreateDb call and closed at the end of each operation, so it is only
     * usable inside one locked block.
     */
    protected SQLiteDatabase mSqlDb = null;
    /**
     * Holds the directory returned by getCollectDir; the database file is mDbName inside it.
     */
    protected String mDbPath = "";

    /**
     * The statement createTable executes; it is filled by init or init(String) before createTable
     * runs.
     */
    protected String mCreateTableStr = "";
    /**
     * Empty by default; a subclass must assign it before init, otherwise the file path is just the
     * directory plus a separator.
     */
    protected String mDbName = "";

    /**
     * 顺向遍历。
     */
    public static final int Load_Order_Normal = 0;
    /**
     * 逆向遍历。
     */
    public static final int Load_Order_Reverse = 1;

    /**
     * Column names shared by the queries. The default schema built by init() has only id, content
     * and tm; session_id and session_index exist only when init(String) is given a schema that
     * declares them.
     */
    public static final String ID = "id";
    public static final String TEXT = "content";
    public static final String TIMER = "tm";
    public static final String SESSION_ID = "session_id";
    public static final String SESSION_INDEX = "session_index";

    public static final int CacheType_Real = 0;
    public static final int CacheType_Low = 1;
    public static final int CacheType_Common = 2;

    /**
     * Only records the table name and logs the concrete class; no file or database work happens
     * until init.
     */
    public StoreBase(String tableName) {
        mTableName = tableName;
        SogouMapLog.i(TAG, "enter the construct ,the instance is " + this.getClass());
    }

    /**
     * Builds the default schema, creates the directory and file if needed, then creates the table.
     * For table "x" the statement is CREATE TABLE IF NOT EXISTS x (id INTEGER PRIMARY KEY
     * AUTOINCREMENT, content text, tm timestamp not null default CURRENT_TIMESTAMP ); IF NOT
     * EXISTS lets init run again on an existing table without error.
     */
    public void init() {
        mCreateTableStr = "CREATE TABLE IF NOT EXISTS " + mTableName
                + " (" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TEXT + " text, "
                + TIMER + " timestamp not null default CURRENT_TIMESTAMP );";
        // The directory is made first so createNewFile below does not fail because the parent is
        // missing.
        File dir = new File(getCollectDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(getCollectDir() + File.separator + mDbName);

        // A failure here is only printed; createTable still runs, and openOrCreateDb tries to
        // create the file again.
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // createTable opens and closes the database itself, so init leaves no connection open.
        createTable();
    }

    /**
     * Same steps as init() but with a caller-supplied create statement, which is the way to get
     * the session_id and session_index columns used by the session methods.
     */
    public void init(String createTableStr) {
        mCreateTableStr = createTableStr;
        File dir = new File(getCollectDir());
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file = new File(getCollectDir() + File.separator + mDbName);

        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        createTable();
    }

    /**
     * Picks between opening and creating. If both the directory and the file already existed it
     * opens the path with the given flag value; if either had to be made it uses
     * openOrCreateDatabase on the file. Exceptions are only printed, leaving mSqlDb as it was, so
     * the caller's next database call fails inside the caller's own try block. Callers in this
     * class call it while holding mLock.
     */
    public void openOrCreateDb() {
        try {
            String collectdir = getCollectDir();
            String dbPath = collectdir + File.separator + mDbName;

            File dir = new File(collectdir);
            boolean dirOk = true;
            if (!dir.exists()) {
                dir.mkdirs();
                // A newly made directory means the file cannot have existed either, so the create
                // branch is taken.
                dirOk = false;
            }
            File file = new File(dbPath);
            boolean fileOk = true;
            if (!file.exists()) {
                file.createNewFile();
                fileOk = false;
            }

            SogouMapLog.i(TAG, "getRecordsCount - open db:" + dbPath);

            if (dirOk && fileOk) {
                //打开数据库存储
                mSqlDb = SQLiteDatabase.openDatabase(dbPath, null, 2);
            } else {
                //创建数据库
                mSqlDb = SQLiteDatabase.openOrCreateDatabase(file, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns false when the create statement throws; the finally block closes the database on
     * both paths before the lock is released.
     */
    public boolean createTable() {
        synchronized (mLock) {
            openOrCreateDb();
            try {
                //创建数据表
                SogouMapLog.i(TAG, "Create Table Str is:" + mCreateTableStr);
                mSqlDb.execSQL(mCreateTableStr);
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when create table: " + mTableName);
                return false;
            } finally {
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return true;
    }

    /**
     * Null content is rejected before any database work. The id and tm columns are filled by the
     * schema defaults. The boolean reflects only whether an exception was thrown; the row id
     * returned by insert is not checked.
     */
    public boolean addRecord(String content) {
        if (content == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }
        synchronized (mLock) {
            openOrCreateDb();

            try {
                // Encryption runs inside the try, so an exception from it also ends in false and
                // the database is still closed.
                if (mIsEncrypt) {
                    content = SimpleEnryptUtils.encrypt(content);
                }
                ContentValues values = new ContentValues();
                values.put(TEXT, content);//写入数据
                mSqlDb.insert(mTableName, null, values);//插入记录
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
                return false;
            } finally {
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return true;
    }

    /**
     * Same as addRecord(String) but also stores the two session values; it needs a table created
     * through init(String) with session_id and session_index columns.
     */
    public boolean addRecord(String content, int session_id, int session_index) {
        if (content == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }
        synchronized (mLock) {
            openOrCreateDb();

            try {
                if (mIsEncrypt) {
                    content = SimpleEnryptUtils.encrypt(content);
                }
                ContentValues values = new ContentValues();
                values.put(TEXT, content);//写入数据
                values.put(SESSION_ID, session_id);//写入数据
                values.put(SESSION_INDEX, session_index);//写入数据
                mSqlDb.insert(mTableName, null, values);//插入记录
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
                return false;
            } finally {
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return true;
    }

    /**
     * Rewrites only the content of the row whose id matches; tm keeps its original value. If no
     * row has that id nothing changes and true is still returned.
     */
    public boolean updateRecord(String content, int id) {
        if (content == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }
        synchronized (mLock) {
            openOrCreateDb();

            try {
                if (mIsEncrypt) {
                    content = SimpleEnryptUtils.encrypt(content);
                }
                ContentValues values = new ContentValues();
                values.put(TEXT, content);//写入数据
                // The id is bound as an argument, e.g. id 42 gives the condition id = ? with
                // argument "42".
                mSqlDb.update(mTableName, values, ID + " = ?", new String[]{String.valueOf(id)});
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
                return false;
            } finally {
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return true;
    }


    /**
     * Returns up to maxCount rows keyed by id, or null when maxCount is zero or negative, so
     * callers must check for null as well as an empty map. With no ORDER BY the rows chosen follow
     * SQLite's scan order, and the HashMap does not keep that order.
     */
    public HashMap<Integer, LogEntity> getData(int maxCount) {
        if (maxCount <= 0) {
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        Cursor c = null;
        // maxCount is only an initial capacity hint here; the limit itself is enforced by the
        // query.
        HashMap<Integer, LogEntity> result = new HashMap<Integer, LogEntity>(maxCount);
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("select * from " + mTableName + " limit ?",
                        new String[]{String.valueOf(maxCount)});
                while (c != null && c.moveToNext()) {
                    LogEntity log = new LogEntity();
                    // Columns are read by position: 0 is id, 1 is content, 2 is tm, which matches
                    // the default schema; a custom schema must keep that order.
                    log.set_id(c.getInt(0));
                    if (mIsEncrypt) {
                        log.set_content(SimpleEnryptUtils.decrypt(c.getString(1)));
                    } else {
                        log.set_content(c.getString(1));
                    }
                    log.set_UpDate(c.getString(2));
                    result.put(log.get_id(), log);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table" + mTableName);
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Same as getData(int) but takes the highest ids first: with ids 1 to 10 and maxCount 3 it
     * reads 10, 9 and 8. The result is still a HashMap, so callers that need that order must sort
     * the keys themselves.
     */
    public HashMap<Integer, LogEntity> getDataDESC(int maxCount) {
        Cursor c = null;
        if (maxCount <= 0) {
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        HashMap<Integer, LogEntity> result = new HashMap<Integer, LogEntity>(maxCount);
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("select * from " + mTableName + " order by id DESC limit ?",
                        new String[]{String.valueOf(maxCount)});
                while (c != null && c.moveToNext()) {
                    LogEntity log = new LogEntity();
                    log.set_id(c.getInt(0));
                    if (mIsEncrypt) {
                        log.set_content(SimpleEnryptUtils.decrypt(c.getString(1)));
                    } else {
                        log.set_content(c.getString(1));
                    }
                    log.set_UpDate(c.getString(2));
                    result.put(log.get_id(), log);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table order desc" + mTableName);
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Deletes every row whose id is in the array. A null or empty array returns false without
     * touching the database. For {3, 7} the statement is DELETE FROM table WHERE id IN ('3','7').
     */
    public  boolean deleteData(Integer[] ids) {
        if (ids == null || ids.length == 0) {
            SogouMapLog.i(TAG, "error when delete data");
            return false;
        }
        synchronized (mLock) {
            openOrCreateDb();
            try {
                String idsStr = getIdListStr(ids);
                mSqlDb.execSQL("DELETE FROM " + mTableName + " WHERE " + ID + " IN "
                        + idsStr);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete data");
                e.printStackTrace();
                return false;
            } finally {
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return true;
    }

    public abstract void addData(String content);

    public abstract void addData(String content, int session_id, int session_index);

    public abstract void loadData(int count, int flag);

    public abstract void loadData(List<Long> SessionIds);

    public abstract void deleteData(Set<Integer> ids);


    /**
     * The base version does nothing and returns false. It locks on the instance itself rather than
     * mLock, so it does not exclude the database methods.
     */
    public synchronized boolean upLoad(String pathInfo, String[] flags) {
        return false;
    }


    /**
     * Returns null when no row matches or the query throws. id is the primary key, so the loop
     * sees at most one row.
     */
    public LogEntity getEntityById(int id) {
        Cursor c = null;
        LogEntity log = null;
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("select * from " + mTableName + " WHERE " + ID + "=?",
                        new String[]{String.valueOf(id)});
                while (c != null && c.moveToNext()) {
                    log = new LogEntity();
                    log.set_id(c.getInt(0));
                    if (mIsEncrypt) {
                        log.set_content(SimpleEnryptUtils.decrypt(c.getString(1)));
                    } else {
                        log.set_content(c.getString(1));
                    }
                    log.set_UpDate(c.getString(2));
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when select from table" + mTableName);
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return log;

    }

    /**
     * Selects rows whose tm lies between the two strings, inclusive at both ends. tm defaults to
     * CURRENT_TIMESTAMP, which SQLite stores as UTC text in the form YYYY-MM-DD HH:MM:SS, so the
     * arguments must use the same form to compare correctly.
     */
    public HashMap<Integer, LogEntity> getEntityBetweenTime(String timeStart, String timeEnd) {
        Cursor c = null;
        HashMap<Integer, LogEntity> result = new HashMap<Integer, LogEntity>();
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("select * from " + mTableName + " WHERE " + TIMER + " BETWEEN ? and  +?",
                        new String[]{timeStart, timeEnd});
                while (c != null && c.moveToNext()) {
                    LogEntity log = new LogEntity();
                    log.set_id(c.getInt(0));
                    if (mIsEncrypt) {
                        log.set_content(SimpleEnryptUtils.decrypt(c.getString(1)));
                    } else {
                        log.set_content(c.getString(1));
                    }
                    log.set_UpDate(c.getString(2));
                    result.put(log.get_id(), log);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns the row count, or 0 if the query throws. count(id) counts non-null ids, and id is
     * the primary key, so every row is counted.
     */
    public long getRecordsCount() {
        SogouMapLog.i(TAG, "getRecordsCount - called");

        Cursor c = null;
        long result = 0;
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("SELECT count(id) FROM " + mTableName, null);
                if (c != null) {
                    // An aggregate without GROUP BY yields one row even on an empty table, so
                    // moveToFirst finds a row and the count reads as 0.
                    c.moveToFirst();
                    result = c.getLong(0);
                    SogouMapLog.i(TAG, "getRecordsCount - get count:" + result);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Builds a parenthesised, quoted list for an IN clause, e.g. {5} gives ('5') and {3, 7} gives
     * ('3','7'). It expects a non-empty array; deleteData checks this before calling.
     */
    private String getIdListStr(Integer[] ids) {
        String idsStr = "(";
        int countOfIds = ids.length;
        for (int i = 0; i < countOfIds; i++) {
            if (i == countOfIds - 1) {
                idsStr += "'" + ids[i] + "'";
            } else {
                idsStr += "'" + ids[i] + "',";
            }
        }
        idsStr += ")";
        return idsStr;
    }

    /**
     * Same format for session ids, e.g. [4, 9] gives ('4','9'). Returns "" for a null or empty
     * list; getData(List) rejects that case before calling.
     */
    private String getIdListStr(List<Long> sessionIds) {
        if (sessionIds == null || sessionIds.size() == 0) return "";
        String idsStr = "(";
        int countOfIds = sessionIds.size();

        for (int i = 0; i < countOfIds; i++) {
            if (i == countOfIds - 1) {
                idsStr += "'" + String.valueOf(sessionIds.get(i)) + "'";
            } else {
                idsStr += "'" + String.valueOf(sessionIds.get(i)) + "',";
            }
        }
        idsStr += ")";
        return idsStr;
    }

    /**
     * Every file path is built from this value, so setCollectDir must be called before init or any
     * query.
     */
    public String getCollectDir() {
        return mDbPath;
    }

    public void setCollectDir(String mDbPath) {
        this.mDbPath = mDbPath;
    }

    public static boolean getIsEncrypt() {
        return mIsEncrypt;
    }

    /**
     * Changing this affects every instance of every subclass at once, including reads of rows
     * written earlier.
     */
    public static void setIsEncrypt(boolean mIsEncrypt) {
        StoreBase.mIsEncrypt = mIsEncrypt;
    }

    /**
     * Despite the name, the query reads MAX(session_id), so the result is the largest session id
     * in the table. Returns 0 if the query throws.
     */
    public long getLargestSessionIndex() {
        SogouMapLog.i(TAG, "getLargestSessionIndex - called");
        Cursor c = null;
        long result = 0;
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("SELECT MAX(session_id) FROM " + mTableName, null);
                if (c != null) {
                    c.moveToFirst();
                    result = c.getLong(0);
                    SogouMapLog.i(TAG, "getMax session_id - " + result);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select getLargestSessionIndex");
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns a map from session_id to the number of rows in that session with a non-null
     * session_index. Rows for session 1 three times and session 2 once give {1=3, 2=1}. The map is
     * null if rawQuery throws, since it is created only after the query; the ORDER BY is lost once
     * rows go into the HashMap.
     */
    public Map<Long, Long> getDataBaseDataBySession() {
        Cursor c = null;
        Map<Long, Long> map = null;

        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("SELECT COUNT(" + SESSION_INDEX + ") ," + SESSION_ID
                        + " FROM " + mTableName + " " + " GROUP BY " + SESSION_ID + " ORDER BY "
                        + SESSION_ID + " DESC ", null);

                map = new HashMap<Long, Long>();
                while (null != c && c.moveToNext()) {
                    Long session_id = c.getLong(1);
                    long session_count = c.getLong(0);
                    map.put(session_id, session_count);
                }

            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select getLargestSessionIndex");
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return map;
    }

    /**
     * Same grouping as getDataBaseDataBySession but sorted ascending in SQL; after filling the
     * HashMap both methods return the same contents.
     */
    public Map<Long, Long> getDataBaseDataDescBySession() {
        Cursor c = null;
        Map<Long, Long> map = null;

        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("SELECT COUNT(" + SESSION_INDEX + ") ," + SESSION_ID
                        + " FROM " + mTableName + " " + " GROUP BY " + SESSION_ID + " ORDER BY "
                        + SESSION_ID + " ASC ", null);

                map = new HashMap<Long, Long>();
                while (null != c && c.moveToNext()) {
                    Long session_id = c.getLong(1);
                    long session_count = c.getLong(0);
                    map.put(session_id, session_count);
                }

            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select getLargestSessionIndex");
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return map;
    }

    /**
     * Reads session_id and session_index by column name, so the table must have those columns.
     * tm is not read here.
     */
    HashMap<Integer, LogEntity> getData(List<Long> SessionIds) {
        Cursor c = null;
        // An empty or null list returns null, not an empty map, so callers must check for null.
        if (SessionIds == null || SessionIds.size() == 0) {
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        HashMap<Integer, LogEntity> result = new HashMap<Integer, LogEntity>();
        synchronized (mLock) {
            openOrCreateDb();
            try {
                // The IN list comes from getIdListStr(List), e.g. [4, 9] gives WHERE session_id IN
                // ('4','9').
                c = mSqlDb.rawQuery("select * from " + mTableName + " WHERE " + SESSION_ID + " IN " + getIdListStr(SessionIds), null);
                while (c != null && c.moveToNext()) {
                    LogEntity log = new LogEntity();
                    log.set_id(c.getInt(0));
                    if (mIsEncrypt) {
                        log.set_content(SimpleEnryptUtils.decrypt(c.getString(1)));
                    } else {
                        log.set_content(c.getString(1));
                    }
                    // getColumnIndex returns -1 for a missing column, so on a table without the
                    // session columns the read fails and the partly filled map is returned.
                    long session_id = c.getLong(c.getColumnIndex(SESSION_ID));
                    log.setSession_id(session_id);
                    long session_index = c.getLong(c.getColumnIndex(SESSION_INDEX));
                    log.setSession_index(session_index);
                    result.put(log.get_id(), log);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table" + mTableName);
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Returns true when at least one row has a session_id other than id and a non-null
     * session_index. NOT IN does not match rows whose session_id is NULL, so those are never
     * counted. Returns false on an empty table or if the query throws.
     */
    boolean loadUnLikeSessionData(int id) {
        boolean result = false;
        Cursor c = null;
        synchronized (mLock) {
            openOrCreateDb();
            try {
                c = mSqlDb.rawQuery("select COUNT( " + SESSION_INDEX + " ) FROM " + mTableName + " WHERE " + SESSION_ID + " NOT IN (" + id + ")", null);
                while (c != null && c.moveToNext()) {
                    long count = c.getLong(0);
                    if (count > 0) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }


    /**
     * 获取数据库flag标识
     */
    public boolean getCurrentFlag() {
        Cursor c = null;
        boolean result = false;
        synchronized (mLock) {
            openOrCreateDb();
            try {
                // Only the first row the query returns is read. Boolean.parseBoolean gives true
                // only for "true" in any letter case, so an empty table, an empty or other value,
                // or a query error all give false.
                c = mSqlDb.rawQuery("select * from " + mTableName + " limit ?",
                        new String[]{String.valueOf(1)});
                while (c != null && c.moveToNext()) {
                    LogEntity log = new LogEntity();
                    log.set_id(c.getInt(0));
                    if (mIsEncrypt) {
                        result = Boolean.parseBoolean(SimpleEnryptUtils.decrypt(c.getString(1)));
                    } else {
                        result = Boolean.parseBoolean(c.getString(1));
                    }
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table" + mTableName);
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * 获取存储标识count
     */
    public long getCurrentFlagCount() {
        Cursor c = null;
        long result = 0;
        synchronized (mLock) {
            openOrCreateDb();
            try {
                // count(*) returns one row, so the loop runs once; UpDateCurrentFlag uses this to
                // choose between insert and update.
                c = mSqlDb.rawQuery("select count(*) from " + mTableName, null);
                while (c != null && c.moveToNext()) {//记录存在只有一条
                    result = c.getLong(0);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table" + mTableName);
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                if (mSqlDb != null) {
                    mSqlDb.close();
                }
            }
        }
        return result;
    }

    /**
     * Keeps a single flag row. When the table is empty it inserts through addRecord; otherwise it
     * rewrites the content of the existing rows. Nothing is returned, and errors in the update
     * branch are only printed.
     */
    public void UpDateCurrentFlag(boolean flag) {
        if (getCurrentFlagCount() == 0) {
            addRecord(String.valueOf(flag));
        } else {
            synchronized (mLock) {
                // The flag is stored as text, e.g. false becomes "false", and is encrypted first
                // when mIsEncrypt is set, matching how getCurrentFlag reads it back.
                String content = String.valueOf(flag);
                openOrCreateDb();
                try {
                    if (mIsEncrypt) {
                        content = SimpleEnryptUtils.encrypt(content);
                    }
                    ContentValues values = new ContentValues();
                    values.put(TEXT, content);//写入数据
                    // A null where clause updates every row in the table, which with the one
                    // expected row rewrites the flag.
                    mSqlDb.update(mTableName, values, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    SogouMapLog.i(TAG, "error when upload data");
                } finally {
                    if (mSqlDb != null) {
                        mSqlDb.close();
                    }
                }
            }
        }
    }
}
