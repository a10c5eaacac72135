// Stand-in for the sign-in SDK (no registry serves it). The dialog that asks for the check code shown
// in an image; the stand-in service never asks for one.
package com.evrovan.passportsdk.view;

import android.app.Dialog;
import android.content.Context;

public class PassportCheckCodeDialog extends Dialog {

    public interface CheckCodeChangeListener {
        void onSubmit(String checkCode, String checkToken);
    }

    private CheckCodeChangeListener callBack;

    public PassportCheckCodeDialog(Context context, String clientId, String clientSecret) {
        super(context);
    }

    public void setCallBack(CheckCodeChangeListener callBack) {
        this.callBack = callBack;
    }
}
