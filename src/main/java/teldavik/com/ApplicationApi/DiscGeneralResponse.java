package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for DiscApi on to its callback. */
class DiscGeneralResponse extends AppServiceApi.GeneralResponseImplement {
	private final DiscApi api;

	DiscGeneralResponse(DiscApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		DiscApi.DiscCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnPowerOff(AppDefine.eAppServiceType appServer) {
		DiscApi.DiscCallback cb = api.callback;
		if (cb != null) {
			cb.OnPowerOff(appServer);
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		DiscApi.DiscCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
