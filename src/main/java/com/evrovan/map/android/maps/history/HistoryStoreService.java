/*
 * Stores history records in one SQLite table and lets the rest of the app read, count, update and
 * delete them. getInstance creates one shared instance on first use and passes it to
 * ComponentHolder.checkInitDispose. doInit must run before any data call, because it is the only
 * place mDBHelper is set. Each data method takes mLock, gets a database from the helper and runs
 * its statement, then closes the cursor and database in finally. Exceptions are caught and turned
 * into false, zero, null or the rows read so far. AnalyzeHistoryToOject turns a stored blob back
 * into an object by its type code.
 */
package com.evrovan.map.android.maps.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.android.maps.util.PbConverter;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.common.DisposableComponent;
import com.evrovan.map.mobile.common.InitializingComponent;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HistoryStoreService implements  InitializingComponent, DisposableComponent {

    /**
     * The single shared instance, created on the first getInstance call and never replaced
     * afterwards.
     */
    private static HistoryStoreService instance;
    /**
     * Application context taken from SysUtils.getApp(), kept so doInit can build the helper.
     */
    private Context mContext;
    /**
     * Serialises every open, query and close cycle below, so one method's close in finally cannot
     * overlap another method's use of the database. upLoad synchronises on the instance instead
     * and does not touch the database.
     */
    private Object mLock = new Object();
    /**
     * Null until doInit runs; any data call made before that throws NullPointerException inside
     * its try, and the catch turns it into that method's failure value.
     */
    private HistoryStoreDBHelper mDBHelper = null;

    /**
     * Codes stored in the type column and used by AnalyzeHistoryToOject to pick a decoder. The
     * values are not contiguous, since 3 is skipped. History_Station_Keyword has the same value 12
     * as History_Navsum_entity, so a stored 12 cannot tell the two apart.
     */
    public static class HistoryType{
        public static final int History_Search_POI = 0;
        public static final int History_Line_Drive = 1;
        public static final int History_Line_Navi = 2;
        public static final int History_Line_Walk = 4;
        public static final int History_Navi_EndPoint = 5;
        public static final int History_Search_BusLine = 6; // 公交的搜索
        public static final int History_Search_Keyword = 7; // 关键词搜索记录
        public static final int History_Search_BusKeyword = 8; // 公交关键词搜索记录
        public static final int History_Line_navi_state = 9;
        public static final int History_Bus_Scheme_State = 10;
        public static final int History_Bus_Detail_State = 11;
        public static final int History_Navsum_entity = 12;

        public static final int History_route_other = 101;
        /**
         * Not written as a row type by this class; the single-type getters treat it as "no type
         * filter" and read rows of every type.
         */
        public static final int History_All = 100; // 所有的搜索类型
        public static final int History_Station_Keyword = 12; //站点关键词搜索记录
    }

    public static final int Load_Order_Normal = 0;
    public static final int Load_Order_Reverse = 1;

    public static final String TAG = "HistoryStoreService";
    public static final String DATABASE_NAME = "com.evrovan.map.mobile.android.history_result.db";
    public static final String BLOB_TABLE_TEMP = "history_result_table_temp";
    public static final String BLOB_TABLE = "history_result_table";
    /**
     * The readers below fetch columns by position and assume the order id, content, type, logicId,
     * tm, cloudId at indexes 0 to 5. These names appear only in SQL text and ContentValues keys.
     */
    public static final String ID = "id";
    public static final String TEXT = "content";
    /**
     * Holds time as text, either a caller's string or the current time formatted by
     * TimeUtil.convertLongToDate; every ordered read and getDataBetweenTime compare on this
     * column.
     */
    public static final String TIME = "tm";
    public static final String TYPE = "type";
    public static final String LOGIC_ID = "logicId";
    public static final String CLOUD_ID = "cloudId";
    public static final int MAX_COUNT_NAVI = 10;
    public static final int MAX_COUNT_POI = 20;

    /**
     * Private so instances come only through getInstance.
     */
    private HistoryStoreService(Context context) {
        this.mContext = context;
        SogouMapLog.i(TAG, "enter the construct ,the instance is " + getClass());
    }

    /**
     * Synchronised on the class so two threads making the first call cannot build two instances.
     * The context comes from SysUtils.getApp() rather than from the caller.
     */
    public static synchronized HistoryStoreService getInstance() {
        if(instance == null) {
            instance = new HistoryStoreService(SysUtils.getApp());
            ComponentHolder.checkInitDispose(instance);
        }
        return instance;
    }

    @Override
    public void doDispose() {
        // Covers a dispose that comes before init, when the helper was never built.
        if(mDBHelper != null){
            mDBHelper.close();
        }
    }

    @Override
    public void doInit() {
        // Builds the helper that every data method asks for a readable or writable database.
        mDBHelper = new HistoryStoreDBHelper(mContext);
    }

    /**
     * Counts all rows with count(*) and returns 0 when the query fails. Unlike getRecordsCount, it
     * returns an int and also counts rows whose id is null.
     */
    public int getRecordCount(){
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            int cnt = 0;
            try {
                database = mDBHelper.getReadableDatabase();
                // count(*) always yields exactly one row, so moveToFirst lands on it even for an
                // empty table, where it reads 0.
                cursor = database.rawQuery("select count(*)from " + BLOB_TABLE,null);
                cursor.moveToFirst();
                cnt = cursor.getInt(0);
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    // Every method closes the database when it finishes, so the next call gets it
                    // again through the helper.
                    database.close();
                }
            }
            return cnt;
        }
    }

    /**
     * Shorthand for the five-argument form with no cloud id and the current time.
     */
    public boolean addRecord(byte[] bs ,Integer type ,String logicId){
        return addRecord(bs, type, logicId,null,null);
    }

    /**
     * Inserts one row and returns true when no exception escaped. A null blob returns false before
     * the lock is taken. No id is put, so the row's id comes from the database.
     */
    public boolean addRecord(byte[] bs ,Integer type ,String logicId,String cloudId,String strTime){
        if (bs == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }

        synchronized (mLock){
            SQLiteDatabase database = null;
            try {
                database = mDBHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(TEXT, bs);
                values.put(TYPE, type);
                values.put(LOGIC_ID, logicId);
                // Example: a strTime that NullUtils.isNull accepts, such as null, stamps the row
                // with now. A saved time string is stored unchanged, so the row sorts by that
                // saved time in the ordered reads.
                String tm = NullUtils.isNull(strTime) ? TimeUtil.convertLongToDate(new Date().getTime()) : strTime;
                values.put(TIME, tm);
                values.put(CLOUD_ID, cloudId);
                // insert signals a failed insert by returning -1 rather than throwing; that value
                // is not read, so the method still returns true in that case.
                database.insert(BLOB_TABLE, null, values);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Shorthand for the five-argument form with no cloud id and the current time.
     */
    public boolean updateRecord(byte[] bs ,Integer type ,String logicId){
        return updateRecord(bs, type, logicId,null,null);
    }

    /**
     * Replaces blob, time and cloud id on rows that match both logicId and type; type and logicId
     * act only as the key and are not changed. Returns true even when no row matched, because the
     * affected-row count from update is not read.
     */
    public boolean updateRecord(byte[] bs ,Integer type ,String logicId,String cloudId,String strTime){
        if (bs == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }
        // database is declared outside the lock here, but it is assigned and closed only inside
        // it.
        SQLiteDatabase database = null;
        synchronized (mLock){
            try {
                database = mDBHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(TEXT, bs);
                String tm = NullUtils.isNull(strTime) ? TimeUtil.convertLongToDate(new Date().getTime()) : strTime;
                values.put(TIME, tm);
                values.put(CLOUD_ID, cloudId);
                // Selection arguments are strings, so type+"" gives the Integer's decimal text,
                // e.g. 5 becomes "5"; a null type becomes the text "null".
                database.update(BLOB_TABLE, values, LOGIC_ID + " = ? AND "+TYPE + " = ?", new String[]{logicId,type+""});
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }
    /**
     * Prefix update. Every row whose logicId starts with logicId gets the new blob, the current
     * time and an empty cloud id. Type is not in the where clause, so rows of any type are changed
     * and the type argument has no effect.
     */
    public boolean updateRecordByLike(byte[] bs ,Integer type ,String logicId){
        if (bs == null) {
            SogouMapLog.i(TAG, "there is no data in this upload operator!!");
            return false;
        }
        synchronized (mLock){
            SQLiteDatabase database = null;
            try {
                database = mDBHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put(TEXT, bs);
                String tm = TimeUtil.convertLongToDate(new Date().getTime());
                values.put(TIME, tm);
                values.put(CLOUD_ID, "");
                // The appended % makes LIKE a prefix match, so "poi_1" also updates "poi_12". Any
                // % or _ inside logicId also acts as a wildcard, and SQLite's LIKE ignores ASCII
                // case by default.
                database.update(BLOB_TABLE, values, LOGIC_ID + " LIKE ?", new String[]{logicId + "%"});
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapLog.i(TAG, "error when upload data");
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Returns up to limitCount rows in ascending time order, oldest first, for one type or, with
     * History_All, for every type. A limitCount of zero or less returns null rather than an empty
     * list. A failure part-way returns the rows read before it.
     */
    public List<HistoryEntity> getDataByType(int limitCount, Integer LoadType){
        if(limitCount <= 0){
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                // LoadType is unboxed for this comparison, so a null LoadType throws inside the
                // try and the method returns an empty list.
                if (LoadType == HistoryType.History_All)
                {
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME + " limit ?",
                            new String[] { String.valueOf(limitCount) });
                }else{
                    // LoadType is written into the SQL as its decimal value, while the limit is
                    // bound as a parameter. The extra datetime(tm,'localtime') column comes after
                    // the table's own columns and is not read by the loop.
                    cursor = database.rawQuery("select *,datetime(" + TIME +",'localtime') from " + BLOB_TABLE + " where type = "+LoadType+" order by " + TIME + " limit ?",
                            new String[] { String.valueOf(limitCount) });
                }
                // Positions 0 to 5 feed id, content, type, logicId, update time and cloud id; a
                // change to the table's column order changes what each setter receives.
                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from " + "table"
                        + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Like the single-type limited read, but filters with type IN over the array; a null array
     * reads rows of all types. An empty array runs no query and leaves cursor null, so the result
     * is an empty list.
     */
    public List<HistoryEntity> getDataByTypes(int limitCount, Integer[] LoadTypes){
        if(limitCount <= 0){
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库

                if (LoadTypes == null)
                {
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME + " limit ?",
                            new String[] { String.valueOf(limitCount) });
                }
                else
                {
                    if (LoadTypes.length > 0)
                    {
                        StringBuffer sbTypes = new StringBuffer();
                        // Joins the codes with ", ", so {0, 5, 7} becomes "0, 5, 7". A null
                        // element throws on toString, and the catch returns an empty list.
                        for(int index=0; index < LoadTypes.length; index++){
                            if(index == 0){
                                sbTypes.append(LoadTypes[index].toString());
                            }else{
                                sbTypes.append(", " + LoadTypes[index].toString());
                            }
                        }
                        cursor = database.rawQuery("select *,datetime("+ TIME +",'localtime') from " + BLOB_TABLE + " where type IN ( " + sbTypes + " ) order by " + TIME + " limit ?",
                                new String[] { String.valueOf(limitCount) });
                    }
                }

                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table order desc" + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Unlimited form of the single-type read: every row of one type, or every row with
     * History_All, oldest first. It never returns null.
     */
    public List<HistoryEntity> getDataByType(Integer LoadType){
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                // LoadType is unboxed here, so a null value ends in the catch and yields an empty
                // list.
                if (LoadType == HistoryType.History_All) {
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME, null);
                } else {
                    cursor = database.rawQuery("select *,datetime(" + TIME + ",'localtime') from " + BLOB_TABLE + " where type = " + LoadType + " order by " + TIME, null);
                }
                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from " + "table"
                        + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Unlimited form of getDataByTypes. A null array reads every row, an empty array reads none,
     * and otherwise it returns the rows whose type is in the array, oldest first.
     */
    public List<HistoryEntity> getDataByType(Integer[] LoadTypes){
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库

                if (LoadTypes == null)
                {
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME,
                            null);
                }
                else
                {
                    // With an empty array no cursor is created, and the loop's null check skips
                    // straight to the empty result.
                    if (LoadTypes.length > 0)
                    {
                        StringBuffer sbTypes = new StringBuffer();
                        for(int index=0; index < LoadTypes.length; index++){
                            if(index == 0){
                                sbTypes.append(LoadTypes[index].toString());
                            }else{
                                sbTypes.append(", " + LoadTypes[index].toString());
                            }
                        }
                        cursor = database.rawQuery("select *,datetime("+ TIME +",'localtime') from " + BLOB_TABLE + " where type IN ( " + sbTypes + " ) order by " + TIME,
                                null);
                    }
                }

                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table order desc" + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Newest-first form of the limited single-type read, with the same null and limit rules.
     * Ordering by time DESC means limitCount 10 yields the ten most recent rows.
     */
    public List<HistoryEntity> getDataByTypeDESC(int limitCount, Integer LoadType){
        if(limitCount <= 0){
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                if(LoadType == HistoryType.History_All){
                    // Example: with times t1 < t2 < t3 and limitCount 2, this returns t3 then t2,
                    // while the ascending read would return t1 then t2.
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME +  " DESC limit ?",
                            new String[] { String.valueOf(limitCount) });
                }else{
                    cursor = database.rawQuery("select *,datetime("+ TIME +",'localtime') from " + BLOB_TABLE + " where type = "+LoadType+" order by " + TIME +  " DESC limit ?",
                            new String[] { String.valueOf(limitCount) });
                }
                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table order desc" + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Newest-first form of getDataByTypes. limitCount of zero or less returns null, a null array
     * reads all types, and an empty array returns an empty list without querying.
     */
    public List<HistoryEntity> getDataByTypesDESC(int limitCount, Integer[] LoadTypes){
        if(limitCount <= 0){
            SogouMapLog.i(TAG, "Param error when getData");
            return null;
        }
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库

                if (LoadTypes == null)
                {
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME +  " DESC limit ?",
                            new String[] { String.valueOf(limitCount) });
                }
                else
                {
                    if (LoadTypes.length > 0)
                    {
                        StringBuffer sbTypes = new StringBuffer();
                        for(int index=0; index < LoadTypes.length; index++){
                            if(index == 0){
                                sbTypes.append(LoadTypes[index].toString());
                            }else{
                                sbTypes.append(", " + LoadTypes[index].toString());
                            }
                        }
                        // The type list is spliced into the SQL text while only the limit is
                        // bound, so each element's toString must be a valid SQL value.
                        cursor = database.rawQuery("select *,datetime("+ TIME +",'localtime') from " + BLOB_TABLE + " where type IN ( " + sbTypes + " ) order by " + TIME +  " DESC limit ?",
                                new String[] { String.valueOf(limitCount) });
                    }
                }

                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table order desc" + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Unlimited newest-first read for one type, or for all rows with History_All; a null LoadType
     * fails at unboxing and yields an empty list.
     */
    public List<HistoryEntity> getDataByTypeDESC(Integer LoadType){
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                if(LoadType == HistoryType.History_All){
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME +  " DESC",
                            null);
                }else{
                    cursor = database.rawQuery("select *,datetime("+ TIME +",'localtime') from " + BLOB_TABLE + " where type = "+LoadType+" order by " + TIME + " DESC",null);
                }
                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from " + "table"
                        + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Unlimited newest-first read over several types. A null array reads every row, and an empty
     * array returns an empty list without querying.
     */
    public List<HistoryEntity> getDataByTypesDESC(Integer[] LoadTypes){
        List<HistoryEntity> result = new ArrayList<HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库

                if (LoadTypes == null)
                {
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " order by " + TIME +  " DESC",
                            null);
                }
                else
                {
                    if (LoadTypes.length > 0)
                    {
                        StringBuffer sbTypes = new StringBuffer();
                        for(int index=0; index < LoadTypes.length; index++){
                            if(index == 0){
                                sbTypes.append(LoadTypes[index].toString());
                            }else{
                                sbTypes.append(", " + LoadTypes[index].toString());
                            }
                        }
                        cursor = database.rawQuery("select *,datetime("+ TIME +",'localtime') from " + BLOB_TABLE + " where type IN ( " + sbTypes + " ) order by " + TIME +  " DESC",
                                null);
                    }
                }

                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_logicId(cursor.getString(3));
                    temp.set_UpDate(cursor.getString(4));
                    temp.set_CloudId(cursor.getString(5));
                    result.add(temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table order desc" + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Returns the row with this id, or null when none matches or the query fails. Only id,
     * content, type and update time are set; logicId and cloud id keep whatever HistoryEntity
     * starts with.
     */
    public HistoryEntity getDataById(int id){
        HistoryEntity temp = null;
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                cursor = database.rawQuery("select * from "+ BLOB_TABLE +" WHERE id="+"?",
                        new String[]{String.valueOf(id)});

                // temp is replaced on each row read, so the entity returned comes from the last
                // row the cursor gives.
                while (cursor != null && cursor.moveToNext()) {
                    temp = new HistoryEntity();
                    temp.set_id(cursor.getInt(0));
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_UpDate(cursor.getString(4));
                }
            } catch (Exception e) {
                SogouMapLog
                        .i(TAG, "error when select from table" + BLOB_TABLE);
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
        }
        // The return sits after the synchronised block; temp is a local, so reading it there needs
        // no lock.
        return temp;
    }

    /**
     * Returns rows whose time lies between timeSt and timeEnd, with both ends included, keyed by
     * id. The result is a HashMap, so iterating it does not follow time order. logicId and cloud
     * id are not set on the entities.
     */
    public HashMap<Integer, HistoryEntity> getDataBetweenTime(String timeSt, String timeEnd){
        HashMap<Integer, HistoryEntity> result = new HashMap<Integer, HistoryEntity>();
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            int historyId = 0;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                cursor = database
                        .rawQuery("select * from " + BLOB_TABLE
                                + " WHERE " + TIME + " BETWEEN ? and  +?",
                                new String[]{String.valueOf(timeSt), String.valueOf(timeEnd)});
                while (cursor != null && cursor.moveToNext()) {
                    HistoryEntity temp = new HistoryEntity();
                    historyId = cursor.getInt(0);
                    temp.set_id(historyId);
                    temp.set_content(cursor.getBlob(1));
                    temp.set_type(cursor.getInt(2));
                    temp.set_UpDate(cursor.getString(4));
                    // Keyed by the row id just read, so each row appears once in the map.
                    result.put(temp.get_id(), temp);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return result;
        }
    }

    /**
     * Deletes every row whose type is in the array and returns true when the statement ran. Null
     * or empty input returns false before the lock, which also keeps getTypeListStr from building
     * an empty "()" list.
     */
    public boolean deleteDataByType(Integer[] LoadTypes) {
        if(LoadTypes == null || LoadTypes.length == 0){
            SogouMapLog.i(TAG, "error when delete data");
            return false;
        }
        SQLiteDatabase database = null;
        synchronized (mLock){
            try {
                database = mDBHelper.getWritableDatabase();
                // Example: {7, 8} gives the clause type IN ('7','8').
                database.execSQL("DELETE FROM "+ BLOB_TABLE + " WHERE "+ TYPE + " IN " + getTypeListStr(LoadTypes));
                return true;
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete data");
                e.printStackTrace();
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Deletes rows whose id is in the array, using the list from getIdListStr. Null or empty input
     * returns false without touching the database.
     */
    public boolean deleteDataById(Integer[] HistoryIds) {
        if(HistoryIds == null || HistoryIds.length == 0){
            SogouMapLog.i(TAG, "error when delete data");
            return false;
        }
        SQLiteDatabase database = null;
        synchronized (mLock){
            try {
                database = mDBHelper.getWritableDatabase();
                database.execSQL("DELETE FROM "+ BLOB_TABLE + " WHERE "+ ID + " IN " + getIdListStr(HistoryIds));
                return true;
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete data");
                e.printStackTrace();
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Deletes rows of any type whose logicId equals the value exactly; the value is bound as a
     * parameter. A value NullUtils.isNull rejects returns false.
     */
    public boolean deleteDataByLogicId(String strLogicId) {
        if(NullUtils.isNull(strLogicId)){
            SogouMapLog.i(TAG, "error when delete data");
            return false;
        }
        SQLiteDatabase database = null;
        synchronized (mLock){
            try {
                database = mDBHelper.getWritableDatabase();
                database.execSQL("DELETE FROM "+ BLOB_TABLE + " WHERE "+ LOGIC_ID + " = ?", new Object[]{strLogicId});
                return true;
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete data");
                e.printStackTrace();
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Prefix delete: "abc" removes "abc" and "abc_2". LIKE's wildcard and ASCII case rules apply
     * to the given text.
     */
    public boolean deleteDataByLikeLogicId(String strLogicId) {
        if(NullUtils.isNull(strLogicId)){
            SogouMapLog.i(TAG, "error when delete data");
            return false;
        }
        SQLiteDatabase database = null;
        synchronized (mLock){
            try {
                database = mDBHelper.getWritableDatabase();
                database.execSQL("DELETE FROM "+ BLOB_TABLE + " WHERE "+ LOGIC_ID + " LIKE ?", new Object[]{strLogicId + "%"});
                return true;
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete data");
                e.printStackTrace();
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Deletes up to nCount of the oldest rows across all types. The ascending History_All read
     * supplies the rows, their ids fill an array and deleteDataById removes them. nCount of zero
     * or less makes the read return null, so the method returns false before any array is made.
     * Read and delete each take mLock on their own, so the table can change between them.
     */
    public boolean deleteOldData(int nCount){
        List<HistoryEntity> lstHis = getDataByType(nCount, HistoryType.History_All);
        if(lstHis == null){
            return false;
        }
        // Example: nCount 3 with oldest ids 7, 2 and 9 fills {7, 2, 9}. When fewer rows exist, the
        // trailing slots stay null and getIdListStr writes them into the list as 'null'.
        Integer[] lstId = new Integer[nCount];
        int nIndex = 0;
        for(HistoryEntity oneEntity : lstHis){
            lstId[nIndex] = oneEntity.get_id();
            nIndex++;
        }
        return deleteDataById(lstId);
    }

    /**
     * Empties the table with one DELETE that has no where clause; the table itself stays.
     */
    public boolean deleteAll() {
        synchronized (mLock){
            SQLiteDatabase database = null;
            try {
                database = mDBHelper.getWritableDatabase();
                database.execSQL("DELETE FROM "+ BLOB_TABLE);
                return true;
            } catch (Exception e) {
                SogouMapLog.e(TAG, "error when delete data");
                e.printStackTrace();
                return false;
            }finally{
                if(database != null){
                    database.close();
                }
            }
        }
    }

    /**
     * Counts rows with a non-null id through count(id) and returns it as a long; any failure
     * returns 0.
     */
    public long getRecordsCount(){
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            long count = 0;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                cursor = database.rawQuery("SELECT count("+ID+") FROM "+BLOB_TABLE, null);
                if(cursor != null){
                    cursor.moveToFirst();
                    count = cursor.getLong(0);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return count;
        }
    }
    /**
     * Counts rows whose type is in the array. A null or empty array runs no query and returns 0,
     * the same answer as when no rows match.
     */
    public long getRecordsCount(Integer[] LoadTypes){
        synchronized (mLock){
            SQLiteDatabase database = null;
            Cursor cursor = null;
            long count = 0;
            try {
                database = mDBHelper.getReadableDatabase(); //可读数据库
                if(LoadTypes !=null && LoadTypes.length > 0) {
                    StringBuffer sbTypes = new StringBuffer();
                    for(int index=0; index < LoadTypes.length; index++){
                        if(index == 0){
                            sbTypes.append(LoadTypes[index].toString());
                        }else{
                            sbTypes.append(", " + LoadTypes[index].toString());
                        }
                    }
                    cursor = database.rawQuery("SELECT count("+ID+") FROM "+BLOB_TABLE+" where type IN ( " + sbTypes + " )", null);
                }
                if(cursor != null){
                    cursor.moveToFirst();
                    count = cursor.getLong(0);
                }
            } catch (Exception e) {
                SogouMapLog.i(TAG, "error when batch select from table by time");
                e.printStackTrace();
            }finally{
                if(cursor != null){
                    cursor.close();
                }
                if(database != null){
                    database.close();
                }
            }
            return count;
        }
    }

    /**
     * Reports whether any row has exactly this logicId. nType is not part of the query, so a row
     * of any type counts. String.valueOf turns a null strLogicId into the text "null", which is
     * searched as is. Failures return false.
     */
    public boolean isTipsInHistoryDB(final int nType, final String strLogicId){
        synchronized (mLock) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); // 可读数据库
                cursor = database.rawQuery("select count (" + LOGIC_ID + ") from " + BLOB_TABLE + " WHERE " + LOGIC_ID + " = ?",
                        new String[]{String.valueOf(strLogicId)});
                if (null != cursor && cursor.moveToFirst()) {
                    long count = cursor.getLong(0);
                    if (count > 0) {
                        // Returning inside try still runs finally, so cursor and database are
                        // closed on this path too.
                        return true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return false;
        }

    }

    /**
     * Same check as isTipsInHistoryDB, limited to rows of type nType; the type is written into the
     * SQL as its number and the logic id is bound.
     */
    public boolean isInHistoryDB(final int nType, final String strLogicId) {

        synchronized (mLock) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); // 可读数据库
                cursor = database.rawQuery("select count (" + LOGIC_ID + ") from " + BLOB_TABLE + " WHERE "
                        + TYPE + " = " + nType + " and " + LOGIC_ID
                        + " = ?", new String[]{String.valueOf(strLogicId)});
                if (null != cursor && cursor.moveToFirst()) {
                    long count = cursor.getLong(0);
                    if (count > 0) {
                        return true;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return false;
        }

    }

    /**
     * Prefix form of isInHistoryDB: true when a row of type nType has a logicId that starts with
     * strLogicId. A null strLogicId becomes "null%" through string concatenation.
     */
    public boolean isInHistoryDBbyLike(final int nType, final String strLogicId) {

        synchronized (mLock) {
            SQLiteDatabase database = null;
            Cursor cursor = null;
            try {
                database = mDBHelper.getReadableDatabase(); // 可读数据库
                cursor = database.rawQuery("select count (" + LOGIC_ID + ") from " + BLOB_TABLE + " WHERE "
                        + TYPE + " = " + nType + " and " + LOGIC_ID
                        + " LIKE ?", new String[]{strLogicId + "%"});
                if (null != cursor && cursor.moveToFirst()) {
                    long count = cursor.getLong(0);
                    if (count > 0) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
            }
            return false;
        }

    }


    /**
     * Builds the text of an IN list with each value in quotes, e.g. {1, 5} gives "('1','5')" and
     * {4} gives "('4')". Callers reject null and empty input first; an empty array would give
     * "()". Null elements are written as 'null'.
     */
    private String getTypeListStr(Integer[] LoadTypes){
        String sqlStr = "(";
        int length = LoadTypes.length;
        for(int i = 0; i<length;i++){
            if(i==length-1){
                sqlStr += "'"+LoadTypes[i]+"'"; //添加最后一个
            }else{
                sqlStr += "'"+LoadTypes[i]+"',"; //添加其他
            }
        }
        sqlStr += ")";
        return sqlStr;
    }

    /**
     * Builds the same text as getTypeListStr; deleteDataById and getDataByIds use it for id lists.
     */
    private String getIdListStr(Integer[] LoadTypes){
        String sqlStr = "(";
        int length = LoadTypes.length;
        for(int i = 0; i<length;i++){
            if(i==length-1){
                sqlStr += "'"+LoadTypes[i]+"'"; //添加最后一个
            }else{
                sqlStr += "'"+LoadTypes[i]+"',"; //添加其他
            }
        }
        sqlStr += ")";
        return sqlStr;
    }



    public synchronized boolean upLoad(String str, String[] strs){

        return false;

    }

    /**
     * Turns a stored blob into an object, choosing a PbConverter decoder by type code. POI search,
     * navigation end point and History_route_other give POIs; drive and navigation lines give
     * drive schemes; the keyword types give local keywords. A negative type, a null blob or any
     * other code, such as 4, 6, 9, 10 or 11, returns null.
     */
    public Object AnalyzeHistoryToOject(int nType, byte[] bs){
        if (nType < 0 || bs == null)
        {
            return null;
        }
        Object oResult = null;
        if (nType == HistoryType.History_Search_POI)
        {
            oResult = PbConverter.getPoiFromBytes(bs);
        }
        else if (nType == HistoryType.History_Line_Drive)
        {
            oResult = PbConverter.getDriveScheme(bs);
        }
        else if (nType == HistoryType.History_Line_Navi)
        {
            oResult = PbConverter.getDriveScheme(bs);
        }
        else if (nType == HistoryType.History_Navi_EndPoint)
        {
            oResult = PbConverter.getPoiFromBytes(bs);
        }
        else if (nType == HistoryType.History_route_other)
        {
            oResult = PbConverter.getPoiFromBytes(bs);
        }
        else if (nType == HistoryType.History_Search_Keyword)
        {
            oResult = PbConverter.getLocalKeyWordFromBytes(bs);
        }
        else if (nType == HistoryType.History_Search_BusKeyword)
        {
            oResult = PbConverter.getLocalKeyWordFromBytes(bs);
        }
        else if (nType == HistoryType.History_Station_Keyword)
        {
            oResult = PbConverter.getLocalKeyWordFromBytes(bs);
        }
        return oResult;
    }

    /**
     * Returns the rows with the given ids, oldest time first, with all six fields set. Null or
     * empty input returns null, while a failing query returns an empty list or the rows read
     * before the failure.
     */
    public List<HistoryEntity> getDataByIds(Integer[] LoadTypes){
        if(LoadTypes !=null && LoadTypes.length > 0){
            List<HistoryEntity> result = new ArrayList<HistoryEntity>();
            synchronized (mLock){
                SQLiteDatabase database = null;
                Cursor cursor = null;
                try {
                    database = mDBHelper.getReadableDatabase(); //可读数据库
                    // getIdListStr already wraps the ids in parentheses
                    cursor = database.rawQuery("select * from " + BLOB_TABLE + " where id IN " + getIdListStr(LoadTypes) + " order by " + TIME ,null);

                    while (cursor != null && cursor.moveToNext()) {
                        HistoryEntity temp = new HistoryEntity();
                        temp.set_id(cursor.getInt(0));
                        temp.set_content(cursor.getBlob(1));
                        temp.set_type(cursor.getInt(2));
                        temp.set_logicId(cursor.getString(3));
                        temp.set_UpDate(cursor.getString(4));
                        temp.set_CloudId(cursor.getString(5));
                        result.add(temp);
                    }
                } catch (Exception e) {
                    SogouMapLog.i(TAG, "error when select from table" + BLOB_TABLE);
                    e.printStackTrace();
                }finally{
                    if(cursor != null){
                        cursor.close();
                    }
                    if(database != null){
                        database.close();
                    }
                }
                return result;
            }
        }
        return null;
    }

}
