package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for InputMethodApi on to its callback. */
class InputMethodResponseHandler extends AppServiceApi.GeneralResponseImplement {
	private final InputMethodApi api;

	InputMethodResponseHandler(InputMethodApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		InputMethodApi.InputMethodCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OniKallVRState(int state, int ReasionID) {
		InputMethodApi.InputMethodCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRState(state, ReasionID);
		}
	}

	@Override
	public void OniKallVRHandler(Message msg) {
		InputMethodApi.InputMethodCallback cb = api.callback;
		if (cb != null) {
			cb.OnIKallLVRHandler(msg);
		}
	}
}
