/*
 * Returns true, after showing a short toast, when bit 4 is set in the main activity's active
 * restrictions; with no main activity it returns false. DisclaimerPage calls it in onCreate to
 * close itself.
 */
package com.evrovan.map.android.sogounav;

import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager.CustomToast;

public class DriveRestrictionChecker {
    public static boolean checkDriveRestriction(){
        MainActivity mainActivity = MapUtils.getMainActivity();
        if(mainActivity != null && (mainActivity.getActiveRestrictions() & 4) != 0){
            CustomToast.showResText(R.string.sogounav_drive_restrictions_tip,Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
