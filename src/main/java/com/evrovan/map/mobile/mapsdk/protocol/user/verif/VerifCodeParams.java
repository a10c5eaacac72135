/*
 * Builds the query-string tail for the request sent by VerifCodeQuery. It combines its own token
 * and phone number with the sgid field inherited from AbstractUserInfoQueryParams.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractUserInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class VerifCodeParams extends AbstractUserInfoQueryParams {
    static final String S_KEY_TOKEN = "token";
    static final String S_KEY_PHONE = "phoneNum";

    private String mUserTocken = "";
    private String mPhoneNum = "";

    public String getUserTocken() {
        return mUserTocken;
    }

    public void setUserTocken(String mUserTocken) {
        this.mUserTocken = mUserTocken;
    }

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    @Override
    protected String getQueryParams() {
        // Pairs come out in the order token, sgid, phoneNum. Token and phone number pass through
        // DataIdUtils.encode, sgid is appended raw, and an empty field adds nothing.
        StringBuffer strbuf = new StringBuffer();
        if (EmptyUtils.isNotEmpty(mUserTocken)) {
            strbuf.append("&" + S_KEY_TOKEN + "=" + DataIdUtils.encode(mUserTocken));
        }
        // sgid is not declared in this class, so it must be set through the parent before this
        // runs.
        if (EmptyUtils.isNotEmpty(sgid)) {
            strbuf.append("&sgid=" + sgid);
        }
        if (EmptyUtils.isNotEmpty(mPhoneNum)) {
            strbuf.append("&" + S_KEY_PHONE + "=" + DataIdUtils.encode(mPhoneNum));
        }
        return strbuf.toString();
    }
}
