package com.synedex.ecarvideocall.call.log;

/** Log of the video call's steps, written through EcarLog. */
public class ErrorReport {
    private static final ErrorReport INSTANCE = new ErrorReport();

    public static ErrorReport getInstance() {
        return INSTANCE;
    }

    public void videoLog(String text) {
        EcarLog.i("ErrorReport", text);
    }
}
