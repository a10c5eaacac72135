// Stand-in for the sign-in SDK (no registry serves it). The answer to a sign-in or share request.
package com.evrovan.passportsdk;

import org.json.JSONObject;

public interface IResponseUIListener {
    void onSuccess(JSONObject result);

    void onFail(int errCode, String errMsg);
}
