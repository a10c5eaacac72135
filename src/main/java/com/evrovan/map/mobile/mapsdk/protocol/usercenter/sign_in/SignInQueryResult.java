package com.evrovan.map.mobile.mapsdk.protocol.usercenter.sign_in;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The answer to the daily sign-in: whether the user has signed in and the score it gave.
 */
public class SignInQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private SignInQueryParams request;
    private boolean hasSignIn;
    private int signScore;

    public SignInQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(SignInQueryParams request) {
        this.request = request;
    }

    public void setHasSignIn(boolean hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public void setSignScore(int signScore) {
        this.signScore = signScore;
    }
}
