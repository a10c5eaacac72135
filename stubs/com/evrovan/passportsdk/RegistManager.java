// Stand-in for the sign-in SDK (no registry serves it). Registration, and the format checks of phone
// numbers and passwords, which it does itself; it registers nobody.
package com.evrovan.passportsdk;

import android.content.Context;

public class RegistManager {
    public enum AccountType {
        PHONE
    }

    public enum FormatCheckType {
        PHONE, PASSWORD
    }

    /** What formatCheck returns for a valid value. */
    public static final int FORMAT_OK = -1;

    private static RegistManager instance;

    public static synchronized RegistManager getInstance(Context context, String clientId, String clientSecret) {
        if (instance == null) {
            instance = new RegistManager();
        }
        return instance;
    }

    /**
     * FORMAT_OK for a mainland mobile number (11 digits from 1) or a password of 6 to 16 printable
     * ASCII characters; otherwise the ordinal of the failed check.
     */
    public int formatCheck(FormatCheckType type, String content) {
        boolean ok = content != null && (type == FormatCheckType.PHONE
                ? content.matches("1\\d{10}") : content.matches("[\\x21-\\x7e]{6,16}"));
        return ok ? FORMAT_OK : type.ordinal();
    }

    public void regist(AccountType type, String account, String password, String smsCode, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    public void sendSmsCode(AccountType type, String account, String checkCode, String token, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
