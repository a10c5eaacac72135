/*
 * Holds the cached member info and clears it when the user operation listener reports a success or
 * a logout. Clearing resets both the in-memory copy and the stored value.
 */
package com.evrovan.map.android.sogounav.user;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.mapsdk.protocol.contilogin.MemberInfoData;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

/**
 * 管理会员信息
 */
public class MemberInfoManager {

    private static String TAG = "MemberInfoManager";

    private static MemberInfoData memberInfo;

    public static void registerCallback(MemberInfoCallback callback){

    }

    public static interface MemberInfoCallback {
    }

    /**
     * unregisterCallback passes this object to UserManager.removeListener. Its onFail does
     * nothing, so member info is kept after a failed operation.
     */
    private static UserOperationListener memberInfoCallback = new UserOperationListener() {
        @Override
        public void onSuccess(String type) {
            clearMemberInfo();
        }

        @Override
        public void onFail(int code, String msg) {

        }

        @Override
        public void onLogout(String msg) {
            clearMemberInfo();
            registerCallback(null);
        }
    };

    public static void unregisterCallback(){
        UserManager.removeListener(memberInfoCallback);
    }

    /**
     * Synchronized on the class, so the stored value and the static field are reset together
     * without interleaving.
     */
    public static synchronized void clearMemberInfo(){
        Logger2.debug(TAG,"clearMemberInfo:");
        MapUtils.putStoredValue("store.key.member.info.data","");
        memberInfo = null;
    }



}
