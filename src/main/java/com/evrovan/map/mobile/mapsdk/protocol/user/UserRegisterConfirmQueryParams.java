package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public final class UserRegisterConfirmQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	/** 手机号码 */
	private long mPhoneNumber;

	/** 验证码 */
	private String mVerificationCode;

	/**
	 * Constructor. Create a UserRegisterConfirmQueryParams instance.
	 * 
	 * @param phoneNumber
	 *            手机号码
	 * @param verificationCode
	 *            验证码
	 */
	public UserRegisterConfirmQueryParams(long phoneNumber, String verificationCode) {
		mPhoneNumber = phoneNumber;
		mVerificationCode = verificationCode;
	}

	/**
	 * Build query string.
	 * 
	 * @return Search Query字符串
	 */
	@Override
	protected String getQueryParams() {
		// Neither the phone number nor the code goes into the query string, which is always empty.
		return "";
	}

	/**
	 * Check validation of this groups of searching conditions.
	 * 
	 * @return true 查询参数是否合法
	 */
	@Override
	protected boolean checkParamsValid() {
		// A null code fails first. The phone number must then be positive with exactly 11 digits:
		// 13800000000 passes, but the 10-digit 1380000000 throws.
		unNullCheck(mVerificationCode, "VerificationCode");
		if(mPhoneNumber <= 0 || String.valueOf(mPhoneNumber).length() != 11) {
			throw new IllegalArgumentException("Parameter PhoneNumber is invalid.");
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
	 * Get验证码.
	 * 
	 * @return 验证码
	 */
	public String getVerificationCode() {
		return mVerificationCode;
	}
}
