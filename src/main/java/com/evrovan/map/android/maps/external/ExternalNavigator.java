/*
 * Opens the search page or starts drive routing for external requests, through one lazily created
 * instance. openSearchPage packs the search request and a hint into a Bundle for SearchPage.
 * handleDriveScheme turns a drive-scheme request into a go-home or go-work MainPage action, a
 * route launch, or an empty search when both ends are missing.
 */
package com.evrovan.map.android.maps.external;

import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.NavExtras;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteCodes;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.org.chromium.ui.R;

/**
 * 外部跳转处理
 */
public class ExternalNavigator {

    private ExternalNavigator() {
    }

    /**
     * The JVM builds INSTANCE when this holder is first used, which is on the first getInstance
     * call.
     */
    private static class InstanceHolder {
        static ExternalNavigator INSTANCE = new ExternalNavigator();
    }

    public static ExternalNavigator getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The hint is the what keyword, or else the where keyword; the whole request goes in as
     * search_params.
     */
    public void openSearchPage(MainActivity activity, String action, RequestParamsSearch searchRequest) {
        Bundle b = new Bundle();
        b.putString("form.page.source", "form.source.external");
        b.putString("extra.action", action);
        String hint = null;
        if (searchRequest.getWhat() != null) {
            hint = searchRequest.getWhat().getKeyword();
        }
        if (hint == null && searchRequest.getWhere() != null) {
            hint = searchRequest.getWhere().getKeyword();
        }
        b.putString("extra.search.hint", hint);
        b.putSerializable("extra.search.callback", null);
        b.putSerializable("search_params", searchRequest);
        SearchPage.startPage(activity, b);
    }


    public void handleDriveScheme(MainActivity activity, RequestParams requestParams) {
        // Requests of any other class are ignored.
        if (!(requestParams instanceof RequestParamsDriveScheme)) {
            return;
        }

        RequestParamsDriveScheme params = (RequestParamsDriveScheme) requestParams;

        String function = params.getFunction();
        // The function must equal one of the two string resource texts exactly.
        if (EmptyUtils.isNotEmpty(function)
                && (function.equals(MapUtils.getStringById(R.string.sogounav_external_go_home)) || function
                .equals(MapUtils.getStringById(R.string.sogounav_external_go_work)))) {
            openHomeOrWorkNavi(function);
            return;
        }

        // Invalid points come back as null; a route is launched when at least one end is set.
        InputPoi from = MapPointUtils.toInputPoi(params.getFrom());
        InputPoi to = MapPointUtils.toInputPoi(params.getTo());

        if (from == null && to == null) { // 起点终点都为空时，启动搜索框
            Bundle b = new Bundle();
            String hint = MapUtils.getStringById(R.string.sogounav_please_input_you_want);
            SearchPage.startSearch("sogoumap.action.normal", hint, null, b, null);

        } else {
            RouteLauncher.launch(from, to, null, DriveRouteCodes.TYPE_21, false, true);
        }
    }

    /**
     * Any text other than the go-home one navigates with the company action.
     */
    private void openHomeOrWorkNavi(String function) {
        Bundle bundle = new Bundle();
        if (function.equals(MapUtils.getStringById(R.string.sogounav_external_go_home))) {
            NavExtras.putAction(bundle, "sogoumap.action.view.navi.home");
        } else {
            NavExtras.putAction(bundle, "sogoumap.action.view.navi.company");
        }

        MapUtils.getMainActivity().getPageManager().openPage(MainPage.class, bundle);
    }


}
