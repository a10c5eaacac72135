// Stand-in for the sign-in SDK (no registry serves it). A share provider.
package com.evrovan.passportsdk.share.manager;

public interface IShareManager {
    enum ShareType {
        SHARE_TO_WECHAT_TYPE_TEXT, SHARE_TO_WECHAT_TYPE_IMAGE, SHARE_TO_WECHAT_TYPE_WEBPAGE, SHARE_TO_WECHAT_TYPE_VIDEO
    }
}
