/*
 * Loads a URL in an off-screen WebView so the page and its resources go into the WebView's DOM
 * storage and app cache. load stores the context and URL in fields, then posts the work to
 * BackgroundHandler. Each attempt makes a new WebView that shares one client. That client destroys
 * the view when the page finishes and, on an error, posts a fresh attempt until the retry limit is
 * reached. The retry counter is shared state, reset by each load call.
 */
package com.evrovan.map.android.maps.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

public class PushCacheWebPage {

    /**
     * One client is shared by every WebView this instance creates, so retryCount counts errors
     * across all attempts.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(final WebView view, String url) {
            Logger2.error("PushCacheThirdWebPage", "onPageFinished---");
            super.onPageFinished(view, url);
            BackgroundHandler.post(new Runnable() {
                @Override
                public void run() {
                    view.destroy();
                }
            });
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Logger2.error("PushCacheThirdWebPage", "onPageStarted---");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The count is raised before the check, so errors 1 to 3 each schedule a reload and
            // the fourth does not: at most four loads per load call.
            retryCount++;
            Logger2.error("PushCacheThirdWebPage", "onReceivedError---" + retryCount);
            if (retryCount <= maxRetryCount) {
                BackgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Retries use the stored context and url fields, not the failing view's
                        // URL, and each builds a new WebView.
                        loadUrlInWebView(context, url);
                    }
                });
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    private Context context;
    private String url;
    private final int maxRetryCount = 3;
    private int retryCount = 0;

    public void load(Context appContext, String urlStr) {
        // A null context, or a null or empty URL, makes this a no-op.
        if (appContext == null || urlStr == null || "".equals(urlStr)) {
            return;
        }

        this.context = appContext;
        this.url = urlStr;

        BackgroundHandler.post(new Runnable() {
            @Override
            public void run() {
                // Reset inside the posted task, so each load call starts with a full budget of
                // three retries.
                retryCount = 0;
                loadUrlInWebView(context, url);
            }
        });
    }

    private void loadUrlInWebView(final Context context, String url) {
        final WebView mWebView = new WebView(context);
        // 设置网页缓存
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cap on the app cache.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        // The cache path comes from the application context's private "cache" directory, so it is
        // the same for every instance whatever context is passed.
        settings.setAppCachePath(context.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebView.setWebViewClient(webViewClient);
        mWebView.loadUrl(url);
    }
}
