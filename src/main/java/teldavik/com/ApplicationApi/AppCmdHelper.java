package teldavik.com.ApplicationApi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import teldavik.com.global.Communication.AppCmdCallBack;
import teldavik.com.global.Communication.AppCommandLine;
import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/**
 * Command process help
 * 
 * 
 */
public class AppCmdHelper {
	/**
	 * Process user command line
	 * 
	 * @param intent
	 *            application command
	 * @param appCmdCallBack
	 *            command call back
	 */
	public static void ProcessCmd(Intent intent, AppCmdCallBack appCmdCallBack) {
		// A null intent or null callback returns at once. The command line is read from the bundle
		// extra "teldavik.com.Application.AppCommandline".
		if (appCmdCallBack != null && intent != null) {
			AppCommandLine cmd = AppServiceApi.GeneralServiceHelper
					.GetCommandline(intent.getBundleExtra("teldavik.com.Application.AppCommandline"));
			ProcessCmd(cmd, appCmdCallBack);
		}
	}

	/**
	 * Process system defined command
	 * 
	 * @param msg
	 *            system defined message
	 * @param appCmdCallBack
	 *            command call back
	 */
	public static void ProcessCmd(Message msg, AppCmdCallBack appCmdCallBack) {
		if (appCmdCallBack != null && msg != null) {
			// Only code 1034 with a non-null obj counts as a command. The obj is cast to Bundle,
			// so any other object type under 1034 throws ClassCastException.
			if (msg.obj != null && msg.what == 1034) {
				ProcessCmd(AppServiceApi.GeneralServiceHelper.GetCommandline((Bundle) msg.obj), appCmdCallBack);
			}
		}
	}

	/**
	 * Dispatch command line to call back
	 * 
	 * @param appCmd
	 *            input command
	 * @param appCmdCallBack
	 *            output
	 */
	public static void ProcessCmd(AppCommandLine appCmd, AppCmdCallBack appCmdCallBack) {
		if (appCmd != null && appCmdCallBack != null) {
			// The checks are exclusive and run in order: enter, exit, page show, page hide. A
			// command that matches none is dropped without any callback.
			if (appCmd.isSourceEnter()) {
				/* User enter application */
				appCmdCallBack.OnSourceEnter(AppDefine.eAppServiceType.GetAppServiceType(appCmd.wParam),
						appCmd.isParking(), appCmd.isFrontShow());
			} else if (appCmd.isSourceExit()) {
				// Exit and hide pass both wParam and lParam as service types. Enter and show pass
				// only wParam together with their flags.
				appCmdCallBack.OnSourceExit(AppDefine.eAppServiceType.GetAppServiceType(appCmd.wParam),
						AppDefine.eAppServiceType.GetAppServiceType(appCmd.lParam));
			} else if (appCmd.isPageShow()) {
				appCmdCallBack.OnPageShow(AppDefine.eAppServiceType.GetAppServiceType(appCmd.wParam),
						appCmd.isParking());
			} else if (appCmd.isPageHide()) {
				appCmdCallBack.OnPageHide(AppDefine.eAppServiceType.GetAppServiceType(appCmd.wParam),
						AppDefine.eAppServiceType.GetAppServiceType(appCmd.lParam));
			}
		}
	}
}
