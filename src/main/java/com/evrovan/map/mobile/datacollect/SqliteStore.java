/*
 * Abstract base that stores text records in one SQLite table of one database file; subclasses pass
 * the table name to the constructor and set dbDir and dbFileName before calling init. init creates
 * the folder, the file and then the table. Each operation takes the instance lock, opens the
 * database, does its work and closes it in finally, so no connection stays open between calls and
 * calls on one instance run one at a time. When the static encryptEnabled flag is set, content is
 * encoded with StringCipher before it is inserted.
 */
package com.evrovan.map.mobile.datacollect;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.geo.StringCipher;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.io.File;

/**
 *
 * 完成对指定db的指定tablename的数据进行存储
 */
public abstract class SqliteStore
{
    /**
     * The lock is per instance, so two instances using the same file are not serialized against
     * each other.
     */
    private Object lock = new Object();
    /**
     * 存储数据的数据库
     */
    protected SQLiteDatabase database = null;

    /**
     * 数据写入的数据库表名
     */
    protected String tableName = "";

    /**
     * 存储数据的db文件所在路径
     */
    protected String dbDir = "";

    /**
     * 存储数据的db文件名称
     */
    protected String dbFileName = "";

    /**
     * Filled only by init, so createTable must run after init has built the statement.
     */
    protected String createTableSql = "";

    /**
     * Static, so one switch applies to every subclass instance at once.
     */
    protected static boolean encryptEnabled = true;
    /**
     *  创建StoreBase类，初始化要写入数据的表名，参数必输
     */
    public SqliteStore(String tn)
    {
        tableName = tn;
        Logger2.info("StoreBase","enter the construct ,the instance is "+this.getClass());
    }

    /**
     *初始化db
     *
     */
    public void init()
    {
        // id is assigned automatically and tm defaults to the insert time, so inserts only need to
        // supply content.
        createTableSql = "CREATE TABLE IF NOT EXISTS " + tableName
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT, content text, tm timestamp not null default CURRENT_TIMESTAMP );";

        File t = new File(getDbDir());
        if (!t.exists())
        {
            t.mkdirs();
        }
        File f = new File(getDbDir() + "/" + dbFileName);

        try
        {
            // A failure to create the file is only printed; createTable still runs and reports its
            // own failure.
            if (!f.exists())
            {
                f.createNewFile();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        createTable();

    }

     /**
     * 根据db的路径和文件名打开db
     *
     */
    public  void openDatabase()
    {
        // Becomes false if the folder or the file had to be created during this call.
        boolean exists = true;

        try
        {
            String dbPath = getDbDir();
            String fileName = dbPath + "/" + dbFileName;
            File t = new File(dbPath);
            if (!t.exists())
            {
                t.mkdirs();
                exists = false;
            }

            File f = new File(fileName);
            if (!f.exists())
            {
                f.createNewFile();
                exists = false;
            }

            Logger2.info("StoreBase", "getRecordsCount - open db:" + fileName);

            // Example: on a first run init creates the folder and file, so when createTable calls
            // this, both already exist and the flag-based openDatabase path is taken.
            if (exists)
            {
                database = SQLiteDatabase.openDatabase(fileName, null, 2);
            }
            else
            {
                database = SQLiteDatabase.openOrCreateDatabase(f, null);
            }

        }
        catch (Exception e)
        {
            // On failure the database field keeps its earlier value, so the caller's next database
            // call throws inside its own try block and is reported there.
            e.printStackTrace();
        }
    }
    /**
     * 初始化数据库 创建记录的表
     *
     * @return 表创建是否成功
     */
    public boolean createTable()
    {
        boolean success = true;
        synchronized (lock) {
            openDatabase();
            try {
                Logger2.info("StoreBase", "Create Table Str is:" + createTableSql);
                database.execSQL(createTableSql);
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
                Logger2.info("StoreBase", "error when create table: " + tableName);
            } finally {
                if (database != null) {
                    // Closing in finally releases the connection even when the CREATE statement
                    // fails.
                    database.close();
                }
            }
        }

        return success;
    }




    /**
     * @param content 写入的数据
     * @return 是否成功
     */
    public boolean insertRecord(String content)
    {
        boolean success = true;
        //如果content == null ，则表示没有数据写入
        if (content == null)
        {
            Logger2.info("StoreBase", "there is no data in this upload operator!!");
            // Null content returns false without opening the database.
            return false;
        }

        synchronized (lock)
        {
            openDatabase();
            try
            {
                if (encryptEnabled) {
                    // The stored value is the encoded string, so readers of this table must decode
                    // it.
                    content =  StringCipher.encodeDefault(content);
                }
                ContentValues values = new ContentValues();
                values.put("content", content);

                database.insert(tableName, null, values);

            }
            catch (Exception e) {
                e.printStackTrace();
                // true only means no exception was thrown during the insert.
                success = false;
                Logger2.info("StoreBase", "error when upload data");
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }

        return success;
    }

    /**
     * 获取记录总数
     */
    public long getRecordsCount()
    {
        Logger2.info("StoreBase", "getRecordsCount - called");
        long recordCount = 0;

        synchronized (lock)
        {
            openDatabase();

            Cursor cursor = null;
            try
            {
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT count(id)");
                sb.append(" FROM ").append(tableName);
                cursor = this.database.rawQuery(sb.toString(), null);


                if (cursor != null)
                {
                    // A count query always returns exactly one row, which holds the total.
                    cursor.moveToFirst();
                    recordCount = cursor.getLong(0);
                    Logger2.info("StoreBase", "getRecordsCount - get count:" + recordCount);
                }
            }
            catch (Exception e)
            {
                // On failure the method returns 0, the same value as an empty table.
                Logger2.info("StoreBase", "error when batch select from table by time");
                e.printStackTrace();
            }
            finally
            {

                if(cursor != null)
                {
                    cursor.close();
                }

                if(database != null)
                {
                    database.close();
                }

            }
        }

        return recordCount;
    }

    /**
     * init and openDatabase both read the path through this getter rather than the field.
     */
    public String getDbDir() {
        return dbDir;
    }

    public void setDbDir(String dir) {
        dbDir = dir;
    }
}
