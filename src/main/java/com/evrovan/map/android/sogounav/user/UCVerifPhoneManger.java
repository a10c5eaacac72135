/*
 * Wraps the phone verification requests for the user module: requesting an SMS code, binding a
 * phone number with that code, and replacing a bound number. Each call fills a params object, runs
 * an async task and forwards the result to the caller's listener. Bind listeners registered with
 * addBindLisenter live in one static list shared by all callers. A successful bind notifies them
 * in order and empties the list, while cancleBind notifies them without removing them.
 */
package com.evrovan.map.android.sogounav.user;

import android.content.Context;

import com.evrovan.map.android.maps.asynctasks.UCBindPhoneNumTask;
import com.evrovan.map.android.maps.asynctasks.UCGetVerifCodeTask;
import com.evrovan.map.android.maps.asynctasks.UserUpdatePhoneNumTask;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.mobile.mapsdk.protocol.user.info.UserUpdatePhoneParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.BindPhoneNumResult;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeParams;
import com.evrovan.map.mobile.mapsdk.protocol.user.verif.VerifCodeResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供用户模块绑定手机的管理
 */
public class UCVerifPhoneManger {

    /**
     * Shared by every caller. Entries stay until a successful bind clears them; cancleBind does
     * not remove them.
     */
    private static List<UCBindPhoneManagerLisenter> bindPhoneManagerLisenterList = new ArrayList<UCBindPhoneManagerLisenter>();

    public interface UCVerifPhoneManagerLisenter {
        public void onSuccess(VerifCodeResult verifCodeResult);

        public void onFail();
    }

    /**
     * 如果一个活动需要多个地方进行绑定手机号，则按先后顺序添加监听器，在最终绑定成功后回调
     * 
     * @param ucBindPhoneManagerLisenter
     */
    public static void addBindLisenter(UCBindPhoneManagerLisenter ucBindPhoneManagerLisenter) {
        // Null listeners are ignored. Duplicates are kept and are notified once per entry.
        if (ucBindPhoneManagerLisenter == null) {
            return;
        }
        bindPhoneManagerLisenterList.add(ucBindPhoneManagerLisenter);
    }

    public static void getSccode(Context context, String phoneNum, String userSgid, String userToken,
            final UCVerifPhoneManagerLisenter ucVerifPhoneManagerLisenter) {
        VerifCodeParams params = new VerifCodeParams();
        params.setPhoneNum(phoneNum);
        params.setSgid(userSgid);
        params.setUserTocken(userToken);
        // The task result goes only to the caller's listener; with a null listener the result is
        // dropped.
        new UCGetVerifCodeTask(context, true, true, new UCGetVerifCodeTask.Listener() {

            @Override
            public void onSucess(VerifCodeResult result) {
                if (ucVerifPhoneManagerLisenter != null) {
                    ucVerifPhoneManagerLisenter.onSuccess(result);
                }
            }

            @Override
            public void onFail() {
                if (ucVerifPhoneManagerLisenter != null) {
                    ucVerifPhoneManagerLisenter.onFail();
                }
            }
        }).execute(params);
    }

    public static void bindScCode(Context context, String phoneNum, String smsCode, String userSgid, String userToken,
            final UCBindPhoneManagerLisenter bindPhoneManagerLisenter) {
        BindPhoneNumParams params = new BindPhoneNumParams();
        params.setPhoneNum(phoneNum);
        params.setSmsCode(smsCode);
        params.setUserSgid(userSgid);
        params.setUserTocken(userToken);
        new UCBindPhoneNumTask(context, true, true, new UCBindPhoneNumTask.Listener() {

            @Override
            public void onSucess(BindPhoneNumResult result) {
                // The number saved locally comes from the request echoed in the result, and only
                // when that number is non-empty.
                if(result.getRequest()!=null && NullUtils.isNotNull(result.getRequest().getPhoneNum())){
                    // 保存绑定的手机号
                    ComponentHolder.getPreference().setUserPhone(result.getRequest().getPhoneNum());                    
                }
                // The caller's own listener is notified first, then every registered listener in
                // insertion order; for registered listeners A then B, the order is caller, A, B.
                if (bindPhoneManagerLisenter != null) {
                    bindPhoneManagerLisenter.onSuccess(result);
                }

                for (UCBindPhoneManagerLisenter ucBindPhoneNumManagerLisenter : bindPhoneManagerLisenterList) {
                    if (ucBindPhoneNumManagerLisenter != null) {
                        ucBindPhoneNumManagerLisenter.onSuccess(result);
                    }
                }
                // Because the list is cleared after notifying, a registered listener is not
                // notified by a later bind unless it is added again.
                bindPhoneManagerLisenterList.clear();
            }

            @Override
            public void onFail() {
                // Failure goes only to the caller's listener; registered listeners are neither
                // told nor removed.
                if (bindPhoneManagerLisenter != null) {
                    bindPhoneManagerLisenter.onFail();
                }
            }
        }).execute(params);
    }

    /**
     * 通知已添加的绑定监听器取消绑定
     */
    public static void cancleBind() {
        if (null == bindPhoneManagerLisenterList || bindPhoneManagerLisenterList.size() == 0) {
            return;
        }
        // Each non-null registered listener gets onCancel, and the list is left as it is.
        for (UCBindPhoneManagerLisenter bindPhoneManagerLisenter : bindPhoneManagerLisenterList) {
            if (bindPhoneManagerLisenter != null) {
                bindPhoneManagerLisenter.onCancel();
            }
        }
    }

    public interface UCBindPhoneManagerLisenter {
        public void onSuccess(BindPhoneNumResult result);

        public void onFail();

        public void onCancel();
    }
    
    /**
     * 更新绑定手机
     * 
     */
    public static void updateBindScCode(Context context, String userSgid, String userToken, String oldPhoneNum,
            String newPhoneNum, String smsCode, final UserUpdatePhoneNumTask.Listener listener) {
        UserUpdatePhoneParams params = new UserUpdatePhoneParams();
        params.setmOldPhoneNum(oldPhoneNum);
        params.setmPhoneNum(newPhoneNum);
        params.setmSmsCode(smsCode);
        params.setmUserToken(userToken);
        params.setmUserSgid(userSgid);

        // Unlike the other two requests, the listener is set on the task instead of being passed
        // to its constructor, and the third flag here is false.
        UserUpdatePhoneNumTask task = new UserUpdatePhoneNumTask(context, true, false);
        task.setListener(listener);
        task.execute(params);
    }
    
}
