/*
 * Carries the inputs for changing a user's avatar: the file content string, its file type, a token
 * and an sgid. All four are set once in the constructor and read back only through getters.
 * getQueryParams adds nothing to the query string, so these values reach a request only through
 * code that calls the getters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.user.info;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public class UserAvatarModifyParams extends AbstractQueryParams {

    private String mUserToken = "";
    private String mUserSgid = "";
    private String mFileString;
    private String mFileType = "";

    public UserAvatarModifyParams(String fileString, String fileType, String userToken,String userSgid){
        mFileString = fileString;
        mFileType = fileType;
        mUserSgid = userSgid;
        mUserToken = userToken;
    }

    public String getFileString(){
        return mFileString;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public String getUserSgid() {
        return mUserSgid;
    }

    public String getFileType() {
        return mFileType;
    }

    @Override
    protected String getQueryParams() {
        return "";
    }

}
