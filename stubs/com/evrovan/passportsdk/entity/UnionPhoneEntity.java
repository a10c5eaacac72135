// Stand-in for the sign-in SDK (no registry serves it). The app's ids with the carriers' quick sign-in.
package com.evrovan.passportsdk.entity;

public class UnionPhoneEntity {
    private String cmccAppId;
    private String cmccAppKey;
    private String telecomAppId;
    private String telecomAppSecret;
    private String unicomAppId;
    private String unicomAppSecret;
    private int loginStyle;

    public void setCmccAppId(String cmccAppId) {
        this.cmccAppId = cmccAppId;
    }

    public void setCmccAppKey(String cmccAppKey) {
        this.cmccAppKey = cmccAppKey;
    }

    public void setTelecomAppId(String telecomAppId) {
        this.telecomAppId = telecomAppId;
    }

    public void setTelecomAppSecret(String telecomAppSecret) {
        this.telecomAppSecret = telecomAppSecret;
    }

    public void setUnicomAppId(String unicomAppId) {
        this.unicomAppId = unicomAppId;
    }

    public void setUnicomAppSecret(String unicomAppSecret) {
        this.unicomAppSecret = unicomAppSecret;
    }

    public void setLoginStyle(int loginStyle) {
        this.loginStyle = loginStyle;
    }
}
