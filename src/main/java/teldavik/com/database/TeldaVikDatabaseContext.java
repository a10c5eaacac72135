/*
 * Redirects database files from the app's default location to a folder under a fixed root, with
 * one subfolder per package name. getDatabasePath builds that path and creates the root folder,
 * the package folder and an empty file as needed. openOrCreateDatabase and deleteDatabase both
 * resolve names through it, while databaseList reads the package folder through
 * getPackageDatabaseDir, which creates nothing.
 */
package teldavik.com.database;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class TeldaVikDatabaseContext extends ContextWrapper
{
	
	private final Object lock = new Object();
	
	private final static String TAG = TeldaVikDatabaseContext.class.getSimpleName();
	
	private static final String DATABASE_ROOT = "/private/database/";
	/**
	 * Shared zero-length result, so databaseList never returns null.
	 */
	private static final String[] EMPTY_NAMES = {};
	
	public TeldaVikDatabaseContext(Context base) 
	{
		super(base);
	}
	
    private File getPackageDatabaseDir() 
    {
        synchronized (lock) 
        {
        	String curPackagename = new String(getPackageName());
        	
        	return new File(DATABASE_ROOT + curPackagename);
        }
    }
    
    public static final String getDatabaseRoot(){ return DATABASE_ROOT;}
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String[] databaseList() 
    {
    	String[] temp = null;
    	
    	try
    	{
            temp = getPackageDatabaseDir().list();
            // File.list gives null when the package folder does not exist yet or cannot be read,
            // and that is reported as no databases.
            if(temp != null)
            	return temp;
            else
            	return EMPTY_NAMES;
    	}
    	catch(Exception e)
    	{
    		Log.e(TAG, Log.getStackTraceString(e));
    	}
    	
    	return EMPTY_NAMES;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean deleteDatabase(String name) 
    {
        // The lookup creates the folders and an empty file when they are missing, so deleting an
        // unknown name first creates it; SQLiteDatabase.deleteDatabase then removes the file along
        // with its journal side files.
        File f = getDatabasePath(name);
        
        return  SQLiteDatabase.deleteDatabase(f);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public File getDatabasePath(String name) 
    {
    	File root = null;
    	File dbfile = null;
    	boolean bret = false;
    	String curPackagename = new String(getPackageName());
    	
    	//create root database folder if need
    	root = new File(DATABASE_ROOT);
    	
    	if(!root.exists())
    	{
    		root.mkdir();
    	}
    	
    	//root can be written, read and executed by all users
    	root.setReadable(true, false);
    	root.setWritable(true, false);
    	root.setExecutable(true, false);
    	
    	
    	//create current package database folder if need
    	root = new File(DATABASE_ROOT + curPackagename);
    	
    	// The package folder keeps default permissions; only the root is opened to all users.
    	if(!root.exists())
    	{
    		root.mkdir();
    	}
    	
    	//create database file if need
    	dbfile = new File(DATABASE_ROOT + curPackagename + "/" + name);
    	// An existing file counts as success; otherwise an empty file is created, and if
    	// createNewFile returns false the method returns null.
    	if(!dbfile.exists())
    	{
    		try 
    		{
    			bret = dbfile.createNewFile();
			}
    		catch (IOException e) 
			{
    			Log.e(TAG, Log.getStackTraceString(e));
				bret = false;
			}
    	}
    	else
    	{
    		bret = true;
    	}
    	
    	if(bret)
    	{
    		return dbfile;
    	}
		else
		{
			return null;
		}
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode
            , SQLiteDatabase.CursorFactory factory
            , DatabaseErrorHandler errorHandler) 
    {
        File f = getDatabasePath(name);
        
        // The mode argument is not used: the file always opens read-write and is created if
        // needed.
        return SQLiteDatabase.openDatabase(f.getPath(), factory
                , SQLiteDatabase.CREATE_IF_NECESSARY, errorHandler);
    }
}
