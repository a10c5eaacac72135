package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for MainMenuApi on to its callback. */
class MainMenuResponseHandler extends AppServiceApi.GeneralResponseImplement {
	private final MainMenuApi api;

	MainMenuResponseHandler(MainMenuApi api) {
		this.api = api;
	}

	@Override
	public void OnKeyEvent(byte keyCode) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OnKeyEvent(keyCode);
		}
	}

	@Override
	public void OnCityName(String cityName) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OnCityName(cityName);
		}
	}

	@Override
	public void OnAirQuality(byte airState) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OnAirQuality(airState);
		}
	}

	@Override
	public void OnAudioVolumeChange(byte volumeValue) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OnAudioVolumeChange(volumeValue);
		}
	}

	@Override
	public void OniKallVRState(int state, int ReasionID) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRState(state, ReasionID);
		}
	}

	@Override
	public void OniKallVRResult(int Result) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OniKallVRResult(Result);
		}
	}

	@Override
	public void OniKallVRHandler(Message msg) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			cb.OnIKallLVRHandler(msg);
		}
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		MainMenuApi.MainMenuCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
