// Stand-in for the sign-in SDK (no registry serves it). Creates the share manager for a provider.
package com.evrovan.passportsdk.share;

import android.content.Context;

import com.evrovan.passportsdk.share.entity.AppidObject;
import com.evrovan.passportsdk.share.manager.IShareManager;
import com.evrovan.passportsdk.share.manager.WeChatShareManager;

public class ShareManagerFactory {
    public enum ProviderType {
        WECHAT
    }

    private static ShareManagerFactory instance;

    public static synchronized ShareManagerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManagerFactory();
        }
        return instance;
    }

    public IShareManager createShareManager(AppidObject appid, ProviderType type) {
        return new WeChatShareManager(appid);
    }
}
