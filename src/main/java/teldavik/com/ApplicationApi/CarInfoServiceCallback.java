package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppServiceApi;

/** CarInfoApi's link to the main service: the service's messages go to its general service, and to its callback as they come. */
class CarInfoServiceCallback implements AppServiceApi.AppServiceCallback {
	private final CarInfoApi api;

	CarInfoServiceCallback(CarInfoApi api) {
		this.api = api;
	}

	@Override
	public void OnConnectAppService() {
	}

	@Override
	public void OnDisconnectAppService(int erroCode) {
	}

	@Override
	public void OnServiceMessage(Message msg) {
		if (api.generalService != null) {
			api.generalService.OnGeneralMessageProc(msg);
		}
		if (api.callback != null) {
			api.callback.RemoteCallBack(msg);
		}
	}

	@Override
	public void OnReceivGeneralService(int ctlCmd, int extralParam) {
	}

	@Override
	public void OnConnectMediaService(int erroCode) {
	}

	@Override
	public void OnDisconnectMediaService(int erroCode) {
	}

	@Override
	public void OnReceiveGeneralCosmos(int ctlCmd, int extralParam) {
	}
}
