package teldavik.com.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import teldavik.com.ApplicationApi.SetupApi;

public class FactoryModeDataHelper {

	public static final String FILE_NAME = "FactoryModeData";

	public static final String AUTOHORITY = "teldavik.Application.SystemSetting";
	
    public static final String IntType    = "int";
    
    public static final String StringType = "string";	
	
	public static final String TYPE_SETTING = "setting";
	
	public static final Uri CONTENT_URI_SETTING = Uri.parse("content://" + AUTOHORITY + "/" + FILE_NAME);
	
	public String  mCarMode = "CarMode";
	public String  mInstallTime = "InstallTime";
	public String  mCarRecord = "CarRecord";
	public String  mBrigtness = "Brigtness";
	
	private ContentResolver contentResolver = null;
	
	public FactoryModeDataHelper(Context context) {
		if(context == null)
		{
			return;
		}

		this.contentResolver = context.getContentResolver();
	}
	
	/**
	 * Each int in SettingType is taken as a Unicode code point and packed into one selection
	 * argument, so {65, 66} becomes "AB". The result array has one slot per cursor row. A row with
	 * a null or unrecognised type leaves its slot null, and nLoop still advances so slots stay
	 * aligned with rows. String rows get type 2, and int rows get type 1.
	 */
	public SetupApi.SetupdataItem[] GetSettingData(int[] SettingType) {
		if(contentResolver != null)
		{
			Cursor cursor = contentResolver.query(CONTENT_URI_SETTING, null, null,
					new String[]{new String(SettingType,0, SettingType.length)}, null);
			if(cursor != null)
			{
				SetupApi.SetupdataItem[] DataItem =  new SetupApi.SetupdataItem[cursor.getCount()];
				
				int nLoop = 0;
				
				while(cursor.moveToNext())
				{
					String type = cursor.getString(0);
					
					if(type != null )
					{
						if( type.equals(StringType) )
						{
							DataItem[nLoop] = new SetupApi.SetupdataItem();
							
							DataItem[nLoop].type  = 2;
							
							DataItem[nLoop].sValue  = cursor.getString(1);
									
							DataItem[nLoop].dataindex = cursor.getInt(2);
							
						}
						else if( type.equals(IntType) )
						{
							DataItem[nLoop] = new SetupApi.SetupdataItem();
							
							DataItem[nLoop].type  = 1;
							
							DataItem[nLoop].value = cursor.getInt(1);
									
							DataItem[nLoop].dataindex = cursor.getInt(2);
							
						}						
					}
					
					nLoop++;
				}
				
				if(cursor!= null)
					cursor.close();
				
				return DataItem;				
			}
		}

		// Returned both when there is no resolver and when the provider returns no cursor.
		return null;
	}	
	
	public int GetSettingInt(String key) 
	{
		if(contentResolver != null)
		{
			// The key travels as the selection, and "int" travels in the sort-order slot as the
			// type filter.
			Cursor cursor = contentResolver.query(CONTENT_URI_SETTING, null, key,
					null, IntType);
			if(cursor != null)
			{
				while(cursor.moveToNext())
				{
					String type = cursor.getString(0);
					if(type != null && type.equals(IntType))
					{
						// The value is read as text and parsed, so the provider may store ints as
						// strings; a non-numeric value makes Integer.valueOf throw.
						int nRes = Integer.valueOf(cursor.getString(1));
						cursor.close();
						// Only for the CarMode key, a stored 6 (TOYOTA_RZ_MIDDLE) is reported as 2
						// (TOYOTA); every other key or value passes through unchanged.
						if(mCarMode.equals(key) && nRes == FactoryModeData.CarMode.TOYOTA_RZ_MIDDLE) {
							return FactoryModeData.CarMode.TOYOTA; 
						} else {
							return nRes;
						}
					}
				}
				
				if(cursor!= null)
					cursor.close();
			}
		}

		// A missing setting also reads as 0, so callers cannot tell it apart from a stored 0.
		return 0;
	}
	
	public String GetSettingString(String key)
	{
		if(contentResolver != null)
		{
			// Same request shape as GetSettingInt, but with "string" as the type filter.
			Cursor cursor = contentResolver.query(CONTENT_URI_SETTING, null, key,
					null, StringType);
			if(cursor != null)
			{
				while(cursor.moveToNext())
				{
					String type = cursor.getString(0);
					if(type != null && type.equals(StringType))
					{
						String nRes = cursor.getString(1);
						cursor.close();
						return nRes;
					}
				}
				
				if(cursor!= null)
					cursor.close();
			}
		}

		return "";
	}
	
	/**
	 * The index is sent as its decimal text in the selection, with no type filter. The first row
	 * tagged "string" wins, and defval covers every other outcome.
	 */
	public String GetSettingString(int index, String defval)
	{
		
		if(contentResolver != null)
		{
			Cursor cursor = contentResolver.query(CONTENT_URI_SETTING, null, Integer.toString(index),
					null, null);
			if(cursor != null)
			{
				while(cursor.moveToNext())
				{
					String type = cursor.getString(0);
					if(type != null && type.equals(StringType))
					{
						String nRes = cursor.getString(1);
						cursor.close();
						return nRes;
					}
				}
				
				if(cursor!= null)
					cursor.close();
			}
		}

		return defval;		
	}	
}
