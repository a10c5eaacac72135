/*
 * Keeps group favorites in the SQLite table group_favorites, one row per group, with the whole
 * object serialized into cloud_data and key fields copied into their own columns for filtering.
 * Each call builds a WHERE clause that separates rows with an empty cloud_id, which match by local
 * id alone, from rows with a cloud_id, which must also match the account. Every database method
 * runs under mLock and opens and closes its own database handle. setContext must come before the
 * first database call, and setStoreService before any delete that records cloud ids. Errors are
 * logged and not rethrown.
 */
package com.evrovan.map.mobile.favorite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncGroupInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.store.DBStore;

import java.util.ArrayList;

public class GroupLocalFavoriteImpl {

	private static final String TAG = "GrroupLocalFavoriteImpl";	

	private DBStore mStoreService;

	/**
	 * Serializes every database method, each of which opens and closes the database itself.
	 */
	private Object mLock = new Object();

	private GroupFavoriteDatabaseHelper mDbHelper;

	/**
	 * Used only by getAllCount, which needs the number of rows and none of their values.
	 */
	private static final String[] PROJECTIONS_ID = new String[] { 
		"local_id"
	};

	/**
	 * Column order is relied on by index: buildGroup reads positions 0 to 5, and delete reads the
	 * cloud id at position 5.
	 */
	private static final String[] PROJECTIONS = new String[] {
		"local_id",
		"account", 
		"synced",
		"add_favorite_time",
		"cloud_data", 
		"cloud_id",
	};

	private Context mContext;

	/**
	 * Read only when the helper is first built, so a later call does not change a helper that
	 * already exists.
	 */
	public void setContext(Context context) {
		mContext = context;
	}

	public void setStoreService(DBStore storeService){
		mStoreService = storeService;
	}

	/**
	 * A null argument is ignored, and a failed insert is only logged.
	 */
	public void add(FavorSyncGroupInfo groupInfo) {
		if (groupInfo == null) {
			return;
		}
		synchronized (mLock) {
			SQLiteDatabase sqlDb = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				sqlDb.insert("group_favorites", null, getContentValues(groupInfo));
			} catch (Exception e) {
				SogouMapLog.e(TAG, "add() failed, cause=" + e);
			} finally {
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
	}

	/**
	 * Mutates the argument: a create time of zero or less is replaced by the current time on the
	 * object itself, so a later save keeps the same stamp. For example, time 0 becomes the current
	 * millis before it is stored.
	 */
	private ContentValues getContentValues(FavorSyncGroupInfo groupInfo) {
		ContentValues values = new ContentValues();

		values.put("local_id", groupInfo.getLocalId());
		values.put("account", groupInfo.getAccount());
		if (groupInfo.getLocalCreateTime() <= 0) {
			groupInfo.setLocalCreateTime(System.currentTimeMillis());
		}
		values.put("add_favorite_time", groupInfo.getLocalCreateTime());
		// Stored as 1 or 0; buildGroup reads back only 1 as true.
		values.put("synced", groupInfo.hasSynced() ? 1 : 0);
		values.put("cloud_id", groupInfo.getCloadFavorId());
		values.put("cloud_data", groupInfo.toByteArray());
		return values;
	}

	/**
	 * Changes only a matching row; when none matches nothing is written, which is why forceUpdate
	 * checks first.
	 */
	public void update(FavorSyncGroupInfo groupInfo) {
		if (groupInfo == null) {
			return;
		}
		synchronized (mLock) {
			StringBuilder whereString = new StringBuilder();
			String[] whereArgs;
			// Without ownership the row must have an empty cloud_id; with it the row needs a
			// cloud_id and the same account.
			if (groupInfo.isOwned() == false) {
				whereString.append("local_id").append("=").append("?").append(" AND ").append("cloud_id").append("=").append("''");
				whereArgs = new String[] { String.valueOf(groupInfo.getLocalId()) };
			} else {
				whereString.append("local_id").append("=").append("?").append(" AND ").append("(").append("cloud_id").append("<>").append("''").append(" AND ").append("account").append("=").append("?").append(")");
				whereArgs = new String[] { String.valueOf(groupInfo.getLocalId()), String.valueOf(groupInfo.getAccount()) };
			}

			SQLiteDatabase sqlDb = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				sqlDb.update("group_favorites", getContentValues(groupInfo), whereString.toString(), whereArgs);
			} catch (Exception e) {
				SogouMapLog.e(TAG, "update() failed, cause=" + e);
			} finally {
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
	}

	/**
	 * Updates the row if it exists, otherwise inserts it.
	 */
	public void forceUpdate(FavorSyncGroupInfo groupInfo) {
		if (groupInfo == null) {
			return;
		}
		// isInFavorite, update and add lock mLock again; Java monitors are reentrant, so the
		// nested locks do not block this thread.
		synchronized (mLock) {
			// A null account sends isInFavorite down its empty-cloud_id branch, the same rows
			// update targets when not owned.
			String queryAccount = groupInfo.isOwned() ? groupInfo.getAccount() : null;
			// hookCloudId false keeps the existence test identical to update's condition, so a
			// true result means update will hit that row.
			if (isInFavorite(groupInfo.getLocalId(), queryAccount, false) == true) {
				update(groupInfo);
			} else {
				add(groupInfo);
			}
		}
	}

	/**
	 * An empty account deletes only the local-only row. With an account, deleteUnSynced widens the
	 * match to both the account's cloud row and a local-only row with the same local id.
	 */
	public void delete(String localId, String account, boolean deleteUnSynced, boolean keepForCloud) {
		if (localId == null) {
			return;
		}
		boolean isAccountNull = NullUtils.isNull(account);		
		StringBuilder whereStringBuilder = new StringBuilder();
		String[] whereArgs;
		if (isAccountNull) {			 
			whereStringBuilder.append("local_id").append("=").append("?")
			.append(" AND ").append("cloud_id").append("=").append("''");
			whereArgs = new String[] { localId };
		} else {
			if (deleteUnSynced) {
				// The outer parentheses keep local_id applied to both sides of the OR: local_id=?
				// AND ((cloud row for account) OR local-only row).
				whereStringBuilder.append("local_id").append("=").append("?")
				.append(" AND ").append("((").append("cloud_id").append("<>").append("''")
				.append(" AND ").append("account").append("=").append("?")
				.append(")").append(" OR ").append("cloud_id").append("=").append("'')");
			} else {
				whereStringBuilder.append("local_id").append("=").append("?")
				.append(" AND ").append("(").append("cloud_id").append("<>").append("''")				
				.append(" AND ").append("account").append("=").append("?")				
				.append(")");
			}
			whereArgs = new String[] { localId, account };
		}

		// The clause is built outside the lock because it touches only local values.
		synchronized(mLock) {
			SQLiteDatabase sqlDb = null;
			Cursor cursor = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				// This must run before the delete, while the rows still exist. Every matching
				// row's cloud id is recorded, and an empty id is not.
				if (keepForCloud) {
					// remember the cloud id so the deletion can be synced later
					cursor = sqlDb.query("group_favorites", PROJECTIONS, whereStringBuilder.toString(), whereArgs, null, null, null);
					while (cursor != null && cursor.moveToNext()) {
						// Position 5 of PROJECTIONS is cloud_id; local-only rows carry an empty id
						// and are skipped.
						String cloudId = cursor.getString(5);
						if (NullUtils.isNull(cloudId) == false) {
							FavorUtils.addDeletedFavor(mStoreService, cloudId);
						}
					}
				}
				sqlDb.delete("group_favorites", whereStringBuilder.toString(), whereArgs);
			} catch (Exception e) {
				SogouMapLog.e(TAG, "delete() failed, localId=" + localId + ", cause=" + e);
			} finally {
				if (cursor != null && cursor.isClosed() == false) {
					cursor.close();
				}
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
	}

	/**
	 * Uses the same row condition as update.
	 */
	public void delete(FavorSyncGroupInfo groupInfo, boolean keepForCloud) {
		if (groupInfo == null) {
			return;
		}

		StringBuilder whereString = new StringBuilder();
		String[] whereArgs;
		if (groupInfo.isOwned() == false) {
			whereString.append("local_id").append("=").append("?").append(" AND ").append("cloud_id").append("=").append("''");
			whereArgs = new String[] { String.valueOf(groupInfo.getLocalId()) };
		} else {
			whereString.append("local_id").append("=").append("?").append(" AND ").append("(").append("cloud_id").append("<>").append("''").append(" AND ").append("account").append("=").append("?").append(")");
			whereArgs = new String[] { String.valueOf(groupInfo.getLocalId()), String.valueOf(groupInfo.getAccount()) };
		}
		synchronized (mLock) {
			SQLiteDatabase sqlDb = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				// The cloud id is taken from the object, not queried, and is recorded even if no
				// row then matches.
				if (keepForCloud == true && groupInfo.isOwned()) {
					FavorUtils.addDeletedFavor(mStoreService, groupInfo.getCloadFavorId());
				}
				sqlDb.delete("group_favorites", whereString.toString(), whereArgs);
			} catch (Exception e) {
				SogouMapLog.e(TAG, "delete() failed, id=" + groupInfo.getLocalId()
						+ ", cause=" + e);
			} finally {
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
	}

	/**
	 * With an account, hookCloudId true also accepts a local-only row with the same local id.
	 */
	private boolean isInFavorite(String localId, String account, boolean hookCloudId) {
		boolean ret = false;
		if (NullUtils.isNull(localId)) {
			return ret;
		}
		boolean isAccountNull = NullUtils.isNull(account);		
		StringBuilder whereStringBuilder = new StringBuilder();
		String[] whereArgs;
		if (isAccountNull) {			 
			whereStringBuilder.append("local_id").append("=").append("?")
			.append(" AND ").append("cloud_id").append("=").append("''");
			whereArgs = new String[] { localId };
		} else {
			if (hookCloudId) {
				whereStringBuilder.append("local_id").append("=").append("?")
				.append(" AND ").append("((").append("cloud_id").append("<>").append("''")
				.append(" AND ").append("account").append("=").append("?")
				.append(")").append(" OR ").append("cloud_id").append("=").append("'')");
			} else {
				whereStringBuilder.append("local_id").append("=").append("?")
				.append(" AND ").append("(").append("cloud_id").append("<>").append("''")				
				.append(" AND ").append("account").append("=").append("?")				
				.append(")");
			}
			whereArgs = new String[] { localId, account };
		}

		synchronized (mLock) {
			SQLiteDatabase sqlDb = null;
			Cursor cursor = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				// A null projection returns every column, and the test reads only column 0 of the
				// first row.
				cursor = sqlDb.query("group_favorites", null, whereStringBuilder.toString(), whereArgs,	null, null, null);
				// True only when a row exists and its first column's integer value is above zero.
				ret = (cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0) ? true : false;
			} catch (Exception e) {
				SogouMapLog.e(TAG, "isInFavorite() failed, localId=" + localId + ", account=" + account + ", cause=" + e);
			} finally {
				if (cursor != null && cursor.isClosed() == false) {
					cursor.close();
				}
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
		return ret;
	}

	/**
	 * Uses the wider match, so a local-only copy with this local id also counts for an account.
	 */
	public boolean isInFavorite(String localId, String account) {
		return isInFavorite(localId, account, true);
	}

	/**
	 * Returns rows newest first by add_favorite_time, or null when nothing matches or the query
	 * fails.
	 */
	public ArrayList<FavorSyncGroupInfo> getAll(String account) {
		ArrayList<FavorSyncGroupInfo> list = null;
		synchronized (mLock) {
			SogouMapLog.i(TAG, "getAll().. account=" + account);
			Cursor cursor = null;
			boolean isAccountNull = NullUtils.isNull(account);
			StringBuilder whereStringBuilder = new StringBuilder();
			String[] whereArgs = null;
			// No account lists only local-only rows; an account lists only its own cloud rows.
			if (isAccountNull) {
				whereStringBuilder.append("cloud_id").append("='")
				.append("'");
			} else {
				whereStringBuilder
				.append("(")
				.append("cloud_id")
				.append("<>")
				.append("''")
				.append(" AND ")
				.append("account")
				.append("=?")
				.append(")");
				whereArgs = new String[] { account };
			}
			SQLiteDatabase sqlDb = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				cursor = sqlDb.query("group_favorites",
						PROJECTIONS, whereStringBuilder.toString(), whereArgs, null, null,
						"add_favorite_time" + " desc");
				if (cursor != null && cursor.moveToFirst()) {
					list = new ArrayList<FavorSyncGroupInfo>();
					do {
						FavorSyncGroupInfo groupFavoriteBean = buildGroup(cursor);
						if (groupFavoriteBean != null) {
							// Rows that are not owned get the requested account set in memory; the
							// stored row is unchanged.
							if (isAccountNull == false
									&& groupFavoriteBean.isOwned() == false) {
								groupFavoriteBean.setAccount(account);
							}
							list.add(groupFavoriteBean);
						}
					} while (cursor.moveToNext());
				}
			} catch (Exception e) {
				SogouMapLog.e(TAG, "getAll() failed, cause=" + e);
				// The finally block still closes the cursor and database before this null is
				// returned.
				return null;
			} finally {
				if (cursor != null && cursor.isClosed() == false) {
					cursor.close();
				}
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
		return list;
	}

	/**
	 * Cursor positions follow PROJECTIONS. The cloud id is set after parseFrom, so the column
	 * value is the one that remains.
	 */
	private FavorSyncGroupInfo buildGroup(Cursor cursor) {
		FavorSyncGroupInfo groupInfo = new FavorSyncGroupInfo();
		groupInfo.setLocalId(cursor.getString(0));
		groupInfo.setAccount(cursor.getString(1));
		groupInfo.setSynced((cursor.getInt(2) == 1));
		groupInfo.setLocalCreateTime(cursor.getLong(3));
		groupInfo.parseFrom(cursor.getBlob(4));
		groupInfo.setCloadFavorId(cursor.getString(5));
		return groupInfo;
	}

	/**
	 * Not locked itself; every caller reaches it inside mLock, so only one helper is built.
	 */
	private GroupFavoriteDatabaseHelper getHelper() {
		if (mDbHelper == null) {
			mDbHelper = new GroupFavoriteDatabaseHelper(mContext);
		}
		return mDbHelper;
	}

	/**
	 * Applies the same filter as getAll but returns 0, not null, when nothing matches or the query
	 * fails.
	 */
	public int getAllCount(String account) {
		SogouMapLog.i(TAG, "getAllCount().. account=" + account);
		Cursor cursor = null;
		int count = 0;
		boolean accountIsNull = NullUtils.isNull(account);
		StringBuilder whereStringBuilder = new StringBuilder();
		String[] whereArgs = null;
		if (accountIsNull) {
			whereStringBuilder
			.append("cloud_id").append("='")
			.append("'");
		} else {
			whereStringBuilder.append("(")
			.append("cloud_id").append("<>")
			.append("''")
			.append(" AND ")
			.append("account").append("=?")
			.append(")");
			whereArgs = new String[] { account };
		}
		synchronized (mLock) {
			SQLiteDatabase sqlDb = null;
			try {
				sqlDb = getHelper().getWritableDatabase();
				cursor = sqlDb.query("group_favorites",
						PROJECTIONS_ID, whereStringBuilder.toString(), whereArgs, null,
						null, null);
				count = (cursor != null) ? cursor.getCount() : 0;
			} catch (Exception e) {
				SogouMapLog.e(TAG, "getAll() failed, cause=" + e);
			} finally {
				if (cursor != null && cursor.isClosed() == false) {
					cursor.close();
				}
				if (sqlDb != null && sqlDb.isOpen()) {
					sqlDb.close();
				}
			}
		}
		return count;
	}

}
