package com.evrovan.speech.authentication;

/**
 * Result of the licence check, reported by AuthenticationManager.
 */
public interface IAuthenticationUserListener {
    void onAuthenticationSucceed();

    void onAuthenticationError(int errorCode, String errorString);
}
