/*
 * Holds the fields of a request that binds a phone number to a user and turns them into
 * query-string text for the base class. Each setter stores a value, and getQueryParams appends one
 * "&key=value" pair per non-empty field in the fixed order token, sgid, phoneNum, smsCode.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.verif;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class BindPhoneNumParams extends AbstractQueryParams {
    private String S_KEY_TOKEN = "token";
    private String S_KEY_SGID = "sgid";
    private String S_KEY_PHONE = "phoneNum";
    private String S_KEY_SMSCODE = "smsCode";
    /**
     * Every field starts as an empty string, so a pair is emitted only once its setter gets a
     * value that EmptyUtils does not treat as empty.
     */
    private String mUserTocken = "";
    private String mUserSgid = "";
    private String mPhoneNum = "";
    private String mSmsCode = "";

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

    public String getPhoneNum() {
        return mPhoneNum;
    }

    public void setPhoneNum(String mPhoneNum) {
        this.mPhoneNum = mPhoneNum;
    }

    public String getSmsCode() {
        return mSmsCode;
    }

    public void setSmsCode(String mSmsCode) {
        this.mSmsCode = mSmsCode;
    }

    @Override
    protected String getQueryParams() {
        // Each pair starts with '&' so the text can follow other parameters. Token and phone
        // number go through DataIdUtils.encode, while sgid and smsCode are appended as given.
        // Example: token empty, sgid "7", smsCode "1234" gives "&sgid=7&smsCode=1234".
        StringBuffer strbuf = new StringBuffer();
        if (EmptyUtils.isNotEmpty(mUserTocken)) {
            strbuf.append("&" + S_KEY_TOKEN + "=" + DataIdUtils.encode(mUserTocken));
        }
        if (EmptyUtils.isNotEmpty(mUserSgid)) {
            strbuf.append("&" + S_KEY_SGID + "=" + mUserSgid);
        }
        if (EmptyUtils.isNotEmpty(mPhoneNum)) {
            strbuf.append("&" + S_KEY_PHONE + "=" + DataIdUtils.encode(mPhoneNum));
        }
        if (EmptyUtils.isNotEmpty(mSmsCode)) {
            strbuf.append("&" + S_KEY_SMSCODE + "=" + mSmsCode);
        }
        return strbuf.toString();
    }

}
