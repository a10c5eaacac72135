/*
 * Stores favorite places in the SQLite table poi_favorites and turns rows back into favorite
 * objects, keeping each object serialized whole in the cloud_data blob next to a few columns used
 * for filtering. Each database operation runs under the shared mLock, opens a writable database
 * through the lazily built helper and closes it in a finally block, so failures are logged and
 * swallowed rather than thrown. Rows are scoped by cloud_id: an empty cloud_id marks a row bound
 * to no account, while a non-empty one is matched together with the account column. The context
 * must be set before the first database call, and the store service is what FavorUtils receives
 * when deletions are recorded.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMarkerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.store.DBStore;

import java.util.ArrayList;

/**
 * 本地收藏数据库操作
 */
public class PoiLocalFavoriteImpl {

    private static final String TAG = "PoiLocalFavoriteImpl";

    /**
     * Column order matters: buildPoi reads these by position, and the local-ID delete reads
     * cloud_id as index 7, so adding or reordering an entry means changing both.
     */
    private static final String[] PROJECTIONS = new String[] {
        "local_id",
        "account",
        "poi_passby",
        "poi_type",
        "synced",
        "add_favorite_time",
        "cloud_data",
        "cloud_id"
    };
    /**
     * Used where only the number of matching rows is needed, so no blob is loaded.
     */
    private static final String[] PROJECTIONS_ID = new String[] {
        "local_id"
    };
    /**
     * Read by getHelper to build the database helper; it must be set before the first database
     * call.
     */
    private Context mContext;
    /**
     * Handed to FavorUtils.addDeletedFavor when a delete is asked to remember removed cloud IDs.
     */
    private DBStore mStoreService;
    /**
     * Built on first use by getHelper and then reused; it is only touched by code already holding
     * mLock.
     */
    private PoiLocalFavoriteDatabaseHelper mDbHelper;
    
    /**
     * Serializes every database method; Java monitors are reentrant, so forceUpdate and
     * isInFavorite can hold it while calling other locked methods.
     */
    private Object mLock = new Object();

    public void setContext(Context context) {
        mContext = context;
    }

    public void setStoreService(DBStore storeService) {
        mStoreService = storeService;
    }

    // 转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // String.valueOf turns a null argument into the text null, so a null ID is compared as
        // that four-letter text rather than SQL NULL; for example O'Hare becomes O''Hare, which
        // the quoted literal reads back as O'Hare.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Inserts a new row built by getContentValues; a null argument is ignored, the result of
     * insert is not checked and exceptions are only logged, so callers get no signal when a row
     * was not written.
     */
    public void add(FavorSyncPoiBase data) {
        synchronized(mLock) {
            if (data == null) {
                return;
            }
            SQLiteDatabase db = null;
            try {
                db = getHelper().getWritableDatabase();
                ContentValues cv = getContentValues(data);
                db.insert("poi_favorites", null, cv);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "add() failed, cause=" + e);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }
    /**
     * Maps a favorite to column values and writes a creation time of now back into data when the
     * stored one is zero or negative, so object and row agree afterwards. poi_passby is left out
     * when there is no description, which on update keeps the existing column value.
     */
    private ContentValues getContentValues(FavorSyncPoiBase data) {
        ContentValues cv = new ContentValues();
        cv.put("local_id", data.getLocalId());
        cv.put("account", data.getAccount());
        if (data.getPoi() != null && data.getPoi().getDesc() != null) {
            cv.put("poi_passby", data.getPoi().getDesc());
        }
        cv.put("poi_type", data.getPoiFavorType());
        if (data.getLocalCreateTime() <= 0) {
            data.setLocalCreateTime(System.currentTimeMillis());
        }
        cv.put("add_favorite_time", data.getLocalCreateTime());
        // Stored as 1 or 0; buildPoi treats only 1 as synced.
        cv.put("synced", data.hasSynced() ? 1 : 0);
        cv.put("cloud_id", data.getCloadFavorId());
        // The whole object is serialized here, and buildPoi restores it from this blob with
        // parseFrom.
        cv.put("cloud_data", data.toByteArray());
        return cv;
    }

    /**
     * Rewrites the rows that match the object's ownership: an unowned object only touches rows
     * with empty cloud_id, an owned one only rows with a non-empty cloud_id and the same account.
     * If nothing matches, nothing is written; forceUpdate covers that case by inserting instead.
     */
    public void update(FavorSyncPoiBase data) {
        synchronized(mLock) {
            if (data == null) {
                return;
            }
            SQLiteDatabase db = null;
            try {
                StringBuilder condition = new StringBuilder();
                // For local ID a1 owned under account u the clause becomes local_id='a1' AND
                // (cloud_id<>'' AND account='u').
                if (!data.isOwned()) {
                    condition.append("local_id");
                    condition.append("='");
                    condition.append(escapeSql(data.getLocalId()));
                    condition.append("'");
                    condition.append(" AND ");
                    condition.append("cloud_id");
                    condition.append("=''");
                } else {
                    condition.append("local_id");
                    condition.append("='");
                    condition.append(escapeSql(data.getLocalId()));
                    condition.append("'");
                    condition.append(" AND ");
                    condition.append("(");
                    condition.append("cloud_id");
                    condition.append("<>''");
                    condition.append(" AND ");
                    condition.append("account");
                    condition.append("='");
                    condition.append(escapeSql(data.getAccount()));
                    condition.append("')");
                }
                db = getHelper().getWritableDatabase();
                // local_id is among the values too, so the matched rows keep the object's local ID
                // while every other supplied column is overwritten.
                ContentValues cv = getContentValues(data);
                db.update("poi_favorites", cv, condition.toString(), null);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "update() failed, cause=" + e);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Upserts by checking with the strict, not-for-save scope of isInFavorite and then updating or
     * inserting. For an unowned object, or an owned one whose account is not null per NullUtils,
     * the check builds the same clause as update, so a row it finds is one update will hit.
     */
    public void forceUpdate(FavorSyncPoiBase data) {
        if (data == null) {
            return;
        }
        String account = data.isOwned() ? data.getAccount() : null;
        // The check and the write that follows run as one step under mLock.
        synchronized(mLock) {
            boolean isInDB = isInFavorite(data.getLocalId(), account, false, null);
            if (isInDB) {
                update(data);
            } else {
                add(data);
            }
        }
    }

    /**
     * Deletes by local ID in one of three scopes: an account that NullUtils.isNull reports removes
     * only unowned rows, isForSave also takes unowned rows next to those bound to the account, and
     * otherwise only rows with a cloud ID and that account go. A null localId returns without
     * touching the database.
     */
    public void delete(String localId, String account, boolean isForSave, boolean isNeedDeletedFavor) {
        synchronized(mLock) {
            if (localId == null) {
                return;
            }
            boolean isNullAccount = NullUtils.isNull(account);
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                StringBuilder condition = new StringBuilder();
                if (isNullAccount) {
                    condition.append("local_id");
                    condition.append("='");
                    condition.append(escapeSql(localId));
                    condition.append("'");
                    condition.append(" AND ");
                    condition.append("cloud_id");
                    condition.append("=''");
                } else {
                    // With localId a1, account u and isForSave the clause is local_id='a1' AND
                    // ((cloud_id<>'' AND account='u') OR cloud_id=''), which also catches the
                    // unowned copy of a1.
                    if (isForSave) {
                        condition.append("local_id");
                        condition.append("='");
                        condition.append(escapeSql(localId));
                        condition.append("'");
                        condition.append(" AND ");
                        condition.append("((");
                        condition.append("cloud_id");
                        condition.append("<>''");
                        condition.append(" AND ");
                        condition.append("account");
                        condition.append("='");
                        condition.append(escapeSql(account));
                        condition.append("')");
                        condition.append(" OR ");
                        condition.append("cloud_id");
                        condition.append("='')");
                    } else {
                        condition.append("local_id");
                        condition.append("='");
                        condition.append(escapeSql(localId));
                        condition.append("'");
                        condition.append(" AND ");
                        condition.append("(");
                        condition.append("cloud_id");
                        condition.append("<>''");
                        condition.append(" AND ");
                        condition.append("account");
                        condition.append("='");
                        condition.append(escapeSql(account));
                        condition.append("')");
                    }
                }
                
                db = getHelper().getWritableDatabase();
                // The deleted cloud ID is read before the DELETE, because the row is gone
                // afterwards. Every matching row is recorded, if its cloud_id is non-empty.
                if (isNeedDeletedFavor) {
                    // 记录被删除的云端收藏ID
                    cursor = db.query("poi_favorites", PROJECTIONS, condition.toString(), null, null, null, null);
                    while (cursor != null && cursor.moveToNext()) {
                        String cloadFavorId = cursor.getString(7);
                        if (!NullUtils.isNull(cloadFavorId)) {
                            FavorUtils.addDeletedFavor(mStoreService, cloadFavorId);
                        }
                    } 
                }
                // If the query or the recording throws, control jumps to the catch and this delete
                // is skipped; if this delete throws, IDs already recorded stay recorded.
                db.delete("poi_favorites", condition.toString(), null);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "delete() failed, localId=" + localId + ", cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Deletes the row matching the object's ownership, with the same clause as update. The
     * recorded cloud ID comes from the object in memory, not from the stored row, so it is
     * recorded even when no row matches.
     */
    public void delete(FavorSyncPoiBase data, boolean isNeedDeletedFavor) {
        synchronized(mLock) {
            if (data == null) {
                return;
            }
            SQLiteDatabase db = null;
            try {
                StringBuilder condition = new StringBuilder();
                if (!data.isOwned()) {
                    condition.append("local_id");
                    condition.append("='");
                    condition.append(escapeSql(data.getLocalId()));
                    condition.append("'");
                    condition.append(" AND ");
                    condition.append("cloud_id");
                    condition.append("=''");
                } else {
                    condition.append("local_id");
                    condition.append("='");
                    condition.append(escapeSql(data.getLocalId()));
                    condition.append("'");
                    condition.append(" AND ");
                    condition.append("(");
                    condition.append("cloud_id");
                    condition.append("<>''");
                    condition.append(" AND ");
                    condition.append("account");
                    condition.append("='");
                    condition.append(escapeSql(data.getAccount()));
                    condition.append("')");
                }
                
                db = getHelper().getWritableDatabase();
                if (isNeedDeletedFavor) {
                    // Only owned objects are recorded; for unowned ones the flag has no effect.
                    if (data.isOwned()) {
                        FavorUtils.addDeletedFavor(mStoreService, data.getCloadFavorId());
                    }
                } 
                db.delete("poi_favorites", condition.toString(), null);
            } catch (Exception e) {
                SogouMapLog.e(TAG, "delete() failed, id=" + data.getCloadFavorId() + ", cause=" + e);
            } finally {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Reports whether a row matches localId under the same three scopes as the local-ID delete,
     * optionally first renaming rows from oldLocalId to localId. A localId that NullUtils.isNull
     * reports returns false without opening the database, and any exception also yields false.
     */
    private boolean isInFavorite(String localId, String account, boolean isForSave, String oldLocalId) {
        synchronized(mLock) {
            if (NullUtils.isNull(localId)) {
                return false;
            }
            boolean isInDB = false;
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                boolean isNullAccount = NullUtils.isNull(account);
                StringBuilder condition = new StringBuilder();
                if (isNullAccount) {
                    condition.append("local_id");
                    condition.append("='");
                    condition.append(escapeSql(localId));
                    condition.append("'");
                    condition.append(" AND ");
                    condition.append("cloud_id");
                    condition.append("=''");
                } else {
                    if (isForSave) {
                        condition.append("local_id");
                        condition.append("='");
                        condition.append(escapeSql(localId));
                        condition.append("'");
                        condition.append(" AND ");
                        condition.append("((");
                        condition.append("cloud_id");
                        condition.append("<>''");
                        condition.append(" AND ");
                        condition.append("account");
                        condition.append("='");
                        condition.append(escapeSql(account));
                        condition.append("')");
                        condition.append(" OR ");
                        condition.append("cloud_id");
                        condition.append("='')");
                    } else {
                        condition.append("local_id");
                        condition.append("='");
                        condition.append(escapeSql(localId));
                        condition.append("'");
                        condition.append(" AND ");
                        condition.append("(");
                        condition.append("cloud_id");
                        condition.append("<>''");
                        condition.append(" AND ");
                        condition.append("account");
                        condition.append("='");
                        condition.append(escapeSql(account));
                        condition.append("')");
                    }
                }
                
                db = getHelper().getWritableDatabase();
                // The rename runs before the lookup, so renamed rows are seen by it; it matches on
                // local ID alone, so rows of every account and ownership carrying oldLocalId are
                // renamed.
                if (oldLocalId != null) {
                    // 将旧的本地ID更新为新的本地ID
                    ContentValues cv = new ContentValues();
                    cv.put("local_id", localId);
                    db.update("poi_favorites", cv, "local_id" + "='" + escapeSql(oldLocalId) + "'", null);
                }
                // All columns are selected; the result is true only if the first column of the
                // first matching row reads as an integer above zero, and an empty cursor gives
                // false.
                cursor = db.query("poi_favorites", null, condition.toString(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        isInDB = true;
                    }
                } 
            } catch (Exception e) {
                SogouMapLog.e(TAG, "isInFavorite() failed, localId=" + localId + ", account=" + account + ", cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return isInDB;
        }
    }
    /**
     * The public form always uses the for-save scope, so for a non-null account an unowned row
     * with this ID also counts as present.
     */
    public boolean isInFavorite(String localId, String account, String oldLocalId) {
        return isInFavorite(localId, account, true, oldLocalId);
    }
    
    /**
     * Returns every row with this local ID regardless of account or cloud ID, newest first by
     * add_favorite_time. Returns null, not an empty list, when nothing matches or the query fails;
     * rows with an unknown poi_type are skipped.
     */
    public ArrayList<FavorSyncPoiBase> getPoiByLocalId(String localId) {
        synchronized(mLock) {
            SogouMapLog.i(TAG, "getPoiByLocalId()..localId=" + localId);

            ArrayList<FavorSyncPoiBase> result = null;
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                StringBuilder condition = new StringBuilder();
                condition.append("local_id");
                condition.append("='");
                condition.append(escapeSql(localId));
                condition.append("'");
                
                db = getHelper().getWritableDatabase();
                cursor = db.query("poi_favorites", PROJECTIONS, condition.toString(), null, null, null, "add_favorite_time" + " desc");
                if (cursor != null && cursor.moveToFirst()) {
                    result = new ArrayList<FavorSyncPoiBase>();
                    do {
                        FavorSyncPoiBase data = buildPoi(cursor);
                        if (data != null) {
                            result.add(data);
                        }
                    } while(cursor.moveToNext());
                }
            } catch (Exception e) {
                SogouMapLog.e(TAG, "getPoiByLocalId() failed, cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            
            return result;
        }
    }

    /**
     * Lists favorites of one type, newest first: an account that NullUtils.isNull reports lists
     * only unowned rows, any other account only rows with a cloud ID bound to it. Returns null
     * when nothing matches or on failure.
     */
    public ArrayList<FavorSyncPoiBase> getAll(int poiType, String account) {
        synchronized(mLock) {
            SogouMapLog.i(TAG, "getAll()..type=" + poiType + ", account=" + account);

            boolean isNullAccount = NullUtils.isNull(account);
            StringBuilder condition = new StringBuilder();
            if (isNullAccount) {
                condition.append("poi_type");
                condition.append("=");
                // poiType is an int appended as digits, so it needs no quoting; for type 2 and no
                // account the clause is poi_type=2 AND cloud_id=''.
                condition.append(poiType);
                condition.append(" AND ");
                condition.append("cloud_id");
                condition.append("=''");
            } else {
                condition.append("poi_type");
                condition.append("=");
                condition.append(poiType);
                condition.append(" AND ");
                condition.append("(");
                condition.append("cloud_id");
                condition.append("<>''");
                condition.append(" AND ");
                condition.append("account");
                condition.append("='");
                condition.append(escapeSql(account));
                condition.append("')");
            }

            ArrayList<FavorSyncPoiBase> result = null;
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = getHelper().getWritableDatabase();
                cursor = db.query("poi_favorites", PROJECTIONS, condition.toString(), null, null, null, "add_favorite_time" + " desc");
                if (cursor != null && cursor.moveToFirst()) {
                    result = new ArrayList<FavorSyncPoiBase>();
                    do {
                        FavorSyncPoiBase data = buildPoi(cursor);
                        if (data != null) {
                            // Objects that report not owned get the queried account set in memory
                            // only; the stored row is left unchanged.
                            if (!isNullAccount && !data.isOwned()) {
                                data.setAccount(account);
                            }
                            result.add(data);
                        }
                    } while(cursor.moveToNext());
                }
            } catch (Exception e) {
                SogouMapLog.e(TAG, "getAll() failed, cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return result;
        }
    }

    /**
     * Picks the class from poi_type: 0 gives FavorSyncPoiInfo, 1 FavorSyncMarkerInfo, 2
     * FavorSyncMyPlaceInfo, and any other value gives null, which callers skip. The cursor must
     * come from a query that used PROJECTIONS.
     */
    private FavorSyncPoiBase buildPoi(Cursor cursor) {
        FavorSyncPoiBase item = null;
        int poiType = cursor.getInt(3);
        if (poiType == 0) {
            item = new FavorSyncPoiInfo();
        } else if (poiType == 2) {
            item = new FavorSyncMyPlaceInfo();
        } else if (poiType == 1) {
            item = new FavorSyncMarkerInfo();
        }

        if (item != null) {
            // 列顺序与PROJECTIONS一致
            int index = 0;
            item.setLocalId(cursor.getString(index++));
            item.setAccount(cursor.getString(index++));
            item.getPoi().setDesc(cursor.getString(index++));
            // Skips poi_type, which was already read above to choose the class.
            index++;
            item.setSynced((cursor.getInt(index++) == 1) ? true : false);
            item.setLocalCreateTime(cursor.getLong(index++));
            item.parseFrom(cursor.getBlob(index++));
            // This runs after parseFrom, so the cloud_id column has the final say on the cloud ID.
            item.setCloadFavorId(cursor.getString(index++));
        }
        return item;
    }

    /**
     * Not synchronized itself; every caller already holds mLock, which keeps the lazy creation to
     * a single helper.
     */
    private PoiLocalFavoriteDatabaseHelper getHelper() {
        if (mDbHelper == null) {
            mDbHelper = new PoiLocalFavoriteDatabaseHelper(mContext);
        }
        return mDbHelper;
    }
    
    /**
     * Counts rows in the same scope as getAll while loading only local_id; the result is 0 when
     * nothing matches or the query fails.
     */
    public int getAllCount(int poiType, String account) {
        synchronized(mLock) {
            SogouMapLog.i(TAG, "getAllPoiCount()..type=" + poiType + ", account=" + account);
            boolean isNullAccount = NullUtils.isNull(account);
            StringBuilder condition = new StringBuilder();
            if (isNullAccount) {
                condition.append("poi_type");
                condition.append("=");
                condition.append(poiType);
                condition.append(" AND ");
                condition.append("cloud_id");
                condition.append("=''");
            } else {
                condition.append("poi_type");
                condition.append("=");
                condition.append(poiType);
                condition.append(" AND ");
                condition.append("(");
                condition.append("cloud_id");
                condition.append("<>''");
                condition.append(" AND ");
                condition.append("account");
                condition.append("='");
                condition.append(escapeSql(account));
                condition.append("')");
            }
            
            int count = 0;
            Cursor cursor = null;
            SQLiteDatabase db = null;
            try {
                db = getHelper().getWritableDatabase();
                cursor = db.query("poi_favorites", PROJECTIONS_ID, condition.toString(), null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // getCount gives the number of rows in the whole result, not just the current
                    // one; if moveToFirst fails there are no rows and count stays 0.
                    count = cursor.getCount();
                }
            } catch (Exception e) {
                SogouMapLog.e(TAG, "getAll() failed, cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (db != null && db.isOpen()) {
                    db.close();
                }
            }
            return count;
        }
    }
}
