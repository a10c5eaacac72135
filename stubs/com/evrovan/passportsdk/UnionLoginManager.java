// Stand-in for the sign-in SDK (no registry serves it). The union account provider: it answers the
// union id of the account that LocalPassport signed in; it binds no mobile.
package com.evrovan.passportsdk;

import android.content.Context;

public class UnionLoginManager extends ThirdPartyLoginManager {

    UnionLoginManager(Context context) {
        super(context, null);
    }

    public void requestUserWithSgUnionId(IResponseUIListener listener) {
        LocalPassport.union(listener);
    }

    public void bindMobile(Context context, String sgunionid, String phone, String smsCode, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }

    public void sendBindMobileSmsCode(Context context, String sgunionid, String phone, String checkCode,
                                      String typeAndToken, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
