/*
 * Shows a built-in pay web page in a WebView, with a title bar back button and a loading progress
 * bar. onCreateView binds the views. onActivityCreated then attaches the progress handler and
 * loads the configured pay URL with a timestamp and common parameters appended. A successful load
 * reveals the WebView, and host lookup or connect errors show a toast. A JS message asking to open
 * a web page is passed to openWebPage.
 */
package com.evrovan.map.android.sogounav.webclient;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.mobile.utils.CommonParamsGetter;

/**
 * 车机内置 "车费缴纳" 页面
 *
 */
public class CaMachinePayPage extends WebPage{
	private ProgressBar mLoadingProgress;
	private TextView mTilteText;
	private ImageButton mTitleBack;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sogounav_carminchine_pay, container, false);
		
		// mWebView is inherited and is assigned here, which has to happen before onActivityCreated
		// sets its client and loads the URL.
		mWebView = (WebView) view.findViewById(R.id.sogounav_car_machine_WebView);
		mLoadingProgress = (ProgressBar) view.findViewById(R.id.sogounav_WebTitleProgress);
		mTilteText = (TextView) view.findViewById(R.id.sogounav_car_machine_pay_title);
		mTitleBack = (ImageButton) view.findViewById(R.id.sogounav_TitleBarLeftButton);
		mTitleBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		
		
		return view;
	}

	@Override
	public void onImagePicked(Uri uri) {
		
	}
	
	@Override
	protected void handleJSMessage(JSMsg msg){
		// Only the open-web action is handled; other actions are ignored, and so is a message
		// whose body does not parse.
		if(msg.mJSAction != null && msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenWeb)){
			JSWebInfo info = WebParseTools.parseJSWebInfo(msg.mJSMsg);
			if(info != null)
				openWebPage(info);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mWebView.setWebChromeClient(new WebChromeClient(){
			
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				mLoadingProgress.setProgress(newProgress);
				// The bar is hidden at both 0 and 100, so it shows only while a load is partway
				// done.
				if((newProgress!= 100) && (newProgress != 0)){
					mLoadingProgress.setVisibility(View.VISIBLE);
				}else{
					mLoadingProgress.setVisibility(View.GONE);
				}
				
			}
		});
		
		StringBuffer url = new StringBuffer();
		url.append(MapConfig.getConfig().getCarMachineInfo().getMachinePayUrl()); 
		String checkURL = url.toString();
		// indexOf gives -1 when the character is absent and 0 when it leads the string, so a "?"
		// is added only if neither "?" nor "#" appears after the first character; a plain path
		// such as /pay becomes /pay?&t=<millis> followed by the common parameters.
		if(checkURL.indexOf("?") <= 0 && checkURL.indexOf("#") <= 0){
			// 如果 URL 中什么都没有
			url.append("?");
		}
		// The current time in milliseconds varies the URL from one load to the next.
		url.append("&t=" + System.currentTimeMillis()).append(CommonParamsGetter.getInstance().getCommonParams());
		loadURL(url.toString());
	}
	
	@Override
	public void onStart() {	
		super.onStart();
	}
	
	@Override
	protected void loadWebSuccess(String url) {	
		super.loadWebSuccess(url);
		mWebView.setVisibility(View.VISIBLE);
	}
	
	
	@Override
	protected void loadWebError(int errorCode, String description, String failingUrl) {
		super.loadWebError(errorCode, description, failingUrl);
		// Only host lookup and connection failures show a toast; any other error code reaches just
		// the base class handler.
		if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT) {
		    SogouMapToast.makeText(getActivity(), R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
		}
	}
	
	

}
