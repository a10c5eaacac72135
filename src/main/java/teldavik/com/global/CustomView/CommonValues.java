/*
 * Holds shared constants: four string key values, one request code and one result code, all
 * public, static and final.
 */
package teldavik.com.global.CustomView;

public class CommonValues {

	public static final String TITLE = "TITLE";
	public static final String ITEMS = "ITEMS";
	public static final String RESULT = "RESULT";
	public static final String INITIAL_VALUE = "DEFAULT";
	public static final int DIALOG_LISTVIEWITEM_ACTIVITY_REQUEST_CODE  = 0x55aa;
	public static final int RESULT_NOK = 0x101;
}
