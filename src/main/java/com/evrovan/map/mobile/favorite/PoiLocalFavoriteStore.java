/*
 * Stores favorite POI entries in the SQLite table poi_favorites and reads them back. The table is
 * reached through a PoiFavoriteDbHelper that is created on first use. Local id, account and
 * poi_passby are encoded with DbEncryptUtils under the tag "SGET1" before they are written or
 * compared, and are decoded when read. Rows fall into two groups: those with an empty cloud_id are
 * matched by local id alone, and those with a non-empty cloud_id are also matched by encoded
 * account. Every operation holds one shared lock, opens a writable database and closes it in
 * finally; deletions can record cloud ids through DeletedFavorites and the sync listener.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.db.DbStore;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMarkerInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncMyPlaceInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;

public class PoiLocalFavoriteStore {
    /**
     * The single monitor for all database work. Java monitors are reentrant, so save can call
     * checkInFavorite, insert and update2, which lock it again, without blocking itself.
     */
    private Object lock = new Object();

    private Context context;
    private PoiFavoriteDbHelper dbHelper;
    /**
     * Passed unchanged to DeletedFavorites.addDeletedFavorite whenever a deletion is marked.
     */
    private DbStore syncListener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSyncListener(DbStore syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * Adds one row built by toContentValues. The row id returned by insert is not used, and
     * exceptions are logged rather than thrown, so the caller gets no result either way.
     */
    public void insert(FavorSyncPoiBase favor) {
        synchronized (lock) {
            if (null == favor) {
                return;
            }

            SQLiteDatabase db = null;
            try {
                db = getDbHelper().getWritableDatabase();
                db.insert("poi_favorites", null, toContentValues(favor));
            } catch (Exception e) {
                Logger2.error("PoiLocalFavoriteImpl", "add() failed, cause=" + e);
            } finally {
                // The close runs in finally so the handle is released after an exception too;
                // isOpen guards against closing twice.
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Maps a favor onto the table columns. When the favor has no create time (0 or less), the
     * current millis are written back into the favor itself, so the caller's object and the stored
     * add_favorite_time agree and later updates keep that time.
     */
    private ContentValues toContentValues(FavorSyncPoiBase favor) {
        ContentValues cv = new ContentValues();
        // WHERE clauses elsewhere compare against the same encoding, so local_id and account must
        // be encoded identically here for lookups to match.
        cv.put("local_id", DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1"));
        cv.put("account", DbEncryptUtils.encodeWithType(favor.getAccount(), "SGET1"));
        // poi_passby is only put when a description exists; an update then leaves the stored
        // poi_passby untouched, because columns absent from ContentValues are not changed.
        if (favor.getPoi() != null && favor.getPoi().getDesc() != null) {
            cv.put("poi_passby", DbEncryptUtils.encodeWithType(favor.getPoi().getDesc(), "SGET1"));
        }
        cv.put("poi_type", favor.getPoiFavorType());
        if (favor.getLocalCreateTime() <= 0) {
            favor.setLocalCreateTime(System.currentTimeMillis());
        }
        cv.put("add_favorite_time", favor.getLocalCreateTime());
        // Stored as 1 or 0; readFromCursor treats only 1 as synced.
        cv.put("synced", favor.hasSynced() ? 1 : 0);
        cv.put("cloud_id", favor.getCloadFavorId());
        // The serialized favor from toByteArray, restored later by parseFrom in readFromCursor.
        cv.put("cloud_data", favor.toByteArray());
        return cv;
    }

    /**
     * Overwrites all columns of the row that the favor identifies and never inserts when nothing
     * matches. A favor that is not owned targets the row with its local id and an empty cloud_id.
     * An owned favor targets its local id with a non-empty cloud_id under its own encoded account.
     */
    public void update2(FavorSyncPoiBase favor) {
        synchronized (lock) {
            if (null == favor) {
                return;
            }
            StringBuilder whereClause = new StringBuilder();
            if (!favor.isOwned()) {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1")).append("'").append(" AND ")
                        .append("cloud_id").append("=''");
            } else {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1")).append("'").append(" AND ")
                        .append("(").append("cloud_id").append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(favor.getAccount(), "SGET1")).append("')");
            }

            SQLiteDatabase db = null;
            try {
                db = getDbHelper().getWritableDatabase();
                db.update("poi_favorites", toContentValues(favor), whereClause.toString(), null);
            } catch (Exception e) {
                Logger2.error("PoiLocalFavoriteImpl", "update() failed, cause=" + e);
            } finally {
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * The lookup and the following write run as one step under the lock.
     */
    public void save(FavorSyncPoiBase favor) {
        if (null == favor) {
            return;
        }

        // With checkAccount false, an owned favor checks with its account and any other favor
        // checks with null, which selects the empty cloud_id group. This yields the same row set
        // that update2 writes. The null replace means no renaming takes place first.
        String account = favor.isOwned() ? favor.getAccount() : null;
        synchronized (lock) {
            boolean isContained = checkInFavorite(favor.getLocalId(), account, false, null);
            if (isContained) {
                update2(favor);
            } else {
                insert(favor);
            }
        }
    }

    /**
     * Which rows go depends on the account and checkAccount. With an empty or null account, only
     * the local id's empty cloud_id row matches. With checkAccount set, both that account's cloud
     * rows and the empty cloud_id row for the local id match. Otherwise only that account's cloud
     * rows match.
     */
    public void deleteByLocalId(String localId, String queryAccount, boolean checkAccount, boolean markOfDeleted) {
        synchronized (lock) {
            if (null == localId) {
                return;
            }

            boolean known = !EmptyUtils.isEmpty(queryAccount);
            StringBuilder whereClause = new StringBuilder();
            if (!known) {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(localId, "SGET1")).append("'").append(" AND ")
                        .append("cloud_id").append("=''");
            } else if (checkAccount) {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(localId, "SGET1")).append("'").append(" AND ")
                        .append("((").append("cloud_id").append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(queryAccount, "SGET1")).append("')")
                        .append(" OR ").append("cloud_id").append("='')");
            } else {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(localId, "SGET1")).append("'").append(" AND ")
                        .append("(").append("cloud_id").append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(queryAccount, "SGET1")).append("')");
            }

            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                db = getDbHelper().getWritableDatabase();
                if (markOfDeleted) {
                    // remember the cloud ids of the removed entries so the deletion can be synced
                    cursor = db.query("poi_favorites", PROJECTION, whereClause.toString(), null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            // Index 7 is cloud_id in PROJECTION order. Rows with an empty cloud_id
                            // have nothing to record and are skipped.
                            String cloudId = cursor.getString(7);
                            if (!EmptyUtils.isEmpty(cloudId)) {
                                DeletedFavorites.addDeletedFavorite(syncListener, cloudId);
                            }
                        } while (cursor.moveToNext());
                    }
                }
                // The delete runs only after the cloud ids are collected, because the query would
                // find nothing once the rows are gone.
                db.delete("poi_favorites", whereClause.toString(), null);
            } catch (Exception e) {
                Logger2.error("PoiLocalFavoriteImpl", "delete() failed, localId=" + localId + ", cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Uses the same row selection as update2.
     */
    public void deleteFavor(final FavorSyncPoiBase favor, boolean markOfDeleted) {
        synchronized (lock) {
            if (null == favor) {
                return;
            }

            StringBuilder whereClause = new StringBuilder();
            if (!favor.isOwned()) {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1")).append("'").append(" AND ")
                        .append("cloud_id").append("=''");
            } else {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1")).append("'").append(" AND ")
                        .append("(").append("cloud_id").append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(favor.getAccount(), "SGET1")).append("')");
            }

            SQLiteDatabase db = null;
            try {
                db = getDbHelper().getWritableDatabase();
                // The favor's own cloud id is recorded before the delete, whether or not a row
                // actually matches; favors that are not owned are never recorded.
                if (markOfDeleted && favor.isOwned()) {
                    DeletedFavorites.addDeletedFavorite(syncListener, favor.getCloadFavorId());
                }

                db.delete("poi_favorites", whereClause.toString(), null);
            } catch (Exception e) {
                Logger2.error("PoiLocalFavoriteImpl", "delete() failed, id=" + favor.getCloadFavorId() + ", cause=" + e);
            } finally {
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Columns are read by position, so the order here is fixed: readFromCursor uses 0 to 7 (3 is
     * poi_type, 6 cloud_data) and deleteByLocalId reads cloud_id at 7. Reordering means updating
     * those indexes.
     */
    private static final String[] PROJECTION = new String[]{
            "local_id", "account", "poi_passby",
            "poi_type", "synced", "add_favorite_time",
            "cloud_data", "cloud_id"
    };
    private static final String[] ID_PROJECTION = new String[]{
            "local_id"
    };

    /**
     * Builds the same three clause variants as deleteByLocalId. When replace is given, any row
     * whose local_id equals replace, bound exactly as passed, is first rewritten to the encoded
     * localId, so the query that follows can find it under the new id.
     */
    private boolean checkInFavorite(String localId, String queryAccount, boolean checkAccount, String replace) {
        synchronized (lock) {
            // An empty localId returns false before the database is opened, so no replace rename
            // happens either.
            if (EmptyUtils.isEmpty(localId)) {
                return false;
            }

            boolean known = !EmptyUtils.isEmpty(queryAccount);
            StringBuilder whereClause = new StringBuilder();
            if (!known) {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(localId, "SGET1")).append("'").append(" AND ")
                        .append("cloud_id").append("=''");
            } else if (checkAccount) {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(localId, "SGET1")).append("'").append(" AND ")
                        .append("((").append("cloud_id").append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(queryAccount, "SGET1")).append("')")
                        .append(" OR ").append("cloud_id").append("='')");
            } else {
                whereClause.append("local_id").append("='").append(DbEncryptUtils.encodeWithType(localId, "SGET1")).append("'").append(" AND ")
                        .append("(").append("cloud_id").append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(queryAccount, "SGET1")).append("')");
            }

            SQLiteDatabase db = null;
            Cursor cursor = null;
            boolean contained = false;
            try {
                db = getDbHelper().getWritableDatabase();
                if (replace != null) {
                    ContentValues cv = new ContentValues();
                    cv.put("local_id", DbEncryptUtils.encodeWithType(localId, "SGET1"));
                    db.update("poi_favorites", cv, "local_id=?", new String[]{replace});
                }
                // Every column is fetched. The result is true only when a row matches and its
                // first column, read with getInt, is above zero.
                cursor = db.query("poi_favorites", null, whereClause.toString(), null, null, null, null);
                if (null != cursor && cursor.moveToFirst()) {
                    contained = (cursor.getInt(0) > 0);
                }
            } catch (Exception e) {
                // Failures count as not contained; the finally block still closes the cursor and
                // the database.
                Logger2.error("PoiLocalFavoriteImpl", "isInFavorite() failed, localId=" + localId + ", account=" + queryAccount + ", cause=" + e);
                return false;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
            return contained;
        }
    }

    /**
     * Passes checkAccount as true. With an account, this also counts the empty cloud_id row for
     * the id; with an empty account, only that row counts.
     */
    public boolean isFavorite(String localId, String queryAccount, String replace) {
        return checkInFavorite(localId, queryAccount, true, replace);
    }

    /**
     * Lists one poi_type for one group, newest first by add_favorite_time. The result is null
     * rather than empty when nothing matches or an error occurs. Rows of unknown type are dropped.
     * When an account is given, each read entry whose isOwned is false gets that account assigned.
     */
    public ArrayList<FavorSyncPoiBase> getAllByType(int type, String queryAccount) {
        synchronized (lock) {
            Logger2.info("PoiLocalFavoriteImpl", "getAll()..type=" + type + ", account=" + queryAccount);
            boolean known = !EmptyUtils.isEmpty(queryAccount);
            StringBuilder whereClause = new StringBuilder();
            if (!known) {
                // The type is appended as an integer literal, so it compares against the numeric
                // poi_type column.
                whereClause.append("poi_type").append("=").append(type).append(" AND ").append("cloud_id").append("=''");
            } else {
                whereClause.append("poi_type").append("=").append(type).append(" AND ").append("(").append("cloud_id")
                        .append("<>''").append(" AND ").append("account").append("='").append(DbEncryptUtils.encodeWithType(queryAccount, "SGET1")).append("')");
            }

            SQLiteDatabase db = null;
            Cursor cursor = null;
            // Created only after the cursor has a first row, which is why no matches leave the
            // result null.
            ArrayList<FavorSyncPoiBase> all = null;
            try {
                db = getDbHelper().getWritableDatabase();
                cursor = db.query("poi_favorites", PROJECTION, whereClause.toString(), null, null, null, "add_favorite_time" + " desc");
                if (cursor != null && cursor.moveToFirst()) {
                    all = new ArrayList<FavorSyncPoiBase>();
                    do {
                        FavorSyncPoiBase in = readFromCursor(cursor);
                        if (null != in) {
                            if (known && !in.isOwned()) {
                                in.setAccount(queryAccount);
                            }
                            all.add(in);
                        }
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                Logger2.error("PoiLocalFavoriteImpl", "getAll() failed, cause=" + e);
                return null;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if (null != db && db.isOpen()) {
                    db.close();
                }
            }
            return all;
        }
    }

    /**
     * Column 3 picks the subclass: 0 gives FavorSyncPoiInfo, 1 FavorSyncMarkerInfo, 2
     * FavorSyncMyPlaceInfo, and any other value returns null. parseFrom runs after the plain
     * column setters, so fields the blob also carries take the blob's value, except the cloud
     * favor id, which is set last from column 7.
     */
    private FavorSyncPoiBase readFromCursor(Cursor cursor) {
        FavorSyncPoiBase base = null;
        int type = cursor.getInt(3);
        if (type == 0) {
            base = new FavorSyncPoiInfo();
        } else if (type == 2) {
            base = new FavorSyncMyPlaceInfo();
        } else if (type == 1) {
            base = new FavorSyncMarkerInfo();
        }

        if (null != base) {
            base.setLocalId(DbEncryptUtils.decodeIfEncoded(cursor.getString(0)));
            base.setAccount(DbEncryptUtils.decodeIfEncoded(cursor.getString(1)));
            base.getPoi().setDesc(DbEncryptUtils.decodeIfEncoded(cursor.getString(2)));
            base.setSynced(cursor.getInt(4) == 1);
            base.setLocalCreateTime(cursor.getLong(5));
            base.parseFrom(cursor.getBlob(6));
            base.setCloadFavorId(cursor.getString(7));
        }
        return base;
    }

    /**
     * Not synchronized itself, but it is only called inside the lock. The helper is built once
     * from the context set at that moment; later setContext calls do not replace it.
     */
    private PoiFavoriteDbHelper getDbHelper() {
        if (null == dbHelper) {
            dbHelper = new PoiFavoriteDbHelper(context);
        }
        return dbHelper;
    }
}
