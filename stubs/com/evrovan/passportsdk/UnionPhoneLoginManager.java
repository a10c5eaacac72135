// Stand-in for the sign-in SDK (no registry serves it). Quick sign-in with the phone's own number; it signs nobody in.
package com.evrovan.passportsdk;

import android.app.Activity;

import com.evrovan.passportsdk.entity.UserEntity;

public class UnionPhoneLoginManager {
    public static void getPrePhoneScrip(Activity activity, UserEntity user, IResponseUIListener listener) {
        NoPassportService.fail(listener);
    }
}
