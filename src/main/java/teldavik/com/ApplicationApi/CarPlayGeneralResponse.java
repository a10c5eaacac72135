package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for CarPlayApi on to its callback. */
class CarPlayGeneralResponse extends AppServiceApi.GeneralResponseImplement {
	private final CarPlayApi api;

	CarPlayGeneralResponse(CarPlayApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		CarPlayApi.CarPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnPowerOff(AppDefine.eAppServiceType appServer) {
		CarPlayApi.CarPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OnPowerOff(appServer);
		}
	}

	@Override
	public void OniKallVRHandler(Message msg) {
		CarPlayApi.CarPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRHandler(msg);
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		CarPlayApi.CarPlayCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
