/*
 * Gives the app one static entry point for head-unit commands and state. Attach stores a Context
 * and builds a SystemActionSender and a SettingHelper. Until Attach runs with a non-null Context,
 * the methods that need these objects only log an error and do nothing or return false. Commands
 * travel as ContentResolver queries to SettingHelper.CONTENT_URI_SYSTEM, with the command name as
 * the selection string. State queries compare integers read by SettingHelper.GetSettingInt against
 * fixed values, and ACC and reverse state is read from and written to sysfs nodes under
 * /sys/devices/virtual/misc/cis_mcu.
 */
package teldavik.com.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.database.Cursor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import teldavik.com.ApplicationApi.TraceManager;

public class SystemHelper { 
	/**
	 * SystemActionSender's command methods pass these strings unchanged as the query selection, so
	 * the receiving provider must recognise exactly these spellings, including the lower-case ones
	 * such as beep.
	 */
	public static final String SendAppInfo = "SendAppInfo";
	public static final String TTSBeginSpeak = "STTBeginSpeak";
	public static final String TTSEndSpeak = "TTSEndSpeak";
	public static final String TTSErrSpeak = "TTSEndSpeak";
	public static final String BackMenu = "BackMenu";
	public static final String BackApp = "BackApp";
	public static final String Beep = "beep";
	public static final String BootGuide = "bootguide";
	public static final String ShowEQ = "showeq";
	public static final String HideEQ = "hideeq";
	public static final String RequestVoiceMode = "RequestVoiceMode";
	public static final String ReleaseVoiceMode = "ReleaseVoiceMode";
	public static final String StartiKallVR = "StartiKallVR";
	public static final String ClickTone = "ClickTone";
	public static final String BTVolume = "BTVolume";
	public static final String MediaVolume = "MediaVolume";
		
	/**
	 * Values of setting 120 as judged by IsNormalSystemState; 2 and 4 have no name here and fall
	 * through to false there.
	 */
	public static final int AVNON = 0;
	public static final int AVNStandby = 1;
	public static final int AVNOff = 3;
	public static final int AVNTimerMode = 5;
	
	private static final String TAG = "SystemHelper";
	/**
	 * Set together by Attach and null before it, so a non-null appContext means the other two are
	 * non-null as well.
	 */
	private static Context appContext;	
	private static SystemActionSender actionSender;
	private static SettingHelper settingHelper;
	
	/**
	 * A null ctx is ignored and keeps whatever an earlier call set. A non-null one replaces all
	 * three fields, so the last caller's Context wins process-wide.
	 */
	public static void Attach(Context ctx){
		if(ctx != null){
			appContext = ctx;
			actionSender = new SystemActionSender(ctx);
			settingHelper = new SettingHelper(ctx);
		}
	}
	
	/**
	 * Writes the text 1 to the acc node and then to the reverse node. A failed write is only
	 * printed, so the second write still happens and the caller is not told.
	 */
	public static void EnterReverse(){
    	prv_set_node_file_content(String.valueOf(1), "/sys/devices/virtual/misc/cis_mcu/acc");//write 1
    	prv_set_node_file_content(String.valueOf(1), "/sys/devices/virtual/misc/cis_mcu/reverse");//write 1
    }

    /**
     * Binds to the service that the intent's action resolves to, as an implicit service intent
     * is refused. False when no service matches or bindService fails.
     */
    public static boolean bindServiceByAction(Context context, Intent intent, ServiceConnection connection, int flags) {
        // With several matching services, the first in the returned list is bound.
        List<ResolveInfo> matches = context.getPackageManager().queryIntentServices(intent, 0);
        if (matches == null || matches.isEmpty()) {
            return false;
        }
        // Setting the component makes the intent explicit; this changes the caller's own Intent
        // object, which keeps the component afterwards.
        intent.setComponent(new ComponentName(matches.get(0).serviceInfo.packageName, matches.get(0).serviceInfo.name));
        return context.bindService(intent, connection, flags);
    }

    public static boolean IsStandbyState(){
        if(settingHelper!=null){
            // True only when setting 125 is 1 and the acc node reads as on. The node read comes
            // first in the condition, so the node is read on every call even when the setting is
            // not 1.
            int _state=settingHelper.GetSettingInt(125);
            android.util.Log.d(TAG,"standby state=============="+_state);

            /*
            Read Node: /sys/devices/virtual/misc/cis_mcu/acc
            "ACC Status:0x0" means ACC is off, anything else means on
            */
            if(prv_get_node_file_content() && _state==1){
                return true;
            }
        }else{
            android.util.Log.d(TAG,"mSettingHelper is null,please init");
        }

        return false;
    }

   /**
    * Example: a stored 5 fails the AVNON test, matches AVNTimerMode and gives true; a stored 1 or
    * 3 gives false, and so does an unnamed value such as 2.
    */
   public static boolean IsNormalSystemState(){
    if(settingHelper != null){
    	TraceManager.e(TAG, "IsNormalSystemState is "+settingHelper.GetSettingInt(120));
      if(settingHelper.GetSettingInt(120) == AVNON)
        return true;
      else if(settingHelper.GetSettingInt(120) == AVNTimerMode)
    	  return true;
      else if(settingHelper.GetSettingInt(120) == AVNStandby)
    	 return false;
      else if(settingHelper.GetSettingInt(120) == AVNOff)
    	  return false;
    }
    else
    	TraceManager.e(TAG, "must call Attach first");
    // Reached when Attach has not run, or when the setting matched none of the four named values.
    return false;    
  }
  
  /**
   * This and the following command methods each forward to one SystemActionSender method. Without
   * Attach they only log, and nothing reports whether a command was taken.
   */
  public static void RequestVoiceMode(){
	  if(actionSender != null)
		  actionSender.requestVoiceMode();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void ReleaseVoiceMode(){
	  if(actionSender != null)
		  actionSender.releaseVoiceMode();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void StartiKallVR(){
	  if(actionSender != null)
		  actionSender.startIKallVR();
	  else
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void ClickTone(){
	  if(actionSender != null)
		  actionSender.clickTone();
	  else
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void Beep(){
	  if(actionSender != null)
		  actionSender.playBeep();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  /**
   * Sends the BackMenu command; there is no separate home command.
   */
  public static void GoHome(){
	  if(actionSender != null)
		  actionSender.sendBackMenu();
	  else
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void TTSBeginSpeak(){
	  if(actionSender != null)
		  actionSender.sendTtsBeginSpeak();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void TTSEndSpeak(){
	  if(actionSender != null)
		  actionSender.sendTtsEndSpeak();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void TTSErrSpeak(){
	  if(actionSender != null)
		  actionSender.sendTtsErrSpeak();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void ResumeBTVolume(){
	  if(actionSender != null)
		  actionSender.resumeBtVolume();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void ResumeMediaVolume(){
	  if(actionSender != null)
		  actionSender.resumeMediaVolume();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void ShowEQ(){
	  if(actionSender != null)
		  actionSender.showEq();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void HideEQ(){
	  if(actionSender != null)
		  actionSender.hideEq();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  public static void BootGuideActivity(){
	  if(actionSender != null)
		  actionSender.bootGuide();
	  else		
		  TraceManager.e(TAG, "must call Attach first");
  }
   
  /**
   * Requests are throttled inside SystemActionSender.backApp, so a call here can be dropped
   * without notice.
   */
  public static void BackApp(){
	  if(actionSender != null)
		  actionSender.backApp();
	  else
		  TraceManager.e(TAG, "must call Attach first");
  }
  
  /**
   * True only when setting 55 is exactly 1; any other value, or a missing Attach, gives false.
   */
  public static boolean GetDisturbMode(){
	  if(settingHelper != null)
		  return (settingHelper.GetSettingInt(55) == 1) ? true : false;
	  else		
		  TraceManager.e(TAG, "must call Attach first");
	  return false;
  }
  
  /**
   * Setting 119 carries one value at a time, 1 here and 2 for WeChatIsAction, so at most one of
   * the two is true.
   */
  public static boolean PhoneIsAction(){
	  if(settingHelper != null)
		  return (settingHelper.GetSettingInt(119) == 1) ? true : false;
	  else		
		  TraceManager.e(TAG, "must call Attach first");
	  return false;
  }
  
  public static boolean WeChatIsAction(){
	  if(settingHelper != null)
		  return (settingHelper.GetSettingInt(119) == 2) ? true : false;
	  else		
		  TraceManager.e(TAG, "must call Attach first");
	  return false;
  }
  
  /**
   * True only when setting 83 is exactly 1.
   */
  public static boolean GetParkingSwitch(){
	  if(settingHelper != null)
		  return (settingHelper.GetSettingInt(83) == 1) ? true : false;
	  else		
		  TraceManager.e(TAG, "must call Attach first");
	  return false;
  }
  
  /**
   * Looks at the top activity of the first of up to five running tasks. If it belongs to the
   * hard-coded package, the answer is true; otherwise setting 54 decides, with 1 meaning true.
   * settingHelper needs no null test of its own, because Attach sets it together with appContext.
   */
  public static boolean IsShowGernelView(){
	  if(appContext != null){
		 ActivityManager  mActivityManager = (ActivityManager)appContext.getSystemService(Context.ACTIVITY_SERVICE);
		 List<ActivityManager.RunningTaskInfo> Rtask = mActivityManager.getRunningTasks(5);
		 ComponentName ComponentInfo = (Rtask != null) ? Rtask.get(0).topActivity : null;
		 if (ComponentInfo != null && ComponentInfo.getPackageName().equals("com.evrovan.map.android.sogounav")) {
			 return true;
		 }else{
			return (settingHelper.GetSettingInt(54)==1) ? true:false; 
		 }
	  }else{		
		  TraceManager.e(TAG, "must call Attach first");
		  return false;
	  }
  }
  
  /**
   * Every command method queries the system URI with its command string as the selection and
   * closes the cursor at once. Rows are never read; the query only carries the command. A null
   * resolver turns every command into a no-op.
   */
  private static class SystemActionSender{
	  private ContentResolver resolver = null;
	  /**
	   * Set at construction time, so a backApp call within 600 ms of Attach is also dropped.
	   */
	  private long lastBackTime = 0;
	  public SystemActionSender(Context ctx){
		  if(ctx != null)
			  resolver = ctx.getContentResolver();
		  lastBackTime = System.currentTimeMillis();
	  }
	  
	  public void playBeep(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, Beep, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void sendTtsBeginSpeak(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, TTSBeginSpeak, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void sendTtsEndSpeak(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, TTSEndSpeak, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void sendTtsErrSpeak(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, TTSErrSpeak, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void sendBackMenu(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, BackMenu, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  /**
	   * Example: if the last accepted call was at 1000 ms, a call at 1500 ms differs by 500, which
	   * is not over 600, so it returns without sending. A call at 1601 ms differs by 601, is sent,
	   * and moves lastBackTime to 1601.
	   */
	  public void backApp()
	  {
		  // ignore repeated requests within 600 ms
		  if(System.currentTimeMillis() - lastBackTime <= 600)
			  return;
		  // Updated only on accepted calls, so dropped calls do not extend the 600 ms window.
		  lastBackTime = System.currentTimeMillis();
		  android.util.Log.d(TAG,"BackApp");
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, BackApp, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void showEq(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, ShowEQ, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void bootGuide(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, BootGuide, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void hideEq(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, HideEQ, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void requestVoiceMode(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, RequestVoiceMode, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void releaseVoiceMode(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, ReleaseVoiceMode, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void startIKallVR(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, StartiKallVR, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void clickTone(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, ClickTone, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void resumeBtVolume(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, BTVolume, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
	  
	  public void resumeMediaVolume(){
		  if(resolver != null){			
			 Cursor cur = resolver.query(SettingHelper.CONTENT_URI_SYSTEM, null, MediaVolume, null, null);
			 if(cur != null)
				 cur.close();
		  }
	  }
  }
  
  /**
   * Reads only the first line of the acc node. A missing or unreadable node, or an empty file,
   * leaves temp null and gives false. Any line other than exactly ACC Status:0x0 counts as on, so
   * extra spaces or a different letter case also give true.
   */
  public static boolean prv_get_node_file_content(){
    	File file = new File("/sys/devices/virtual/misc/cis_mcu/acc");  
    	BufferedReader br = null;  
		String temp = null;  
		try {  
		    br = new BufferedReader(new FileReader(file));      
		    temp = br.readLine();   
		} catch (IOException e) {  
		    e.printStackTrace();  
		}finally {  
			// Close errors are swallowed, so the result depends only on the line already read.
			if (br != null) {
				try {  
					br.close();  
            	} catch (Exception e) {}  
        	}
		}  
		android.util.Log.d(TAG,"acc=============="+temp);	
		// sample: ACC Status:0x0
		return temp != null && !temp.equals("ACC Status:0x0");

    }

    /**
     * Opens the path for writing, which truncates an existing file, and writes the string's bytes
     * in the platform default charset. Any failure, including a null content or path, is caught
     * and printed, so callers cannot tell whether the node was written.
     */
    public static void prv_set_node_file_content(String content,String filePath){

    FileOutputStream outStream = null;
    try {
      outStream = new FileOutputStream(filePath);
      outStream.write(content.getBytes());
      outStream.flush();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (outStream != null) {
        try {
          outStream.close();
        } catch (IOException e) {}
      }
    }

    }

}
