// Stand-in for the sign-in SDK (no registry serves it). The app's ids with the sign-in providers.
package com.evrovan.passportsdk.entity;

public class UserEntity {
    private String clientId;
    private String clientSecret;
    private String qqMobileAppId;
    private String qqWapAppId;
    private String weiboMobileAppId;
    private String weiboWapAppId;
    private String weChatMobileAppId;
    private boolean findPasswordDestroyFlag;
    private UnionPhoneEntity extraEntity;

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setQqMobileAppId(String qqMobileAppId) {
        this.qqMobileAppId = qqMobileAppId;
    }

    public void setQqWapAppId(String qqWapAppId) {
        this.qqWapAppId = qqWapAppId;
    }

    public void setWeiboMobileAppId(String weiboMobileAppId) {
        this.weiboMobileAppId = weiboMobileAppId;
    }

    public void setWeiboWapAppId(String weiboWapAppId) {
        this.weiboWapAppId = weiboWapAppId;
    }

    public void setWeChatMobileAppId(String weChatMobileAppId) {
        this.weChatMobileAppId = weChatMobileAppId;
    }

    public void setFindPasswordDestroyFlag(boolean findPasswordDestroyFlag) {
        this.findPasswordDestroyFlag = findPasswordDestroyFlag;
    }

    public void setExtraEntity(UnionPhoneEntity extraEntity) {
        this.extraEntity = extraEntity;
    }
}
