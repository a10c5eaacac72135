// Stand-in for the sign-in SDK (no registry serves it). The union account provider; it signs nobody in.
package com.evrovan.passportsdk;

import android.content.Context;

public class UnionLoginManager extends ThirdPartyLoginManager {

    UnionLoginManager(Context context) {
        super(context, null);
    }

    public void requestUserWithSgUnionId(IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    public void bindMobile(Context context, String sgunionid, String phone, String smsCode, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    public void sendBindMobileSmsCode(Context context, String sgunionid, String phone, String checkCode,
                                      String typeAndToken, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
