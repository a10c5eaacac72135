package teldavik.com.ApplicationApi;

import android.os.Message;

import teldavik.com.global.Communication.AppServiceApi;

/** MediaPlayApi's link to the main service: the service's messages go to its general service. */
class MediaPlayServiceCallback implements AppServiceApi.AppServiceCallback {
	private final MediaPlayApi api;

	MediaPlayServiceCallback(MediaPlayApi api) {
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
		if (api.serviceImpl != null) {
			api.serviceImpl.OnGeneralMessageProc(msg);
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
