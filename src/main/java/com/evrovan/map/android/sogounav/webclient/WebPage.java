/*
 * Hosts a WebView page and a two-way bridge between its JavaScript and the app. loadURL configures
 * the WebView, installs mWebViewClient and starts the load. The client then reports start,
 * success, error and finish through hooks that subclasses can override, and on every navigation it
 * decides again whether the "android" bridge object is exposed. Pages send JSON text to
 * webViewCalAndroid, which passes it to preProcessMessage, to one built-in action or to the
 * subclass's handleJSMessage. androidCalWebview sends JSON back by running a script on the main
 * thread. mURL, mLoadError and the SSL dialog count are shared between loadURL and the client
 * callbacks.
 */
package com.evrovan.map.android.sogounav.webclient;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.safe.SafeManager;
import com.evrovan.map.android.maps.upgrade.ApkDownloader;
import com.evrovan.map.android.maps.upgrade.VersionInfo;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.dialog.CommonDialog;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.PhotoPickerPage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.carmachine.CarmachineHandleUtils;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mobile.app.Page;
import com.evrovan.map.mobile.common.Global;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebPage extends PhotoPickerPage implements JavaScriptInterface {

    protected static final String TAG = "WebPage";
    /**
     * When true, onStart hides the soft keyboard and resizes the window for it; setSoftInputMode
     * changes it and only takes effect if called before onStart.
     */
    private boolean setInputMode = true;
    /**
     * Set by onReceivedError and cleared only by loadURL, so after any error during a load,
     * onPageFinished skips the success hooks until the next loadURL.
     */
    private boolean mLoadError = false;
    /**
     * Message code that the timeout timer posts to mHandler.
     */
    private final static int NET_CONNECT_TIME_OUT = 1;
    //超时限制时间，单位：ms
    private long timeout = 1000 * 10;
    /**
     * Counts SSL error dialogs shown; it is only ever incremented, so only the first SSL error of
     * this page instance asks the user and every later one is cancelled.
     */
    private int ssl_err_dlg_show_count = 0;

    /**
     * When true, loadURL lets the WebView serve cached content before going to the network; when
     * false it clears the cache before loading.
     */
    protected boolean mUseWebCache;
    /**
     * The URL last passed to loadURL; link navigation inside the page does not change it, and both
     * the timeout error and the cookie sync in onPageFinished use it.
     */
    protected String mURL;
    protected WebView mWebView;

    private Timer timer;
    /**
     * Bound to the main looper so that a timeout detected on the Timer thread reaches loadWebError
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case NET_CONNECT_TIME_OUT:
                    loadWebError(WebViewClient.ERROR_TIMEOUT, "连接超时", mURL);
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected void restorePageStateAfterConfigChange() {

    }

    @Override
    protected void initPageData() {
    }

    @Override
    public void onStart() {
        if (setInputMode) {
            MainActivity activity = SysUtils.getMainActivity();
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                            | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cancelling here stops a pending timeout check from firing after the page is hidden;
        // purge drops the cancelled task.
        if (timer != null) {
            try {
                timer.cancel();
                timer.purge();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Pan mode is restored whatever setInputMode was, so the page that shows next does not
        // inherit the resize behaviour set in onStart.
        MainActivity activity = SysUtils.getMainActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        super.onStop();
    }

    /**
     * Removes three objects that some older WebView versions register on their own, so loaded
     * pages cannot call them; removeJavascriptInterface exists from API 11, hence the annotation
     * and the SDK checks at the callers.
     */
    @TargetApi(11)
    private void dealJavascriptLeak() {
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");

    }

    @TargetApi(11)
    private void removeAndroidBridge() {
        mWebView.removeJavascriptInterface("android");
    }

    private boolean isBridgeAllowed(String url) {
        return url != null && (Global.DEBUG || (url.indexOf("file:") == 0 && url.toLowerCase().indexOf("sogoumap") > 0) || SafeManager.verifyRefer(url));
    }

    /**
     * Called from loadURL, onPageStarted and shouldOverrideUrlLoading, so each URL is checked
     * again. An allowed URL exposes this object to page script as "android"; any other URL removes
     * that name on API 11 and later. Does nothing before the WebView exists.
     */
    private void updateJavascriptBridge(String url) {
        if (mWebView == null) {
            return;
        }
        if (isBridgeAllowed(url)) {
            mWebView.addJavascriptInterface(this, "android");
        } else if (android.os.Build.VERSION.SDK_INT >= 11) {
            removeAndroidBridge();
        }
    }

    protected void setSoftInputMode(boolean mode) {
        setInputMode = mode;
    }

    /**
     * Does nothing when the WebView or url is null. Otherwise it resets the error flag and applies
     * cache, script, storage, zoom and layout settings. It installs the client and a download
     * handler, syncs cookies for the URL, and only then clears the old content and starts loading.
     */
    protected void loadURL(String url) {
        SogouMapLog.i(TAG, "loadURL:" + url);

        if (mWebView != null && url != null) {
            mLoadError = false;
            mURL = url;
            if (mUseWebCache) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                mWebView.clearCache(true);
            }
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                dealJavascriptLeak();
            }
            mWebView.getSettings().setJavaScriptEnabled(true);
            updateJavascriptBridge(url);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.setWebViewClient(mWebViewClient);
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

            // Downloads are not handled inside the WebView: the URL goes to whatever app answers
            // ACTION_VIEW, and nothing happens if the main activity is gone.
            mWebView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                        long contentLength) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    if (SysUtils.getMainActivity() != null) {
                        SysUtils.getMainActivity().startActivity(intent);
                    }
                }
            });

            synCookies(mWebView.getContext(), mURL);
            mWebView.clearView();
            mWebView.loadUrl(mURL);

        }

    }

    /**
     * Creates the sync manager, turns cookies on, writes the cookie stored for url back to the
     * same url and forces a sync. It runs before each load and after each finished page.
     */
    public static void synCookies(Context context, String url) {

        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookie = cookieManager.getCookie(url);
        cookieManager.setCookie(url, cookie);
        SogouMapLog.i(TAG, "url:" + url);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Shared by every load started from loadURL. It decides the bridge for each URL, sends tel:
     * links to the dialer and reports page progress to the hooks below.
     */
    WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            SogouMapLog.i(TAG, "onPageStarted:" + url);
            // A tel: URL is not treated as a page: "tel:12345" has its four-character prefix cut
            // to "12345", which is passed to placeACall.
            if (url.startsWith("tel:")) {
                String phone = url.substring(4);
                SysUtils.placeACall(getActivity(), phone);
            } else {
                updateJavascriptBridge(url);
                loadWebStarted(url);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            SogouMapLog.i(TAG, "onPageFinished：" + "loadURL:" + url + "getOriginalUrl:" + view.getOriginalUrl());
            // Success hooks run only if no error was reported since the last loadURL; the finish
            // hook runs either way.
            if (!mLoadError) {
                loadWebSuccess(url);
                loadWebSuccess(url, view.getOriginalUrl());
            }
            // Syncs cookies for mURL, the URL given to loadURL, not for the page that just
            // finished.
            synCookies(mWebView.getContext(), mURL);
            loadWebFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            SogouMapLog.i(TAG, "errorCode:" + errorCode + "description:" + description + "failingUrl:" + failingUrl);
            // loadWebError runs before the flag is set, so the hooks see the error first and
            // onPageFinished then skips the success hooks.
            loadWebError(errorCode, description, failingUrl);
            mLoadError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            SogouMapLog.i(TAG, "shouldOverrideUrlLoading：" + "loadURL:" + url);
            // Returning true keeps the WebView from loading the tel: URL itself; any other URL has
            // its bridge decided and loads normally.
            if (url.startsWith("tel:")) {
                String phone = url.substring(4);
                SysUtils.placeACall(getActivity(), phone);
                return true;
            }
            updateJavascriptBridge(url);
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // Only the first SSL error shows a dialog: continue lets this load go on and cancel
            // stops it. The count is raised before show, so errors that arrive while the dialog is
            // open are cancelled at once.
            if (ssl_err_dlg_show_count == 0) {
                CommonDialog.Builder builer = new CommonDialog.Builder(SysUtils.getMainActivity());
                builer.setMessage(R.string.sogounav_notification_error_ssl_cert_invalid);
                builer.setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                        dialog.dismiss();
                    }
                });
                builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                        dialog.dismiss();
                    }
                });
                CommonDialog dialog = builer.create();
                ssl_err_dlg_show_count++;
                dialog.show();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            SogouMapLog.i(TAG, "doUpdateVisitedHistory:" + url + " isReload:" + isReload);
        }
    };

    /**
     * Entry point for page script through the "android" bridge; it takes one JSON text and is
     * called on a WebView worker thread, not the UI thread. preProcessMessage runs first and ends
     * handling when the text has a backtopage or paystatus key. A parsed message with the
     * car-machine parameter action is answered at once through androidCalWebview, and any other
     * parsed action goes to handleJSMessage. Text that does not parse is dropped after
     * preProcessMessage.
     */
    @Override
    @JavascriptInterface
    public void webViewCalAndroid(String jsMessage) {
        SogouMapLog.d(TAG, "webViewCalAndroid>>>" + jsMessage);
        JSMsg msg = parseJSMessage(jsMessage);

        if (preProcessMessage(jsMessage)) {
            return;
        }

        if (msg != null) {
            if (JSMsgKey.ActionKey.sAction_getCarMachineParam.equals(msg.mJSAction)) {
                androidCalWebview(CarmachineHandleUtils.getInstance().getCarMachineParam(jsMessage));
                return;
            }
            handleJSMessage(msg);
        }
    }

    /**
     * Runs a script URL on the main thread, which WebView requires, and skips it if the WebView is
     * gone. JSONObject.quote makes the text a JavaScript string literal, so {"a":1} reaches the
     * named page function as "{\"a\":1}".
     */
    @Override
    @JavascriptInterface
    public void androidCalWebview(final String jsonMsg) {
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                SogouMapLog.d(TAG, "androidCalWebview>>>" + jsonMsg);
                if (mWebView == null) {
                    return;
                }
                StringBuffer jsMethod = new StringBuffer();
                jsMethod.append(JsMethodKey.jsHeadStr).append(JsMethodKey.jsMethodName).append("(").append(JSONObject.quote(jsonMsg))
                        .append(")");
                mWebView.loadUrl(jsMethod.toString());
            }

        });
    }

    /**
     * Starts a new Timer whose one task runs after timeout, 10000 ms. If the WebView's progress is
     * still below 100, it replaces any pending timeout message with a new one so the handler
     * reports one timeout, then stops the timer. At 100 nothing is reported.
     */
    private void checkTimeOut() {
        SogouMapLog.i(TAG, "checkTimeOut");
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                if (mWebView.getProgress() < 100) {
                    SogouMapLog.i(TAG, "checkTimeOut-TimerTask");
                    Message msg = new Message();
                    msg.what = NET_CONNECT_TIME_OUT;
                    mHandler.removeMessages(msg.what);
                    mHandler.sendMessage(msg);
                    timer.cancel();
                    timer.purge();
                }
            }

        };
        timer.schedule(timerTask, timeout);
    }

    /**
     * Returns null for text that is not a JSON object or has no action key, because getString
     * throws for a missing key and the exception is caught; otherwise it wraps the action and the
     * whole object.
     */
    protected JSMsg parseJSMessage(String message) {
        try {
            JSONObject jsMassage = new JSONObject(message);
            String action = jsMassage.getString(JSMsgKey.sWTON_Action);
            if (action != null) {
                JSMsg msg = new JSMsg();
                msg.mJSAction = action;
                msg.mJSMsg = jsMassage;
                return msg;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    protected abstract void handleJSMessage(JSMsg msg);

    /**
     * A timeout only shows a long error toast and leaves the WebView as it is. Any other error
     * hides the WebView until loadWebSuccess shows it again. Both run on the main thread through
     * MainHandler.
     */
    protected void loadWebError(int errorCode, String description, String failingUrl) {

        if (errorCode != WebViewClient.ERROR_TIMEOUT) {
            MainHandler.post2Main(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null) {
                        mWebView.setVisibility(View.INVISIBLE);
                    }
                }
            });
        } else {
            if (errorCode == WebViewClient.ERROR_TIMEOUT) {
                MainHandler.post2Main(new Runnable() {

                    @Override
                    public void run() {
                        if (SysUtils.getMainActivity() != null) {
                            SogouMapToast.makeText(SysUtils.getMainActivity(), R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
        }
    }

    /**
     * Makes the WebView visible again, undoing the hiding done by loadWebError for errors other
     * than timeouts.
     */
    protected void loadWebSuccess(String url) {
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty hook; it also receives the WebView's original URL, which can differ from url after a
     * redirect.
     */
    protected void loadWebSuccess(String url, String originalUrl) {

    }

    protected void loadWebFinished(String url) {

    }

    protected void loadWebStarted(String url) {

    }

    /**
     * Type 0 opens the in-app detail page with the info stored under "extra.jsweb.info". Any other
     * type opens the URL in an outside app, skipped when NullUtils.isNull reports the URL as
     * missing.
     */
    protected void openWebPage(JSWebInfo webInfo) {
        if (webInfo != null) {
            if (webInfo.mType == 0) {
                Bundle data = new Bundle();
                data.putSerializable("extra.jsweb.info", webInfo);
                startPage(WebDetailPage.class, data);
            } else {
                if (!NullUtils.isNull(webInfo.mURL)) {
                    openWebPageBySystemBrowser(webInfo.mURL);
                }
            }
        }
    }

    protected void openWebPageBySystemBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Copies the name, URL, version code and update time (as the release date) into a VersionInfo
     * and hands it to the shared ApkDownloader; the size, version name and change log are not
     * passed on.
     */
    protected void downloadApp(JSAppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        VersionInfo ver = new VersionInfo();
        ver.name = appInfo.mName;
        ver.url = appInfo.mUrl;
        ver.versionCode = appInfo.mVersionCode;
        ver.releaseDate = appInfo.mUpdateTime;
        ApkDownloader.getInstance().upgradeApp(ver);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 触摸时让WebView获得焦点，以便可以输入
        if (mWebView != null) {
            mWebView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP:
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            break;
                    }
                    // Returning false lets the WebView still handle the touch after the focus
                    // request.
                    return false;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (mUseWebCache) {
            mUseWebCache = false;
        }
        super.onDestroy();
    }

    /**
     * js页面调用特殊处理
     * @param jsMessage
     * @return true-不做<string, jsjsonMsg>之后的逻辑处理
     */
    private final boolean preProcessMessage(String jsMessage) {
        // The two keys are checked independently, so a message with both triggers both actions;
        // ret stays false when neither key is present or the text is not valid JSON.
        boolean ret = false;
        try {
            JSONObject jsonObj = new JSONObject(jsMessage);
            if (jsonObj.has("backtopage")) {
                int backType = 0;
                // optInt gives 0 for a value that is not numeric, which falls to default: nothing
                // happens, but the message still counts as handled.
                backType = jsonObj.optInt("backtopage");
                switch (backType) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        // Finishes every open WebPage, this one included.
                        ArrayList<Page> pageList = SysUtils.getAllPageList();
                        if (pageList != null && pageList.size() > 0) {
                            for (Page page : pageList) {
                                if (page instanceof WebPage) {
                                    page.finish();
                                }
                            }
                        }
                        break;
                    case 3:
                        SysUtils.startPage(MainPage.class, null);
                        break;
                    default:
                        break;
                }
                ret = true;
            }

            if (jsonObj.has("paystatus")) {
                int payStatus = jsonObj.optInt("paystatus");
                // Status 3 shows a dialog whose negative button opens CaMachinePayPage, while its
                // positive button does nothing. Status 1 opens the main page with the
                // after-purchase flag. Other values do nothing but are still consumed.
                if (payStatus == 3) {
                    CarmachineHandleUtils.getInstance().showCarMachineDlgAlert(R.layout.sogounav_carmachine_common_dlg_layout,
                            R.id.sogounav_carmachine_dlg_title, SysUtils.getString(R.string.sogounav_car_machine_pay_hint_title),
                            R.id.sogounav_carmachine_dlg_msg, SysUtils.getString(R.string.sogounav_car_machine_pay_hint_message),
                            R.string.sogounav_car_machine_pay_continue, R.string.sogounav_car_machine_expire_dlg_cancel_pay,
                            new CarmachineHandleUtils.CommonDlgBtnclickListener() {

                                @Override
                                public void onPositiveButtonClick() {

                                }

                                @Override
                                public void onNegativeButtonClick() {
                                    SysUtils.startPage(CaMachinePayPage.class, null);
                                }
                            });
                } else if (payStatus == 1) {
                    Bundle data = new Bundle();
                    data.putBoolean("carmaching_after_buy_use_permission", true);
                    SysUtils.startPage(MainPage.class, data);
                }
                ret = true;
            }
        } catch (JSONException e1) {
        }

        return ret;
    }
}
