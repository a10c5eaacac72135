// Stand-in for the sign-in SDK (no registry serves it). Its error codes.
package com.evrovan.passportsdk;

public class PassportConstant {
    public static final int ERR_CODE_LOGIN_CANCEL = -2;
    public static final int ERR_CODE_NO_NETWORK = -3;
    public static final int ERR_CODE_NOT_INSTALL = -4;
    public static final int ERR_CODE_LOGIN_PARAM = -5;
    public static final int ERR_CODE_LOGIN_NOT_AUTH_APP = -6;
}
