// Stand-in for the sign-in SDK (no registry serves it). The passport's Alipay sign-in addresses; no passport server is reached.
package com.evrovan.passportsdk;

public class PassportInternalConstant {
    public static final String PASSPORT_URL_AUTH_ALIPAY_SIGN = "https://passport.example/alipay/sign";
    public static final String PASSPORT_URL_AUTH_ALIPAY = "https://passport.example/alipay/login";
}
