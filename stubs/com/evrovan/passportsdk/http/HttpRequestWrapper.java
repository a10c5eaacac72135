// Stand-in for the sign-in SDK (no registry serves it). A request to the passport server; no server is
// reached, so each request is answered with ERR_CODE_NO_NETWORK.
package com.evrovan.passportsdk.http;

import android.content.Context;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.NoPassportService;

import java.util.LinkedHashMap;

public class HttpRequestWrapper {
    private final IResponseUIListener listener;
    private LinkedHashMap<String, String> params;

    public HttpRequestWrapper(Context context, String url, int method, int requestType, boolean encrypt, IResponseUIListener listener) {
        this.listener = listener;
    }

    public void setParams(LinkedHashMap<String, String> params) {
        this.params = params;
    }

    public void execute() {
        NoPassportService.fail(listener);
    }
}
