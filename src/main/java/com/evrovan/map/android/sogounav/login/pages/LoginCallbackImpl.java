/*
 * Binds LoginBasePage.LoginCallback to a given page and sends each failure, after logging its
 * message, to that page's onLoginFailed.
 */
package com.evrovan.map.android.sogounav.login.pages;

import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

class LoginCallbackImpl extends LoginBasePage.LoginCallback {
	private final LoginBasePage page;

	LoginCallbackImpl(LoginBasePage page) {
		// Supplies the enclosing page instance that LoginCallback, an inner class, needs.
		page.super();
		this.page = page;
	}

	@Override
	public void onLoginFailure(int status, String error) {
		Logger2.error("LoginBasePage",error);
		page.onLoginFailed(status, error);
	}
}
