/*
 * Keeps route favorites in the line_favorites SQLite table, one row per FavorSyncLineInfo, with
 * the serialized object in cloud_data and a few columns used as keys. Rows fall into two scopes: a
 * row with an empty cloud_id is local data matched by local_id alone, and a row with a non-empty
 * cloud_id belongs to an account and is matched by local_id plus account. Each database method
 * takes mLock and opens the writable database through the lazily built helper. It then runs one
 * statement, or a query followed by a delete, and closes the cursor and database in finally.
 * Failures are logged and swallowed, so callers get null, false, 0 or no change rather than an
 * exception. setContext must be called before the first database call.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncBus;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.store.DBStore;

import java.util.ArrayList;

/**
 * 导航路线收藏本地信息的DB访问类
 */
public class LineLocalFavoriteImpl {

    /**
     * Column order here fixes the indexes read by buildLine and by the history loop in delete: 0
     * local_id, 1 account, 2 line_type, 3 synced, 4 add_favorite_time, 5 cloud_data, 6 cloud_id.
     * Reordering this array breaks both readers.
     */
    private static final String PROJECTIONS[] = {"local_id",
        "account", "line_type",
        "synced", "add_favorite_time",
        "cloud_data", "cloud_id"};
    
    /**
     * One-column projection for getAllCount, which needs only the number of matching rows, not
     * their contents.
     */
    private static final String PROJECTIONS_ID[] = {"local_id"};
    
    private static final String TAG = "LineLocalFavoriteImpl";
    
    /**
     * Built on first use by getHelper and reused for the life of this object, while each method
     * still opens and closes its own database handle.
     */
    private LineFavoriteDatabaseHelper mDbHelper;
    
    /**
     * Read only when the helper is first built, so setting a new context after the first database
     * call does not affect the existing helper.
     */
    private Context mContext;
    
    /**
     * Serializes add, update, forceUpdate, isInFavorite, getAllCount, both deletes and getAll.
     */
    private Object mLock = new Object();
    
    /**
     * Handed to FavorUtils.addDeletedFavor whenever a delete is asked to record history.
     */
    private DBStore mStoreService;

    public LineLocalFavoriteImpl() {
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setStoreService(DBStore storeService) {
        this.mStoreService = storeService;
    }

    /**
     * 新增收藏数据到数据库。
     * 
     * @param line 需要收藏的数据
     */
    public void add(FavorSyncLineInfo line) {
        // A null line is ignored without logging. add does no existence check of its own, so
        // callers that may already have the row should use forceUpdate.
        synchronized (mLock) {
            if (line != null) {
                SQLiteDatabase db = null;
                try {
                    db = getHelper().getWritableDatabase();
                    db.insert("line_favorites", null, getContentValues(line));
                } catch (Exception e) {
                    SogouMapLog.e(TAG, "add() failed, cause=" + e);
                } finally {
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * 获取内容值
     * 
     * @param line 路线收藏数据
     * @return 内容值
     */
    private ContentValues getContentValues(FavorSyncLineInfo line) {
        ContentValues values = new ContentValues();
        values.put("local_id", line.getLocalId());
        values.put("account", line.getAccount());
        values.put("line_type", line.getLineFavorType());
        // This writes back onto the caller's object: a creation time of 0 or less is replaced with
        // System.currentTimeMillis() before it is stored. The object and the stored row then carry
        // the same timestamp.
        if (line.getLocalCreateTime() <= 0) {
            line.setLocalCreateTime(System.currentTimeMillis());
        }
        values.put("add_favorite_time", line.getLocalCreateTime());
        // Stored as 1 or 0. buildLine reads it back as synced only when the stored value is
        // exactly 1.
        values.put("synced", (line.hasSynced() ? 1 : 0));
        values.put("cloud_id", line.getCloadFavorId());
        // The whole object goes into the blob, and buildLine restores it with parseFrom. local_id,
        // account, line_type and cloud_id also serve as filter columns, and add_favorite_time sets
        // the sort order in getAll.
        values.put("cloud_data", line.toByteArray());
        return values;
    }

    /**
     * 更新数据库中已有的收藏数据。
     * 
     * @param line，需要更新的数据
     */
    public void update(FavorSyncLineInfo line) {
        synchronized (mLock) {
            if (line != null) {
                StringBuilder where = new StringBuilder();
                String[] whereArgs;
                // Scope comes from the line's ownership. For example, local_id "7" owned by
                // account "a" gives local_id='7' AND (cloud_id<>'' AND account='a'). An unowned
                // line only reaches the local copy, so the same local_id can exist once locally
                // and once per account without one update touching the other.
                if (!line.isOwned()) { // 未登录
                    where.append("local_id");
                    where.append("=?");
                    where.append(" AND ");
                    where.append("cloud_id");
                    where.append("=''");
                    whereArgs = new String[] {String.valueOf(line.getLocalId())};
                } else { // 已登录
                    where.append("local_id");
                    where.append("=?");
                    where.append(" AND ");
                    where.append("(");
                    where.append("cloud_id");
                    where.append("<>''");
                    where.append(" AND ");
                    where.append("account");
                    where.append("=?)");
                    whereArgs = new String[] {String.valueOf(line.getLocalId()),
                            String.valueOf(line.getAccount())};
                }
                SQLiteDatabase db = null;
                try {
                    db = getHelper().getWritableDatabase();
                    // Every column is rewritten from the line, not only the changed ones. If no
                    // row matches, nothing changes and nothing is logged.
                    db.update("line_favorites", getContentValues(line),
                            where.toString(), whereArgs);
                } catch (Exception e) {
                    SogouMapLog.e(TAG, "update() failed, cause=" + e);
                } finally {
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * 更新已收藏的数据，或者执行插入新数据。
     * 
     * @param line 需要更新或插入的数据
     */
    public void forceUpdate(FavorSyncLineInfo line) {
        // A null line returns before the lock is taken.
        if (line == null) {
            return;
        }
        // Only an owned line passes its account, so the check looks at the account-scoped rows.
        // Otherwise account stays null and the check looks at local rows only.
        String account = null;
        if (line.isOwned()) {
            account = line.getAccount();
        }
        // The check and the write run as one step under mLock.
        synchronized (mLock) {
            // The check runs with isContainLocalData false, so unsynced local rows do not count
            // for an owned line. Holding mLock across the check and the write stops another thread
            // from inserting the same row in between. update and add lock mLock again, which works
            // because Java monitors are reentrant.
            if (isInFavorite(line.getLocalId(), account, false)) {
                update(line);
            } else {
                add(line);
            }
        }
    }

    /**
     * <pre>
     * 从数据库中删除路线数据。
     * 1、account为空时只删除cloud_id为空的数据；account不为空时删除cloud_id不为空且属于该账号的数据。
     * 2、需要记录删除历史时，把查到的每一行的cloud_id记录到删除历史中。
     * </pre>
     * 
     * @param localId 本地编号
     * @param account 账号
     * @param isContainLocalData 是否包含本地数据
     * @param addDeleteHistory 是否添加删除历史
     */
    public void delete(String localId, String account, boolean isContainLocalData,
       boolean addDeleteHistory) {
        synchronized (mLock) {
            if (localId != null) {
                // Here the scope follows the account argument, not ownership. With no account,
                // only local rows are touched. With an account, isContainLocalData decides whether
                // unsynced local rows with the same local_id are deleted too.
                boolean localCondition = NullUtils.isNull(account); // 未登录
                StringBuilder where = new StringBuilder();
                String[] whereArgs;
                if (localCondition) { // 未登录
                    where.append("local_id");
                    where.append("=?");
                    where.append(" AND ");
                    where.append("cloud_id");
                    where.append("=''");
                    whereArgs = new String[] {localId};
                } else {
                    // Example: account "a" gives local_id=? AND ((cloud_id<>'' AND account='a') OR
                    // cloud_id=''). This removes both the account copy and the local unsynced copy
                    // of that local_id.
                    if (isContainLocalData) { // 已登录状态，包括本地未同步数据
                        where.append("local_id");
                        where.append("=?");
                        where.append(" AND ");
                        where.append("((");
                        where.append("cloud_id");
                        where.append("<>''");
                        where.append(" AND ");
                        where.append("account");
                        where.append("=?)");
                        where.append(" OR ");
                        where.append("cloud_id");
                        where.append("='')");
                        whereArgs = new String[] {localId, account};
                    } else {
                        where.append("local_id");
                        where.append("=?");
                        where.append(" AND ");
                        where.append("(");
                        where.append("cloud_id");
                        where.append("<>''");
                        where.append(" AND ");
                        where.append("account");
                        where.append("=?)");
                        whereArgs = new String[] {localId, account};
                    }
                }
                SQLiteDatabase db = null;
                Cursor c = null;
                try {
                    db = getHelper().getWritableDatabase();
                    // History is read with the same where clause before the delete runs, because
                    // afterwards the rows and their cloud ids are gone.
                    if (addDeleteHistory) {
                        c = db.query("line_favorites", PROJECTIONS,
                                where.toString(), whereArgs, null, null, null);
                        if (c != null) {
                            while (c.moveToNext()) {
                                // Every matching row is recorded. Local rows with an empty
                                // cloud_id never enter history.
                                String cloudId = c.getString(6);
                                if (!NullUtils.isNull(cloudId)) {
                                    FavorUtils.addDeletedFavor(mStoreService, cloudId);
                                }
                            }
                        }
                    }
                    // If the history query throws, control jumps to catch, the delete is skipped
                    // and the rows stay in place.
                    db.delete("line_favorites", where.toString(), whereArgs);
                } catch (Exception e) {
                    SogouMapLog.e(TAG, "delete() failed, localId=" + localId + ", cause=" + e);
                } finally {
                    if (c != null && !c.isClosed()) {
                        c.close();
                    }
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                }
            }
        }
    }

    /**
     * <pre>
     * 从数据库中删除传递的路线数据。
     * 需要记录删除历史且数据已归属账号时，把其cloud_id记录到删除历史中。
     * </pre>
     * 
     * @param line 删除条件
     * @param addDeleteHistory 是否添加删除历史
     */
    public void delete(FavorSyncLineInfo line, boolean addDeleteHistory) {
        if (line == null) {
            return;
        }
        // The where clause is built from the line before the lock is taken. Its scope follows
        // isOwned, exactly as in update.
        StringBuilder where = new StringBuilder();
        String[] whereArgs;
        if (!line.isOwned()) { // 未登录
            where.append("local_id");
            where.append("=?");
            where.append(" AND ");
            where.append("cloud_id");
            where.append("=''");
            whereArgs = new String[] {String.valueOf(line.getLocalId())};
        } else { // 已登录
            where.append("local_id");
            where.append("=?");
            where.append(" AND ");
            where.append("(");
            where.append("cloud_id");
            where.append("<>''");
            where.append(" AND ");
            where.append("account");
            where.append("=?)");
            whereArgs = new String[] {String.valueOf(line.getLocalId()),
                    String.valueOf(line.getAccount())};
        }
        synchronized (mLock) {
            SQLiteDatabase db = null;
            try {
                db = getHelper().getWritableDatabase();
                if (addDeleteHistory) {
                    // Only an owned line's cloud id is recorded. It is taken from the object, not
                    // from the stored row, and it is recorded before the delete runs.
                    if (line.isOwned()) {
                        FavorUtils.addDeletedFavor(mStoreService, line.getCloadFavorId());
                    }
                }
                db.delete("line_favorites", where.toString(), whereArgs);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "delete() failed, id=" + line.getLocalId() + ", cause=" + e);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * <pre>
     * 检查数据是否收藏过。localId为空时返回false。
     * </pre>
     * 
     * @param localId 本地编号
     * @param account 账号
     * @param isContainLocalData 是否包含本地数据
     * @return 是否收藏
     */
    private boolean isInFavorite(String localId, String account, boolean isContainLocalData) {
        // This overload does not lock, so callers must already hold mLock. forceUpdate relies on
        // this to run the check inside its own critical section.
        if (NullUtils.isNull(localId)) {
            return false;
        }
        boolean isInFavorite = false;
        boolean localCondition = NullUtils.isNull(account); // 未登录
        StringBuilder where = new StringBuilder();
        String[] whereArgs;
        if (localCondition) { // 未登录
            where.append("local_id");
            where.append("=?");
            where.append(" AND ");
            where.append("cloud_id");
            where.append("=''");
            whereArgs = new String[] {localId};
        } else { // 已登录

            if (isContainLocalData) { // 已登录状态，包括本地未同步数据
                where.append("local_id");
                where.append("=?");
                where.append(" AND ");
                where.append("((");
                where.append("cloud_id");
                where.append("<>''");
                where.append(" AND ");
                where.append("account");
                where.append("=?)");
                where.append(" OR ");
                where.append("cloud_id");
                where.append("='')");
                whereArgs = new String[] {localId, account};
            } else {
                where.append("local_id");
                where.append("=?");
                where.append(" AND ");
                where.append("(");
                where.append("cloud_id");
                where.append("<>''");
                where.append(" AND ");
                where.append("account");
                where.append("=?)");
                whereArgs = new String[] {localId, account};
            }
        }
        SQLiteDatabase db = null;
        Cursor c = null;
        try {
            db = getHelper().getWritableDatabase();
            // A null projection returns every table column, so column 0 below is the first column
            // of the schema defined by the helper, not PROJECTIONS[0].
            c = db.query("line_favorites", null, where.toString(), whereArgs,
                    null, null, null);
            if (c != null) {
                if (c.moveToFirst()) {
                    // The result is true only when a row matches and its first column reads as an
                    // integer above zero. No match or an exception leaves it false.
                    if (c.getInt(0) > 0) {
                        isInFavorite = true;
                    }
                }
            }
        } catch (Exception e) {
            SogouMapLog.e(TAG, "isInFavorite() failed, localId=" + localId + ", account="
                    + account + ", cause=" + e);
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        }
        return isInFavorite;
    }

    /**
     * <pre>
     * 检查数据是否收藏过，已登录时也包括本地未同步数据。
     * </pre>
     * 
     * @param localId 本地编号
     * @param account 账号
     * @return 是否收藏
     */
    public boolean isInFavorite(String localId, String account) {
        // When an account is given, this public form also counts unsynced local rows, unlike the
        // check made inside forceUpdate.
        synchronized (mLock) {
            return isInFavorite(localId, account, true);
        }
    }

    /**
     * 按收藏时间倒序获取指定类型的所有收藏。已登录时，未归属账号的数据会设置为当前账号。
     * 
     * @param account 帐号
     * @param type 线路类型
     * @return 列表，出错或没有数据时为null
     */
    public java.util.ArrayList<FavorSyncLineInfo> getAll(int type, String account) {
        synchronized (mLock) {
            SogouMapLog.i(TAG, "getAll()..type=" + type + ", account=" + account);
            // type is an int and is appended straight into the SQL, so only account needs a bind
            // argument. The local branch therefore passes null arguments.
            boolean localCondition = NullUtils.isNull(account); // 未登录
            StringBuilder where = new StringBuilder();
            String[] whereArgs;
            if (localCondition) { // 未登录
                where.append("line_type");
                where.append("=");
                where.append(type);
                where.append(" AND ");
                where.append("cloud_id");
                where.append("=''");
                whereArgs = null;
            } else { // 已登录
                where.append("line_type");
                where.append("=");
                where.append(type);
                where.append(" AND ");
                where.append("(");
                where.append("cloud_id");
                where.append("<>''");
                where.append(" AND ");
                where.append("account");
                where.append("=?)");
                whereArgs = new String[] {account};
            }
            ArrayList<FavorSyncLineInfo> list = null;
            SQLiteDatabase db = null;
            Cursor c = null;
            try {
                db = getHelper().getWritableDatabase();
                c = db.query("line_favorites", PROJECTIONS,
                        where.toString(), whereArgs, null, null,
                        "add_favorite_time" + " desc");
                if (c != null) {
                    if (c.moveToFirst()) {
                        // The list is created only after moveToFirst finds a row, so a query with
                        // no matches returns null rather than an empty list.
                        list = new ArrayList<FavorSyncLineInfo>();
                        do {
                            FavorSyncLineInfo line = buildLine(c);
                            if (line != null) {
                                if (!localCondition) { // 已登录
                                    // A line that reports itself unowned gets the requested
                                    // account in memory only. The stored row keeps its old account
                                    // value.
                                    if (!line.isOwned()) {
                                        line.setAccount(account);
                                    }
                                }
                                list.add(line);
                            }
                        } while (c.moveToNext());
                    }
                }
            } catch (Exception e) {
                SogouMapLog.e(TAG, "getAll() failed, cause=" + e);
                // Any exception discards rows already read, so a partial result is never returned.
                list = null;
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return list;
        }
    }

    /**
     * 由游标当前行构建路线收藏数据，未知的线路类型返回null。
     * 
     * @param c 游标
     * @return 路线收藏数据
     */
    private FavorSyncLineInfo buildLine(Cursor c) {
        FavorSyncLineInfo line = null;
        // Type 1 builds a bus favorite and type 0 a drive favorite. Any other value yields null,
        // and getAll skips that row.
        int lineType = c.getInt(2);
        if (lineType == 1) { // 公交
            line = new FavorSyncBus();
        } else if (lineType == 0) {
            line = new FavorSyncDrive();
        }
        if (line != null) {
            line.setLocalId(c.getString(0));
            line.setAccount(c.getString(1));
            // Equivalent to c.getInt(3) == 1, so any stored value other than 1 reads as not
            // synced.
            line.setSynced(!(c.getInt(3) != 1));
            line.setLocalCreateTime(c.getLong(4));
            line.parseFrom(c.getBlob(5));
            // The cloud id is set after parseFrom, so the cloud_id column wins over anything
            // parseFrom sets for that field.
            line.setCloadFavorId(c.getString(6));
        }
        return line;
    }

    /**
     * 获取路线收藏数据辅助器
     * 
     * @return 路线收藏数据辅助器
     */
    private LineFavoriteDatabaseHelper getHelper() {
        // This is not locked itself, but every caller reaches it while holding mLock, so only one
        // helper is ever built.
        if (mDbHelper == null) {
            mDbHelper = new LineFavoriteDatabaseHelper(mContext);
        }
        return mDbHelper;
    }
   /**
    *@param type,线路类型
    *@param account,账号名，未登录时为空
    *依照线路type传的值，返回对应的收藏线路条数
    *@return 对应类型的收藏条目，错误时返回0
    */
   public int getAllCount(int type, String account) {
        // The where clause is built outside the lock, and only the query holds mLock. It uses the
        // same scope as getAll but counts rows directly. For a type other than 0 or 1 it can
        // therefore be non-zero while getAll returns null.
        SogouMapLog.i(TAG, "getAllCount()..type=" + type + ", account=" + account);
        boolean localCondition = NullUtils.isNull(account); // 未登录
        StringBuilder where = new StringBuilder();
        String[] whereArgs;
        if (localCondition) { // 未登录
            where.append("line_type");
            where.append("=");
            where.append(type);
            where.append(" AND ");
            where.append("cloud_id");
            where.append("=''");
            whereArgs = null;
        } else { // 已登录
            where.append("line_type");
            where.append("=");
            where.append(type);
            where.append(" AND ");
            where.append("(");
            where.append("cloud_id");
            where.append("<>''");
            where.append(" AND ");
            where.append("account");
            where.append("=?)");
            whereArgs = new String[] {account};
        }
        synchronized (mLock) {
            int count = 0;
            SQLiteDatabase db = null;
            Cursor c = null;
            try {
                db = getHelper().getWritableDatabase();
                c = db.query("line_favorites", PROJECTIONS_ID,
                        where.toString(), whereArgs, null, null, null);
                if (c != null) {
                    // getCount counts matching rows without building objects. On an exception the
                    // count falls back to 0, which callers cannot tell apart from having no
                    // favorites.
                    count = c.getCount();
                }
            } catch (Exception e) {
                SogouMapLog.e(TAG, "getAll() failed, cause=" + e);
                count = 0;
            } finally {
                if (c != null && !c.isClosed()) {
                    c.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return count;
        }

    }
}
