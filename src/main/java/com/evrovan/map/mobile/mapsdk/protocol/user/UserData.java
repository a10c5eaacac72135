package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.QueryCipher;

/**
 * The signed-in account: ids and tokens from the passport service, the display name and the
 * avatars. Some values have two setter names from the different replies that fill them: the token
 * (token, user token, access token), the nickname (user name) and the large avatar (head url,
 * avatar url).
 */
public class UserData extends AbstractBaseObject {

	private static final long serialVersionUID = 1L;

	public enum AccountType {
		SOGOU, MOBILE, PHONE, THIRD_PLATFORM_QQ, THIRD_PLATFORM_WEIBO, THIRD_PLATFORM_WECHAT,
		THIRD_PLATFORM_RENREN, THIRD_PLATFORM_QUICK
	}

	private AccountType mAccountType;
	private String mUserName;
	private String mUserKey;
	private String mToken;
	private String mUid;
	private String mSgid;
	private String mSgunionid;
	private String mOpenId;
	private String mDisplayName;
	private String mEncryptKey;
	private String mPhone;
	private int mGender;
	private String mLargeAvatar;
	private String mMidAvatar;
	private String mTinyAvatar;

	public UserData copy() {
		try {
			return (UserData) clone();
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}

	/** Null when no type is set. */
	public AccountType getAccountType() {
		return mAccountType;
	}

	public void setAccountType(AccountType type) {
		mAccountType = type;
	}

	/**
	 * From the name of the type in a server reply; a name that is no type leaves the type unset.
	 */
	public void setAccountType(String type) {
		mAccountType = null;
		if (!EmptyUtils.isEmpty(type)) {
			try {
				mAccountType = AccountType.valueOf(type.trim().toUpperCase());
			} catch (IllegalArgumentException e) {
				mAccountType = null;
			}
		}
	}

	/**
	 * The sgid (or with unionId the sgunionid), encrypted with the key; plain when there is no key.
	 */
	public String getLoginId(String key, boolean unionId) {
		String id = unionId ? mSgunionid : mSgid;
		if (EmptyUtils.isEmpty(id)) {
			return "";
		}
		if (EmptyUtils.isEmpty(key)) {
			return id;
		}
		return QueryCipher.encryptWith(id, key, false);
	}

	/** The name shown for the user, else the user id. */
	public String getPrimaryInfo() {
		return !EmptyUtils.isEmpty(mUserName) ? mUserName : mUid;
	}

	/** The user id is the account's uid, the one UserManager stores. */
	public String getUserId() {
		return mUid;
	}

	public void setUserId(String userId) {
		mUid = userId;
	}

	public String getUserName() {
		return mUserName;
	}

	public void setUserName(String userName) {
		mUserName = userName;
	}

	public void setNickName(String nickName) {
		mUserName = nickName;
	}

	public String getUserKey() {
		return mUserKey;
	}

	public void setUserKey(String userKey) {
		mUserKey = userKey;
	}

	public String getToken() {
		return mToken;
	}

	public void setToken(String token) {
		mToken = token;
	}

	public String getUserToken() {
		return mToken;
	}

	public void setUserToken(String token) {
		mToken = token;
	}

	public void setAccessToken(String token) {
		mToken = token;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public String getSgid() {
		return mSgid;
	}

	public void setSgid(String sgid) {
		mSgid = sgid;
	}

	public String getSgunionid() {
		return mSgunionid;
	}

	public void setSgunionid(String sgunionid) {
		mSgunionid = sgunionid;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public void setOpenId(String openId) {
		mOpenId = openId;
	}

	public String getDisplayName() {
		return mDisplayName;
	}

	public void setDisplayName(String displayName) {
		mDisplayName = displayName;
	}

	public String getEncryptKey() {
		return mEncryptKey;
	}

	public void setEncryptKey(String encryptKey) {
		mEncryptKey = encryptKey;
	}

	public String getPhone() {
		return mPhone;
	}

	public void setPhone(String phone) {
		mPhone = phone;
	}

	public int getGender() {
		return mGender;
	}

	public void setGender(int gender) {
		mGender = gender;
	}

	public String getLargeAvatar() {
		return mLargeAvatar;
	}

	public void setLargeAvatar(String url) {
		mLargeAvatar = url;
	}

	public String getLarge_avatar() {
		return mLargeAvatar;
	}

	public void setLarge_avatar(String url) {
		mLargeAvatar = url;
	}

	public void setHeadUrl(String url) {
		mLargeAvatar = url;
	}

	public void setAvatarUrl(String url) {
		mLargeAvatar = url;
	}

	public String getMidAvatar() {
		return mMidAvatar;
	}

	public void setMidAvatar(String url) {
		mMidAvatar = url;
	}

	public String getMid_avatar() {
		return mMidAvatar;
	}

	public String getTinyAvatar() {
		return mTinyAvatar;
	}

	public void setTinyAvatar(String url) {
		mTinyAvatar = url;
	}

	public String getTiny_avatar() {
		return mTinyAvatar;
	}

	/** Empty while it names no account: no token, sgid, uid or user name. */
	@Override
	public boolean isNull() {
		return EmptyUtils.isEmpty(mToken) && EmptyUtils.isEmpty(mSgid) && EmptyUtils.isEmpty(mUid)
				&& EmptyUtils.isEmpty(mUserName);
	}
}
