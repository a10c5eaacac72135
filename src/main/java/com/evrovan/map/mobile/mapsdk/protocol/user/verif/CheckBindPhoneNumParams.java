/*
 * Builds the query-string tail for checking a phone binding: token, sgid and account type are each
 * appended as "&key=value" only when non-empty. Unlike the bind request, the token is appended as
 * given, not passed through DataIdUtils.encode.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class CheckBindPhoneNumParams extends AbstractQueryParams {
    final static String S_KEY_TOKEN = "token";
    final static String S_KEY_SGID = "sgid";
    /**
     * Carries the value from setAccoutType under the short key "at".
     */
    final static String S_KEY_ACCOUT_TYPE = "at";
    private String mUserTocken = "";
    private String mUserSgid = "";
    private String mAccoutType = "";

    public String getAccoutType() {
        return mAccoutType;
    }

    public void setAccoutType(String accoutType) {
        this.mAccoutType = accoutType;
    }

    public String getUserTocken() {
        return mUserTocken;
    }

    public void setUserTocken(String mUserTocken) {
        this.mUserTocken = mUserTocken;
    }

    public String getUserSgid() {
        return mUserSgid;
    }

    public void setUserSgid(String mUserSgid) {
        this.mUserSgid = mUserSgid;
    }

    @Override
    protected String getQueryParams() {
        // Example: token "t", sgid empty and account type "2" give "&token=t&at=2"; with every
        // field empty the result is an empty string.
        StringBuffer strbuf = new StringBuffer();
        if (EmptyUtils.isNotEmpty(mUserTocken)) {
            strbuf.append("&" + S_KEY_TOKEN + "=" + mUserTocken);
        }
        if (EmptyUtils.isNotEmpty(mUserSgid)) {
            strbuf.append("&" + S_KEY_SGID + "=" + mUserSgid);
        }
        if (EmptyUtils.isNotEmpty(mAccoutType)) {
            strbuf.append("&" + S_KEY_ACCOUT_TYPE + "=" + mAccoutType);
        }
        return strbuf.toString();
    }

}
