/*
 * Entry point for links that open the app. The intent's data string is partly decoded, parsed into
 * RequestParams and logged, and then MainPage is started before the request is dispatched by type.
 * Map-layer visibility and the per-type handlers both depend on the map controller. Their work
 * therefore runs at once when the map is initialized, or is deferred to a listener that reposts it
 * to the UI thread.
 */
package com.evrovan.map.android.maps.external;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.util.LogUtils;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.mobile.engine.core.MapView;

import java.util.HashMap;

/**
 * 调用应用数据处理入口
 *
 */
public class ExternalDataHandler {
    private MainActivity mActivity;
    private ExternalDataParser mParser = new ExternalDataParser();

    public ExternalDataHandler(MainActivity activity) {
        mActivity = activity;
    }

    /**
     * Only tests whether some parser accepts the data string; nothing is parsed or started.
     */
    public boolean isExernalData(Intent intent) {
        if (intent == null) {
            return false;
        }

        return mParser.isValidParams(intent.getDataString());
    }

    public boolean hanlderIntent(Intent intent) {
        if (intent == null) {
            return false;
        }

        return handleUrl(intent.getDataString());
    }

    public boolean handleUrl(String url) {
        // Only the text after the first "q=" is URL-decoded, and the part before it is kept raw;
        // for example, "...?q=a%20b" becomes "...?q=a b".
        if (url != null && url.contains("q=")) {
            StringBuilder builder = new StringBuilder(url.substring(0, url.indexOf("q=") + "q=".length()));
            String afterQ = url.substring(url.indexOf("q=") + "q=".length());
            builder.append(Uri.decode(afterQ));
            url = builder.toString();
        }

        // Null means no parser produced request parameters, and nothing else happens.
        final RequestParams params = mParser.parseData(url);
        if (params == null) {
            return false;
        }

        // 统计
        HashMap<String, String> logData = new HashMap<String, String>();
        logData.put("e", "1909");
        if (params.getAppSrcId() != null) {
            logData.put("from", params.getAppSrcId());
        }
        LogUtils.sendUserLog(logData);

        // MainPage is started for every parsed request, including direct navigation, before any
        // handler runs.
        Bundle arg = new Bundle();
        arg.putString("KEY_APP_SRC_ID", params.getAppSrcId());
        arg.putBoolean("key_back_2_app_src", params.isBack2AppSrc());
        SysUtils.startPage(MainPage.class, arg);

        if (params instanceof RequestParamsNavi) {// 直接导航,这里什么都不做
            return false;
        } else if (params.getType() == RequestType.REQUEST_DRIVE_SCHEME
                || params.getType() == RequestType.REQUEST_BUS_SCHEME || (params.getType() == RequestType.REQUEST_SEARCH && ((RequestParamsSearch) params).needSearch())) {
            // 路线的，当地图没有初始化完毕，需要等到地图初始化完毕，初始化图层
            if (SysUtils.getMapCtrl().isMapInited()) {
                initMapLayer(params);
            } else {
                SysUtils.getMapCtrl().addMapListener(new MapView.MapViewListener() {
                    @Override
                    public void onMapInitOver() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initMapLayer(params);
                            }
                        });
                        // Hands the event on to the base listener after posting the work.
                        super.onMapInitOver();
                    }
                });
            }
            handleParams(params);
        } else {
            //路线以外的，等待地图初始化完毕之后，统一初始化图层
            if (SysUtils.getMapCtrl().isMapInited()) {
                handleParams(params);
            } else {
                SysUtils.getMapCtrl().addMapListener(new MapView.MapViewListener() {
                    @Override
                    public void onMapInitOver() {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                handleParams(params);
                            }
                        });
                        super.onMapInitOver();
                    }
                });
            }
        }

        return true;
    }

    /**
     * Layers are set before dispatch, and a new handler object is created for each request; types
     * not listed are ignored.
     */
    private void handleParams(RequestParams params) {
        initMapLayer(params);
        switch (params.getType()) {
            case REQUEST_SEARCH:
                new HandlerSearch(mActivity).handleParams(params);
                break;
            case REQUEST_DRIVE_SCHEME:
            case REQUEST_BUS_SCHEME:
                new HandlerTraffic(mActivity).handleParams(params);
                break;
            case REQUEST_MARK_POINTS:
                new HandlerMarkPoints(mActivity).handleParams(params);
                break;
            case REQUEST_LOC_CITY:
                new HandlerLocCity(mActivity).handleParams(params);
                break;
            case REQUEST_TINY_URL:
                new HandlerTinyUrl(mActivity).handleParams(params);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a layer bit mask: "k" sets 2, "h" sets 6, and a non-zero rc adds 8, so maptype h with
     * rc 1 gives 14. getMapType() is dereferenced, so it must not be null.
     */
    private static void initMapLayer(RequestParams params) {
        int visible = 0;
        if(params.getMapType().equals("k")) {
            visible = visible | 2;
        } else if(params.getMapType().equals("h")) {
            visible = visible | 6;
        }
        if(params.getRc() != 0) {
            visible = visible | 8;
        }
        SysUtils.getMapCtrl().setLayerVisibleState(visible);
    }

}
