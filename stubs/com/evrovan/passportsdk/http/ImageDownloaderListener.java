// Stand-in for the sign-in SDK (no registry serves it). The answer to an image request.
package com.evrovan.passportsdk.http;

public interface ImageDownloaderListener {
    void onSucc(Object result);

    void onFail(int errCode, String errMsg);
}
