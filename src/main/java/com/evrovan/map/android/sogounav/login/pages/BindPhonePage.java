package com.evrovan.map.android.sogounav.login.pages;

import android.os.Bundle;

/**
 * Binds a phone number to an account that signed in without one: the SMS-code page in its bind mode.
 * UserManager opens it with the account's sgid and token; the bind reaches UserManager through
 * PhoneBindHelper's listeners, which then finish the sign-in.
 */
public class BindPhonePage extends VerifSMSCodePage {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getPageArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("action.key", "action.to.bindmobile");
        setPageArguments(args);
        super.onCreate(savedInstanceState);
    }
}
