/*
 * Helpers for Android runtime permissions: checking them, requesting the missing ones, building
 * user-facing messages that name denied permissions, and opening the app's system settings page.
 * requestPermissions checks each requested permission and asks the platform only for the denied
 * ones. If the activity implements PermissionRequester, the callback is handed to it so the
 * activity can report the result later. When nothing is missing, the callback fires at once with
 * true. Below API level M every permission counts as granted. Permission labels are resolved from
 * string resources once, during class initialization.
 */
package com.evrovan.map.android.maps.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    /**
     * A base callback whose hooks do nothing by default; subclasses override onGranted or
     * onDenied, and onResult routes the boolean to one of them.
     */
    public static class PermissionCallback {
        public void onGranted() { }
        public void onDenied() { }
        public void onResult(boolean isGranted) {
            if (isGranted) {
                onGranted();
            } else {
                onDenied();
            }
        }
    }

    /**
     * Implemented by activities that receive the platform's permission result, so they can store
     * the callback and invoke it once the user answers.
     */
    public interface PermissionRequester {
        void setPermissionRequestListener(PermissionCallback cb);
    }

    /**
     * These labels are evaluated during class initialization, so the resource lookups through
     * MapUtils run the first time this class is used.
     */
    private static final String locationPermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_location);
    private static final String audioPermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_audio);
    private static final String storagePermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_storage);
    private static final String contactsPermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_contacts);
    private static final String sendSmsPermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_send_sms);
    private static final String readSmsPermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_read_sms);
    private static final String phonePermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_phone);
    private static final String cameraPermissionLabel = MapUtils.getStringById(R.string.sogounav_permission_camera);
    
    public static String[] requiredPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean requestPermissions(Activity activity, String[] requestPermissions, PermissionCallback cb, int requestCode) {
        // Below M no request is made and execution falls through to the immediate granted result.
        if (needsRuntimePermission()) {
            List<String> deniedPermissions = new ArrayList<String>();
            for (int i = 0; i < requestPermissions.length; i++) {
                // Only the list that collectDeniedPermission fills is used here; its rationale
                // result is not read.
                collectDeniedPermission(activity, deniedPermissions, requestPermissions[i]);
            }
            if (deniedPermissions.size() > 0) {
                if (activity instanceof PermissionRequester) {
                    ((PermissionRequester) activity).setPermissionRequestListener(cb);
                }
                // Returning false means the answer is pending. The callback is not called here; it
                // is reached only through the PermissionRequester activity, if the activity
                // implements that interface.
                activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
                return false;
            }
        }
        // Reached when every permission is already granted or the platform is below M; cb receives
        // true synchronously and the method returns true.
        if (cb != null) {
            cb.onResult(true);
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean collectDeniedPermission(Activity activity, List<String> deniedPermissions, String permission) {
        if (!isPermissionGranted(activity, permission)) {
            deniedPermissions.add(permission);
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isPermissionGranted(Context context, String permission) {
        if (!needsRuntimePermission()) {
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Joins the labels of the denied permissions with a resource-defined splitter and formats
     * them, together with the app name, into the tip template. For example, [CAMERA, READ_SMS]
     * yields the camera label, the splitter, then the read-SMS label. An empty list yields "". A
     * permission missing from getPermissionLabel's table contributes an empty label but still gets
     * a splitter before it.
     */
    public static String buildTipMessage(List<String> deniedPermissions) {
        String message = "";
        if (deniedPermissions.size() > 0) {
            String splitter = MapUtils.getStringById(R.string.sogounav_permission_tip_splitter);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < deniedPermissions.size(); i++) {
                if (i != 0) {
                    sb.append(splitter);
                }
                sb.append(getPermissionLabel(deniedPermissions.get(i)));
            }
            String permissonNames = sb.toString();
            
            message = MapUtils.getFormattedString(R.string.sogounav_permission_tip,
                    new Object[] { MapUtils.getStringById(R.string.sogounav_common_app_name), permissonNames});
        }
        return message;
    }
    
    /**
     * A null or empty permission yields "" instead of a formatted message.
     */
    public static String buildSingleTipMessage(String deniedPermission) {
    	String singleMessage = "";
    	if (EmptyUtils.isNotEmpty(deniedPermission) ) {
    		singleMessage = MapUtils.getFormattedString(R.string.sogounav_permission_tip,
                    new Object[] { MapUtils.getStringById(R.string.sogounav_common_app_name), getPermissionLabel(deniedPermission)});
    		
    	}
    	return singleMessage;
    }
    
    /**
     * Both coarse and fine location share one label; any permission not matched here maps to "".
     */
    private static String getPermissionLabel(String deniedPermission) {
    	String permissionName = "";
    	if(deniedPermission.equals(Manifest.permission.CAMERA)) {
    		permissionName = cameraPermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.READ_PHONE_STATE)) {
    		permissionName = phonePermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)
    			|| deniedPermission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
    		permissionName = locationPermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
    		permissionName = storagePermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.RECORD_AUDIO)) {
    		permissionName = audioPermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.READ_CONTACTS)) {
    		permissionName = contactsPermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.READ_SMS)) {
    		permissionName = readSmsPermissionLabel;
    	} else if (deniedPermission.equals(Manifest.permission.SEND_SMS)) {
    		permissionName = sendSmsPermissionLabel;
    	}
    	return permissionName;
    }

    public static boolean needsRuntimePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Shows a dialog whose confirm button opens this app's details screen in system settings,
     * addressed by a package: URI built from the context's package name, and then dismisses the
     * dialog. Cancel only dismisses it.
     */
    public static void showSettingsDialog(final Context context, String message) {
        CommonDialog.Builder builder = new CommonDialog.Builder(context).setMessage(message)
                .setPositiveButton(R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
                dialog.dismiss();
            }
        }).setNegativeButton(R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        CommonDialog dlg = builder.create();
        // With cancel disabled, back or an outside tap does not close the dialog; the user has to
        // press one of the two buttons.
        dlg.setCancelable(false);
        dlg.show();
    }
    
}
