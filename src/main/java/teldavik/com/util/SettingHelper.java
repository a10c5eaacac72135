/*
 * Reads typed settings from a content provider under AUTOHORITY by querying the setting path with
 * a numeric id. Each row has a type tag in column 0 and the value in column 1. Each getter returns
 * the first row whose tag matches the requested type; otherwise it returns 0, an empty string or
 * the given default. GetSettingData turns a group query into SetupdataItem records.
 */
package teldavik.com.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import teldavik.com.ApplicationApi.SetupApi;

public class SettingHelper { 
	public static final String TYPE_SETTING	= "setting";
	public static final String TYPE_INFO	= "info";
	public static final String TYPE_SYSTEM	= "system";
	public static final String StringType = "string";
	public static final String IntType = "int";

	public static final String CONTENT_TYPE = "setting";
	public static final String AUTOHORITY = "teldavik.engine.main.enginelayer";
	public static final Uri CONTENT_URI_SETTING = Uri.parse("content://" + AUTOHORITY + "/" + TYPE_SETTING);
	public static final Uri CONTENT_URI_INFO = Uri.parse("content://" + AUTOHORITY + "/" + TYPE_INFO);
	public static final Uri CONTENT_URI_SYSTEM = Uri.parse("content://" + AUTOHORITY + "/" + TYPE_SYSTEM);
	
	private ContentResolver resolver = null;
	
	public SettingHelper(Context c) {
		// With a null context the resolver stays null, and every getter returns its fallback
		// without querying.
		if (c != null) {
			resolver = c.getContentResolver();
		}
	}
	
	public int GetSettingInt(int id) {
		if (resolver == null)
			return 0;
		
		// The id is sent as the selection text, so 42 becomes "42". Rows whose tag is not "int"
		// are skipped.
		Cursor cursor = resolver.query(CONTENT_URI_SETTING, null, Integer.toString(id), null, null);
		if (cursor!=null) {
			while (cursor.moveToNext()) {
				String type = cursor.getString(0);
				if (type != null && type.equals(IntType)) {
					// The value is read as text and parsed, so a non-numeric value throws
					// NumberFormatException. The overload with a default reads it with getInt
					// instead.
					int value = Integer.valueOf(cursor.getString(1));
					cursor.close();
					return value;
				}
			}
			cursor.close();
		}
		return 0;
	}
	
	public int GetSettingInt(int id, int defaultValue) {
		if (resolver == null)
			return defaultValue;
		
		Cursor cursor = resolver.query(CONTENT_URI_SETTING, null, Integer.toString(id), null, null);
		if (cursor!=null) {
			while (cursor.moveToNext()) {
				String type = cursor.getString(0);
				if (type != null && type.equals(IntType)) {
					int value = cursor.getInt(1);
					cursor.close();
					return value;
				}
			}
			cursor.close();
		}
		return defaultValue;
	}
	
	public String GetSettingString(int id)
	{
		if (resolver==null)
			return "";
		
		Cursor cursor = resolver.query(CONTENT_URI_SETTING, null, Integer.toString(id), null, null);
		if (cursor!=null)
		{
			while(cursor.moveToNext())
			{
				String type = cursor.getString(0);
				if (type != null && type.equals(StringType)) {
					String value = cursor.getString(1);
					cursor.close();
					return value;
				}
			}
			cursor.close();
		}
		return "";
	}
	
	public String GetSettingString(int id, String defaultValue) {
		if (resolver == null)
			return defaultValue;
		
		Cursor cursor = resolver.query(CONTENT_URI_SETTING, null, Integer.toString(id), null, null);
		if (cursor!=null) {
			while (cursor.moveToNext()) {
				String type = cursor.getString(0);
				if (type != null && type.equals(StringType)) {
					String value = cursor.getString(1);
					cursor.close();
					return value;
				}
			}
			cursor.close();
		}
		return defaultValue;
	}
	
	public SetupApi.SetupdataItem[] GetSettingData(int [] groupId) {
		if (resolver == null)
			return null;
		
		// All group ids are packed into one selection argument, with each int becoming one Unicode
		// code point. A value that is not a valid code point makes the String constructor throw
		// IllegalArgumentException.
		Cursor cursor = resolver.query(CONTENT_URI_SETTING, null, null, new String[]{new String(groupId, 0, groupId.length)}, null);
		if (cursor!=null) {
			// The array is sized to the row count and i advances on every row. A row with a null
			// or unknown tag therefore leaves a null slot at its position. Column 2 fills
			// dataindex; type 1 marks int and type 2 marks string.
			SetupApi.SetupdataItem [] scr = new SetupApi.SetupdataItem[cursor.getCount()];
			int i = 0;
			while(cursor.moveToNext()) {
				String type = cursor.getString(0);
				if (type != null) {
					if (type.equals(StringType)) {
						scr[i] = new SetupApi.SetupdataItem();
						scr[i].type = 2;
						scr[i].sValue = cursor.getString(1);
						scr[i].dataindex = cursor.getInt(2);
					} else if (type.equals(IntType)) {
						scr[i] = new SetupApi.SetupdataItem();
						scr[i].type = 1;
						scr[i].value = cursor.getInt(1);
						scr[i].dataindex = cursor.getInt(2);
					}
				}
				i ++;
			}
			cursor.close();
			return scr;
		}
		// Reached only when the query returned no cursor.
		return null;
	}
}
