// Stand-in for the sign-in SDK (no registry serves it). Sharing to WeChat is not rebuilt: nothing is
// sent, and each share is answered with ERR_CODE_NO_NETWORK.
package com.evrovan.passportsdk.share.manager;

import com.evrovan.passportsdk.IResponseUIListener;
import com.evrovan.passportsdk.NoPassportService;
import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.entity.WeChatShareObject;

public class WeChatShareManager implements IShareManager {
    private final AppidObject appid;

    public WeChatShareManager(AppidObject appid) {
        this.appid = appid;
    }

    public void share(WeChatShareObject object, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
