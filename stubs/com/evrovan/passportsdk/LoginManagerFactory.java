// Stand-in for the sign-in SDK (no registry serves it). Creates the sign-in provider for a type; a
// third-party provider is installed when its app is.
package com.evrovan.passportsdk;

import android.content.Context;

import com.evrovan.passportsdk.entity.UserEntity;

public class LoginManagerFactory {
    public enum ProviderType {
        SOGOU, SOGOUNION, UNIONPHONE, QQ, WEIBO, RENREN, WECHAT, ALIPAY
    }

    private static LoginManagerFactory instance;
    private boolean online;

    public static synchronized LoginManagerFactory getInstance(Context context) {
        if (instance == null) {
            instance = new LoginManagerFactory();
        }
        return instance;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public ILoginManager createLoginManager(Context context, UserEntity user, ProviderType type) {
        switch (type) {
            case SOGOUNION:
                return new UnionLoginManager(context);
            case QQ:
                return new ThirdPartyLoginManager(context, "com.tencent.mobileqq");
            case WEIBO:
                return new ThirdPartyLoginManager(context, "com.sina.weibo");
            case RENREN:
                return new ThirdPartyLoginManager(context, "com.renren.mobile.android");
            case WECHAT:
                return new ThirdPartyLoginManager(context, "com.tencent.mm");
            default:
                return new ThirdPartyLoginManager(context, null);
        }
    }
}
