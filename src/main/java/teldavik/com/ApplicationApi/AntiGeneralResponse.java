package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for AntiApi on to its callback. */
class AntiGeneralResponse extends AppServiceApi.GeneralResponseImplement {
	private final AntiApi api;

	AntiGeneralResponse(AntiApi api) {
		this.api = api;
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		AntiApi.AntiCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
