/*
 * Resolves a shared short link into a drive route or a place and opens the matching page. openLink
 * starts a TinyUrlQueryTask with the link. runQuery builds a TinyParseQueryImpl from the service
 * URLs in MapConfig and parses the link, onResult branches on the result type, and handleError
 * turns a failure into a toast through showQueryError. Drive results are written into
 * RouteManager's shared drive route state before RouteDriveDetailPage is opened with only two
 * flags in its bundle. POI and marked-POI results open MainPage with the first place in the
 * bundle.
 */
package com.evrovan.map.android.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.evrovan.map.android.maps.async.ContextAsyncTask;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.drive.RouteDriveDetailPage;
import com.evrovan.map.android.sogounav.RouteManager;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiResults;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.PoiMarkResult;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryImpl;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.tinyurl.TinyParseQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;
import com.evrovan.map.navi.drive.NavStateConstant;
import com.evrovan.org.chromium.ui.R;

import java.util.List;

import org.apache.http.HttpException;

public class ShareLinkHandler {

    /**
     * Supplies the strings and toast context for errors, and is the context handed to each query
     * task.
     */
    private MainActivity activity;

    public ShareLinkHandler(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 打开链接
     * 
     * @param url
     */
    public void openLink(String url) {
        // A null or empty link starts no task and shows no message. Each non-empty call starts its
        // own task, so repeated calls run separate parses.
        if (!EmptyUtils.isEmpty(url)) {
            new TinyUrlQueryTask(activity).startTask(new String[]{url});
        }
    }

    /**
     * An error whose class is exactly HttpException shows the network error; a null error and
     * every other error show the broken-link message.
     */
    private void showQueryError(Throwable e) {
        String text = activity.getString(R.string.sogounav_error_unknown);
        if (e == null) {
            text = activity.getString(R.string.sogounav_broken_share_link);
        } else if (e.getClass().equals(HttpException.class)) {
            text = activity.getString(R.string.sogounav_error_http);
        } else {
            text = activity.getString(R.string.sogounav_broken_share_link);
        }
        CustomToast.showTextInContext(activity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示驾车路线页面
     */
    private void openDriveRoutePage() {
        // Opens the drive detail page with a flag marking that it came from a link. The route data
        // itself is not in this bundle and must already be stored in RouteManager, as onResult
        // does before calling here.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra.from.link", true);
        bundle.putInt("extra.result.show.idx", -1);
        // Stores the current time in milliseconds, as a decimal string, in the shared
        // NavStateConstant.currentRoadName before the page opens.
        NavStateConstant.currentRoadName =String.valueOf(System.currentTimeMillis());
        MapUtils.openPage(RouteDriveDetailPage.class, bundle);
    }

    /**
     * Performs the parse in runQuery and the page switch in onResult. The page-opening methods it
     * calls belong to the enclosing handler, which is why this is an inner class.
     */
    private class TinyUrlQueryTask extends ContextAsyncTask<String, Void, TinyParseQueryResult> {

        public TinyUrlQueryTask(Context context) {
            super(context);
        }

        @Override
        protected TinyParseQueryResult runQuery(String... params) {
            // With no parameters the link stays an empty string and is still sent to the parser.
            String tinyUrl = "";
            if (params != null && params.length > 0) {
                tinyUrl = params[0];
            }

            Logger2.debug("BrowsCtrl", "tiny url:" + tinyUrl);

            TinyParseQueryImpl.TinyQueryConfig config = new TinyParseQueryImpl.TinyQueryConfig();
            // Every endpoint is read from MapConfig each time the task runs, so the current config
            // decides which servers resolve the link and restore its content.
            config.setBaseUrl(MapConfig.getConfig().getTinyUrlInfo().getDirectTinyDetailInfoUrl());
            config.setDriveUrl(MapConfig.getConfig().getDriveQueryInfo().getUrl());
            config.setDriveSummaryUrl(MapConfig.getConfig().getDriveQueryInfo().getRouteUrl());
            config.setPoiUrl(MapConfig.getConfig().getPoiSearchInfo().getUrl());
            config.setDriveDetailUrl(MapConfig.getConfig().getDriveQueryInfo().getDriveStartEndPoiUrl());

            config.setTransferDetailUrl("");
            config.setTransferUrl("");
            config.setDriveTrafficUrl("");

            TinyParseQueryImpl impl = new TinyParseQueryImpl(config);
            TinyParseQueryParams param = new TinyParseQueryParams();
            param.setTinyUrl(tinyUrl);
            TinyParseQueryResult result = (TinyParseQueryResult) impl.query(param);
            // An empty parse raises IllegalArgumentException instead of returning. That class is
            // not HttpException, so if the exception reaches showQueryError it produces the
            // broken-link message.
            if (result == null || EmptyUtils.isEmpty(result)) {
                Logger2.debug("BrowsCtrl", "tiny query result null");
                throw new IllegalArgumentException("query result null, maybe param proplem");
            }
            return result;
        }

        @Override
        protected void onResult(TinyParseQueryResult result) {
            // Repeats the empty check because onResult can be handed a result without passing
            // through the check in runQuery.
            if (result == null || EmptyUtils.isEmpty(result)) {
                return;
            }

            Logger2.debug("BrowsCtrl", "tiny url type:" + result.getType());

            switch (result.getType()) {
                case DRIVE:
                    // The restored object is cast to the type that matches the branch, so a DRIVE
                    // link is expected to carry a DriveQueryResult.
                    DriveQueryResult array = (DriveQueryResult)result.getRestoreResult();
                    List<RouteInfo> routes = array.getRoutes();
                    // A drive result with no routes returns without opening a page and without
                    // showing a toast.
                    if (routes == null || routes.size() == 0)
                        return;
                    // Copies the request URL and the short link onto every route, so each route
                    // records the link it came from.
                    for (RouteInfo rs : routes) {
                        rs.setRequestUrl(result.getRequest().getRequestUrl());
                        rs.setTinyUrl(result.getRequest().getTinyUrl());
                    }
                    RouteManager.getInstance().getDriveRouteState().setQueryResult(array);
                    // Stores the whole route list first, then selects the first route below. For
                    // example, with three routes all three are stored and the first is shown
                    // selected.
                    RouteManager.getInstance().getDriveRouteState().setRouteList(routes, true);
                    if (routes.size() > 0) {
                        RouteManager.getInstance().getDriveRouteState().setSelectedRoute(routes.get(0));
                        Coordinate start = routes.get(0).getStart().getCoord();
                        Coordinate end = routes.get(0).getEnd().getCoord();
                        // Rebuilds query parameters from the first route's start and end names and
                        // coordinates, so the stored state reads as if that query had been made
                        // directly.
                        DriveQueryParams params = new DriveQueryParams();
                        params.setStart(new Poi(routes.get(0).getStart().getName(), start));
                        params.setEnd(new Poi(routes.get(0).getEnd().getName(), end));
                        RouteManager.getInstance().getDriveRouteState().setQueryParams(params);
                    }
                    openDriveRoutePage();
                    break;


                case POI:
                    PoiQueryResult poiQueryResult = (PoiQueryResult)result.getRestoreResult();
                    if (poiQueryResult != null) {
                        PoiResults searchResult = poiQueryResult.getPoiResults();
                        // Only the first POI of the result is shown, however many the link holds.
                        if (searchResult != null && searchResult.getPoiDatas() != null && searchResult.getPoiDatas().size() > 0) {
                            Bundle bundle = new Bundle();
                            NavExtras.putAction(bundle, "sogoumap.action.view.poi");
                            bundle.putSerializable("poi.data.key", searchResult.getPoiDatas().get(0));
                            MapUtils.openPage(MainPage.class, bundle);
                        }
                    }
                    break;

                case MARK_POIS:
                    PoiMarkResult poiMarkResult = (PoiMarkResult)result.getRestoreResult();
                    if (poiMarkResult != null) {
                        List<Poi> markResult = poiMarkResult.getPoiDatas();
                        if (markResult != null && markResult.size() > 0) {
                            Bundle bundle = new Bundle();
                            NavExtras.putAction(bundle, "sogoumap.action.view.poi");
                            bundle.putSerializable("poi.data.key", markResult.get(0));
                            MapUtils.openPage(MainPage.class, bundle);
                        }
                    }
                    break;
                // Any other result type shows the unsupported-type toast and opens no page.
                default:
                    // 暂时不支持的类型
                    CustomToast.showResText(R.string.sogounav_error_not_support, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        protected void handleError(Throwable error) {
            // Logs, then maps the error to a toast through showQueryError.
            Logger2.debug("BrowsCtrl", "fail in UrlQueryAsyncTask");
            showQueryError(error);
        }

        @Override
        protected void onFinished() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onSuccess2() {
        }

    }
}
