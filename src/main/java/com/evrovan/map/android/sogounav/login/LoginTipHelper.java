/*
 * Shows a one-time login prompt dialog after a short delay, unless SDL mode is on or a stored flag
 * says it was already shown. The flag is written before the dialog is scheduled. The created
 * dialog is kept in a static field so dismissLoginTip can close it later from anywhere.
 */
package com.evrovan.map.android.sogounav.login;

import android.content.DialogInterface;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class LoginTipHelper {
	/**
	 * Last dialog built by showLoginTip; null until the first delayed runnable has run.
	 */
	static CommonDialog tipDialog;
	public static void showLoginTip(final int tipType) {
		if (MapUtils.isSdlEnabled()) {
			return;
		}
		// Boolean.parseBoolean yields false for null or any text other than "true", so a missing
		// key lets the tip through.
		String hasShowTodayStr = MapUtils.getStoredValue("store.key.has.show.login.tip.dlg.today");
		boolean hasShowToday = Boolean.parseBoolean(hasShowTodayStr);

		if (hasShowToday) {
			Logger2.info("LoginTip", "has shown today:" + hasShowToday);
			return;
		}
		// Set before the delayed post, so the flag stays true even if the activity is gone when
		// the runnable fires and nothing is shown.
		MapUtils.putStoredValue("store.key.has.show.login.tip.dlg.today", "true");

		UiThread2.runDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				MainActivity activity = MapUtils.getMainActivity();
				if (activity == null) {
					return;
				}
				String message = "";
				
				// Only tipType 1 has a message; any other value shows the dialog with empty text.
				if(tipType == 1){
					message = MapUtils.getStringById(R.string.sogounav_common_login_tip_favorite);
				}
				
				tipDialog = new CommonDialog.Builder(activity)
	            .setMessage(message)
	            .setNegativeButton(R.string.sogounav_login_by_third_favor_click_tip_left,
	                    new DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.dismiss();
	                        }
	                    }
	            )
	            .setPositiveButton(R.string.sogounav_login_by_third_favor_click_tip_right,
	                    new DialogInterface.OnClickListener() {
	                        @Override
	                        public void onClick(DialogInterface dialog, int which) {
	                            dialog.dismiss();
	                            UserManager.openLogin(null, UserManager.StartType.Default);
	                        }
	                    }
	            )
	            .create();
				if(tipDialog.isShowing()){
					return;
				}
				
				tipDialog.show();
			}
		}, 500);
	}
	
	public static void dismissLoginTip(){
		if(tipDialog != null && tipDialog.isShowing()){
			tipDialog.dismiss();
		}
	}
}
