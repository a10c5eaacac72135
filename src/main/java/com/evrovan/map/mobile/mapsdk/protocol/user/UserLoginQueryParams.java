package com.evrovan.map.mobile.mapsdk.protocol.user;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

public final class UserLoginQueryParams extends AbstractQueryParams {

	private static final long serialVersionUID = 1L;

	/** 用户名 */
	private String mName;

	/** 密码 */
	private String mPassword;

	/**
	 * Constructor. Create a UserLoginQueryParams instance.
	 * 
	 * @param name
	 *            用户名
	 * @param password
	 *            密码
	 */
	public UserLoginQueryParams(String name, String password) {
		this.mName = name;
		this.mPassword = password;
	}

	/**
	 * Name and password are not sent in the query string, which is always empty.
	 */
	@Override
	protected String getQueryParams() {
		return "";
	}

	/**
	 * Name and password must both be non-null. No length rule is applied here.
	 */
	@Override
	protected boolean checkParamsValid() {
		unNullCheck(mName, "Name");
		unNullCheck(mPassword, "Password");
		return true;
	}

	/**
	 * Get Name.
	 * 
	 * @return Name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Get Password.
	 * 
	 * @return Password
	 */
	public String getPassword() {
		return mPassword;
	}
}
