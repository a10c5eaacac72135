package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for MirrorLinkApi on to its callback. */
class MirrorLinkResponseHandler extends AppServiceApi.GeneralResponseImplement {
	private final MirrorLinkApi api;

	MirrorLinkResponseHandler(MirrorLinkApi api) {
		this.api = api;
	}

	@Override
	public void OnRequestAppStateChange(byte stateChanged) {
		MirrorLinkApi.MirrorLinkCallback cb = api.callback;
		if (cb != null) {
			if (stateChanged == AppServiceApi.GeneralResponse.REQUEST_APP_CLOSE) {
			cb.OnRequestClose();
		}
		}
	}
}
