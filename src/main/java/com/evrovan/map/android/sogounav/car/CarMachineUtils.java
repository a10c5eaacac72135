package com.evrovan.map.android.sogounav.car;

import android.content.Intent;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.carmachine.CarmachineHandleUtils;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncPoiBase;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.utils.SystemUtil;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The head unit as a car machine: its ids, whether it is activated, the headers and signature of the
 * car-machine services, and the dialogs of the activation page.
 */
public class CarMachineUtils {
    private static final String TAG = "carmachine";
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    private static final CarMachineUtils sInstance = new CarMachineUtils();

    /** Test mode, entered on the activation page: the car-machine services run unactivated. */
    private volatile boolean ready;

    public static CarMachineUtils getInstance() {
        return sInstance;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isEnabled() {
        return isActivated();
    }

    /** Activated once the activation page has saved the activation time. */
    public static boolean isActivated() {
        return NullUtils.isNotNull(SystemUtil.getCarMachineActStatus(SysUtils.getApp()));
    }

    /** An intent of the car system that asks for the rescuer's position. */
    public static boolean isCarMachineRequest(Intent intent) {
        return intent != null && MainActivity.ACTION_SHOW_RESCUER_POSITION.equals(intent.getAction());
    }

    public static String getCarMachineUuid() {
        return CarmachineHandleUtils.getCarMachineUUid();
    }

    public static String getCarMachineVin() {
        return CarmachineHandleUtils.getCarMachineVinNumber();
    }

    /** The headers of a car-machine request: the car's ids and the time, with their signature when asked. */
    public static HashMap<String, String> buildHeaders(boolean signed) {
        HashMap<String, String> headers = new HashMap<String, String>();
        String uuid = getCarMachineUuid();
        String vin = getCarMachineVin();
        String time = String.valueOf(System.currentTimeMillis());
        headers.put("uuid", uuid == null ? "" : uuid);
        headers.put("vin", vin == null ? "" : vin);
        headers.put("rt", time);
        if (signed) {
            headers.put("sign", getSign(uuid == null ? "" : uuid, vin == null ? "" : vin, time));
        }
        return headers;
    }

    /** MD5 (upper-case hex) of the values sorted as text, largest first, and joined. */
    public static String getSign(Object... params) {
        List<String> values = new ArrayList<String>();
        for (Object p : params) {
            values.add(String.valueOf(p));
        }
        Collections.sort(values);
        Collections.reverse(values);
        StringBuilder sb = new StringBuilder();
        for (String v : values) {
            sb.append(v);
        }
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            char[] chars = new char[hash.length * 2];
            for (int i = 0; i < hash.length; i++) {
                chars[i * 2] = HEX_DIGITS[(hash[i] & 0xFF) >>> 4];
                chars[i * 2 + 1] = HEX_DIGITS[hash[i] & 0x0F];
            }
            return new String(chars);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The first label confirms, the second cancels; a label of 0 or less leaves its button out. */
    public void showDialog(int layout, int titleId, String title, int msgId, String msg, int confirmLabel,
                           int cancelLabel, final ConfirmCallback callback) {
        CarmachineHandleUtils.getInstance().showCarMachineDlgAlert(layout, titleId, title, msgId, msg, confirmLabel,
                cancelLabel, new CarmachineHandleUtils.CommonDlgBtnclickListener() {
                    @Override
                    public void onNegativeButtonClick() {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }

                    @Override
                    public void onPositiveButtonClick() {
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
    }

    /** Set once the machine is activated: its activation alert is no longer to be shown. */
    private volatile boolean dismissable = true;

    public void setDismissable(boolean dismissable) {
        this.dismissable = dismissable;
    }

    /** The head unit keeps no favourites, route or engine of its own here: these only log. */
    public void syncFavorPoi(FavorSyncPoiBase info, int op) {
        Logger2.debug(TAG, "syncFavorPoi op=" + op + " " + (info == null ? null : info.getLocalId()));
    }

    public void notifyPathAssumed() {
        Logger2.debug(TAG, "notifyPathAssumed");
    }

    public void recyclePackEngine() {
        Logger2.debug(TAG, "recyclePackEngine");
    }
}
