package com.synedex.ecarvideocall.call.constants;

/** Constants of the call requests. */
public class Constants {
    /** isCallBack value of a call the user starts (not a call back from the service desk). */
    public static final int NOT_CALL_BACK = 0;
}
