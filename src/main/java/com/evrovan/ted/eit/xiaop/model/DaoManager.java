/*
 * Keeps one process-wide manager that owns a single DataUpgradeHelper and the current DaoSession
 * for the fixed database file "phone.db". getInstance creates the manager lazily. On first use,
 * init or getDaoSession then creates the helper, opens its writable database and wraps that
 * database in a new session. close shuts the session's database and drops the session but keeps
 * the helper, so a later init or getDaoSession reopens the same file; every creation path locks on
 * DaoManager.class.
 */
package com.evrovan.ted.eit.xiaop.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evrovan.ted.eit.xiaop.database.DataUpgradeHelper;
import com.evrovan.ted.eit.xiaop.model.entity.DaoMaster;
import com.evrovan.ted.eit.xiaop.model.entity.DaoSession;

public class DaoManager {
  private static DaoManager sInstance;
  private DataUpgradeHelper helper = null;
  private DaoSession mDaoSession;
  private DaoManager() {

  }


  public static DaoManager getInstance() {
    if (sInstance == null) {
      synchronized (DaoManager.class) {
        if (sInstance == null) {
          sInstance = new DaoManager();
        }
      }
    }
    return sInstance;
  }

  /**
   * After the first call, each call reuses the helper but opens the writable database again and
   * replaces mDaoSession with a new session.
   */
  public void init(Context context) {
    String phone = "phone";
    if(TextUtils.isEmpty(phone)){
      throw new IllegalStateException("");
    }
    if (helper == null) {
      synchronized (DaoManager.class) {
        if (helper == null) {
          helper = new DataUpgradeHelper(context, phone + ".db");
          SQLiteDatabase db = helper.getWritableDatabase();
          mDaoSession = new DaoMaster(db).newSession();
        }
      }
    }else{
      SQLiteDatabase db = helper.getWritableDatabase();
      mDaoSession = new DaoMaster(db).newSession();
    }

  }


  /**
   * Sets mDaoSession to null even when it was already null, so the next getDaoSession always
   * builds a fresh session.
   */
  public void close(){
    if (mDaoSession != null) {
      mDaoSession.getDatabase().close();
    }
    mDaoSession = null;
  }

  public DaoSession getDaoSession(Context context) {
    if (mDaoSession == null) {
      synchronized (DaoManager.class) {
        if (mDaoSession == null) {
          if (helper == null) {
            // Taking the DaoManager.class lock again here does not block, because the outer block
            // already holds it and Java monitors are reentrant.
            synchronized (DaoManager.class) {
              if (helper == null) {
                helper = new DataUpgradeHelper(context, "phone" + ".db");
                SQLiteDatabase db = helper.getWritableDatabase();
                mDaoSession = new DaoMaster(db).newSession();
              }
            }
          }else{
            SQLiteDatabase db = helper.getWritableDatabase();
            mDaoSession = new DaoMaster(db).newSession();
          }
        }
      }
    }
    return mDaoSession;
  }

}
