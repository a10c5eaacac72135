package com.evrovan.map.android.sogounav.webclient;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evrovan.map.android.maps.safe.SafeManager;
import com.evrovan.map.android.maps.upgrade.ApkDownloader;
import com.evrovan.map.android.maps.upgrade.VersionInfo;
import com.evrovan.map.android.sogounav.PhotoPickerPage;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import org.json.JSONObject;

/**
 * Base of the pages that show a web page (WebPageFragment and its kind): it owns the WebView,
 * loads the page that the "extra.jsweb.info" argument names, and hands each message of the page's
 * script ("android" bridge, keys in WebKeys) to handleJsMessage on the main thread.
 */
public abstract class BaseWebPage extends PhotoPickerPage implements JavaScriptInterface {
    private static final String TAG = "BaseWebPage";

    protected WebView webView;
    /** Load from the WebView's cache first (the "extra.data" argument). */
    protected boolean useCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPageCreate(savedInstanceState);
    }

    public void onPageCreate(Bundle outState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreatePageView(inflater, container, savedInstanceState);
    }

    public abstract View onCreatePageView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (webView != null) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    onPageDone(url);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    onLoadError(errorCode, description, failingUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    loadUrl(url);
                    return true;
                }
            });
        }
    }

    public boolean isCustomPage() {
        return false;
    }

    /** Loads the page that the arguments' web info names. */
    public void loadPage(Bundle args) {
        if (args == null) {
            return;
        }
        setPageArguments(args);
        useCache = args.getBoolean("extra.data", false);
        loadWebInfo((JSWebInfo) args.getSerializable("extra.jsweb.info"));
    }

    protected void loadWebInfo(JSWebInfo info) {
        if (info != null && !EmptyUtils.isEmpty(info.mURL)) {
            loadUrl(info.mURL);
        }
    }

    public void loadUrl(String url) {
        if (webView == null || url == null) {
            return;
        }
        webView.getSettings().setCacheMode(useCache ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
        // The bridge is open only to the pages that WebPage also trusts.
        if (Global.DEBUG || (url.indexOf("file:") == 0 && url.toLowerCase().indexOf("sogoumap") > 0)
                || SafeManager.verifyRefer(url)) {
            webView.addJavascriptInterface(this, "android");
        } else {
            webView.removeJavascriptInterface("android");
        }
        webView.loadUrl(url);
    }

    protected void onPageDone(String url) {
    }

    protected void onLoadError(int errorCode, String description, String failingUrl) {
        Logger2.debug(TAG, "load error " + errorCode + " " + description + " " + failingUrl);
    }

    @Override
    @JavascriptInterface
    public void webViewCalAndroid(String msg) {
        final JsMessage message = new JsMessage();
        try {
            message.params = new JSONObject(msg);
            message.action = message.params.optString(WebKeys.actionKey, null);
        } catch (Exception e) {
            Logger2.debug(TAG, "not a message: " + msg);
            return;
        }
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                handleJsMessage(message);
            }
        });
    }

    @Override
    @JavascriptInterface
    public void androidCalWebview(final String jsonMsg) {
        MainHandler.post2Main(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(JsMethodKey.jsHeadStr + JsMethodKey.jsMethodName + "(" + JSONObject.quote(jsonMsg) + ")");
                }
            }
        });
    }

    protected void handleJsMessage(JsMessage message) {
        onUnknownMessage(message);
    }

    protected void onUnknownMessage(JsMessage message) {
    }

    /** A web info of type 0 opens in a new web page of the app, any other in the system browser. */
    protected void openWebPage(JSWebInfo webInfo) {
        if (webInfo == null) {
            return;
        }
        if (webInfo.mType == 0) {
            Bundle data = new Bundle();
            data.putSerializable("extra.jsweb.info", webInfo);
            startPage(WebPageFragment.class, data);
        } else if (!EmptyUtils.isEmpty(webInfo.mURL)) {
            openExternalUrl(webInfo.mURL);
        }
    }

    protected void openExternalUrl(String url) {
        if (EmptyUtils.isEmpty(url)) {
            return;
        }
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    protected void upgradeApp(JSAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        VersionInfo ver = new VersionInfo();
        ver.name = appInfo.mName;
        ver.url = appInfo.mUrl;
        ver.versionCode = appInfo.mVersionCode;
        ver.releaseDate = appInfo.mUpdateTime;
        ver.changeLog = appInfo.mChangeLog;
        ApkDownloader.getInstance().upgradeApp(ver);
    }

    protected void openPhotoPicker() {
        showPickerDialog();
    }
}
