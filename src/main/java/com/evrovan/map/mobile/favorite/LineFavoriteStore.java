/*
 * Persists bus and drive line favorites in the SQLite table line_favorites and reads them back as
 * FavorSyncLineInfo objects. Every row is one of two kinds: a local-only row with an empty
 * cloud_id, or a cloud row with a non-empty cloud_id tied to an account. Each query picks a kind
 * by adding that condition after its local_id or line_type match. local_id and account are stored
 * encoded with the "SGET1" type and matched in that same encoded form, and readLine decodes them
 * on the way out. Public operations serialize on one lock and open a writable database from a
 * lazily created helper, closing it in finally; setContext must therefore come before the first
 * database access.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncBus;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DbEncryptUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.db.DbStore;

import java.util.ArrayList;

public class LineFavoriteStore {

    private static final String TAG = "LineLocalFavoriteImpl";

    /**
     * Used only when getDbHelper first builds the helper, so whatever is stored at that moment is
     * what the helper keeps.
     */
    private Context context;

    /**
     * Created once by getDbHelper and reused; each operation still opens and closes its own
     * database handle from it.
     */
    private LineFavoriteDbHelper dbHelper;

    /**
     * Taken by insertLine, updateLine, deleteLines, getAllLines, saveLine, removeLine and
     * hasLine.
     */
    private Object lock = new Object();

    private static final String[] ID_COLUMNS = new String[] {
            "local_id"  };

    /**
     * readLine and deleteLines read columns by index in this order: 0 local_id, 1 account, 2
     * line_type, 3 synced, 4 add_favorite_time, 5 cloud_data, 6 cloud_id. Reordering the array
     * would shift every one of those reads.
     */
    private static final String[] ALL_COLUMNS = new String[] {
            "local_id",
            "account", "line_type",
            "synced",
            "add_favorite_time",
            "cloud_data",
            "cloud_id" };

    /**
     * Handed to DeletedFavorites.addDeletedFavorite when a deletion pushes a cloud id; it stays
     * null until setSyncListener is called.
     */
    private DbStore syncListener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSyncListener(DbStore syncListener) {
        this.syncListener = syncListener;
    }

    /**
     * Adds a row without checking for an existing one, so calling it twice for one favor can leave
     * two rows with the same local id; saveLine is the path that checks first. Failures are logged
     * and swallowed, so the caller gets no signal.
     */
    public void insertLine(FavorSyncLineInfo favor) {
        synchronized (lock) {
            if (favor == null) {
                return;
            }

            SQLiteDatabase rdb = null;
            try {
                rdb = getDbHelper().getWritableDatabase();
                rdb.insert("line_favorites", null, toContentValues(favor));
            } catch (Exception e) {
                Logger2.error(TAG, "add() failed, cause=" + e);
            } finally {
                if(rdb != null && rdb.isOpen()){
                    rdb.close();
                }
            }
        }
    }

    /**
     * Maps a favor to one row in the column layout of ALL_COLUMNS. It also writes back to the
     * favor: an unset create time is filled in on the object, so the caller sees the same
     * timestamp that was stored.
     */
    private ContentValues toContentValues(FavorSyncLineInfo favor) {
        ContentValues values = new ContentValues();

        String localID = favor.getLocalId();
        // The id must be stored in the same encoded form that updateLine, deleteLines and hasLine
        // put into their selections; otherwise those lookups would never match this row.
        localID = DbEncryptUtils.encodeWithType(localID, "SGET1");
        values.put("local_id", localID);

        String account = favor.getAccount();
        account = DbEncryptUtils.encodeWithType(account, "SGET1");
        values.put("account", account);

        values.put("line_type", favor.getLineFavorType());

        long localCreateTime = favor.getLocalCreateTime();
        // A create time of zero or below counts as unset. For example, a favor with
        // localCreateTime 0 gets the current time both in the row and on the object, so
        // getAllLines, which sorts by add_favorite_time desc, lists it first.
        if (localCreateTime <= 0) {
            localCreateTime = System.currentTimeMillis();
            favor.setLocalCreateTime(localCreateTime);
        }
        values.put("add_favorite_time", favor.getLocalCreateTime());

        // Stored as the integer 1 or 0; readLine maps 1 back to true and any other value to false.
        int synced = favor.hasSynced() ? 1 : 0;

        values.put("synced", synced);

        values.put("cloud_id", favor.getCloadFavorId());

        // The whole favor goes into the blob, and readLine restores it with parseFrom once
        // line_type has chosen the concrete class.
        byte[] ext = favor.toByteArray();
        values.put("cloud_data", ext);

        return values;
    }

    /**
     * Rewrites every column of the rows that match the favor's local id and kind. If nothing
     * matches, update changes no row and nothing is inserted, which is why saveLine decides
     * between update and insert first.
     */
    public void updateLine(FavorSyncLineInfo favor) {
        synchronized (lock) {
            if (favor == null) {
                return;
            }
            String selection = null;
            StringBuilder sb = new StringBuilder();

            // An unowned favor targets only the local-only row; an owned one targets only a cloud
            // row of its own account. For an owned favor with id "a" and account "u" the selection
            // is local_id='enc(a)' AND (cloud_id<>'' AND account='enc(u)').
            if (!favor.isOwned()) {
                sb.append("local_id").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1"))
                        .append("'");
                sb.append(" AND ");

                sb.append("cloud_id").append("=");
                sb.append("''");
            } else {
                sb.append("local_id").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1"))
                        .append("'");
                sb.append(" AND ");

                sb.append("(");
                sb.append("cloud_id").append("<>");
                sb.append("''");
                sb.append(" AND ");
                sb.append("account").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(favor.getAccount(), "SGET1"))
                        .append("'");
                sb.append(")");
            }

            selection = sb.toString();
            SQLiteDatabase wdb = null;
            try {
                wdb = getDbHelper().getWritableDatabase();
                wdb.update("line_favorites", toContentValues(favor), selection, null);
            } catch (Exception e) {
                Logger2.error(TAG, "update() failed, cause=" + e);
            } finally {
                if(wdb != null && wdb.isOpen()){
                    wdb.close();
                }
            }
        }
    }

    /**
     * The owned check decides which kind of row is looked for. Passing a null account makes an
     * unowned favor match only local-only rows. The lock is held around both the check and
     * the write.
     */
    public void saveLine(FavorSyncLineInfo favor) {
        if (favor == null) {
            return;
        }
        String account = null;
        if (favor.isOwned()) {
            account = favor.getAccount();
        }

        // Java monitors are reentrant, so hasLine, updateLine and insertLine can take the same
        // lock again here without blocking. Holding it across the check and the write stops
        // another thread from inserting the same row in between.
        synchronized (lock) {
            // With unreal false, a non-empty account matches only that account's cloud rows, and a
            // null account matches only local-only rows, mirroring the selection updateLine
            // builds.
            boolean hasLine = hasLine(favor.getLocalId(), account, false);
            if (hasLine) {
                updateLine(favor);
            } else {
                insertLine(favor);
            }
        }
    }

    /**
     * Deletes rows with the given local id in one of three ways. An empty account removes only
     * local-only rows; an account with unreal removes that account's cloud rows and local-only
     * rows; an account without unreal removes only that account's cloud rows. A null id returns
     * without touching the database.
     */
    public void deleteLines(String id, String account, boolean unreal, boolean pushDel) {
        synchronized (lock) {
            if (id == null) {
                return;
            }
            boolean emptyAccount = EmptyUtils.isEmpty(account);
            String selection = null;

            StringBuilder sb = new StringBuilder();

            if (emptyAccount) {
                sb.append("local_id").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(id, "SGET1")).append("'");
                sb.append(" AND ");

                sb.append("cloud_id").append("=");
                sb.append("''");
            } else {
                // Here unreal widens the match. For id "a" and account "u", both a local-only copy
                // of "a" and the cloud row of "a" under "u" are deleted.
                if (unreal) {
                    sb.append("local_id").append("=");
                    sb.append("'").append(DbEncryptUtils.encodeWithType(id, "SGET1")).append("'");
                    sb.append(" AND ");

                    sb.append("((");
                    sb.append("cloud_id").append("<>");
                    sb.append("''");
                    sb.append(" AND ");
                    sb.append("account").append("=");
                    sb.append("'").append(DbEncryptUtils.encodeWithType(account, "SGET1")).append("'");
                    sb.append(")");
                    sb.append(" OR ");
                    sb.append("cloud_id").append("=");
                    sb.append("'')");
                } else {
                    sb.append("local_id").append("=");
                    sb.append("'").append(DbEncryptUtils.encodeWithType(id, "SGET1")).append("'");
                    sb.append(" AND ");

                    sb.append("(");
                    sb.append("cloud_id").append("<>");
                    sb.append("''");
                    sb.append(" AND ");
                    sb.append("account").append("=");
                    sb.append("'").append(DbEncryptUtils.encodeWithType(account, "SGET1")).append("'");
                    sb.append(")");
                }
            }

            selection = sb.toString();
            
            Cursor cursor = null;
            SQLiteDatabase wdb = null;
            
            try {
                wdb = getDbHelper().getWritableDatabase();
                // The cloud id has to be read before the delete, because the row is gone
                // afterwards. Every matched row is inspected. Local-only rows have an
                // empty cloud_id, so they are never recorded.
                if (pushDel) {
                    cursor = wdb.query("line_favorites",
                            ALL_COLUMNS, selection.toString(), null, null, null, null);
                    while (cursor != null && cursor.moveToNext()) {
                        String cloudID = cursor.getString(6);
                        if (!EmptyUtils.isEmpty(cloudID)) {
                            DeletedFavorites.addDeletedFavorite(syncListener, cloudID);
                        }
                    }
                }
                // The delete reuses the selection of the query above and runs under the same lock,
                // so the rows whose cloud ids were recorded are the rows removed.
                wdb.delete("line_favorites", selection, null);

            } catch (Exception e) {
                Logger2.error(TAG, "delete() failed, localId=" + id + ", cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(wdb != null && wdb.isOpen()){
                    wdb.close();
                }
            }
        }
    }

    /**
     * Deletes the single kind of row that matches favor.isOwned, as updateLine does. The selection
     * is built before taking the lock because it reads only the favor. With pushDel, the favor's
     * own cloud id is recorded instead of querying the table.
     */
    public void removeLine(FavorSyncLineInfo favor, boolean pushDel) {
        if (favor == null) {
            return;
        }

        String selection = null;
        StringBuilder sb = new StringBuilder();

        if (!favor.isOwned()) {
            sb.append("local_id").append("=");
            sb.append("'").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1"))
                    .append("'");
            sb.append(" AND ");

            sb.append("cloud_id").append("=");
            sb.append("''");
        } else {
            sb.append("local_id").append("=");
            sb.append("'").append(DbEncryptUtils.encodeWithType(favor.getLocalId(), "SGET1"))
                    .append("'");
            sb.append(" AND ");

            sb.append("(");
            sb.append("cloud_id").append("<>");
            sb.append("''");
            sb.append(" AND ");
            sb.append("account").append("=");
            sb.append("'").append(DbEncryptUtils.encodeWithType(favor.getAccount(), "SGET1"))
                    .append("'");
            sb.append(")");
        }

        selection = sb.toString();

        synchronized (lock) {
        SQLiteDatabase wdb = null;
        try {
            wdb = getDbHelper().getWritableDatabase();
            // Unowned favors match only local-only rows, which have no cloud counterpart, so
            // nothing is pushed for them.
            if (pushDel && favor.isOwned()) {
                DeletedFavorites.addDeletedFavorite(syncListener, favor.getCloadFavorId());
            }
            wdb.delete("line_favorites", selection, null);

        } catch (Exception e) {
            Logger2.error(TAG, "delete() failed, id=" + favor.getLocalId() + ", cause=" + e);
        } finally {
            if(wdb != null && wdb.isOpen()){
                wdb.close();
            }
        }
        }
    }

    /**
     * Uses the same three-way selection as deleteLines. An empty or null id returns false without
     * a query, and any exception is logged and also yields false.
     */
    private boolean hasLine(String id, String account, boolean unreal) {
        if (EmptyUtils.isEmpty(id)) {
            return false;
        }
        boolean hasItem = false;
        boolean emptyAccount = EmptyUtils.isEmpty(account);
        Cursor cursor = null;
        SQLiteDatabase db = null;
        String selection = null;
        StringBuilder sb = new StringBuilder();

        if (emptyAccount) {
            sb.append("local_id").append("=");
            sb.append("'").append(DbEncryptUtils.encodeWithType(id, "SGET1")).append("'");
            sb.append(" AND ");

            sb.append("cloud_id").append("=");
            sb.append("''");
        } else {
            if (unreal) {
                sb.append("local_id").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(id, "SGET1")).append("'");
                sb.append(" AND ");

                sb.append("((");
                sb.append("cloud_id").append("<>");
                sb.append("''");
                sb.append(" AND ");
                sb.append("account").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(account, "SGET1")).append("'");
                sb.append(")");
                sb.append(" OR ");
                sb.append("cloud_id").append("=");
                sb.append("'')");
            } else {
                sb.append("local_id").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(id, "SGET1")).append("'");
                sb.append(" AND ");

                sb.append("(");
                sb.append("cloud_id").append("<>");
                sb.append("''");
                sb.append(" AND ");
                sb.append("account").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(account, "SGET1")).append("'");
                sb.append(")");
            }
        }

        selection = sb.toString();

        synchronized (lock) {
        try {
            db = getDbHelper().getWritableDatabase();

            cursor = db.query("line_favorites", null, selection.toString(), null, null,
                    null, null);

            // The result is true only when a first row exists and its first column, read as an
            // int, is above zero.
            if (cursor != null && cursor.moveToFirst()) {
                int count = cursor.getInt(0);
                if (count > 0) {
                    hasItem = true;
                }
            }

        } catch (Exception e) {
            Logger2.error(TAG, "isInFavorite() failed, localId=" + id + ", account=" + account + ", cause=" + e);
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if(db != null && db.isOpen()){
                db.close();
            }
        }
        }

        return hasItem;
    }

    /**
     * Calls hasLine with unreal true, so for a non-empty account a local-only row with the id also
     * counts as contained. saveLine uses false, so it looks only at rows of the kind it is about
     * to write.
     */
    public boolean containsLine(String id, String account) {
        return hasLine(id, account, true);
    }

    /**
     * Lists favors of one line type, newest first. An empty account selects local-only rows, and
     * any other account selects that account's cloud rows. The result is null rather than an empty
     * list when nothing matches or the query fails.
     */
    public ArrayList<FavorSyncLineInfo> getAllLines(int type, String account) {

        synchronized (lock) {
            Logger2.info(TAG, "getAll()..type=" + type + ", account=" + account);
            ArrayList<FavorSyncLineInfo> favorites = null;
            FavorSyncLineInfo favor = null;

            boolean emptyAccount = EmptyUtils.isEmpty(account);
            Cursor cursor = null;
            SQLiteDatabase rdb = null;

            String selection = null;
            StringBuilder sb = new StringBuilder();

            if (emptyAccount) {
                // The type is appended as a bare number, matching the integer toContentValues
                // stored from getLineFavorType.
                sb.append("line_type").append("=").append(type);
                sb.append(" AND ");

                sb.append("cloud_id").append("=");

                sb.append("''");
            } else {
                sb.append("line_type").append("=").append(type);
                sb.append(" AND ");

                sb.append("(");
                sb.append("cloud_id").append("<>");
                sb.append("''");
                sb.append(" AND ");
                sb.append("account").append("=");
                sb.append("'").append(DbEncryptUtils.encodeWithType(account, "SGET1")).append("'");
                sb.append(")");
            }

            selection = sb.toString();

            try {
                rdb = getDbHelper().getWritableDatabase();
                cursor = rdb.query("line_favorites", ALL_COLUMNS,
                        selection, null, null, null, "add_favorite_time desc");

                if (cursor != null && cursor.moveToFirst()) {
                    favorites = new ArrayList<FavorSyncLineInfo>();

                    do {
                        favor = readLine(cursor);
                        if (favor != null) {
                            // A favor that reports itself as not owned is given the requested
                            // account, so every item returned for an account carries that account.
                            if (!emptyAccount && !favor.isOwned()) {
                                favor.setAccount(account);
                            }
                            favorites.add(favor);
                        }

                    } while (cursor.moveToNext());
                }
                // The return is inside try, but finally still closes the cursor and database
                // before the list reaches the caller; the null at the end is reached only after an
                // exception.
                return favorites;
            } catch (Exception e) {
                Logger2.error(TAG, "getAll() failed, cause=" + e);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                if(rdb != null && rdb.isOpen()){
                    rdb.close();
                }
            }
            return null;
        }

    }

    /**
     * Builds a bus favor for line_type 1 and a drive favor for 0, reading columns by their
     * ALL_COLUMNS index. Any other type yields null, which getAllLines skips.
     */
    private FavorSyncLineInfo readLine(Cursor c) {

        FavorSyncLineInfo localCustomPoi = null;

        int lineType = c.getInt(2);

        // line type 1 is a bus line, 0 a drive route
        if (lineType == 1) {
            localCustomPoi = new FavorSyncBus();
        } else if (lineType == 0) {
            localCustomPoi = new FavorSyncDrive();
        }

        if (localCustomPoi != null) {
            String localId = c.getString(0);
            // Reverses the encoding toContentValues applied, so callers get the plain id.
            localId = DbEncryptUtils.decodeIfEncoded(localId);
            localCustomPoi.setLocalId(localId);

            String account = c.getString(1);
            account = DbEncryptUtils.decodeIfEncoded(account);
            localCustomPoi.setAccount(account);

            int synced = c.getInt(3);
            localCustomPoi.setSynced(synced == 1 ? true : false);

            localCustomPoi.setLocalCreateTime(c.getLong(4));

            byte[] ext = c.getBlob(5);
            localCustomPoi.parseFrom(ext);

            // cloud_id is written without encoding, so it is read back as stored.
            localCustomPoi.setCloadFavorId(c.getString(6));
        }

        return localCustomPoi;
    }

    /**
     * The check is not synchronized on its own, but every caller in this class reaches it while
     * holding lock, so only one helper is created.
     */
    private LineFavoriteDbHelper getDbHelper() {
        if (dbHelper == null) {
            dbHelper = new LineFavoriteDbHelper(context);
        }
        return dbHelper;
    }

}
