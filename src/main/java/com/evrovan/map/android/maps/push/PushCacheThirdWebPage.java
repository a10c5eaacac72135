/*
 * Preloads a web page in an off-screen WebView with application cache enabled, so its resources
 * are cached in the app's private "cache" directory. doPushCacheThirdWeb stores the context and
 * URL in fields and posts doCache to BackgroundHandler. The shared mWebViewClient posts a destroy
 * for each view whose page finishes, and on a load error it posts doCache again with the stored
 * fields. checkCount is shared by all these loads and is reset only when a new doPushCacheThirdWeb
 * run starts.
 */
package com.evrovan.map.android.maps.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

public class PushCacheThirdWebPage {
	
	private static final String TAG = "PushCacheThirdWebPage";
	//文件缓存 http load url
	private Context mcontext;
	private String mUrl;
	private final int CHECK_COUNT = 3;
	private int checkCount = 0;
	
	
    public void doPushCacheThirdWeb(Context context, String url) {
        // A null context or a null or empty URL stores nothing and posts no work.
        if(context == null || url == null || "".equals(url)) return ;
        mcontext = context;
        mUrl = url;
        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                checkCount = 0;
                doCache(mcontext,mUrl);
            }
        });
    }
	
	private void doCache(Context context, String url) {
		WebView wv = new WebView(context);
		WebSettings webSettings = wv.getSettings();
		// 启用DOM存储
		webSettings.setDomStorageEnabled(true);

		// Application Caches引入需要设置缓存大小
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String cacheDir = context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(cacheDir);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		wv.setWebViewClient(mWebViewClient);
		wv.loadUrl(url);
	}
	
	WebViewClient mWebViewClient = new WebViewClient() {
		@Override
		public void onPageFinished(WebView view, String url) {
		    SogouMapLog.e(TAG, "onPageFinished---" );
			super.onPageFinished(view, url);
			final WebView finishedView = view;
			BackgroundHandler.post(new Runnable() {
			    @Override
			    public void run() {
			        finishedView.destroy();
			    }
			});
		}
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
		    SogouMapLog.e(TAG, "onPageStarted---" );
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		    // Errors 1 to 3 each post a retry and the fourth does not, so one call makes at most
		    // four loads. Each retry reads mcontext and mUrl when it runs, so a newer
		    // doPushCacheThirdWeb call changes the URL that pending retries load.
		    checkCount++;
		    SogouMapLog.e(TAG, "onReceivedError---" + checkCount );
			if(checkCount <= CHECK_COUNT)
			    BackgroundHandler.post(new Runnable() {
	                @Override
	                public void run() {
	                    doCache(mcontext,mUrl);
	                }
	            });
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
	};
}
