/*
 * Collects the fields of a phone number change request through setters: token, sgid, old and new
 * phone numbers, SMS code and business version. getQueryParams renders them as a query-string
 * fragment. Every field starts as an empty string, and any field EmptyUtils reports empty is
 * skipped, so only the fields that were set appear. BUSINESS_VERSION_01 is a value callers can
 * pass to setBusinessVersion.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class UserUpdatePhoneParams extends AbstractQueryParams {

    /**
     * These keys repeat the parameter names that getQueryParams writes literally.
     */
    static final String S_KEY_TOKEN = "token";
    static final String S_KEY_SGID = "sgid";
    static final String S_KEY_OLD_PHONENUM = "oldPhoneNum";
    static final String S_KEY_PHONENUM = "phoneNum";
    static final String S_KEY_SMS_CODE = "smsCode";
    static final String S_KEY_BUSINESS_VERSION = "businessVersion";
    
    public static final String BUSINESS_VERSION_01 = "VERSION_01";

    private String mUserToken = "";
    private String mUserSgid = "";
    private String mOldPhoneNum = "";
    private String mPhoneNum="";
    private String mSmsCode = "";
    private String mBusinessVersion = "";

    /**
     * Fields are appended in a fixed order, each with a leading "&". Token, old phone number and
     * new phone number pass through DataIdUtils.encode; sgid, SMS code and business version are
     * appended unchanged. Example: with only SMS code "1234" and business version
     * BUSINESS_VERSION_01 set, the result is "&smsCode=1234&businessVersion=VERSION_01".
     */
    @Override
    protected String getQueryParams() {
        StringBuffer param = new StringBuffer();
        if (EmptyUtils.isNotEmpty(mUserToken)) {
            param.append("&token=" + DataIdUtils.encode(mUserToken));
        }
        if (EmptyUtils.isNotEmpty(mUserSgid)) {
            param.append("&sgid=" + mUserSgid);
        }
        
        if(EmptyUtils.isNotEmpty(mOldPhoneNum)){
           param.append("&oldPhoneNum=" + DataIdUtils.encode(mOldPhoneNum)); 
        }
        if(EmptyUtils.isNotEmpty(mPhoneNum)){
        	param.append("&phoneNum="+DataIdUtils.encode(mPhoneNum));
        }
        if(EmptyUtils.isNotEmpty(mSmsCode)){
            param.append("&smsCode="+mSmsCode); 
        }
        if(EmptyUtils.isNotEmpty(mBusinessVersion)){
            param.append("&businessVersion="+mBusinessVersion); 
        }
        
        return param.toString();
    }
    
    public String getmUserToken() {
		return mUserToken;
	}
    
    public void setmUserToken(String mUserToken) {
		this.mUserToken = mUserToken;
	}
    
    public String getmUserSgid() {
		return mUserSgid;
	}
    
    public void setmUserSgid(String mUserSgid) {
		this.mUserSgid = mUserSgid;
	}
    
    public String getmOldPhoneNum() {
		return mOldPhoneNum;
	}
    
    public void setmOldPhoneNum(String mOldPhoneNum) {
		this.mOldPhoneNum = mOldPhoneNum;
	}
    
    public String getmPhoneNum() {
		return mPhoneNum;
	}
    
    public void setmPhoneNum(String mPhoneNum) {
		this.mPhoneNum = mPhoneNum;
	}
    
    public String getmSmsCode() {
		return mSmsCode;
	}
    
    public void setmSmsCode(String mSmsCode) {
		this.mSmsCode = mSmsCode;
	}
    
    public String getBusinessVersion() {
		return mBusinessVersion;
	}
    
    public void setBusinessVersion(String mBusinessVersion) {
		this.mBusinessVersion = mBusinessVersion;
	}
}
