package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for HubPhoneApi on to its callback. */
class HubPhoneResponseHandler extends AppServiceApi.GeneralResponseImplement {
	private final HubPhoneApi api;

	HubPhoneResponseHandler(HubPhoneApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		HubPhoneApi.HubPhoneCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnPowerOff(AppDefine.eAppServiceType appServer) {
		HubPhoneApi.HubPhoneCallback cb = api.callback;
		if (cb != null) {
			cb.OnPowerOff(appServer);
		}
	}

	@Override
	public void OnRegisterServer(boolean bSuccessful) {
		HubPhoneApi.HubPhoneCallback cb = api.callback;
		if (cb != null) {
			cb.OnRegisterServer(bSuccessful);
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		HubPhoneApi.HubPhoneCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
