package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppServiceApi;

/** InputMethodApi's link to the main service: the service's messages go to its general service. */
class InputMethodAppServiceCallback implements AppServiceApi.AppServiceCallback {
	private final InputMethodApi api;

	InputMethodAppServiceCallback(InputMethodApi api) {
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
