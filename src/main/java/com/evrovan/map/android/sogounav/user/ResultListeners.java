/*
 * Holds an abstract result listener that must implement onSuccess, while onResult, onFail and
 * onError default to doing nothing.
 */
package com.evrovan.map.android.sogounav.user;

public class ResultListeners {
    public static abstract class ResultListener {

        public abstract void onSuccess(String queryId, String sgId);

        public void onResult(String sql, int pending, String bundle) {
        }

        public void onFail(int errorCode, String msg) {

        }

        public void onError(int errorCode, String msg) {

        }


    }
}
