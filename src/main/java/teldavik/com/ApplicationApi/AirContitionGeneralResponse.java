package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for AirContitionApi on to its callback. */
class AirContitionGeneralResponse extends AppServiceApi.GeneralResponseImplement {
	private final AirContitionApi api;

	AirContitionGeneralResponse(AirContitionApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		AirContitionApi.AirContitionCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnPowerOff(AppDefine.eAppServiceType appServer) {
		AirContitionApi.AirContitionCallback cb = api.callback;
		if (cb != null) {
			cb.OnPowerOff(appServer);
		}
	}

	@Override
	public void OnRegisterServer(boolean bSuccessful) {
		AirContitionApi.AirContitionCallback cb = api.callback;
		if (cb != null) {
			cb.OnRegisterServer();
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		AirContitionApi.AirContitionCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
