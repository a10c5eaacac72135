package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for CarInfoApi on to its callback. */
class CarInfoGeneralResponse extends AppServiceApi.GeneralResponseImplement {
	private final CarInfoApi api;

	CarInfoGeneralResponse(CarInfoApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		CarInfoApi.CarInfoCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnPowerOff(AppDefine.eAppServiceType appServer) {
		CarInfoApi.CarInfoCallback cb = api.callback;
		if (cb != null) {
			cb.OnPowerOff(appServer);
		}
	}

	@Override
	public void OnRegisterServer(boolean bSuccessful) {
		CarInfoApi.CarInfoCallback cb = api.callback;
		if (cb != null) {
			cb.OnRegisterServer();
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		CarInfoApi.CarInfoCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
