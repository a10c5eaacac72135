/*
 * Hosts a WebView page whose URL, bottom toolbar and back-button style come from a JSWebInfo
 * stored under extra.jsweb.info in the page arguments, and answers the messages that page sends
 * through the JavaScript bridge. bindViews caches the views, onActivityCreated installs the chrome
 * and view clients, and the first onPageShow applies the web info and loads its URL; later shows
 * reload only when a bridge message set needRefresh or refreshOnLogin. handleJsMessage dispatches
 * on the action string to handlers that open pages, run searches, start login or logout, check for
 * upgrades, edit the stored URL or pick a photo, and replies go back to the page as JSON strings
 * through handleBackOrPay. URLs on the hosts in MAP_HOSTS get the moblog and user parameter
 * strings appended, title changes and upgrade checks pass through a Handler on the main looper,
 * and several protected empty methods are hooks for subclasses.
 */
package com.evrovan.map.android.sogounav.webclient;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.ShareLinkHandler;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.maps.upgrade.UpgradeCheckTask;
import com.evrovan.map.android.maps.upgrade.UpgradeManager;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.util.SessionLog;
import com.evrovan.map.android.maps.util.UrlParser;
import com.evrovan.map.android.maps.util.UserInfoParams;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.DriveRestrictionChecker;
import com.evrovan.map.android.sogounav.listener.ListenerHolder;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.android.sogounav.route.RoutePoiUtils;
import com.evrovan.map.android.sogounav.search.poi.SearchResultPage;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.user.UserManager;
import com.evrovan.map.android.sogounav.user.UserOperationListener;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.common.thread.UiThread2;
import com.evrovan.map.mobile.geo.CharsetConverter;
import com.evrovan.map.mobile.geo.SogouQueryParams;
import com.evrovan.map.mobile.geo.CoordinateConverter;
import com.evrovan.map.mobile.geo.DrawableBitmapUtils;
import com.evrovan.map.mobile.geo.StringUtils;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.appupdate.AppUpdateQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Provide a web page fragment
 */
public class WebPageFragment extends BaseWebPage {

    /**
     * Back and forward history buttons; bindViews creates them disabled, and onPageDone and
     * applyWebInfo re-enable each from webView.canGoBack and canGoForward.
     */
    private ImageButton prevButton;
    private ImageButton nextButton;
    private ImageButton refreshButton;

    /**
     * Whole bottom toolbar; applyWebInfo shows it only when mToolBar is 1 and hides it for any
     * other value.
     */
    private View bottomBar;
    protected ViewGroup videoContainer;
    protected ViewGroup nonVideoContainer;
    /**
     * Error overlay toggled by setRefreshVisible: onLoadError shows it for connection-type
     * failures and startCameraCapture hides it before reloading.
     */
    protected View refreshLayout ;
    protected ViewGroup titleLayout;
    protected ViewGroup contentLayout;
    protected LinearLayout titleBackLayout;
    protected LinearLayout titleRightLayout = null;
    protected View titleView;
    protected TextView titleText;
    protected RadioGroup titleGroup;
    protected ProgressBar progressBar;
    protected TextView loadingText;
    protected JSShareInfo shareInfo = null;
    /**
     * Set from shareClickedinWeb params; it is only reassigned when params are non-null, so it
     * otherwise keeps the previous value.
     */
    private JSShareInfo clickedShareInfo = null;
    protected ImageView backIcon;
    /**
     * Read from the page arguments on the first show and on every reload; appendQueryParams
     * rewrites its mURL when overrideWebInfo is null, and setTitleText reads its mTitleStyle.
     */
    private JSWebInfo webInfo;
    /**
     * Takes precedence over webInfo wherever both are consulted: the URL edited by
     * appendQueryParams and the page id and URL sent to onPageStats.
     */
    protected JSWebInfo overrideWebInfo;
    /**
     * Compared against URL hosts by hostMatches, which also accepts any subdomain; loadWebInfo
     * checks only index 0, while isMapHostUrl and appendCommonParams accept either entry. Entries
     * must stay lowercase because the parsed host is lowercased before comparison.
     */
    protected static final String[] MAP_HOSTS = new String[]{"map.provider.example", "map.provider-alt.example"};

    /**
     * Returns web.clone() of the entry stored under extra.jsweb.info rather than the stored
     * object; a null bundle or a missing entry gives null.
     */
    public JSWebInfo parseWebInfo(Bundle data) {
        if (data == null) {
            return null;
        }
        JSWebInfo web = (JSWebInfo) data.getSerializable("extra.jsweb.info");
        if (web != null) {
            return web.clone();
        }
        return null;
    }

    /**
     * Inflating with attachToRoot false returns the layout without adding it to root; bindViews
     * then caches every child view the rest of the class uses.
     */
    @Override
    public View onCreatePageView(LayoutInflater inflater,
                                          ViewGroup root, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_common_thirdpart_web, root, false);
        bindViews(view);
        return view;
    }

    /**
     * Must run before onActivityCreated, onPageShow and the click handlers, since they all use
     * webView from here. titleRightLayout and titleBackLayout are dereferenced without a check, so
     * the layout has to contain them; the other lookups are null-checked so layouts without a
     * title group, bottom bar or history buttons still work.
     */
    protected void bindViews(View view) {
        webView = (WebView) view.findViewById(R.id.sogounav_ThirdPartWebView);
        videoContainer = (ViewGroup) view.findViewById(R.id.videoLayout);
        nonVideoContainer = (ViewGroup) view.findViewById(R.id.nonVideoLayout);
        refreshLayout = view.findViewById(R.id.sogounav_refresh_layout);
        titleLayout = (ViewGroup) view
                .findViewById(R.id.sogounav_ThirdPartWebTitleLayout);
        contentLayout = (ViewGroup) view
                .findViewById(R.id.sogounav_ThirdPartWebContentLayout);
        titleBackLayout = (LinearLayout) view
                .findViewById(R.id.sogounav_ThirdPartWebTitleBackLayout);

        titleRightLayout = (LinearLayout) view.findViewById(R.id.sogounav_ThirdPartWebTitleRightLayout);
        titleRightLayout.setVisibility(View.VISIBLE);

        backIcon = (ImageView) titleBackLayout.findViewById(R.id.sogounav_ThirdPartWebTitleBack);
        titleText = (TextView) view.findViewById(R.id.sogounav_ThirdPartWebTitleTxt);
        titleView = view.findViewById(R.id.sogounav_ThirdPartWebTitleView);
        titleGroup = (RadioGroup) view.findViewById(R.id.sogounav_ThirdPartWebTitleGroup);
        if (titleGroup != null) {
            titleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Mirrors checkTab: the right button reports tab 2 and any other checked id
                    // reports tab 1.
                    int tab = (checkedId == R.id.sogounav_right_manager) ? 2 : 1;
                    onTabSwitched(tab);
                }
            });
        }
        progressBar = (ProgressBar) view.findViewById(R.id.sogounav_ThirdPartWebTitleProgress);
        loadingText = (TextView) view.findViewById(R.id.sogounav_webpage_loading);
        bottomBar = view.findViewById(R.id.sogounav_ThirdPartWebBottom);
        prevButton = (ImageButton) view.findViewById(R.id.sogounav_ThirdPartWebPre);
        nextButton = (ImageButton) view.findViewById(R.id.sogounav_ThirdPartWebNext);
        refreshButton = (ImageButton) view
                .findViewById(R.id.sogounav_ThirdPartWebRefresh);

        // Both the back layout and the icon inside it route taps to onBackPressed, so a tap on
        // either behaves the same.
        if (titleBackLayout != null) {
            titleBackLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        if(nextButton != null) {
            // Disabled at first because the WebView has no history before its first load;
            // onPageDone updates the state after each page finishes.
            nextButton.setEnabled(false);
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goForward();
                }
            });
        }

        if(prevButton != null) {
            prevButton.setEnabled(false);
            prevButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.goBack();
                }
            });
        }

        if(backIcon != null) {
            backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Reloads the page currently in the WebView, unlike startCameraCapture, which re-reads the
        // URL from the page arguments.
        if(refreshButton != null) {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
        }
    }

    // 3 shows the refresh layout, any other action hides it
    private void setRefreshVisible(int action){
        switch (action){
            case 3:
                refreshLayout.setVisibility(View.VISIBLE);
                break;
            default:
                refreshLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * super runs first, then the page closes itself right away when the drive restriction check
     * returns true.
     */
    @Override
    public void onPageCreate(Bundle outState) {
        super.onPageCreate(outState);
        if(DriveRestrictionChecker.checkDriveRestriction()){
            closePage();
        }
    }

    /**
     * Limits onLoadError2 to one call per onActivityCreated; onLoadError increments it and
     * onActivityCreated resets it to 0.
     */
    private int errorCount = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resetting both means a recreated activity reports its first load error again and reloads
        // from the arguments on the next onPageShow.
        errorCount = 0;
        firstStart = true;
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // A progress of 0 or 100 hides the bar and anything in between shows it, so a
                    // load at 40 shows the bar and the final 100 hides it.
                    if (newProgress == 100 || newProgress == 0) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Pending what-0 messages are dropped before posting, so when several titles
                // arrive in quick succession only the latest reaches setTitleText, which then runs
                // on the main looper.
                titleHandler.removeMessages(0);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = title;
                titleHandler.sendMessage(msg);
                super.onReceivedTitle(view, title);
            }
        });
        // Every navigation inside the page is handed to loadUrl and true is returned so the
        // WebView does not load it itself, making in-page links take the same path as the initial
        // load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                loadUrl(url);
                return true;
            }
        });
    }

    /**
     * Called with the photo chosen after takePhoto opened the picker; Picasso decodes it into
     * imageTarget, and any exception thrown while starting the load is only printed.
     */
    @Override
    public void onImagePicked(final Uri uri) {
        try {
            Picasso.get().load(uri).into(imageTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept in a field because Picasso holds Target objects only weakly, so a Target created inline
     * could be collected before the bitmap arrives. A failed load is silently dropped: no upload
     * and no toast.
     */
    private Target imageTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            try {
                uploadBitmap(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
                MessageToastManager.CustomToast.showResText(R.string.sogounav_error_unknown, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPrepareLoad(Drawable errorDrawable) {

        }

        @Override
        public void onBitmapFailed(Exception e, Drawable drawable) {

        }
    };

    /**
     * Compresses the bitmap with a limit of 1024 and Base64-encodes it on the io scheduler, then
     * on the main thread wraps the string as a JSON object with action uploadPhoto and the photo
     * field and passes it to handleBackOrPay. Base64.DEFAULT inserts a line break every 76 output
     * characters, which JSONObject escapes as \n. Any failure in the chain ends in the same short
     * error toast.
     */
    private void uploadBitmap(final Bitmap bitmap) {
        Flowable.just(bitmap)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MessageToastManager.CustomToast.showText("出错啦", Toast.LENGTH_SHORT).show();
                    }
                })
                .map(new Function<Bitmap, byte[]>() {
                    @Override
                    public byte[] apply(Bitmap bitmap) {
                        return DrawableBitmapUtils.compressBitmap(bitmap, 1024);
                    }
                })
                .map(new Function<byte[], String>() {
                    @Override
                    public String apply(byte[] bytes) {
                        return Base64.encodeToString(bytes, Base64.DEFAULT);
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        // A JSONException from put or toString ends here with the same toast, and
                        // nothing is sent to the page.
                        try {
                            JSONObject record = new JSONObject();
                            record.put(WebKeys.actionKey, "uploadPhoto");
                            record.put(WebKeys.photoKey, s);
                            handleBackOrPay(record.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MessageToastManager.CustomToast.showText("出错啦", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        MessageToastManager.CustomToast.showText("出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * True until the end of the first onPageShow, so the URL from the arguments loads only once
     * per activity creation; later shows keep the current page unless a refresh flag asks for a
     * reload.
     */
    private boolean firstStart = true;
    @Override
    public void onPageShow() {
        super.onPageShow();
        // Cleared on every show; only the first show, or a reload through startCameraCapture, sets
        // it again from the extra.data argument.
        useCache = false;
        if (firstStart) {
            // 加载网页
            Bundle arguments = getPageArguments();
            if (arguments != null) {
                webInfo = (JSWebInfo) arguments.getSerializable("extra.jsweb.info");
                useCache = arguments.getBoolean("extra.data", false);
                if (webInfo != null) {
                    applyWebInfo(webInfo);
                }
                // Called even when no web info was found, which is harmless because loadWebInfo
                // returns early for null.
                loadWebInfo(webInfo);
            }
        }

        // Whichever branch runs, both restartFlag and recoverFlag are false once a show completes.
        if(restartFlag){
            restartFlag = false;
            if (recoverFlag) {
                recoverFlag = false;
            }
        } else {
            restartFlag = false;
            recoverFlag = false;
        }

        Logger2.info("WebPage","on start need refresh :"+needRefresh);
        // needRefresh is set by the backPageRefresh message and consumed here once, so the reload
        // happens when the page is shown again rather than at the moment the message arrives.
        if(needRefresh){
            needRefresh = false;
            startCameraCapture();
        }
        // Set by startLoginActivity; the flag is cleared whether or not the user logged in, so a
        // cancelled login does not reload the page on a later show.
        if (refreshOnLogin) {
            refreshOnLogin = false;
            if (UserManager.isLoggedIn()) {
                startCameraCapture();
            }
        }
        // Cleared last so the load block above runs on the first show and the refresh checks still
        // run on the same call.
        firstStart = false;
    }

    /**
     * Set on a login request and read once by the next onPageShow.
     */
    protected boolean refreshOnLogin = false;
    protected boolean restartFlag = false;
    protected boolean recoverFlag = false;

    /**
     * Cancels any upgrade check started through the checkAppUpgrade message once the page is
     * hidden.
     */
    @Override
    public void onPageHide() {
        super.onPageHide();
        UpgradeManager.getInstance().cancelUpgradeCheck();
    }

    /**
     * Drops the listener that reportShare registers in ListenerHolder before the base class tears
     * the page down.
     */
    @Override
    public void onPageDestroy() {
        ListenerHolder.clearListener();
        super.onPageDestroy();
    }

    @Override
    public boolean isCustomPage() {
        return true;
    }

    /**
     * Set only by the backPageRefresh message and read and cleared by onPageShow.
     */
    protected Boolean needRefresh = false;

    /**
     * Dispatches on the exact action string; a null message or null action is ignored and any
     * unmatched action goes to onUnknownMessage. Most branches call methods on jsMessage.params
     * directly, so they expect a params object to be present; EmptyUtils only gates the debug log
     * here.
     */
    @Override
    protected void handleJsMessage(JsMessage jsMessage) {
        if (jsMessage == null || jsMessage.action == null)
            return;
        if (!EmptyUtils.isEmpty(jsMessage.params))
            Logger2.debug("WebPage", "handleJSMessage::" + jsMessage.params.toString());
        JSONObject jsonParams = jsMessage.params;
        if (jsMessage.action.equals("setNavigationBarTitle")) {
            // 设置标题
            String title = CharsetConverter.fixMojibake(jsMessage.params.optString(WebKeys.titleKey));
            // Empty titles are ignored so the current title stays; a non-empty one takes the same
            // debounced Handler path as onReceivedTitle, so whichever arrives last wins.
            if(!EmptyUtils.isEmpty(title)){
                titleHandler.removeMessages(0);
                Message msg = new Message();
                msg.what = 0;
                msg.obj = title;
                titleHandler.sendMessage(msg);
            }
        } else if (jsMessage.action.equals("showOnMap")) {
            handleShowOnMap(jsMessage);
        } else if (jsMessage.action.equals("openWeb")) {
            // 打开新的网页
            handleOpenWeb(jsMessage);
        } else if (jsMessage.action.equals("openWithBrowser")) {
            // 外部浏览器打开
            JSWebInfo web = JsInfoParser.parseWebInfo(jsMessage.params);
            // Only the URL of the parsed web info is used; a payload that does not parse opens
            // nothing.
            if (web != null) {
                openExternalUrl(web.mURL);
            }
        } else if (jsMessage.action.equals("clickedGoButton")) {
            final JSPoiInfo poiInfo = JsInfoParser.parsePoiInfo(jsMessage.params);
            final String type = jsMessage.params.optString("type");
            final Poi poi = toPoi(poiInfo);
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The type string from the page becomes an int only when numeric, so "2" gives
                    // 2 and "abc" or "" gives -1; the log call runs on the UI thread.
                    int iType = StringUtils.isNumeric(type) ? Integer.parseInt(type) : -1;
                    reportGoButtonClick(poi, iType);
                }
            });
        } else if (jsMessage.action.equals("openSearchResultFromKey")) {
            String key = CharsetConverter.fixMojibake(jsMessage.params.optString("key"));
            String lat = jsMessage.params.optString("lat");
            String lng = jsMessage.params.optString("lon");
            Coordinate coord = null;
            // Coordinates from the page win when both lat and lon are non-empty; a non-numeric
            // value makes Float.parseFloat throw a NumberFormatException out of handleJsMessage.
            if (!EmptyUtils.isEmpty(lat) && !EmptyUtils.isEmpty(lng)) {
                float dLat = Float.parseFloat(lat);
                float dLng = Float.parseFloat(lng);
                Poi myPoi = new Poi(dLat, dLng);
                coord = myPoi.getCoord();
            } else {
                LocationInfo li;
                Coordinate currentCoord;
                // Without coordinates from the page, the current location is used after conversion
                // from engine coordinates; when no location is available a long toast about the
                // missing location is shown instead.
                if (LocationController.getInstance() != null && (li = LocationController.getCurrentLocation()) != null) {
                    currentCoord = CoordinateConverter.fromEngineCoordinate(li.getLocation());
                } else {
                    currentCoord = null;
                }
                if (null != currentCoord) {
                    coord = new Coordinate(currentCoord.getX(), currentCoord.getY());
                    String name = MapUtils.getStringById(R.string.sogounav_common_my_position);
                    Poi poi = new Poi();
                    poi.setName(name);
                    poi.setCoord(coord);
                } else {
                    MessageToastManager.CustomToast.showResTextInContext(MapUtils.getApplication(),
                            R.string.sogounav_location_error_no_net, Toast.LENGTH_LONG).show();
                }
            }

            PoiQueryParams params = null;
            if (!EmptyUtils.isEmpty(key)) {
                MapWrapper mapWrapper = MapUtils.getMapController2();
                if (mapWrapper != null) {
                    params = PoiQueryBuilder.createCoordinateParams(key,
                            coord, 1, 10, mapWrapper.getZoom(), true, true);
                }
                if (params != null) {
                    params.setGetLine(false);
                    params.setGetArroundEntrance(true);
                }
            }
        } else if (jsMessage.action.equals("openSearchResultFromUidList")) {
            // A payload that does not parse ends the handling here without any search.
            JsMultiPoiInfo multi = JsInfoParser.parseMultiPoiInfo(jsMessage.params);
            if (multi == null)
                return;
            String title = multi.title;
            // Null entries are skipped and the others are joined with commas, so entries with uids
            // 11 and 22 give "11,22"; an empty join means no search is started.
            StringBuilder uidsBuild = new StringBuilder();
            StringBuilder namesBuild = new StringBuilder();
            if (multi.poiInfos != null && multi.poiInfos.size() > 0) {
                for (int i = 0; i < multi.poiInfos.size(); i++) {
                    JsMultiPoiInfo.PoiInfo pi = multi.poiInfos.get(i);
                    if (pi != null) {
                        if (uidsBuild.length() > 0) {
                            uidsBuild.append(",");
                            uidsBuild.append(pi.uid);
                        } else {
                            uidsBuild.append(pi.uid);
                        }
                        if (namesBuild.length() > 0) {
                            namesBuild.append(",");
                            namesBuild.append(pi.name);
                        } else {
                            namesBuild.append(pi.name);
                        }
                    }
                }
            }
            String uids = uidsBuild.toString();
            PoiQueryParams pqp = null;
            if (!EmptyUtils.isEmpty(uids)) {
                MapWrapper mapWrapper = MapUtils.getMapController2();
                // The search parameters need the current zoom, so without a map controller no
                // search is run.
                if (mapWrapper != null) {
                    pqp = PoiQueryBuilder.createSearchParams(uids, "",
                             1, 10, mapWrapper.getZoom(),  true,
                            true);
                }
                if (pqp != null) {
                    pqp.setGetLine(false);
                    pqp.setGetArroundEntrance(true);
                    // The title and highlight target are stored on the shared searchCallback
                    // before the search starts and read back in onSearchResult. A non-numeric
                    // highlightpoiindex leaves selectIndex at its current value, -1 after a clear.
                    searchCallback.fixedTitle = title;
                    if (StringUtils.isNumeric(multi.highlightpoiindex)) {
                        searchCallback.selectIndex = Integer.parseInt(multi.highlightpoiindex);
                    }
                    searchCallback.selectUid = multi.highlightpoiuid;
                    final PoiQueryParams pqp2 = pqp;
                    // The search itself is started on the UI thread, with results delivered to
                    // searchCallback.
                    UiThread2.runOnUiThread(new Runnable() {
                        public void run() {
                            ServiceLocator.getSearchService().searchWithParamsDefault(
                                    "sogoumap.action.normal", pqp2, searchCallback , true, true, true);
                        }
                    });
                }
            }
        } else if (jsMessage.action.equals("getAward")) {
            MessageToastManager.CustomToast.showText("服务器错误，奖品信息不全", Toast.LENGTH_LONG).show();
        } else if (jsMessage.action.equals("userLogin")) {
            // optInt yields 0 for a missing or non-numeric value.
            int type = jsMessage.params.optInt("type");
            int where = jsMessage.params.optInt("WhereToGo");
            startLoginActivity(type, where);
        } else if(jsMessage.action.equals("showSubject")){
            JSWebInfo web = JsInfoParser.parseWebInfo(jsonParams);
            String pageId = jsonParams.optString(WebKeys.localPageIdKey);

        }else if(jsMessage.action.equals("showActivity")){
            JSWebInfo web = JsInfoParser.parseWebInfo(jsonParams);
            String pageId = jsMessage.params.optString(WebKeys.localPageIdKey);

        }else if(jsMessage.action.equals("downloadApp")){
            // Parses the app description and passes it to upgradeApp, which handles a null result.
            JSAppInfo appInfo = JsInfoParser.parseAppInfo(jsMessage.params);
            upgradeApp(appInfo);
        }else if(jsMessage.action.equals("AwardNeedLogin")){
            showAwardError(jsMessage);
        }else if (jsMessage.action.equals("checkAppUpgrade")) {
            // Posting what 2 runs checkAppUpdate on the main looper, whatever thread delivered the
            // bridge message.
            Message msg = new Message();
            msg.what = 2;
            titleHandler.sendMessage(msg);
        }else if(jsMessage.action.equals("lotteryAward")) {

        }else if(jsMessage.action.equals("shareClickedinWeb")) {
            if(jsonParams != null){
                clickedShareInfo = JsInfoParser.parseShareInfo(jsonParams);
            }
            if(clickedShareInfo != null) {
                HashMap<String, String> fragmentParams = new HashMap<String, String>();
                // The page id and URL come from overrideWebInfo when present, else from webInfo;
                // with neither, onPageStats gets an empty map.
                if (overrideWebInfo != null) {
                    fragmentParams.put("pageid", getPageId(overrideWebInfo));
                    fragmentParams.put("url", overrideWebInfo.mURL);
                } else if (webInfo != null) {
                    fragmentParams.put("pageid", getPageId(webInfo));
                    fragmentParams.put("url", webInfo.mURL);
                }
                onPageStats(fragmentParams);

                HashMap<String, String> reportParams = new HashMap<String, String>();
                reportParams.put("e","9940");
                reportParams.put("pageid", getPageId(webInfo));
                reportShare(clickedShareInfo, reportParams);
            }
        }else if(jsMessage.action.equals("backPageRefresh")) {
            // Only records the request; the reload happens in the next onPageShow.
            needRefresh = true;
            Logger2.info("WebPage","handlemessage need refresh :"+needRefresh);
        }else if(jsMessage.action.equals("submitSuccessThenCallClient")){
            if(jsonParams == null)
                return;
            boolean isSuccess =jsonParams.optBoolean(WebKeys.ResultKeys.successKey);
            String action = jsonParams.optString(WebKeys.ResultKeys.whichActionKey);
        }else if(jsMessage.action.equals("refreshWebPage")){
            // Reloads immediately from the page arguments instead of waiting for the next show.
            startCameraCapture();
        }else if(jsMessage.action.equals("startRoadRemindSettingPage")||jsMessage.action.equals("todayAndTomScore")){

        } else if (jsMessage.action.equals("routelineClicked")) {
            launchAppModule(jsMessage.params);
        }else if(jsMessage.action.equals("openScoreTaskPage")) {
            openScoreTask();
        } else if(jsMessage.action.equals("openScoreDetailPage")) {
            openScoreDetail();
        }else if(jsMessage.action.equals("modifyparameter")){
            // Edits the stored URL only; nothing here reloads the page.
            appendQueryParams(jsMessage.params);
        } else if (jsMessage.action.equals("takePhoto")) {
            // The chosen image comes back through onImagePicked, which uploads it to the page as
            // Base64.
            startAlbumPick();
        } else if (jsMessage.action.equals("onBackPressed")){
            onBackPressed();
        } else if (jsMessage.action.equals("logout")) {
            logout();
        } else {
            onUnknownMessage(jsMessage);
        }
    }

    private void startAlbumPick() {
        openPhotoPicker();
    }

    /**
     * Same steps as the first-show block in onPageShow but unconditional: hide the error overlay,
     * re-read the web info and the extra.data flag from the arguments, apply the page chrome and
     * load the URL. Used by the needRefresh, refreshOnLogin and refreshWebPage paths.
     */
    protected void startCameraCapture() {
        setRefreshVisible(1);
        Bundle arguments = getPageArguments();
        if (arguments != null) {
            webInfo = (JSWebInfo) arguments.getSerializable("extra.jsweb.info");
            useCache = arguments.getBoolean("extra.data", false);
            if (webInfo != null) {
                applyWebInfo(webInfo);
            }
            loadWebInfo(webInfo);
        }
    }

    protected void reportShare(JSShareInfo info, HashMap<String, String> fragmentParams) {
        ListenerHolder.setListener(new ListenerHolder.Listener() {
        });
    }

    /**
     * Precedence is the explicit mPageId, then the localPageId query parameter of mURL, then an
     * empty string. For example an empty mPageId with mURL ending in ?localPageId=7 gives "7", and
     * a null webInfo gives "".
     */
    protected String getPageId(JSWebInfo webInfo) {
        String pageID = "";
        if (webInfo != null) {
            if (!EmptyUtils.isEmpty(webInfo.mPageId)) {
                pageID = webInfo.mPageId;
            } else if (webInfo.mURL != null) {
                UrlParser.ParsedUrl info = UrlParser.parse(webInfo.mURL);
                if (info != null) {
                    if (!EmptyUtils.isEmpty(info.getParam("localPageId"))) {
                        pageID = info.getParam("localPageId");
                    }
                }
            }
        }
        return pageID;
    }

    /**
     * Hook for subclasses; onLoadError calls it at most once per onActivityCreated.
     */
    protected void onLoadError2(int errorCode, String description, String failingUrl) {
    }

    /**
     * Sends a JSON string reply to the page through androidCalWebview; the photo upload and logout
     * results use it.
     */
    protected void handleBackOrPay(String result) {
        androidCalWebview(result);
    }

    /**
     * Shows a long unknown-error toast only for a logged-in user; otherwise the message has no
     * visible effect.
     */
    protected void showAwardError(JsMessage jsMessage) {
        if(UserManager.isLoggedIn()){
            MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_error_unknown), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hook called with 2 when the right title tab is checked and 1 for any other tab.
     */
    protected void onTabSwitched(int tab) {
    }

    protected void onUnknownMessage(JsMessage message) {
    }

    /**
     * Called when a page finishes; syncs the history buttons with the WebView's back and forward
     * state and hides the loading text if it is still showing.
     */
    @Override
    protected void onPageDone(String url) {
        if (nextButton != null) {
            nextButton.setEnabled(webView.canGoForward());
        }
        if (prevButton != null) {
            prevButton.setEnabled(webView.canGoBack());
        }
        // 加载完毕之后隐藏加载框
        if (loadingText != null && loadingText.getVisibility() == View.VISIBLE) {
            loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * Host lookup, connect and proxy authentication failures show a long network-error toast, when
     * a page context exists, and the refresh overlay; other error codes go only to super and the
     * one-time hook.
     */
    @Override
    protected void onLoadError(int errorCode, String description,
                                          String failingUrl) {
        super.onLoadError(errorCode, description, failingUrl);
        if((errorCode == WebViewClient.ERROR_HOST_LOOKUP) || (errorCode == WebViewClient.ERROR_CONNECT) || (errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION)){
            if(getPageContext() != null){
                MessageToastManager.CustomToast.showResTextInContext(getPageContext(), R.string.sogounav_error_http, Toast.LENGTH_LONG).show();
            }
            setRefreshVisible(3);
        }
        // Only the first error after onActivityCreated reaches onLoadError2; a second failure is
        // passed over until errorCount is reset.
        if(errorCount < 1){
            onLoadError2(errorCode,description,failingUrl);
            errorCount++;
        }
    }

    protected  void loadWebInfo(JSWebInfo info){
        if (info != null && !EmptyUtils.isEmpty(info.mURL)) {
            if(hostMatches(info.mURL, MAP_HOSTS[0])){
                StringBuffer buffer = new StringBuffer(info.mURL);
                if(buffer.toString().indexOf("?")<=0 && buffer.toString().indexOf("#")<=0){
                    buffer.append("?");
                }
                loadUrl(
                        buffer.append(SogouQueryParams.getInstance().getMobLog())
                                .append(UserInfoParams.getInstance().buildParamString())
                                .toString());
            }else{
                loadUrl(info.mURL);
            }
        }
    }

    /**
     * True when the URL's host equals, or is a subdomain of, any entry in MAP_HOSTS; an empty URL
     * gives false.
     */
    public boolean isMapHostUrl(String url) {
        if (EmptyUtils.isEmpty(url)) {
            return false;
        } else {
            for (String host : MAP_HOSTS) {
                if (hostMatches(url, host)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The host is parsed with Uri and lowercased with Locale.US before an exact or dot-suffix
     * comparison, so a.map.provider.example matches but xmap.provider.example does not. A URL
     * without a host, such as a relative path, gives false.
     */
    private static boolean hostMatches(String url, String host) {
        if (EmptyUtils.isEmpty(url)) {
            return false;
        }
        String urlHost = Uri.parse(url).getHost();
        if (urlHost == null) {
            return false;
        }
        urlHost = urlHost.toLowerCase(Locale.US);
        return urlHost.equals(host) || urlHost.endsWith("." + host);
    }

    public String appendCommonParams(String url) {
        if (EmptyUtils.isEmpty(url))
            return url;
        if (url.indexOf("file://") != 0 && !isMapHostUrl(url)) {
            return url;
        }
        String loginName = null;
        // The login id is fetched only when a user is logged in and user data exists; otherwise
        // loginName stays null and is treated as logged out below.
        if (UserManager.isLoggedIn() && UserManager.getUserData() != null) {
            loginName = UserManager.getLoginId(true);
        }
        StringBuffer urlBuilder = new StringBuffer(url);
        if(urlBuilder.toString().indexOf("?")<=0 && urlBuilder.toString().indexOf("#")<=0){
            urlBuilder.append("?");
        }

        // 设置时间戳
        if (urlBuilder.toString().indexOf("&t=") < 0) {
            urlBuilder.append("&t=");
            urlBuilder.append(System.currentTimeMillis());
        } else {
            String val = replaceQueryParam(urlBuilder.toString(), "t", String.valueOf(System.currentTimeMillis()));
            urlBuilder.replace(0,urlBuilder.length(),val);
        }

        // 设置是否已经登录
        if (urlBuilder.toString().indexOf("&loginState=") < 0) {
            urlBuilder.append("&loginState=");
            urlBuilder.append(UserManager.isLoggedIn() ? 1 : 0);
        } else {
            String val = replaceQueryParam(urlBuilder.toString(), "loginState",
                    UserManager.isLoggedIn() ? "1" : "0");
            urlBuilder.replace(0,urlBuilder.length(),val);
        }
        // 设置登录用户名
        if (urlBuilder.toString().indexOf("&loginName=") < 0) {
            if (UserManager.isLoggedIn() && (loginName != null)) {
                urlBuilder.append("&loginName=");
                urlBuilder.append(loginName);
            }
        } else {
            // An existing loginName is blanked to loginName= when no one is logged in, so a stale
            // name does not survive logout.
            String val;
            if (UserManager.isLoggedIn() && (loginName != null)) {
                val = replaceQueryParam(urlBuilder.toString(), "loginName",
                        loginName);
            } else {
                val = replaceQueryParam(urlBuilder.toString(), "loginName",
                        "");
            }
            urlBuilder.replace(0,urlBuilder.length(),val);
        }

        if (urlBuilder.toString().indexOf("&moblog=") < 0) {
            urlBuilder.append(SogouQueryParams.getInstance().getMobLog());
        } else {
            // The check looks for the 8-character &moblog= prefix, and substring(8) strips that
            // prefix from getMobLog() so only its value replaces the old one; getMobLog() is
            // therefore expected to start with exactly that prefix.
            String val = replaceQueryParam(urlBuilder.toString(), "moblog",
                    SogouQueryParams.getInstance().getMobLog().substring(8));
            urlBuilder.replace(0,urlBuilder.length(),val);
        }

        if(urlBuilder.toString().indexOf("&userblog=") < 0){
            urlBuilder.append(UserInfoParams.getInstance().buildParamString());
        }else{
            // Likewise substring(10) drops the 10-character &userblog= prefix from
            // buildParamString() before rewriting the existing value.
            String val = replaceQueryParam(urlBuilder.toString(), "userblog",
                    UserInfoParams.getInstance().buildParamString().substring(10));
            urlBuilder.replace(0,urlBuilder.length(),val);
        }
        String cameraPermission = requestCameraPermission();
        urlBuilder.append(cameraPermission);
        return urlBuilder.toString();
    }

    /**
     * Hook returning a string appended to the end of URLs built by appendCommonParams; the empty
     * default appends nothing.
     */
    protected String requestCameraPermission() {
        return "";
    }

    /**
     * Replaces every occurrence of one or more & followed by param= and a value up to the next &,
     * each with a single &param=val. For example a?x=1&&t=5&y=2 with t and 9 gives a?x=1&t=9&y=2.
     * A parameter directly after ? is not matched. param goes into the regex and val into the
     * replacement without quoting, so $ or \ in val, or regex characters in param, are interpreted
     * by replaceAll. An empty url or param returns url unchanged.
     */
    public static String replaceQueryParam(String url, String param,
                                           String val) {
        if (EmptyUtils.isNotEmpty(url) &&  EmptyUtils.isNotEmpty(param)) {
            return url.replaceAll("(&+" + param + "=[^&]*)",
                    "&" + param + "=" + val);
        }
        return url;
    }

    /**
     * Applies page chrome from the web info and then sets the title; null info changes nothing. A
     * toolbar value of 1 shows the bar and history buttons, with enabled state from the current
     * history, and any other value hides the bar.
     */
    protected void applyWebInfo(JSWebInfo info) {
        if (info != null) {
            if (info.mToolBar == 1) {

                if (bottomBar != null) {
                    bottomBar.setVisibility(View.VISIBLE);
                }
                if (refreshButton != null) {
                    refreshButton.setVisibility(View.VISIBLE);
                }
                if (nextButton != null) {
                    nextButton.setVisibility(View.VISIBLE);
                    nextButton.setEnabled(webView.canGoForward());
                }
                if (prevButton != null) {
                    prevButton.setVisibility(View.VISIBLE);
                    prevButton.setEnabled(webView.canGoBack());
                }
            } else {
                if (bottomBar != null) {
                    bottomBar.setVisibility(View.GONE);
                }
            }

            // Styles 0, 1 and 4 show the standard back icon and style 2 shows a black one; any
            // value above 5 leaves the back icon as it was.
            if(info.mBackBtnStyle == 0){
                backIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_back_selector));
                backIcon.setVisibility(View.VISIBLE);
            }else if(info.mBackBtnStyle == 1){
                backIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_back_selector));
                backIcon.setVisibility(View.VISIBLE);
            }else if(info.mBackBtnStyle == 2){
                backIcon.setImageDrawable(MapUtils.getSkinDrawable(R.color.sogounav_black));
                backIcon.setVisibility(View.VISIBLE);
            }else if(info.mBackBtnStyle == 3){
                // Style 3 removes the content top margin and the title background and hides the
                // progress bar and title text, keeping only the back icon. The cast requires
                // contentLayout to sit inside a RelativeLayout, or a ClassCastException follows.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                params.topMargin = 0;
                contentLayout.setLayoutParams(params);
                titleLayout.setBackgroundDrawable(null);

                backIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_back_selector));
                progressBar.setVisibility(View.GONE);
                backIcon.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.INVISIBLE);
            }else if(info.mBackBtnStyle == 4){
                backIcon.setImageDrawable(MapUtils.getSkinDrawable(R.drawable.sogounav_col_ic_back_selector));
                backIcon.setVisibility(View.VISIBLE);
            }else if(info.mBackBtnStyle == 5){
                // Style 5 also removes the top margin but hides the whole title layout, back icon
                // included.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)contentLayout.getLayoutParams();
                params.topMargin = 0;
                contentLayout.setLayoutParams(params);

                backIcon.setVisibility(View.INVISIBLE);
                titleLayout.setBackgroundDrawable(null);
                titleLayout.setVisibility(View.GONE);
            }

            setTitleText(info.mTitle);
        }
    }

    /**
     * The style comes from the webInfo field, not from the info passed to applyWebInfo:
     * mTitleStyle 1 shows the radio tab group and ignores the text, any other style shows the
     * text, and an empty text clears it. Without both views nothing changes.
     */
    public void setTitleText(String text) {
        if (titleGroup == null || titleText == null) {
            return;
        }
        if (webInfo != null && webInfo.mTitleStyle == 1) {
            titleGroup.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            titleGroup.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
            if (!EmptyUtils.isEmpty(text)) {
                titleText.setText(text);
            } else {
                titleText.setText("");
            }
        }
    }

    private void buildPoiBundle(JSPoiInfo poiInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("extra.jspoi.info",
                poiInfo);

    }

    private void setTitleFromMessage(String title) {
        setTitleText(title);
    }

    /**
     * Asks UpgradeManager for an upgrade check against the main activity; no upgrade gives a short
     * toast, and an available upgrade shows the update dialog only when an UpdateChecker is
     * registered.
     */
    private void checkAppUpdate() {
        UpgradeManager.getInstance().checkUpgrade(
                MapUtils.getMainActivity(),
                2,
                true, true,
                new UpgradeCheckTask.UpgradeListener() {
                    @Override
                    public void onUpgradeUnavailable() {
                        MessageToastManager.CustomToast.showTextInContext(MapUtils.getApplication(), MapUtils.getStringById(R.string.sogounav_no_upgrade), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onUpgradeAvailable(
                            AppUpdateQueryResult result) {
                        final UpdateChecker checker = (ServiceLocator.getUpdateChecker());
                        if (checker != null) {
                            checker.showAppUpdateDialog(MapUtils.getMainActivity(),result, false, 2);
                        }
                    }
                });
    }

    // what 0 updates the title, what 2 starts the upgrade check
    private Handler titleHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper because of the Looper passed in its constructor, so title
        // updates and upgrade checks reach the UI thread whichever thread posts them; any other
        // what value is ignored.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setTitleFromMessage(String.valueOf(msg.obj));
                    break;
                case 2:
                    checkAppUpdate();
                    break;
            }
        }
    };


    /**
     * Returns early for an empty JSON object or a missing tiny-URL value.
     */
    private void launchAppModule(JSONObject json) {
        if(EmptyUtils.isEmpty(json)){
            return ;
        }
        String startPage = json.optString(WebKeys.ResultKeys.tinyUrlKey);
        if(EmptyUtils.isEmpty(startPage)){
            return ;
        }
        startPage = CharsetConverter.fixMojibake(startPage);

        try {
            UiThread2.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ShareLinkHandler(MapUtils.getMainActivity());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onBackPressed(){
        return super.onBackPressed();
    }

    /**
     * One listener is shared by all uid-list searches, so the selection fields set before a search
     * are the ones read when results arrive.
     */
    private SearchResultListener searchCallback = new SearchResultListener();

    /**
     * Carries the title and highlight selection from a uid-list message to the result page, with
     * -1 and empty strings meaning nothing was supplied.
     */
    private class SearchResultListener implements
            SearchCallbackListener {
        int selectIndex = -1;
        String selectUid = "";
        String fixedTitle = "";

        private void clearSelection() {
            selectIndex = -1;
            selectUid = "";
            fixedTitle = "";
        }

        @Override
        public void onSearchResult(SearchEvent event, boolean isKeywordOnly) {
            // A null event or a missing current result returns before clearSelection, so the
            // stored selection stays until the next successful result.
            if (event == null) {
                return;
            }
            // The search helper is cleared before the current result is read from
            // SearchResultManager.
            ServiceLocator.getSearchHelper().clear();
            PoiQueryResult pr = SearchResultManager.getCurrentResult();
            if (pr == null) {
                return;
            }
            NavExtras.putAction(event.extras, NavExtras.getAction(event.extras));
            // The result page is told to clear its cache, to use no current city, to zoom only for
            // keyword-only searches, and to keep the fixed title sent by the web page.
            event.extras.putBoolean("extra.clear.cache", true);
            event.extras.putString("extra.current_city", null);
            if (isKeywordOnly) {
                event.extras.putBoolean("extra.need_zoom", true);
            }
            event.extras.putBoolean("fromDetailPage", true);
            event.extras.putSerializable("result", pr);
            event.extras.putInt("extra.init.select.index", selectIndex);
            event.extras.putString("extra.init.select.uid", selectUid);
            event.extras.putBoolean("extra.fixed.title", true);
            event.extras.putString("extra.fixed.title.content", fixedTitle);
            openPageDirect(SearchResultPage.class, event.extras);
            // Cleared after opening the result page so the next search starts from the default
            // index -1 and empty uid and title.
            clearSelection();
        }

        @Override
        public void onSearchStart() {
        }

        @Override
        public void onSearchError(SearchEvent event, Throwable throwable) {
        }

        @Override
        public void onSearchCancel() {
        }

        @Override
        public void onSearchEnd() {
        }
    }

    /**
     * Hook receiving the page id and URL when the page reports a share click.
     */
    protected void onPageStats(HashMap<String, String> params) {
    }

    /**
     * Replies to the page as a JSON object whose action is actionSuccessThenCallWebJs. When logged
     * in, the listener's onSuccess adds action name logoutSuccess and sends it; when not logged in
     * the reply carries action name logoutFail and a params array holding the single string no
     * login.
     */
    private void logout(){
        final JSONObject json = new JSONObject();
        try {
            json.put(WebKeys.actionKey, "actionSuccessThenCallWebJs");
            if (UserManager.isLoggedIn()) {
                UserOperationListener listener = new UserOperationListener() {
                    @Override
                    public void onSuccess(String userName) {
                        try {
                            json.put(WebKeys.ShareInfoKeys.actionNameKey, "logoutSuccess");
                            String params = json.toString();
                            if (!EmptyUtils.isEmpty(params)) {
                                handleBackOrPay(params);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }

                    @Override
                    public void onLogout(String msg) {

                    }
                };
                // The listener is added before logout and removed right after, so only a success
                // callback delivered within that call is relayed to the page.
                UserManager.addListener(listener);
                UserManager.logout("", null, true);
                UserManager.removeListener(listener);
            }else{
                json.put(WebKeys.ShareInfoKeys.actionNameKey, "logoutFail");
                JSONArray jsonParams = new JSONArray();
                jsonParams.put("no login");
                json.put(WebKeys.ResultKeys.paramsKey, jsonParams);
                String params = json.toString();
                if (!EmptyUtils.isEmpty(params)) {
                    handleBackOrPay(params);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the right tab for 2 and the left tab for any other value; titleGroup is used without
     * a null check, so this suits only layouts that contain the tab group.
     */
    protected void checkTab(int tab) {
        if (tab == 1) {
            titleGroup.check(R.id.sogounav_left_manager);
        } else if (tab == 2) {
            titleGroup.check(R.id.sogounav_right_manager);
        } else {
            titleGroup.check(R.id.sogounav_left_manager);
        }
    }

    /**
     * Sets refreshOnLogin so that onPageShow reloads the page when it is shown again with a
     * logged-in user, then opens the login page with page_from 2.
     */
    private void startLoginActivity(final int type, final int where) {
        refreshOnLogin = true;
        Bundle args = new Bundle();
        args.putInt("page_from", 2);
        UserManager.openLogin(args, UserManager.StartType.Default);
    }

    private void openScoreTask() {

    }

    private void openScoreDetail() {
    }

    /**
     * Null input gives null. Coordinates are cast to float, an address is attached only when
     * non-empty, and types 0, 1 and 2 map to NORMAL, REPAST and HOTEL; any other type leaves the
     * ExtraInfo category at its default, though an ExtraInfo is always set.
     */
    private Poi toPoi(JSPoiInfo pi) {
        if (pi == null)
            return null;
        Poi poi = new Poi();
        poi.setCoord((float) pi.mCoor_X, (float) pi.mCoor_Y);
        poi.setName(pi.mName);
        poi.setPhone(pi.mPhone);
        poi.setUid(pi.mUid);
        poi.setCpid(pi.mCPId);
        poi.setDataId(pi.mDataId);
        if (!EmptyUtils.isEmpty(pi.mAddress)) {
            Address address = new Address();
            address.setAddress(pi.mAddress);
            poi.setAddress(address);
        }
        Poi.ExtraInfo extra = new Poi.ExtraInfo();
        switch (pi.mType) {
            case 0:
                extra.setCategoryType(Poi.CategoryType.NORMAL);
                break;
            case 1:
                extra.setCategoryType(Poi.CategoryType.REPAST);
                break;
            case 2:
                extra.setCategoryType(Poi.CategoryType.HOTEL);
                break;
        }
        poi.setExtraInfo(extra);
        return poi;
    }

    /**
     * Sends log 1402 and a session log map in which both type and l hold the current route type
     * code.
     */
    private void reportGoButtonClick(Poi poi, int type) {
        sendLog("1402");
        HashMap<String, String> state = new HashMap<String, String>();
        state.put("e", "2502");
        state.put("from", "7");
        state.put("type", RoutePoiUtils.getRouteTypeCode());
        state.put("l", RoutePoiUtils.getRouteTypeCode());
        SessionLog.logMap(state);
    }

    /**
     * Overridable handling of showOnMap; a payload that does not parse is ignored.
     */
    protected void handleShowOnMap(JsMessage msg) {
        JSPoiInfo poiInfo = JsInfoParser.parsePoiInfo(msg.params);
        if (poiInfo != null) {
            buildPoiBundle(poiInfo);
        }
    }

    /**
     * Overridable handling of openWeb; parses the web info and opens it as a new web page,
     * ignoring payloads that do not parse.
     */
    protected void handleOpenWeb(JsMessage msg) {
        JSWebInfo web = JsInfoParser.parseWebInfo(msg.params);
        if (web != null) {
            openWebPage(web);
        }
    }

    /**
     * Edits the URL of overrideWebInfo, or else of webInfo, and writes it back to the same object;
     * with no URL nothing happens. Additions are applied before removals, so a name listed in both
     * ends up removed.
     */
    private void appendQueryParams(JSONObject params) {
        if (EmptyUtils.isEmpty(params)) {
            return;
        }
        String url = "";
        if (overrideWebInfo != null) {
            url=overrideWebInfo.mURL;
        } else if (webInfo != null) {
            url = webInfo.mURL;
        }
        if (EmptyUtils.isEmpty(url)) {
            return;
        }
        if (params.has(WebKeys.ListChangeKeys.addsKey)) {
            JSONObject adds = params.optJSONObject(WebKeys.ListChangeKeys.addsKey);
            Iterator<String> keys = adds.keys();
            StringBuffer sb = new StringBuffer();
            while (keys.hasNext()) {
                String name = keys.next();
                sb.append("&");
                sb.append(name);
                sb.append("=");
                sb.append(adds.optString(name));
            }
            if(url.indexOf("?")>0 || url.indexOf("#")>0){
                url = url + sb.toString();
            }else{
                url = url + "?" + sb.toString();
            }
        }
        if (params.has(WebKeys.ListChangeKeys.removesKey)) {
            JSONArray removes = params.optJSONArray(WebKeys.ListChangeKeys.removesKey);
            // removeQueryParams needs at least one name, so an empty removes array is skipped
            // here.
            if (removes != null && removes.length() > 0) {
                String[] names = new String[removes.length()];
                for (int i = 0; i < removes.length(); i ++) {
                    names[i] = removes.optString(i);
                }
                url = removeQueryParams(url, names);
            }
        }
        if (overrideWebInfo != null) {
            overrideWebInfo.mURL = url;
        } else if (webInfo != null) {
            webInfo.mURL = url;
        }
    }

    /***
     * 输入 http://search.example?query=test&tag=test&dang_rd=3，移除 query tag后，变为
     * http://search.example?dang_rd=3
     */
    public static String removeQueryParams(String url, String... params) {
        // Builds an alternation such as (a|b); the lookbehind requires ? or & right before the
        // name, so a longer name like xa is left alone, and each name=value is removed with one
        // trailing &. Afterwards any trailing ? or & run is trimmed: p?a=1&b=2 without b becomes
        // p?a=1, and without both becomes p. Names are not regex-quoted, and with no names
        // deleteCharAt removes the opening parenthesis itself, so replaceAll throws
        // PatternSyntaxException.
        StringBuffer sb = new StringBuffer();
        sb.append("(");
        for (int i = 0; i < params.length; i++) {
            sb.append(params[i]);
            sb.append("|");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(")");
        return url.replaceAll(
                "(?<=[\\?&])" + sb.toString() + "=[^&]*&?", "").replaceAll(
                "(\\?|&+)$", "");
    }
}
