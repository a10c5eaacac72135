/*
 * Constants shared by the dialog code: bundle keys for passing layout type, level, message, custom
 * view, client identity, click id, timeout, colour and button texts, plus numeric command codes,
 * layout kinds and button ids. The static final values are compile-time constants; the others are
 * plain static fields that any code can reassign.
 */
package teldavik.com.global.dialog;

public class TeldaVikDialogContants {
	
	public static final int DISMISS = 67;
	public static final String LayoutParamsType = "LayoutParamsType";
	public static final String Level = "Level";
	public static String Message = "Message";
	public static String CUSTOMVIEW_STR = "CustomView";
	public static String SMART_CUSTOMVIEW_STR = "TeldaVikCustomView";

	public static int defaultLayout = 1;
	public static int customLayout = 2;
	public static String clientId = "clientId";
	public static String clientPkg = "clientPkg";
	
	public static String onClickedId = "onClickedId";
	
	/**
	 * Command codes for showing or dismissing a dialog; they only need to differ from each other.
	 */
	public static final int cmd_show 		= 0;
	public static final int cmd_dismiss 	= 1;
	
	public static String TIMEOUTSTR = "timeout";
	public static String curColorId = "curColorId";
	public static String RightButtonText = "RightButtonText";
	
	public static int RightButtonId = 2;
	public static int close_type  	= 3;
	
	public static String LeftButtonText = "LeftButtonText";
	
	public static int LeftButtonId 	= 1;
	/**
	 * Computed once at class initialisation from the value RightButtonId holds then, so with the
	 * values shown it is 2 + 1 = 3, the same number as close_type.
	 */
	public static int OtherButtonId = TeldaVikDialogContants.RightButtonId + 1;
	
}
