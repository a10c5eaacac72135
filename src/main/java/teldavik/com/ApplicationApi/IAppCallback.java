/*
 * Basic callbacks an app receives: key events, destruction, and power off for a given service
 * type.
 */
package teldavik.com.ApplicationApi;

import teldavik.com.global.Communication.AppDefine;

public interface IAppCallback {
	public void OnKeyEvent(byte keyCode);
	public void OnDestroy();
	public void OnPowerOff(AppDefine.eAppServiceType service);
}
