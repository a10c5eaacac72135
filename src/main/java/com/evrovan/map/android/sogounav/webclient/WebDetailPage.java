/*
 * Hosts a WebView page that loads a URL taken from the page arguments, styles its title bar and
 * bottom toolbar from a JSWebInfo, and acts on action messages the loaded page sends back.
 * setupViews must run (from onCreateView) before onActivityCreated installs the chrome and view
 * clients and before onStart reads the arguments, styles the views and starts the first load. JS
 * messages enter handleJSMessage and are dispatched by action string. Title and upgrade work goes
 * through a main-looper handler, while POI searches, photo uploads and share callbacks end in
 * other pages or in JS sent back to the web page. Flags set by some actions (loginNeedRefesh,
 * backPageRefresh) are consumed on the next onStart to reload the page. Static helpers rewrite
 * query strings with regular expressions and check URL hosts against an allow-list.
 */
package com.evrovan.map.android.sogounav.webclient;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.BrowsCtrl;
import com.evrovan.map.android.maps.PageArguments;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.search.service.SearchDescribeBox;
import com.evrovan.map.android.maps.search.service.SearchPoiListener;
import com.evrovan.map.android.maps.upgrade.ApkDownloader;
import com.evrovan.map.android.maps.upgrade.CheckUpgradeTask;
import com.evrovan.map.android.maps.util.HttpRequestParser;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.util.UserCommonParamsGetter;
import com.evrovan.map.android.maps.widget.VideoEnabledWebChromeClient;
import com.evrovan.map.android.maps.widget.VideoEnabledWebView;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.ComponentHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.login.pages.LoginPage;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryParamBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchService;
import com.evrovan.map.android.sogounav.share.wechat.WxShareTools;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.mapview.MapWrapperController;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;
import com.evrovan.map.mobile.utils.BitmapUtils;
import com.evrovan.map.mobile.utils.CommonParamsGetter;
import com.evrovan.map.mobile.utils.PointUtils;
import com.evrovan.map.mobile.utils.StringUtils;
import com.evrovan.map.mobile.utils.URLEncoder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.URLEscape;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方web详情页
 */
public class WebDetailPage extends WebPage {

    /**
     * Bundle key strings; the page itself reads its JSWebInfo from the "extra.jsweb.info"
     * argument, not from these keys.
     */
    public static final String EXTRA_URL = "web.detail.url";
    public static final String EXTRA_SHOW_BOTTOM="web.detail.showbottom";
    public static final String EXTRA_TITLE_TEXT="web.title.text";//网页的标题

    /* 第三方标题头 */
    protected ViewGroup mTitleLayout;
    /**
     * Its top margin is set to 0 by back-button styles 3 and 5; the cast there requires its layout
     * params to be RelativeLayout.LayoutParams.
     */
    protected LinearLayout mContentLayout;
    protected LinearLayout mTitleBackLayout;
    /**
     * Starts as null and is made visible unconditionally in setupViews.
     */
    protected LinearLayout mTitleRightLayout = null;
    protected ImageView mTitleBack;
    protected TextView mTitleTextView;
    /**
     * Shown only while the reported load progress is strictly between 0 and 100.
     */
    protected ProgressBar mLoadingProgress;

    /**
     * Shown only when the page's JSWebInfo has mToolBar == 1; setPageStyle uses it without a null
     * check, so the layout must contain it.
     */
    private View mBottomBar;
    /**
     * Back and forward buttons start disabled and are re-enabled from the WebView history after
     * each finished load.
     */
    private ImageButton mPre;
    private ImageButton mNext;
    private ImageButton mRefresh;

    /**
     * Both containers go to VideoEnabledWebChromeClient, which swaps between them when the page
     * enters or leaves fullscreen video.
     */
    protected ViewGroup videoLayout;
    protected ViewGroup nonVideoLayout;

    // 刷新数据
    protected LinearLayout mRefreshLayout;
    Button btnSearch;

    /**
     * When both infos are set, share logging and modifyParameter prefer this one over
     * mThisPageWebInfo.
     */
    protected JSWebInfo mWebInfo;
    /**
     * Re-read from the arguments on the first onStart and on every loadWapPage.
     */
    private JSWebInfo mThisPageWebInfo;

    protected JSShareInfo mShareInfo = null;
    /**
     * Holds the share info from the latest ShareClickedinWeb message; if that message has no JSON,
     * the previous value is kept and used again.
     */
    private JSShareInfo mWebClickShareInfo = null;
    /**
     * Fetched once when the page object is built.
     */
    private SearchService mSearchService = ComponentHolder.getSearchService();

    /**
     * Message codes handled by mSetViewsHandler.
     */
    private static final int SET_TITLE_TEXT = 0;
    private static final int CHECK_APP_UPGRADE = 2;
    /**
     * Makes onStart read the arguments and load the URL only on its first call after
     * onActivityCreated, which resets it to true.
     */
    private boolean firstLoad = true;
    /**
     * Set by startLoginPage; the next onStart clears it and reloads only if the user is logged in
     * by then.
     */
    protected boolean loginNeedRefesh = false;
    /**
     * Whichever branch onStart takes, both this flag and submited are false when it returns.
     */
    protected boolean submitClickeded = false;
    protected boolean submited = false;
    /**
     * Set by the BackPageRefresh JS action; the next onStart clears it and reloads the page once.
     */
    protected Boolean backPageRefresh = false;
    /**
     * Bound to the main looper, so title changes and the upgrade check run on the UI thread
     * whatever thread posts the message.
     */
    private Handler mSetViewsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case SET_TITLE_TEXT:
                setTitleText(String.valueOf(msg.obj));
                break;
            case CHECK_APP_UPGRADE:
                checkUpgrade();
                break;
            default:
                break;
            }
        }
    };
    /**
     * Kept in a field so the target stays reachable while Picasso loads, since Picasso holds
     * targets weakly.
     */
    private Target mTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                uploadImage(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                SogouMapToast.makeText(R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {}
        @Override
        public void onPrepareLoad(Drawable drawable) {}
    };

    /**
     * Allow-list for isValidDomain: a URL matches when its host equals an entry or is a subdomain
     * of it.
     */
    protected static final String[] Domain_Param_Filters = new String[] {
            "map.evrovan.com", "map.sogo.com"
    };

    /**
     * Keeps every navigation inside this WebView: it loads the URL itself and returns true so no
     * external app handles it.
     */
    private class InsideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Returns null for a null bundle or a missing "extra.jsweb.info" entry, otherwise the result
     * of clone() rather than the stored object.
     */
    public JSWebInfo parseWebInfoFromBundle(Bundle bundle) {
        if(bundle == null)
            return null;
        JSWebInfo webInfo = (JSWebInfo) bundle.getSerializable("extra.jsweb.info");
        if (webInfo != null)
            return webInfo.clone();
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment machinery attaches the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.sogounav_common_thirdpart_web, container, false);
        // Views must be bound here, before onActivityCreated, which uses mWebView, the video
        // layouts and mLoadingProgress.
        setupViews(rootView);
        return rootView;
    }

    /**
     * Binds the layout's views; the WebView cast requires the layout to declare a
     * VideoEnabledWebView under that id.
     */
    protected void setupViews(View rootView) {
        mWebView = (VideoEnabledWebView) rootView.findViewById(R.id.sogounav_ThirdPartWebView);
        videoLayout = (ViewGroup) rootView.findViewById(R.id.videoLayout);
        nonVideoLayout = (ViewGroup) rootView.findViewById(R.id.nonVideoLayout);
        mRefreshLayout = (LinearLayout) rootView.findViewById(R.id.sogounav_refresh_layout);
        mTitleLayout = (ViewGroup) rootView.findViewById(R.id.sogounav_ThirdPartWebTitleLayout);
        mContentLayout = (LinearLayout) rootView
                .findViewById(R.id.sogounav_ThirdPartWebContentLayout);
        mTitleBackLayout = (LinearLayout) rootView
                .findViewById(R.id.sogounav_ThirdPartWebTitleBackLayout);
        mTitleRightLayout = (LinearLayout) rootView
                .findViewById(R.id.sogounav_ThirdPartWebTitleRightLayout);
        mTitleRightLayout.setVisibility(View.VISIBLE);
        mTitleBack = (ImageView) mTitleBackLayout.findViewById(R.id.sogounav_ThirdPartWebTitleBack);
        mTitleTextView = (TextView) rootView.findViewById(R.id.sogounav_ThirdPartWebTitleTxt);

        mLoadingProgress = (ProgressBar) rootView
                .findViewById(R.id.sogounav_ThirdPartWebTitleProgress);

        mBottomBar = rootView.findViewById(R.id.sogounav_ThirdPartWebBottom);
        mPre = (ImageButton) rootView.findViewById(R.id.sogounav_ThirdPartWebPre);
        mNext = (ImageButton) rootView.findViewById(R.id.sogounav_ThirdPartWebNext);
        mRefresh = (ImageButton) rootView.findViewById(R.id.sogounav_ThirdPartWebRefresh);

        // These null checks let layouts omit some controls, though setPageStyle still needs
        // mBottomBar, mTitleBack and mTitleBackLayout.
        if (mTitleBackLayout != null) {
            mTitleBackLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
        }
        if (mNext != null) {
            // Disabled until loadWebFinished or setPageStyle checks whether there is forward
            // history.
            mNext.setEnabled(false);
            mNext.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mWebView.goForward();
                }
            });
        }
        if (mPre != null) {
            mPre.setEnabled(false);
            mPre.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mWebView.goBack();
                }
            });
        }
        if (mTitleBack != null) {
            mTitleBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        if (mRefresh != null) {
            mRefresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mWebView.reload();
                }
            });
        }
    }

    /**
     * Only STATUS_ERROR shows the refresh layout; STATUS_LOADING, STATUS_COMPLETE and any other
     * value hide it.
     */
    private void setVisable(int type) {
        switch (type) {
        case STATUS_ERROR:
            mRefreshLayout.setVisibility(View.VISIBLE);
            break;
        default:
            mRefreshLayout.setVisibility(View.GONE);
            break;
        }
    }

    /**
     * Values for setVisable; the cases there refer to these constants.
     */
    private static final int STATUS_LOADING = 1;
    private static final int STATUS_COMPLETE = 2;
    private static final int STATUS_ERROR = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resetting here allows one retry hook in loadWebError and one argument-driven load in
        // onStart per creation.
        reloadCount = 0;
        firstLoad = true;
        VideoEnabledWebChromeClient webChromClient = new VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, mLoadingProgress, (VideoEnabledWebView)mWebView)
        {
            @Override
            public void onProgressChanged(WebView view, int progress)
            {
                if (mLoadingProgress != null) {
                    mLoadingProgress.setProgress(progress);
                    // Example: progress 40 shows the bar; 0 or 100 hides it, so the bar disappears
                    // both before loading starts and after it ends.
                    if (progress != 100&& progress != 0) {
                        mLoadingProgress.setVisibility(View.VISIBLE);
                    } else {
                        mLoadingProgress.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Dropping any pending title message means only the latest title is applied; the
                // SetNavigationBarTitle action uses the same code, so whichever sends last wins.
                mSetViewsHandler.removeMessages(SET_TITLE_TEXT);
                Message msg = new Message();
                msg.what = SET_TITLE_TEXT;
                msg.obj = title;
                mSetViewsHandler.sendMessage(msg);
                super.onReceivedTitle(view, title);
            }
        };

        // Switches the window into or out of fullscreen as the video client enters or leaves
        // fullscreen.
        webChromClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback()
        {
            @Override
            public void toggledFullscreen(boolean fullscreen)
            {
                if (fullscreen)
                {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    // OR-ing adds FULLSCREEN and KEEP_SCREEN_ON without touching other window
                    // flags; the exit branch clears only those two with AND-NOT.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    // setSystemUiVisibility with these flags is gated to API level 14 and above.
                    if (Build.VERSION.SDK_INT >= 14) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                }
                else
                {
                    WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    getActivity().getWindow().setAttributes(attrs);
                    if (Build.VERSION.SDK_INT >= 14) {
                    getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                }
            }
        }
        });
        // Installed after the views exist, so the progress bar and title handler are ready for the
        // first callbacks.
        mWebView.setWebChromeClient(webChromClient);
        mWebView.setWebViewClient(new InsideWebViewClient());
    }

    /**
     * Receives the image chosen through showPickerDialog; Picasso decodes it asynchronously into
     * mTarget, and a failure to start the load is only printed.
     */
    @Override
    public void onImagePicked(Uri uri) {
        try {
            Picasso.get().load(uri).into(mTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses and Base64-encodes the bitmap on an IO thread, then on the main thread sends the
     * page JSON carrying the upload-photo action and the encoded photo.
     */
    private void uploadImage(Bitmap bitmap) throws Exception {
        // doOnError sits upstream of both maps, so it only sees errors from Flowable.just;
        // failures in compression or encoding reach only the subscriber's error consumer.
        Flowable.just(bitmap).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                SogouMapToast.makeText("出错啦", Toast.LENGTH_SHORT).show();
            }
        }).map(new Function<Bitmap, byte[]>() {// 将bitmap压缩成byte[]
            @Override
            public byte[] apply(@NonNull Bitmap bitmap) throws Exception {
                return BitmapUtils.compressBitmap(bitmap, 1024);
            }
        }).map(new Function<byte[], String>() {// 将byte[]编码成base64
            @Override
            public String apply(@NonNull byte[] bytes) throws Exception {
                // Base64.DEFAULT inserts line breaks in long output; JSONObject escapes them when
                // the payload is serialized.
                return Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {// 通知JS
            @Override
            public void accept(String base64) throws Exception {
                try {
                    JSONObject param2Js = new JSONObject();
                    param2Js.put(JSMsgKey.sWTON_Action, JSMsgKey.ActionKey.sACtion_UploadPhoto);
                    param2Js.put(JSMsgKey.sPhoto, base64);
                    String json = param2Js.toString();
                    loadWebJs(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    SogouMapToast.makeText("出错啦", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                SogouMapToast.makeText("出错啦", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * mUseWebCache is forced false on every start and only set from the arguments on the first
     * start or in loadWapPage.
     */
    @Override
    public void onStart() {
        super.onStart();
        mUseWebCache = false;
        if(firstLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Read straight from the arguments, not through parseWebInfoFromBundle's clone.
                mThisPageWebInfo = (JSWebInfo) bundle.getSerializable("extra.jsweb.info");
                mUseWebCache = bundle.getBoolean("extra.data", false);
                if (mThisPageWebInfo != null) {
                    setPageStyle(mThisPageWebInfo);
                }
                // Called even when no JSWebInfo is present; onBeginLoadURL does nothing for null.
                onBeginLoadURL(mThisPageWebInfo);
            }
        }

        if (submitClickeded) {
            submitClickeded = false;
            if (submited) {
                submited = false;
            }
        } else {
            submitClickeded = false;
            submited = false;
        }

        SogouMapLog.i("WebPage", "on start need refresh :" + backPageRefresh);
        // Cleared before reloading so the reload happens once per BackPageRefresh message.
        if (backPageRefresh) {
            backPageRefresh = false;
            loadWapPage();
        }

        // Reloads only when login actually succeeded; returning without logging in leaves the
        // current page as is.
        if (loginNeedRefesh) {
            loginNeedRefesh = false;
            if (UserManager.isLoggedIn()) {
                loadWapPage();
            }
        }

        // Later starts, such as returning from another page, do not reload unless one of the flags
        // above is set.
        firstLoad = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels an upgrade check that the CheckAppUpgrade action may have started.
        ApkDownloader.getInstance().cancleCheckUpgrade();
    }

    @Override
    public void onDestroy() {
        // Removes the WeChat share listener that addShareListener registers.
        WxShareTools.removeListener();
        super.onDestroy();
    }

    /**
     * Messages with a null action are ignored; the rest go through an if-else chain on the action
     * string, and unmatched actions go to handleJSMessageOther.
     */
    @Override
    protected void handleJSMessage(JSMsg msg) {
        if (msg != null && msg.mJSAction != null) {
            if (!NullUtils.isNull(msg.mJSMsg)) {
                SogouMapLog.d("WebPage", "handleJSMessage::" + msg.mJSMsg.toString());
            }
            JSONObject json = msg.mJSMsg;
            // The title is unescaped and, if non-empty, posted to the main-thread handler; an
            // empty title leaves the current one.
            if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_SetNavigationBarTitle)) {
                String text = URLEscape.unescape(msg.mJSMsg.optString(JSMsgKey.sTitle));
                if (!NullUtils.isNull(text)) {
                    mSetViewsHandler.removeMessages(SET_TITLE_TEXT);
                    Message msg1 = new Message();
                    msg1.what = SET_TITLE_TEXT;
                    msg1.obj = text;
                    mSetViewsHandler.sendMessage(msg1);
                }
            } else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_ShowOnMap)) {
                onJsActionShowOnMap(msg);
            } else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenWeb)) {
                onJsActionOpenWeb(msg);
            } else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenWithBrowser)) {// 用系统浏览器打开网页
				// Opens the page's URL in the system browser only when the message parses into a
				// JSWebInfo.
				JSWebInfo jsWebInfo = WebParseTools.parseJSWebInfo(msg.mJSMsg);
				if(jsWebInfo != null)
					openWebPageBySystemBrowser(jsWebInfo.mURL);
			}
			else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_ClickedGoButton)) {
                // Parsing happens on the calling thread; the click handling is posted to the main
                // thread.
                final JSPoiInfo p = WebParseTools.parseJSPoiInfo(msg.mJSMsg);
                final String type = msg.mJSMsg.optString("type");
                final Poi poi = intiPoiDetailByJsPointInfo(p);
                MainHandler.post2Main(new Runnable() {

                    @Override
                    public void run() {
                        // Example: type "2" gives 2, while "" or "abc" gives -1.
                        int intType = StringUtils.isNumeric(type) ? Integer.parseInt(type) : -1;
                        onGotoClicked(poi, intType);
                    }
                });
            } else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenSearchResultFromKey)) {
                // The centre comes from the message's lat and lon when both are present, otherwise
                // from the device location.
                String key = URLEscape.unescape(msg.mJSMsg.optString("key"));
                // lat
                final String ltStr = msg.mJSMsg.optString("lat");
                // lon
                final String lnStr = msg.mJSMsg.optString("lon");
                Coordinate center = null;
                if (!NullUtils.isNull(ltStr) && !NullUtils.isNull(lnStr)) {
                    // Both strings must be numeric; Float.parseFloat throws NumberFormatException
                    // on anything else, and the exception leaves handleJSMessage.
                    float lt = Float.parseFloat(ltStr);
                    float ln = Float.parseFloat(lnStr);
                    Poi pos = new Poi(lt, ln);
                    if (pos != null) {
                        center = pos.getCoord();
                    }
                } else {
                    // Falls back to the current location converted to geometry coordinates;
                    // without one, a no-network toast is shown and the centre stays null.
                    Coordinate location = null;
                    if (LocationController.getInstance() != null) {
                        LocationInfo currentInfo = LocationController.getCurrentLocationInfo();
                        if (currentInfo != null) {
                        location = PointUtils.transEngineCoordToGeometryCoord(currentInfo
                                .getLocation());
                        }
                    }
                    if (location != null) {
                        center = new Coordinate(location.getX(), location.getY());
                        String str = SysUtils.getString(R.string.sogounav_common_my_position);
                        Poi pos = new Poi();
                        pos.setName(str);
                        pos.setCoord(center);
                    } else {
                        SogouMapToast.makeText(SysUtils.getApp(), R.string.sogounav_location_error_no_net, Toast.LENGTH_LONG).show();
                    }
                }

                // Parameters are built only for a non-empty key and only when a map controller
                // exists, using the controller's current zoom.
                PoiQueryParams queryParam = null;
                if (!NullUtils.isNull(key)) {
                    MapWrapperController ctl = SysUtils.getMapCtrl();
                    if (ctl != null) {
                        queryParam = PoiQueryParamBuilder.buildSearchAroundParam(key, center, 1, 10, ctl.getZoom(), true, true);
                    }
                    if (queryParam != null) {
                        queryParam.setGetLine(false);
                        queryParam.setGetArroundEntrance(true);
                    }
                }
            } else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenSearchResultFromUidList)) {
                // Joins the uids, and separately the names, of the page-supplied POIs into
                // comma-separated strings, skipping null entries; nothing happens if parsing
                // fails.
                final JsMultiPoiInfo multi = WebParseTools.parserJsMultiPoiInfo(msg.mJSMsg);

                if (multi == null)
                    return;

                String title = multi.title;
                StringBuilder uidData = new StringBuilder();
                StringBuilder nameData = new StringBuilder();

                if (multi.poiInfos != null && multi.poiInfos.size() > 0) {
                    for (int i = 0; i < multi.poiInfos.size(); i++) {
                        JsMultiPoiInfo.PoiInfo info = multi.poiInfos.get(i);
                        if (info != null) {
                            // The branch only keeps a leading comma out: uids "a" and "b" give
                            // "a,b".
                            if (uidData.length() > 0) {
                                uidData.append(",");
                                uidData.append(info.uid);
                            } else {
                                uidData.append(info.uid);
                            }

                            if (nameData.length() > 0) {
                                nameData.append(",");
                                nameData.append(info.name);
                            } else {
                                nameData.append(info.name);
                            }
                        }
                    }
                }
                final PoiQueryParams queryParam;
                // The search runs only when at least one uid was collected and a map controller
                // exists.
                if (!NullUtils.isNull(uidData.toString())) {
                    MapWrapperController ctl = SysUtils.getMapCtrl();
                    if (ctl != null) {
                        queryParam = PoiQueryParamBuilder.buildParamByDataId(
                                uidData.toString(), "", 1, 10, ctl.getZoom(), true, true);
                    } else {
                        queryParam = null;
                    }
                    if (queryParam != null) {
                        queryParam.setGetLine(false);
                        queryParam.setGetArroundEntrance(true);
                        // The shared listener's title and selection are set before the search so
                        // onSearchResult can pass them to the result page.
                        mPoiSearchListener.title = title;
                        // Example: highlightpoiindex "3" sets selectedIndex 3; a non-numeric value
                        // leaves the previous index, -1 after clean().
                        if(StringUtils.isNumeric(multi.highlightpoiindex))  mPoiSearchListener.selectedIndex = Integer.parseInt(multi.highlightpoiindex);
                        mPoiSearchListener.selectedUid = multi.highlightpoiuid;
                        MainHandler.post2Main(new Runnable() {
                            @Override
                            public void run() {
                                // Posted to the main thread because the search service is started
                                // from there in this page.
                                mSearchService.SearchPoi(
                                        "sogoumap.action.normal", queryParam,
                                        mPoiSearchListener, true, true, true);
                            }
                        });
                    }
                }
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_GetAward)) {
				SogouMapToast.makeText("服务器错误，奖品信息不全", Toast.LENGTH_LONG)
						.show();
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_UserLogin)) {
			    // The type and WhereToGo values (0 when absent) are passed along but
			    // startLoginPage does not use them.
			    startLoginPage(msg.mJSMsg.optInt("type"), msg.mJSMsg.optInt("WhereToGo"));
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_ShowSubject)) {
				JSWebInfo webInfo = WebParseTools.parseJSWebInfo(msg.mJSMsg);
				String localPageId = json.optString(JSMsgKey.sLocalPageId);
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_ShowActivity)) {
				JSWebInfo webInfo = WebParseTools.parseJSWebInfo(msg.mJSMsg);
				String localPageId = msg.mJSMsg
						.optString(JSMsgKey.sLocalPageId);
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_DownloadApp)) {
				// Passes the parsed app info to downloadApp.
				JSAppInfo appInfo = WebParseTools.parseJSAppInfo(msg.mJSMsg);
				downloadApp(appInfo);
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_AwardNeedLogin))
			    onJsActionAwardNeedLogin(msg);
			else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_CheckAppUpgrade)) {
				// Routed through mSetViewsHandler so checkUpgrade runs on the main looper.
				Message msg1 = new Message();
		        msg1.what = CHECK_APP_UPGRADE;
		        mSetViewsHandler.sendMessage(msg1);
			}
			// 开奖
			else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_LotteryAward)) {
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_ShareClickedinWeb)) {
				// Logs the page id and URL of the share, preferring mWebInfo, then registers a
				// listener that reports share success back to the page.
				JSONObject jo = msg.mJSMsg;
				if (jo != null) {
					mWebClickShareInfo = WebParseTools.parseJSShareInfo(jo);
				}
				if (mWebClickShareInfo != null) {
					HashMap<String, String> share = new HashMap<String, String>();
					if (mWebInfo != null) {
						share.put("pageid", getPageId(mWebInfo));
						share.put("url", mWebInfo.mURL);
					} else if (mThisPageWebInfo != null) {
						share.put("pageid", getPageId(mThisPageWebInfo));
						share.put("url", mThisPageWebInfo.mURL);
					}
					shareBtnClickedLogMap(share);
					HashMap<String, String> logData = new HashMap<String, String>();
					logData.put("e", "9940");
					// The success log's page id always comes from mThisPageWebInfo, even when
					// mWebInfo was used for the click log.
					logData.put("pageid", getPageId(mThisPageWebInfo));
					addShareListener(mWebClickShareInfo, logData);
				}
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_BackPageRefresh)) {
				// Only sets the flag; the reload happens in the next onStart.
				backPageRefresh = true;
				SogouMapLog.i("WebPage", "handlemessage need refresh :"
						+ backPageRefresh);
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_Submit_Success_Then_Call_Client)) {
				json = msg.mJSMsg;
				if (json == null)
					return;
				boolean success = json
						.optBoolean(JSMsgKey.CommonKey.sCommon_Success);
				String whichactin = json
						.optString(JSMsgKey.CommonKey.sCommon_Which_Action);
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_Refresh_Page)) {
				// Reloads from the page arguments, not from the WebView's current URL.
				loadWapPage();
			} else if (msg.mJSAction
					.equals(JSMsgKey.ActionKey.sAction_Start_Road_Remind_Setting_Page)) {
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_TodayAndTomScore)) {
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_RouteLine_Clicked)) {
			     routeLineClicked(msg.mJSMsg);
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenTaskPage)) {
			    startScoreTaskPage();
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_OpenScoreDetailPage)) {
			    startScoreDetailPage();
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sAction_ModifyParams)) {
			    modifyParameter(msg.mJSMsg);
			} else if (msg.mJSAction.equals(JSMsgKey.ActionKey.sACtion_TakePhoto)) {
			    handleTakePhoto();
			}
            else {
                // Subclasses override handleJSMessageOther for actions this chain does not match.
                handleJSMessageOther(msg);
            }
        }
    }

    private void startScoreTaskPage() {
    }

    private void startScoreDetailPage() {
    }

    /**
     * The chosen image comes back through onImagePicked.
     */
    private void handleTakePhoto() {
        showPickerDialog();
    }

    /**
     * Nothing happens when the message does not parse into a JSPoiInfo.
     */
    protected void onJsActionShowOnMap(JSMsg msg) {
        JSPoiInfo poiInfo = WebParseTools.parseJSPoiInfo(msg.mJSMsg);
        if (poiInfo != null) {
            showJSPoiOnMap(poiInfo);
        }
    }

    /**
     * Opens a new web page only when the message parses into a JSWebInfo.
     */
    protected void onJsActionOpenWeb(JSMsg msg) {
        JSWebInfo webInfo = WebParseTools.parseJSWebInfo(msg.mJSMsg);
        if (webInfo != null) {
            openWebPage(webInfo);
        }
    }

    void initData() {
    }

    /**
     * Hook whose result makeUrlAndParams appends last to every rewritten URL; empty here.
     */
    protected String getParams() {
        return "";
    }

    protected void handleJSMessageOther(JSMsg msg) {
    }

    /**
     * Sets loginNeedRefesh so the next onStart reloads the page if login succeeded; "page_from" is
     * set to 2 for the login page.
     */
    private void startLoginPage(int type, int toWhere) {
        loginNeedRefesh = true;
        Bundle args = new Bundle();
        args.putInt("page_from", 2);
        SysUtils.startPage(LoginPage.class, args);
    }

    /**
     * Sends a JSON string to the web page through androidCalWebview.
     */
    protected void loadWebJs(String jsString) {
        androidCalWebview(jsString);
    }

    /**
     * Shows an error toast only for a logged-in user; a logged-out user gets no feedback here.
     */
    protected void onJsActionAwardNeedLogin(JSMsg msg) {
        if (UserManager.isLoggedIn()) {
            SogouMapToast.makeText(
                    SysUtils.getString(R.string.sogounav_error_unknown), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true, allowing several instances of this page at once.
     */
    @Override
    public boolean isMultipleInstance() {
        return true;
    }

    /**
     * After each load, the toolbar's back and forward buttons follow the WebView history.
     */
    @Override
    protected void loadWebFinished(String url) {
        if (mNext != null) {
            mNext.setEnabled(mWebView.canGoForward());
        }
        if (mPre != null) {
            mPre.setEnabled(mWebView.canGoBack());
        }
    }

    /**
     * Counts calls to loadWebErrorThenReload; reset in onActivityCreated.
     */
    private int reloadCount = 0;

    /**
     * Only host lookup, connect and proxy authentication errors show a toast and the refresh
     * layout; every error code, though, can trigger the retry hook.
     */
    @Override
    protected void loadWebError(int errorCode, String description, String failingUrl) {
        super.loadWebError(errorCode, description, failingUrl);
        switch (errorCode) {
        case WebViewClient.ERROR_HOST_LOOKUP:
        case WebViewClient.ERROR_CONNECT:
        case WebViewClient.ERROR_PROXY_AUTHENTICATION:
            // getActivity can be null once the page is detached, so the toast is skipped then.
            if (getActivity() != null) {
                SogouMapToast.makeText(getActivity(), R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
            }
            setVisable(STATUS_ERROR);
            break;
        }
        // Example: the first error sees reloadCount 0, calls the hook and moves it to 1; later
        // errors skip the hook.
        if(reloadCount < 1) {
            loadWebErrorThenReload(errorCode, description, failingUrl);
            reloadCount++;
        }
    }

    /**
     * Retry hook for subclasses; empty here.
     */
    protected void loadWebErrorThenReload(int errorCode, String description, String failingUrl) {
    }

    /**
     * One listener is shared by all uid-list searches, so its title and selection describe the
     * latest search.
     */
    private SearchListener mPoiSearchListener = new SearchListener();

    private class SearchListener implements SearchPoiListener {

        /**
         * Defaults restored by clean() after a result page opens.
         */
        int selectedIndex = -1;
        String selectedUid = "";
        String title = "";

        private void clean() {
            selectedIndex = -1;
            selectedUid = "";
            title = "";
        }
        @Override
        public void onSearchResult(SearchDescribeBox helper, boolean needZoom2Result) {
            if (helper == null)
                return;
            // The result manager is cleared before SearchResultManager.getCurrentResult() is read.
            ComponentHolder.getSearchResultManager().clear();

            PoiQueryResult netResult = SearchResultManager.getCurrentResult();
            if (netResult == null)
                return;
            PageArguments.setAction(helper.extras, helper.action);
            helper.extras.putBoolean("extra.clear.cache", true);
            // The current-city extra is set to null.
            helper.extras.putString("extra.current_city", null);
            if (needZoom2Result) {
                helper.extras.putBoolean("extra.need_zoom", true);
            }

            helper.extras.putBoolean("fromDetailPage", true);
            helper.extras.putSerializable("result", netResult);
            // Passes the highlight index and uid chosen by the web page so the result page opens
            // with that POI selected.
            helper.extras.putInt("extra.init.select.index", selectedIndex);
            helper.extras.putString("extra.init.select.uid", selectedUid);
            helper.extras.putBoolean("extra.fixed.title", true);
            helper.extras.putString("extra.fixed.title.content", title);
            // Opens the result page with startPageAndFinishBefore, then resets the listener state.
            getPageManager().startPageAndFinishBefore(SearchResultPage.class, helper.extras);
            clean();
        }

        @Override
        public void onSearchFilter() {
        }

        @Override
        public void onCanceled() {
        }

        /**
         * Failures are ignored and leave the title and selection in place.
         */
        @Override
        public void onSearchFail(SearchDescribeBox helper, Throwable e) {
        }

        @Override
        public void onSearchComplete() {
        }

    }

    /**
     * Returns false for a null or empty URL; otherwise true if the host matches any allow-list
     * entry.
     */
    public boolean isValidDomain(String url) {
        if (NullUtils.isNull(url))
            return false;
        for (String param : Domain_Param_Filters) {
            if (isHostOfDomain(url, param))
                return true;
        }
        return false;
    }

    private static boolean isHostOfDomain(String url, String domain) {
        Uri uri = Uri.parse(url);
        String authority = uri.getAuthority();
        String host = uri.getHost();
        // URLs with no host or authority, or with a backslash in the authority, never match.
        if (host == null || authority == null || authority.indexOf('\\') >= 0)
            return false;
        // Locale.US keeps lower-casing independent of the device locale.
        host = host.toLowerCase(Locale.US);
        return host.equals(domain) || host.endsWith("." + domain);
    }

    public String makeUrlAndParams(String url) {
        if (NullUtils.isNull(url)) {
            return url;
        }
        if (url.indexOf("file://") == 0 || isValidDomain(url)) {
            String accountId = null;
            if (UserManager.isLoggedIn() && UserManager.getUserData() != null) {
                accountId = UserManager.getUserData().getUserId();
            }
            if (accountId != null) {
                // The account id is escaped before it is placed in the query string.
                accountId = URLEncoder.escape(accountId);
            }
            // 无论是否登录，都需要公用参数、时间戳。
            StringBuffer buf = new StringBuffer(url);
            if (buf.toString().indexOf("?") > 0
                    || buf.toString().indexOf("#") > 0) {
            } else {
                buf.append("?");
            }
            // Only an "&t=" occurrence counts as present, so a "t=" right after "?" is not seen
            // and a second t is appended.
            if (buf.toString().indexOf("&t=") < 0) {
                buf.append("&t=");
                buf.append(System.currentTimeMillis());
            } else {
                String t = WebDetailPage.replaceAccessTokenReg(buf.toString(), "t", String.valueOf(System.currentTimeMillis()));
                buf.replace(0, buf.length(), t);
            }

            // 增加login标志
            if (buf.toString().indexOf("&loginState=") < 0) {
                buf.append("&loginState=");
                // loginState is 1 when logged in, otherwise 0; an existing value is overwritten.
                buf.append(String.valueOf(UserManager.isLoggedIn() ? 1 : 0));
            } else {
                String loginState = WebDetailPage.replaceAccessTokenReg(buf.toString(), "loginState", String.valueOf(UserManager.isLoggedIn() ? 1 : 0));
                buf.replace(0, buf.length(), loginState);
            }

            // 增加loginName标志
            if (buf.toString().indexOf("&loginName=") < 0) {
                // loginName is appended only for a logged-in user with an id; an existing value is
                // replaced with the id or emptied.
                if (UserManager.isLoggedIn() && accountId != null) {
                    buf.append("&loginName=" + accountId);
                }
            } else {
                String loginName = UserManager.isLoggedIn() && accountId != null ? WebDetailPage.replaceAccessTokenReg(buf.toString(), "loginName", accountId)
                        : WebDetailPage.replaceAccessTokenReg(buf.toString(), "loginName", "");
                buf.replace(0, buf.length(), loginName);
            }
            if(buf.toString().indexOf("&moblog=") < 0) {
                // When moblog is absent, the whole common parameter string is appended; otherwise
                // only the moblog value is replaced, taken from that string after its "&moblog="
                // prefix, so the string must start with that prefix.
                buf.append(CommonParamsGetter.getInstance().getCommonParams());
            }else {
                String moblog = WebDetailPage.replaceAccessTokenReg(buf.toString(), "moblog", CommonParamsGetter.getInstance().getCommonParams().substring("&moblog=".length()));
                buf.replace(0, buf.length(), moblog);
            }
            if(buf.toString().indexOf("&userblog=") < 0) {
                buf.append(UserCommonParamsGetter.getInstance().getUserCommonParams());
            }else {
                // The user parameter string must likewise start with "&userblog=" for this
                // replacement.
                String userblog = WebDetailPage.replaceAccessTokenReg(buf.toString(), "userblog", UserCommonParamsGetter.getInstance().getUserCommonParams().substring("&userblog=".length()));
                buf.replace(0, buf.length(), userblog);
            }
            // getParams() is appended whether or not anything was appended before it.
            buf.append(getParams());
            url = buf.toString();
        }
        return url;
    }

    /**
     * Replaces every "&name=value" run, including repeated ampersands, with "&name=replacedStr".
     * Example: "a?x=1&&t=5&y=2" with t and 9 gives "a?x=1&t=9&y=2". A value right after "?" is
     * left alone.
     */
    public static String replaceAccessTokenReg(String url, String paramName, String replacedStr) {
        String result = url;
        if (NullUtils.isNotNull(url) && NullUtils.isNotNull(paramName)) {
            //正则表达式匹配替换：
            String reg = "(&+" + paramName + "=[^&]*)";
            String newStr = "&" + paramName + "=" + replacedStr;
            result = url.replaceAll(reg, newStr);
        }
        return result;
    }

    /**
     * Null info or an empty URL loads nothing.
     */
    protected void onBeginLoadURL(JSWebInfo webInfo) {
        if (webInfo != null) {
            if (!NullUtils.isNull(webInfo.mURL)) {
                // Only hosts under map.evrovan.com get the common and user parameters appended,
                // without t, loginState or loginName; any other URL is loaded as given.
                if (isHostOfDomain(webInfo.mURL, "map.evrovan.com")) {
                    StringBuffer buf = new StringBuffer(webInfo.mURL);
                    if (buf.toString().indexOf("?") > 0
                            || buf.toString().indexOf("#") > 0) {
                    } else {
                        buf.append("?");
                    }
                    buf.append(CommonParamsGetter.getInstance().getCommonParams());
                    buf.append(UserCommonParamsGetter.getInstance().getUserCommonParams());
                    loadURL(buf.toString());
                } else {
                    loadURL(webInfo.mURL);
                }
            }
        }
    }

    /**
     * Shows the bottom toolbar only for mToolBar == 1, applies back-button styles 0 to 5, and then
     * sets the title; other style values leave the title bar as laid out.
     */
    protected void setPageStyle(JSWebInfo webInfo) {
        if (webInfo != null) {
            if (webInfo.mToolBar == 1) {// 显示工具条
                mBottomBar.setVisibility(View.VISIBLE);
                if (mRefresh != null) {
                    mRefresh.setVisibility(View.VISIBLE);
                }

                if (mNext != null) {
                    mNext.setVisibility(View.VISIBLE);
                    // The enabled state follows the current history, which is empty before the
                    // first load.
                    mNext.setEnabled(mWebView.canGoForward());
                }
                if (mPre != null) {
                    mPre.setVisibility(View.VISIBLE);
                    mPre.setEnabled(mWebView.canGoBack());
                }
            } else {// 隐藏工具条
                mBottomBar.setVisibility(View.GONE);
            }

            // Styles 0, 1 and 4 look the same: the standard back selector, shown.
            if (webInfo.mBackBtnStyle == 0) {
                mTitleBack.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_back_selector));
                mTitleBack.setVisibility(View.VISIBLE);
            } else if (webInfo.mBackBtnStyle == 1) {
                mTitleBack.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_back_selector));
                mTitleBack.setVisibility(View.VISIBLE);
            } else if (webInfo.mBackBtnStyle == 2) {
                // Style 2 uses a black background and puts mBackBtnText next to the back button.
                mTitleBack.setBackgroundDrawable(SysUtils.getDrawable(R.color.sogounav_black));
                ((TextView) mTitleBackLayout.findViewById(R.id.sogounav_ThirdPartWebTitleBackText)).setText(webInfo.mBackBtnText);
                mTitleBack.setVisibility(View.VISIBLE);
            } else if (webInfo.mBackBtnStyle == 3) {
                // Style 3 moves the content to the top and removes the title background, hides the
                // progress bar, and leaves the title text's space empty but kept.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
                params.topMargin = 0;
                mContentLayout.setLayoutParams(params);
                mTitleLayout.setBackgroundDrawable(null);
                mTitleBack.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_back_selector));
                mLoadingProgress.setVisibility(View.GONE);
                mTitleBack.setVisibility(View.VISIBLE);
                mTitleTextView.setVisibility(View.INVISIBLE);
            } else if (webInfo.mBackBtnStyle == 4) {
                mTitleBack.setBackgroundDrawable(SysUtils.getDrawable(R.drawable.sogounav_col_ic_back_selector));
                mTitleBack.setVisibility(View.VISIBLE);
            } else if (webInfo.mBackBtnStyle == 5) {
                // Style 5 moves the content to the top and removes the whole title bar.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
                params.topMargin = 0;
                mContentLayout.setLayoutParams(params);
                mTitleBack.setVisibility(View.INVISIBLE);
                mTitleLayout.setBackgroundDrawable(null);
                mTitleLayout.setVisibility(View.GONE);
            }
            // Runs for every style, so the initial title comes from the JSWebInfo until the page
            // sends another.
            setThirdPartWebTitleText(webInfo.mTitle);
        }
    }

    /**
     * A null or empty title clears the text; does nothing if the title view was not bound.
     */
    public void setThirdPartWebTitleText(String title) {
        if (mTitleTextView == null) {
            return;
        }
        if (!NullUtils.isNull(title)) {
            mTitleTextView.setText(title);
        } else {
            mTitleTextView.setText("");
        }
    }

    private void showJSPoiOnMap(JSPoiInfo jsPointInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra.jspoi.info", jsPointInfo);
    }

    /**
     * Target of the SET_TITLE_TEXT message, always run on the main looper.
     */
    private void setTitleText(String text) {
        setThirdPartWebTitleText(text);
    }

    /**
     * Shows a toast when no upgrade exists and the update dialog when one does, if an update
     * checker is available; onStop cancels a check still pending.
     */
    private void checkUpgrade() {
        ApkDownloader.getInstance().checkUpgrade(SysUtils.getMainActivity(), 2, true, true,
                new CheckUpgradeTask.AppUpgradeCheckListener() {

                    @Override
                    public void onUpgradeUnAvailable() {
                        SogouMapToast.makeText(SysUtils.getApp(), SysUtils.getString(R.string.sogounav_no_upgrade), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUpgradeAvailable(AppUpdateQueryResult result) {
                        UpdateChecker updateChecker = ComponentHolder.getUpdateChecker();
                        if (updateChecker != null) {
                            updateChecker.showAppUpdateDialog(SysUtils.getMainActivity(), result, false, 2);
                        }
                    }

                    public void onUpgradefinish(boolean cancel) {
                    }
                });
    }

    /**
     * Returns "" for null share info, otherwise JSON naming the success-callback action and the
     * share's action name; if put throws, the partly filled object is still serialized.
     */
    private String makeActionSuccessThenCallWebJson(JSShareInfo shareInfo) {
        String jsStr = "";
        if (shareInfo != null) {
            JSONObject json = new JSONObject();
            try {
                json.put(JSMsgKey.sWTON_Action,
                        JSMsgKey.ActionKey.sAction_Action_Success_Then_Call_Web_JS);
                json.put(JSMsgKey.ShareKey.sShare_Action_Name, shareInfo.mAction);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsStr = json.toString();
        }
        return jsStr;
    }

    /**
     * Hides the refresh layout, then re-reads the arguments, restyles and reloads; with no
     * arguments nothing is loaded.
     */
    protected void loadWapPage() {
        setVisable(STATUS_LOADING);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mThisPageWebInfo = (JSWebInfo) bundle.getSerializable("extra.jsweb.info");
            mUseWebCache = bundle.getBoolean("extra.data", false);
            if (mThisPageWebInfo != null) {
                setPageStyle(mThisPageWebInfo);
            }
            onBeginLoadURL(mThisPageWebInfo);
        }
    }

    /**
     * On a successful share the page is told through sharedSuccess; failures are ignored.
     * onDestroy removes the listener.
     */
    protected void addShareListener(final JSShareInfo shareInfo, final HashMap<String, String> logMap) {
        WxShareTools.addListener(new WxShareTools.WXEntryActivityListener() {
            @Override
            public void onSuccess(int shareType) {
                sharedSuccess(shareInfo, logMap);
            }

            @Override
            public void onFail(int shareType) {
            }
        });
    }


    /**
     * Posted to the main thread so the JS call reaches the WebView on the UI thread; the page is
     * notified first and the log is sent after.
     */
    protected void sharedSuccess(final JSShareInfo shareInfo, final HashMap<String, String> logMap) {
        MainHandler.post2Main(new Runnable() {

            @Override
            public void run() {
                String jsFuncContent = makeActionSuccessThenCallWebJson(shareInfo);
                if (!NullUtils.isNull(jsFuncContent)) {
                    // 调用网页的指定JS， 告诉网页该action操作完成
                    loadWebJs(jsFuncContent);
                }
                // 分享成功， 统计数据
                if (logMap != null) {
                    LogUtils.sendUserLog(logMap, 0);
                }
            }
        });
    }

    /**
     * Prefers mPageId, then the URL's localPageId query parameter, otherwise "".
     */
    protected String getPageId(JSWebInfo webInfo) {
        String id = "";
        if (webInfo != null) {
            if(!NullUtils.isNull(webInfo.mPageId)) {
                id =  webInfo.mPageId;
            }else if(webInfo.mURL != null) {
                HttpRequestParser.Request request = HttpRequestParser.parse(webInfo.mURL);
                if(request != null
                        && !NullUtils.isNull(request.getParameter("localPageId"))) {
                    id = request.getParameter("localPageId");
                }
            }
        }
        return id;
    }

    /**
     * Hook called with the page id and URL when the page reports a share click; empty here.
     */
    protected void shareBtnClickedLogMap(final HashMap<String, String> logMap) {

    }

    private void routeLineClicked(JSONObject json) {
        // Returns without action for null JSON or an empty tiny URL.
        if (NullUtils.isNull(json)) return;
        final String tinyUrl = json.optString(JSMsgKey.CommonKey.sCommon_TinyUrl);
        if (NullUtils.isNull(tinyUrl)) return;
        final String url = URLEscape.unescape(tinyUrl);
        try {
            MainHandler.post2Main(new Runnable() {

                @Override
                public void run() {
                    new BrowsCtrl(SysUtils.getMainActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    /**
     * Returns null for null input; coordinates are narrowed to float, and an address is set only
     * when non-empty.
     */
    private Poi intiPoiDetailByJsPointInfo(JSPoiInfo info) {
        if (info == null)
            return null;

        Poi poiDetailEntity = new Poi();
        poiDetailEntity.setCoord((float) info.mCoor_X, (float) info.mCoor_Y);
        poiDetailEntity.setName(info.mName);
        poiDetailEntity.setPhone(info.mPhone);
        poiDetailEntity.setUid(info.mUid);
        poiDetailEntity.setCpid(info.mCPId);
        poiDetailEntity.setDataId(info.mDataId);
        if (!NullUtils.isNull(info.mAddress)) {
            Address address = new Address();
            address.setAddress(info.mAddress);
            poiDetailEntity.setAddress(address);
        }

        Poi.ExtraInfo extraInfo = new Poi.ExtraInfo();
        // Types 0, 1 and 2 map to NORMAL, REPAST and HOTEL; any other type leaves the new
        // ExtraInfo's category unset.
        switch (info.mType) {
        case 0:
            extraInfo.setCategoryType(Poi.CategoryType.NORMAL);
            break;
        case 1:
            extraInfo.setCategoryType(Poi.CategoryType.REPAST);
            break;
        case 2:
            extraInfo.setCategoryType(Poi.CategoryType.HOTEL);
            break;
        }
        poiDetailEntity.setExtraInfo(extraInfo);
        return poiDetailEntity;
    }

    /**
     * Sends the "1402" log and a user log whose type and l fields both carry the route type code.
     */
    private void onGotoClicked(Poi poi, int type) {
        sendLog("1402");
        HashMap<String, String> m = new HashMap<String, String>();
        m.put("e", "2502");
        m.put("from", "7");
        m.put("type", RoutePoiUtils.getRouteTypeCode());
        m.put("l", RoutePoiUtils.getRouteTypeCode());
        LogUtils.sendUserLog(m);
    }

    private void modifyParameter(JSONObject object) {
        if (NullUtils.isNull(object)) return;
        String url = "";
        if (mWebInfo != null) {
            url = mWebInfo.mURL;
        } else if (mThisPageWebInfo != null) {
            url = mThisPageWebInfo.mURL;
        }
        if (NullUtils.isNull(url)) return;
        String param = "";
        if (object.has(JSMsgKey.ModifyParam.sModifyParam_Add)) {
            // The add entry must be a JSON object: optJSONObject returns null otherwise, and
            // keys() then throws.
            JSONObject addJson = object.optJSONObject(JSMsgKey.ModifyParam.sModifyParam_Add);
            @SuppressWarnings("unchecked")
            Iterator<String> keyit = addJson.keys();
            StringBuffer buf = new StringBuffer();
            while (keyit.hasNext()) {
                String key = keyit.next();
                // Keys and values are appended as given, without URL encoding.
                buf.append("&" + key + "=" + addJson.optString(key));
            }
            if (url.indexOf("?") > 0
                    || url.indexOf("#") > 0) {
            } else {
                url = url + "?";
            }
            param = buf.toString();
            url = url + param;
        }
        if (object.has(JSMsgKey.ModifyParam.sModifyParam_Remove)) {
            JSONArray removeJson = object.optJSONArray(JSMsgKey.ModifyParam.sModifyParam_Remove);
            if (removeJson != null && removeJson.length() > 0) {
                String[] removeParams = new String[removeJson.length()];
                for (int i = 0; i < removeJson.length(); i++) {
                    removeParams[i] = removeJson.optString(i);
                }
                // Removal runs after adding, so a name in both lists ends up removed.
                url = removeParams(url, removeParams);
            }
        }
        if (mWebInfo != null) {
            mWebInfo.mURL = url;
        } else if (mThisPageWebInfo != null) {
            mThisPageWebInfo.mURL = url;
        }
    }

    /**
     * Removes each "name=value" that follows "?" or "&", with one following "&", and then strips
     * trailing "?" or "&". Example: "x?a=1&b=2" with a gives "x?b=2"; "x?a=1" gives "x". Names go
     * into the regex unquoted.
     */
    public static String removeParams(String url, String... params) {
        StringBuffer bf = new StringBuffer();
        bf.append("(");
        for (int i = 0; i < params.length; i++) {
            bf.append(params[i]);
            bf.append("|");
        }
        // With no names this leaves an unbalanced pattern and replaceAll throws; modifyParameter
        // calls it only with at least one name.
        bf.deleteCharAt(bf.length() - 1);
        bf.append(")");
        url = url.replaceAll("(?<=[\\?&])" + bf.toString() + "=[^&]*&?", "");
        return url.replaceAll("(\\?|&+)$", "");
    }

}
