/*
 * Singleton that turns parsed external parameters into page navigation. Search requests open a
 * search result page. Drive requests lead to home or work navigation, a plain search page, or a
 * direct route launch.
 */
package com.evrovan.map.android.maps.external;

import android.os.Bundle;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.PageArguments;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.main.MainPage;
import com.evrovan.map.android.sogounav.route.RouteLauncher;
import com.evrovan.map.android.sogounav.route.drive.DriveSearchType;
import com.evrovan.map.android.sogounav.search.SearchPage;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

/**
 * 外链数据获取处理，工具类
 *
 */
public class ExternalHelper {

    public static final String SOURCE_PAGE = "form.page.source";
    public static final String SOURCE_PAGE_EXTERNAL = "form.source.external";

    // 单例模式
    private ExternalHelper(){};

    /**
     * Holder idiom: the instance is created when getInstace first touches this class, and class
     * initialization guarantees it is created only once.
     */
    private static class ExternalHelperHolder {
        static ExternalHelper INSTANCE = new ExternalHelper();
    }

    public static ExternalHelper getInstace(){
        return ExternalHelperHolder.INSTANCE;
    }

    /**
     * Marks the search page as opened from an external link and passes the action, the keyword
     * hint and the whole params; getWhat() must not be null.
     */
    public void startSearchResultPage(MainActivity mainActivity,String src,RequestParamsSearch searchParams) {
        Bundle bundle = new Bundle();
       bundle.putString(ExternalHelper.SOURCE_PAGE, ExternalHelper.SOURCE_PAGE_EXTERNAL);
        bundle.putString("extra.action", src);
        bundle.putString("extra.search.hint", searchParams.getWhat().getKeyword());
        bundle.putSerializable("extra.search.callback", null);
        bundle.putSerializable("search_params", searchParams);
        SearchPage.startSearchPageForExternal(mainActivity, bundle);
    }


    /**
     * Does nothing unless the params are drive-scheme params.
     */
    public void startRouteDriveDetailPage(MainActivity mainActivity,RequestParams params) {
        if(params instanceof RequestParamsDriveScheme){
            RequestParamsDriveScheme dparams = (RequestParamsDriveScheme)params;

            //function 为回家或去公司时跳转到对应导航，否则规划驾车路线
            String function = dparams.getFunction();
            // The function is compared with localized string resources, so it matches only text
            // equal to the app's current strings for home or work.
            if(NullUtils.isNotNull(function) && (function.equals(SysUtils.getString(R.string.sogounav_external_go_home)) ||
                    function.equals(SysUtils.getString(R.string.sogounav_external_go_work)))){
               gotoHomeOrWork(function);
            }else{
                InputPoi from = ExternalDataUtil.getInputPoi(dparams.getFrom());
                InputPoi to = ExternalDataUtil.getInputPoi(dparams.getTo());
                // When neither endpoint yields an InputPoi, a search page opens; otherwise the
                // route is launched even if one end is null.
                if(from == null && to == null){// 都为空，跳转到normal
                    String src = "sogoumap.action.normal";
                    String hint = SysUtils.getString(R.string.sogounav_please_input_you_want);
                    Bundle args = new Bundle();
                    SearchPage.startSearchPageForCallback(src, hint, null, args, null);
                } else{
                    RouteLauncher.launch(from, to, null, DriveSearchType.TYPE_NAV_DIRECT, false, true);
                }
            }
        }
    }


    /**
     * Any function other than the home string leads to the company action; callers pass only the
     * home string or the work string.
     */
    private void gotoHomeOrWork(String function){
        Bundle args = new Bundle();
        if (function.equals(SysUtils.getString(R.string.sogounav_external_go_home))) {
            PageArguments.setAction(args, "sogoumap.action.view.navi.home");
        } else {
            PageArguments.setAction(args, "sogoumap.action.view.navi.company");
        }
        SysUtils.getMainActivity().getPageManager().startPage(MainPage.class, args);
    }

}
