package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for the setup app on to SetupApi's callback. */
class SetupResponseListener extends AppServiceApi.GeneralResponseImplement {
	private final SetupApi api;

	SetupResponseListener(SetupApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		if (api.callback != null) {
			api.callback.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnGetIntData(int where, int Data) {
		if (api.callback != null) {
			api.callback.OnGetIntData(where, Data);
		}
	}

	@Override
	public void OnGetStringData(int where, String Data) {
		if (api.callback != null) {
			api.callback.OnGetStringData(where, Data);
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		if (api.callback != null && stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			api.callback.OnRequestClose();
		}
	}
}
