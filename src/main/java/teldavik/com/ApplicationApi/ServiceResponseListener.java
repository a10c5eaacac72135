package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for ServiceApi on to its callback. */
class ServiceResponseListener extends AppServiceApi.GeneralResponseImplement {
	private final ServiceApi api;

	ServiceResponseListener(ServiceApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		ServiceApi.ServiceCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OniKallVRState(int state, int ReasionID) {
		ServiceApi.ServiceCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRState(state, ReasionID);
		}
	}

	@Override
	public void OniKallVRHandler(Message msg) {
		ServiceApi.ServiceCallback cb = api.callback;
		if (cb != null) {
			cb.OnIKallLVRHandler(msg);
		}
	}
}
