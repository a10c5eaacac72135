/*
 * Opens the greenDAO database through DaoMaster.OpenHelper, passing both constructor forms
 * straight to the parent, and overrides onUpgrade so that a version change runs no table changes
 * of its own.
 */
package com.evrovan.ted.eit.xiaop.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evrovan.ted.eit.xiaop.model.entity.DaoMaster;

public class DataUpgradeHelper extends DaoMaster.OpenHelper {

	public DataUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	public DataUpgradeHelper(Context context, String name) {
		super(context, name);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// No schema migrations are performed
		if (oldVersion == newVersion) {
			return;
		}

	}
}
