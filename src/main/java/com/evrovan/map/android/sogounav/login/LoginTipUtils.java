/*
 * Shows a dialog that prompts the user to log in, and can dismiss it later. showLoginTipDlg
 * returns early when a vehicle connection is active or when a stored "shown today" flag is "true".
 * Otherwise it sets that flag, then posts work to the main thread with a 500 ms delay. That work
 * builds the dialog against the main activity and keeps it in loginTipDlg for dismissDialog to
 * close. The positive button opens the login page.
 */
package com.evrovan.map.android.sogounav.login;

import android.content.DialogInterface;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.HashMap;

public class LoginTipUtils {
    public static final int LOGIN_TIP_TYPE_ADD_FAVOR = 1;
    /**
     * Holds the most recently built dialog; each show replaces it.
     */
    static CommonDialog loginTipDlg;
    public static void showLoginTipDlg(final int type){
        if(SysUtils.isVehicleConnection()){
            return;
        }
        // parseBoolean gives false for a missing property or any text other than "true" (ignoring
        // case), so an unset flag counts as not shown.
        boolean hasShown = Boolean.parseBoolean(SysUtils.getDbProp("store.key.has.show.login.tip.dlg.today"));
        if(hasShown){
            SogouMapLog.i("LoginTip", "has shown today:" + hasShown);
            return;
        }

        // The flag is written before posting, so it counts as shown even if no main activity
        // exists when the delayed Runnable runs.
        SysUtils.setDbProp("store.key.has.show.login.tip.dlg.today", "true");
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if(SysUtils.getMainActivity() == null){
                    return;
                }
                HashMap event_params = new HashMap();
                String message = "";
                String type_event_param = "";
                // Only LOGIN_TIP_TYPE_ADD_FAVOR sets a message and event type "2"; any other type
                // leaves both empty.
                if(type == LOGIN_TIP_TYPE_ADD_FAVOR){
                     message = SysUtils.getString(R.string.sogounav_common_login_tip_favorite);
                    type_event_param = "2";
                }
                event_params.put("type",type_event_param);

                loginTipDlg = new CommonDialog.Builder(SysUtils.getMainActivity()).setMessage(message)
                        .setNegativeButton(R.string.sogounav_login_by_third_favor_click_tip_left, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.sogounav_login_by_third_favor_click_tip_right, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The dialog is dismissed before the login screen opens, with null
                                // as the first argument.
                                UserManager.openLogin(null, UserManager.StartType.LoginPage);
                            }
                        }).create();
                if(loginTipDlg.isShowing())
                    return;
                loginTipDlg.show();
            }
        },500L);
    }

    /**
     * Does nothing if no dialog was ever built or if it is already closed.
     */
    public static void dismissDialog() {
        if(loginTipDlg != null && loginTipDlg.isShowing()){
            loginTipDlg.dismiss();
        }
    }
}
