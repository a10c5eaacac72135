package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppServiceApi;

/** Hands the general service's answers for StandbyApi on to its callback. */
class StandbyResponseListener extends AppServiceApi.GeneralResponseImplement {
	private final StandbyApi api;

	StandbyResponseListener(StandbyApi api) {
		this.api = api;
	}

	@Override
	public void OnRegisterServer(boolean bSuccessful) {
		StandbyApi.StandbyCallback cb = api.callback;
		if (cb != null) {
			cb.OnRegisterServer(bSuccessful);
		}
	}
}
