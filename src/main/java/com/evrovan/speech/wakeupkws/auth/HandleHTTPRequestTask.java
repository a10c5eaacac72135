package com.evrovan.speech.wakeupkws.auth;

/**
 * The licence server request of the wake-up engine. Only its debug flag is set (VoiceWakeuper);
 * the licence itself is checked locally by AuthenticationManager.
 */
public class HandleHTTPRequestTask {
    public static boolean DEBUG;
}
