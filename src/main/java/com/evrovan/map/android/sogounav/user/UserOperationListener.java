/*
 * Callbacks for a user operation's success, coded failure and logout.
 */
package com.evrovan.map.android.sogounav.user;

public interface UserOperationListener {
    void onSuccess(String queryId);

    void onFail(int errorCode, String msg);

    void onLogout(String response);
}
