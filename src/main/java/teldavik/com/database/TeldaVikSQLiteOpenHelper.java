/*
 * Abstract SQLiteOpenHelper whose constructors accept only a TeldaVikDatabaseContext, so every
 * subclass hands the base helper that wrapper and its database path overrides; onCreate and
 * onUpgrade remain for subclasses.
 */
package teldavik.com.database;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class TeldaVikSQLiteOpenHelper extends SQLiteOpenHelper
{

	private final static String TAG = TeldaVikSQLiteOpenHelper.class.getSimpleName();
	
	public TeldaVikSQLiteOpenHelper(TeldaVikDatabaseContext context, String name,
			SQLiteDatabase.CursorFactory factory, int version) 
	{
		super(context, name, factory, version);
	}
	
	public TeldaVikSQLiteOpenHelper(TeldaVikDatabaseContext context, String name,
            SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) 
	{
		super(context, name, factory, version, errorHandler);
	}
}
