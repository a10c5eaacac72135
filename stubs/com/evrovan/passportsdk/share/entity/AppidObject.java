// Stand-in for the sign-in SDK (no registry serves it). The app's id and scope with a share provider.
package com.evrovan.passportsdk.share.entity;

public class AppidObject {
    public String appid;
    public String scope;
}
