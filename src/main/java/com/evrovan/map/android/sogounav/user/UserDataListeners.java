/*
 * Holds an abstract listener for user data results whose success, failure and error hooks all
 * default to doing nothing.
 */
package com.evrovan.map.android.sogounav.user;

import com.evrovan.map.mobile.mapsdk.protocol.user.UserData;

public class UserDataListeners {
    public static abstract class UserDataListener {
        public void onSuccess(UserData result) {
        }

        public void onFail(int errorCode, String msg) {

        }

        public void onError(int errorCode, String msg) {

        }

    }
}
