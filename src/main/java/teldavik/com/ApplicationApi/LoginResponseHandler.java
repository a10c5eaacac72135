package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for LoginApi on to its callback. */
class LoginResponseHandler extends AppServiceApi.GeneralResponseImplement {
	private final LoginApi api;

	LoginResponseHandler(LoginApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		LoginApi.LoginCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}
}
