/*
 * Checks and requests Android runtime permissions on API 23 and above, and treats every permission
 * as granted on older versions. CheckSelfPermission collects the permissions not yet granted,
 * hands the callback to the activity if it implements IPermissionRequestListener, and asks the
 * system for them. When nothing is missing, it fires the callback with true at once. The
 * BuildWarning methods turn permission names into a localized prompt through SwitchToMessage, and
 * showGoSettingDialog offers a jump to this app's details page in system settings.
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

import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    //用户权限
    private static final String PERMISSION_LOCATION = SysUtils
            .getString(R.string.sogounav_permission_location);
    /**
     * These labels, like the location one above, are read from string resources once, when the
     * class is initialized. SwitchToMessage returns these cached strings.
     */
    private static final String PERMISSION_AUDIO = SysUtils.getString(R.string.sogounav_permission_audio);
    private static final String PERMISSION_STORAGE = SysUtils.getString(R.string.sogounav_permission_storage);
    private static final String PERMISSION_CONTACTS = SysUtils.getString(R.string.sogounav_permission_contacts);
    private static final String PERMISSION_SEND_SMS = SysUtils.getString(R.string.sogounav_permission_send_sms);
    private static final String PERMISSION_READ_SMS = SysUtils.getString(R.string.sogounav_permission_read_sms);
    private static final String PERMISSION_PHONE = SysUtils.getString(R.string.sogounav_permission_phone);
    private static final String PERMISSION_CAMERA = SysUtils.getString(R.string.sogounav_permission_camera);

    /**
     * Each of these three permissions has a label in SwitchToMessage, so any subset of them can be
     * passed to BuildWarning.
     */
    public static String[] permissionInit = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,};

    /**
     * These literals equal Manifest.permission.CAMERA and RECORD_AUDIO, so SwitchToMessage
     * recognizes them.
     */
    public static final String PERMISSION_CAMERA_CONTENT = "android.permission.CAMERA";//用户照相机权限
    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";//录音

    /**
     * 检测是否需要权限
     *
     * @param activity          权限请求的界面
     * @param permissionRequest 需要检测的权限
     * @return 已有全部权限时返回 true
     */
    @TargetApi(23)
    public static boolean CheckSelfPermission(Activity activity, String[] permissionRequest, PermissionRequestCallback callback, int requestCode) {
        //检测是否需要权限请求
        if (isMNC()) {
            // Holds only the requested permissions that are not yet granted; granted ones are
            // filtered out.
            ArrayList<String> permissions = new ArrayList<>();
            for (int i = 0; i < permissionRequest.length; ++i) {
                // addPermission appends the name only when it is missing. Its rationale result is
                // not used here.
                addPermission(activity, permissions, permissionRequest[i]);
            }
            if (permissions.size() > 0) {
                // On this path the callback is not called here; it is passed on only when the
                // activity implements the listener interface.
                if (activity instanceof IPermissionRequestListener) {
                    ((IPermissionRequestListener) activity).setPermissionRequestListener(callback);
                }
                // The request is asynchronous, so false means the outcome is still pending, not
                // refused.
                activity.requestPermissions(permissions.toArray(new String[permissions.size()]), requestCode);
                return false;
            }

        }

        //不需要权限请求
        if (callback != null) {
            callback.callback(true);
        }
        return true;

    }

    @TargetApi(23)
    private static boolean addPermission(Activity activity, List<String> permissionsList, String permission) {
        if (!hasSelfPermission(activity, permission))
            permissionsList.add(permission);
        // The rationale flag is returned whether or not the permission was added to the list.
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    /**
     * 检测是否有指定权限
     */
    @TargetApi(23)
    public static boolean hasSelfPermission(Context context, String permissonRequest) {
        boolean hasPermission = true;
        // Below API 23 permissions are granted at install time, so the default true stands.
        if (isMNC()) {
            hasPermission = context.checkSelfPermission(permissonRequest)
                    == PackageManager.PERMISSION_GRANTED;

        }
        return hasPermission;
    }

    /**
     * 检测是否有指定权限
     */
    @TargetApi(23)
    public static boolean hasSelfPermission(Context context, String[] permissonRequests) {
        boolean hasPermission = true;
        if (isMNC()) {
            // Stops at the first permission not granted. An empty array leaves the result true.
            for (String permissonRequest : permissonRequests) {
                if (context.checkSelfPermission(permissonRequest)
                        != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }

            }

        }
        return hasPermission;
    }

    /**
     * 生成所需权限提示
     */
    public static String BuildWarning(List<String> list) {
        String ret = "";
        // An empty list yields an empty string. For example, [CAMERA, READ_SMS] gives the camera
        // label, the splitter, then the read-SMS label, and that text is placed into the tip
        // template along with the app name.
        if (list.size() > 0) {
            String tipSpliter = SysUtils.getString(R.string.sogounav_permission_tip_splitter);
            StringBuilder tipsContent = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                if (i != 0) {
                    tipsContent.append(tipSpliter);
                }
                // A permission with no mapping adds an empty label, but the splitter before it is
                // still appended.
                tipsContent.append(SwitchToMessage(list.get(i)));
            }
            String appName = SysUtils.getString(R.string.sogounav_common_app_name);
            ret = SysUtils.getString(R.string.sogounav_permission_tip, appName, tipsContent.toString());
        }
        return ret;
    }

    /**
     * 生成单个权限的提示
     */
    public static String BuildWarning(String permissoin) {
        String ret = "";
        // When this check fails, the result stays the empty string.
        if (NullUtils.isNotNull(permissoin)) {
            String appName = SysUtils.getString(R.string.sogounav_common_app_name);
            ret = SysUtils.getString(R.string.sogounav_permission_tip, appName, SwitchToMessage(permissoin));
        }
        return ret;
    }

    /**
     * 映射描述信息
     *
     * @param name 权限常量
     * @return 权限描述，未知权限返回空串
     */
    private static String SwitchToMessage(String name) {
        // name must not be null, since equals is called on it. Any permission not listed below
        // maps to an empty string.
        if (name.equals(Manifest.permission.CAMERA)) {
            return PERMISSION_CAMERA;
        } else if (name.equals(Manifest.permission.READ_PHONE_STATE)) {
            return PERMISSION_PHONE;
        } else if (name.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return PERMISSION_LOCATION;
        } else if (name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return PERMISSION_STORAGE;
        }  else if (name.equals(Manifest.permission.RECORD_AUDIO)) {
            return PERMISSION_AUDIO;
        } else if (name.equals(Manifest.permission.READ_CONTACTS)) {
            return PERMISSION_CONTACTS;
        } else if (name.equals(Manifest.permission.READ_SMS)) {
            return PERMISSION_READ_SMS;
        } else if (name.equals(Manifest.permission.SEND_SMS)) {
            return PERMISSION_SEND_SMS;
        } else return "";
    }

    /**
     * API 23 is the first level with runtime permission checks.
     */
    public static boolean isMNC() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public interface IPermissionRequestListener {
        public void setPermissionRequestListener(PermissionRequestCallback callback);
    }

    /**
     * Subclasses override run and reject. callback(boolean) picks one of them by the outcome, and
     * the defaults do nothing.
     */
    public static class PermissionRequestCallback {
        public void run() {}

        public void reject() {}

        public void callback(boolean pass) {
            if (pass) {
                run();
            } else {
                reject();
            }
        }
        /**
         * With no argument, the outcome is treated as granted.
         */
        public void callback() {
            callback(true);
        }
    }

    public static void showGoSettingDialog(final Context context, String msg) {

        CommonDialog dlg = new CommonDialog.Builder(context).setMessage(msg)
                .setPositiveButton(com.evrovan.map.android.sogounav.R.string.sogounav_common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // This action string opens the system details page for the package named
                        // in the URI, here this app.
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton(com.evrovan.map.android.sogounav.R.string.sogounav_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        // Back presses and outside touches cannot close the dialog, so the user must choose one of
        // the two buttons.
        dlg.setCancelable(false);
        dlg.show();
    }
}
