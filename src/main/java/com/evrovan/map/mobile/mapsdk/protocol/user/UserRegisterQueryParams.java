package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public final class UserRegisterQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	/** 手机号码 */
	private long mPhoneNumber;

	/** 密码 */
	private String mPassword;

	/**
	 * Constructor. Create a UserRegisterQueryParams instance.
	 * 
	 * @param phoneNumber
	 *            手机号码
	 * @param password
	 *            密码
	 */
	public UserRegisterQueryParams(long phoneNumber, String password) {
		this.mPhoneNumber = phoneNumber;
		this.mPassword = password;
	}

	/**
	 * Build query string.
	 * 
	 * @return Search Query字符串
	 */
	@Override
	protected String getQueryParams() {
		return "";
	}

	/**
	 * Check validation of this groups of searching conditions.
	 * 
	 * @return true 查询参数是否合法
	 */
	@Override
	protected boolean checkParamsValid() {
		// Checks run in order. The phone number must be positive with exactly 11 digits; for
		// example, 10 digits throws.
		if(mPhoneNumber <= 0 || String.valueOf(mPhoneNumber).length() != 11) {
			throw new IllegalArgumentException("Parameter PhoneNumber is invalid.");
		}
		
		// This null check must stay before the length test below, which would otherwise throw a
		// NullPointerException.
		unNullCheck(mPassword, "Password");
		
		// The allowed length is 6 to 16 characters inclusive, so 5 or 17 characters throws.
		if(mPassword.length() < 6 || mPassword.length() > 16) {
			throw new IllegalArgumentException("Parameter Password length exceed range.");
		}
		
		return true;
	}

	/**
	 * Get手机号码.
	 * 
	 * @return 手机号码
	 */
	public long getPhoneNumber() {
		return mPhoneNumber;
	}

	/**
	 * Get密码.
	 * 
	 * @return 密码
	 */
	public String getPassword() {
		return mPassword;
	}
}
