/*
 * Callback contract for source enter/exit and page show/hide events, and for delivering a
 * CallBackResult, keyed by AppDefine.eAppServiceType values.
 */
package teldavik.com.global.Communication;

public interface AppCmdCallBack {
	public void OnSourceEnter(AppDefine.eAppServiceType beCoverApp,boolean needResume,boolean isFrontShow);
	public void OnSourceExit(AppDefine.eAppServiceType beCoverApp, AppDefine.eAppServiceType CoverApp);
	public void OnPageShow(AppDefine.eAppServiceType selfApp,boolean needRestore);
	public void OnPageHide(AppDefine.eAppServiceType selfApp, AppDefine.eAppServiceType coverApp);
	public void OnReceivcCallBackResult(CallBackResult result);
}
