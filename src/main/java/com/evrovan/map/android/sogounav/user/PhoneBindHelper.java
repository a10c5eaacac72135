/*
 * Wraps phone verification and phone binding for the user account. Two calls go through map
 * protocol tasks (VerifCodeTask, BindPhoneTask), and two go through UserManager's passport calls
 * with an IResponseUIListener. Each call forwards its outcome to an optional per-call callback.
 * The two binding paths also store the returned phone number through the map helper. They then
 * notify every registered BindPhoneCallback once and empty the static list, so listeners added
 * through addListener fire only on a success.
 */
package com.evrovan.map.android.sogounav.user;

import android.content.Context;

import com.evrovan.map.android.maps.asynctasks.BindPhoneTask;
import com.evrovan.map.android.maps.asynctasks.VerifCodeTask;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.passportsdk.IResponseUIListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PhoneBindHelper {

    public static interface VerifCodeCallback {
        public void onCodeSent(VerifCodeResult verifCodeResult);

        public void onFail();
    }
    public static interface BindPhoneCallback {
        public void onBindSuccess(BindPhoneNumResult bindPhoneNumResult);
        public void onSuccess(JSONObject jsonObject);
        public void onFail();
    }

    /**
     * A shared static list of one-shot listeners. It is cleared only after a successful
     * bindPhoneNumber or loginByPhoneCode, so listeners added before a failed attempt stay
     * registered for the next one.
     */
    private static List<BindPhoneCallback> listeners = new ArrayList<BindPhoneCallback>();

    /**
     * Null is ignored. There is no duplicate check, so a callback added twice is notified twice.
     */
    public static void addListener(BindPhoneCallback bindPhoneCallback){
        if (bindPhoneCallback == null){
            return;
        }
        listeners.add(bindPhoneCallback);
    }

    /**
     * userToken goes into the params' token field. onCodeSent receives the task's result
     * unchanged, and onFail carries no detail.
     */
    public static void sendVerifCode(Context context, String phoneNum, String sgid, String userToken, final VerifCodeCallback callback){
        VerifCodeParams verifCodeParams = new VerifCodeParams();
        verifCodeParams.setPhoneNum(phoneNum);
        verifCodeParams.setSgid(sgid);
        verifCodeParams.setUserTocken(userToken);
        VerifCodeTask verifCodeTask = new VerifCodeTask(context, true, true, new VerifCodeTask.VerifCodeCallback() {
            @Override
            public void onSuccess(VerifCodeResult result) {
                if (callback != null){
                    callback.onCodeSent(result);
                }
            }

            @Override
            public void onFailure() {
                if (callback != null){
                    callback.onFail();
                }
            }
        });

        verifCodeTask.startTask(verifCodeParams);
    }

    public static void bindPhoneNumber(Context context, String phoneNum, String smsCode, String userSgid, String userTocken, final BindPhoneCallback callback){

        BindPhoneNumParams bindPhoneNumParams = new BindPhoneNumParams();
        bindPhoneNumParams.setPhoneNum(phoneNum);
        bindPhoneNumParams.setSmsCode(smsCode);
        bindPhoneNumParams.setUserSgid(userSgid);
        bindPhoneNumParams.setUserTocken(userTocken);

        BindPhoneTask bindPhoneTask = new BindPhoneTask(context, true, true, new BindPhoneTask.BindPhoneCallback() {
            @Override
            public void onSuccess(BindPhoneNumResult result) {
                // The stored number comes from the request object carried by the result, not from
                // the phoneNum argument. It is stored only when it is non-empty.
                if (result.getRequest() != null && EmptyUtils.isNotEmpty(result.getRequest().getPhoneNum())){
                    ServiceLocator.getMapHelper().setFeedbackPhoneNumber(result.getRequest().getPhoneNum());
                }

                if (callback != null){
                    callback.onBindSuccess(result);
                }

                // The explicit callback is told first, then every registered listener, and after
                // that the list is emptied.
                for (BindPhoneCallback bindPhoneCallback : listeners){
                    if (bindPhoneCallback != null){
                        bindPhoneCallback.onBindSuccess(result);
                    }
                }
                listeners.clear();
            }

            // A failure reaches only the explicit callback. Registered listeners are neither
            // notified nor removed.
            @Override
            public void onFailure() {
                if (callback != null){
                    callback.onFail();
                }
            }
        });

        bindPhoneTask.startTask(bindPhoneNumParams);
    }

    /**
     * Uses the passport bind-mobile SMS call instead of VerifCodeTask. On success the JSON reply
     * is not read: onCodeSent gets a VerifCodeResult built from fixed constructor arguments, so
     * callers get the same callback shape as from sendVerifCode.
     */
    public static void sendPhoneRegCode(Context context, String phoneNum, String sgid, String userToken, final VerifCodeCallback callback){
        UserManager.sendBindMobileSmsCode(context, sgid, phoneNum, null, null, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (callback != null){
                    callback.onCodeSent(new VerifCodeResult(0,""));
                }
            }

            @Override
            public void onFail(int i, String s) {
                if (callback != null){
                    callback.onFail();
                }
            }
        });
    }

    /**
     * On success the mobile number from the reply is stored. The caller and then all one-shot
     * listeners get the raw JSON through onSuccess.
     */
    public static void loginByPhoneCode(Context context, String phoneNum, String smsCode, String userSgid, String userToken, final BindPhoneCallback callback){
        UserManager.bindMobile(context, userSgid, phoneNum, smsCode, new IResponseUIListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // An empty reply ends here, so neither the callback nor the listeners hear of the
                // success.
                if (!EmptyUtils.isNotEmpty(jsonObject)){
                    return;
                }
                jsonObject.optString("sgunionid");
                String phoneNum = jsonObject.optString("mobile");
                if (EmptyUtils.isNotEmpty(phoneNum)){
                    ServiceLocator.getMapHelper().setFeedbackPhoneNumber(phoneNum);
                }
                if (callback != null){
                    callback.onSuccess(jsonObject);
                }

                for (BindPhoneCallback bindPhoneCallback : listeners){
                    if (bindPhoneCallback != null){
                        bindPhoneCallback.onSuccess(jsonObject);
                    }
                }
                listeners.clear();
            }

            @Override
            public void onFail(int i, String s) {

                if (callback != null){
                    callback.onFail();
                }
            }
        });
    }

}
