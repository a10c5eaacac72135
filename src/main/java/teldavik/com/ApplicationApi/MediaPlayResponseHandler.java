package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppDefine;
import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for MediaPlayApi on to its callback. */
class MediaPlayResponseHandler extends AppServiceApi.GeneralResponseImplement {
	private final MediaPlayApi api;

	MediaPlayResponseHandler(MediaPlayApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		MediaPlayApi.MediaPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnPowerOff(AppDefine.eAppServiceType appServer) {
		MediaPlayApi.MediaPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OnPowerOff(appServer);
		}
	}

	@Override
	public void OniKallVRResult(int Result) {
		MediaPlayApi.MediaPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRResult(Result);
		}
	}

	@Override
	public void OniKallVRHandler(Message msg) {
		MediaPlayApi.MediaPlayCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRHandler(msg);
		}
	}
}
