/*
 * Turns package install and uninstall events into broadcasts with the action
 * "Skyping.mainService.ApkState". Each broadcast carries a one-byte "Action" code. Install and
 * uninstall also carry the package name under "Name", while install-done sends only the code. Each
 * method sends nothing when the stored context is null.
 */
package teldavik.com.ApplicationApi;

import android.content.Context;
import android.content.Intent;

public class APKManagerApi{ 
	
	private static final byte ACTION_INSTALL = 0x01;
	private static final byte ACTION_UNINSTALL = 0x02;	
	private static final byte ACTION_INSTALL_DONE = 0x03;	
	private Context context = null;
	
	public APKManagerApi(Context Context)
	{
		context = Context;
	
	}	
	
	public void InstallAPK(String PackageName)
	{
		if(context != null)
		{
			Intent intent = new Intent();
			intent.setAction("Skyping.mainService.ApkState");
			intent.putExtra("Action",ACTION_INSTALL);
			intent.putExtra("Name", PackageName);
			context.sendBroadcast(intent);			
		}
	}
	
	public void InstallAPKDone()
	{
		if(context != null)
		{
			Intent intent = new Intent();
			intent.setAction("Skyping.mainService.ApkState");
			intent.putExtra("Action",ACTION_INSTALL_DONE);
			context.sendBroadcast(intent);		
		}
	}
	
	public void UnInstallAPK(String PackageName)
	{
		if(context != null)
		{
			Intent intent = new Intent();
			intent.setAction("Skyping.mainService.ApkState");
			intent.putExtra("Action",ACTION_UNINSTALL);
			intent.putExtra("Name", PackageName);
			context.sendBroadcast(intent);		
		}
	}
		
}
