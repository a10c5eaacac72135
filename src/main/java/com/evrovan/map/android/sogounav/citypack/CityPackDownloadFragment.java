/*
 * Runs the page for adding city packs. onCreate builds a CityPackDownloadPageView and registers a
 * load listener with CityPackManager. The pack lists are then requested when the activity is
 * created, when the page resumes, when the orientation changes and when the page stops. When the
 * lists arrive, the load listener attaches statusListener to every pack through
 * CityPackDownloader. It then builds one flat list, with a name header before the municipalities
 * and another before the provinces, and hands it to the view. Progress and status callbacks post a
 * list refresh to the UI thread. onCreate must run before onCreateView, because onCreateView
 * inflates through the view object that onCreate builds.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.MessageToastManager;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.common.async.UiThread;
import com.evrovan.map.mobile.mapsdk.protocol.utils.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CityPackDownloadFragment extends BasePage {

    /**
     * Built in onCreate and used by most callbacks below, which check it for null before using it.
     */
    private CityPackDownloadPageView downloadPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts until onPageDestroy removes it, not only while the page is shown.
        CityPackManager.getInstance().addListener(cityPackLoadListener);
        // backListener and adapterListener are field initialisers, so both are already set when
        // this line runs.
        downloadPage = new CityPackDownloadPageView(backListener, adapterListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = downloadPage.createView(inflater, container, savedInstanceState);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reuses the orientation handler to show the loading overlay and make the first request
        // for the pack lists.
        onOrientationChanged();
    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    protected void onOrientationChanged() {
        // The overlay is shown first and stays up until onCityPackLists, onLocationCityPack or
        // onCurrentCityPack hides it again.
        downloadPage.showLoading(true);
        CityPackManager.getInstance().loadCityPacks(false);
    }

    @Override
    public void onResume(Bundle bundle) {
        // The new bundle replaces the page arguments before the reload, and this override does not
        // call the base class.
        setArguments(bundle);
        onOrientationChanged();
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden before the base class handles the press, and returning true
        // reports the press as consumed in every case.
        downloadPage.hideKeyboard();
        super.onBackPressed();
        return true;
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
        CityPackManager.getInstance().removeListener(cityPackLoadListener);
    }

    @Override
    public String getPageId() {
        // The same id is passed to LogProcess in onPageShow.
        String pageId = String.valueOf(10050);
        return pageId;
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
    }

    @Override
    public void onPageShow() {
        super.onPageShow();

        // A static flag on the model class, set each time the page is shown; nothing here clears
        // it.
        com.evrovan.map.mobile.citypack.model.CityInfo.addPageShown = true;
        LogProcess.setPageId(10050);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_city_pack_add_page_show));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests the pack lists again when the page stops, with the same argument that
        // onOrientationChanged passes.
        CityPackManager.getInstance().loadCityPacks(false);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // The hidden page no longer follows the packs' progress and status.
        CityPackStatusDispatcher.getInstance(MapUtils.getApplication()).removeListener(statusListener);
    }

    /**
     * The view's back button path logs the click, then runs the same handling as the system back
     * key.
     */
    CityPackDownloadPageView.PageCallback backListener = new CityPackDownloadPageView.PageCallback() {

        @Override
        public void onBack() {
            LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_city_pack_add_back_bnt));
            CityPackDownloadFragment.this.onBackPressed();
        }

    };

    /**
     * The view hands these callbacks to the expandable list adapter in its initViews.
     */
    CityPackExpandableListAdapter.ActionListener adapterListener = new CityPackExpandableListAdapter.ActionListener() {

        @Override
        public void onCityPackActionForList(com.evrovan.map.mobile.citypack.model.CityInfo cityInfo,
                CityPackExpandableListAdapter.Action operation, boolean forList) {
        }

        @Override
        public void onListItemAction(CityPackListItem item, CityPackExpandableListAdapter.Action operation) {
            if (downloadPage != null) {
                downloadPage.hideKeyboard();
            }
            // Only CANCEL changes state, by resetting the manager; any other action only hides the
            // keyboard.
            if (operation == CityPackExpandableListAdapter.Action.CANCEL) {
                CityPackManager.getInstance().reset();
            }
        }

        @Override
        public void onCityPackAction(com.evrovan.map.mobile.citypack.model.CityInfo cityPack,
                CityPackExpandableListAdapter.Action operation) {
            if (downloadPage != null) {
                downloadPage.hideKeyboard();
            }
            if (operation == CityPackExpandableListAdapter.Action.CANCEL) {
                CityPackManager.getInstance().reset();
            }
        }
    };

    /**
     * Receives the loaded lists from CityPackManager for as long as it stays registered, from
     * onCreate to onPageDestroy.
     */
    CityPackManager.OnCityPackLoadListener cityPackLoadListener = new CityPackManager.OnCityPackLoadListener() {

        @Override
        public void onDownloadedCityPacks(CityPackListItem municipalities,
                CityPackListItem provinces, List<CityPackListItem> downloadedCityPacks) {

        }

        // Each pack in both lists gets statusListener attached before the view is updated. The
        // downloader can then report that pack's progress and status to this page.
        @Override
        public void onCityPackLists(List<CityPackListItem> municipalities, List<CityPackListItem> provinces) {
            for(CityPackListItem item : municipalities){
                // Null entries in either list are skipped.
                if(item != null){
                    for(com.evrovan.map.mobile.citypack.model.CityInfo cityPack : item.getCityPacks()){
                        CityPackDownloader.getInstance().setDownloadListener(cityPack, statusListener);
                    }
                }
            }
            for(CityPackListItem item : provinces){
                if(item != null){
                    for(com.evrovan.map.mobile.citypack.model.CityInfo cityPack : item.getCityPacks()){
                        CityPackDownloader.getInstance().setDownloadListener(cityPack, statusListener);
                    }
                }
            }
            if (downloadPage != null) {
                Logger2.debug("CityPackDownloadPage", "onCityPackLoad");
                // Example: 2 municipalities and 3 provinces give 7 entries: a header, the 2 items,
                // a header, then the 3 items. A null or empty list adds neither its header nor any
                // items.
                List<CityPackListItem> packs = new CopyOnWriteArrayList<CityPackListItem>(new ArrayList<CityPackListItem>());
                if (municipalities != null && municipalities.size() > 0) {
                    packs.add(CityPackListItem.ofName(MapUtils.getStringById(R.string.sogounav_citypack_municipalities)));
                    packs.addAll(municipalities);
                }
                if (provinces != null && provinces.size() > 0) {
                    packs.add(CityPackListItem.ofName(MapUtils.getStringById(R.string.sogounav_citypack_provinces)));
                    packs.addAll(provinces);
                }
                // The data is set before the overlay is hidden, so the content appears already
                // filled.
                downloadPage.setCityPacks(packs);
                downloadPage.showLoading(false);
            }

        }

        @Override
        public void onLocationCityPack(CityPackListItem cityPack) {
            if (downloadPage != null) {
                Logger2.debug("CityPackDownloadPage", "onChinaSummaryCityPackLoad");
                if(cityPack != null){
                    for(com.evrovan.map.mobile.citypack.model.CityInfo pack : cityPack.getCityPacks()){
                        CityPackDownloader.getInstance().setDownloadListener(pack, statusListener);
                    }
                }
                downloadPage.showSummaryCity(cityPack);
                downloadPage.showLoading(false);
            }
        }

        @Override
        public void onCurrentCityPack(CityPackListItem cityPack) {
            if (downloadPage != null) {
                Logger2.debug("CityPackDownloadPage", "onCurrentCityPackLoad");
                if(cityPack != null){
                    for(com.evrovan.map.mobile.citypack.model.CityInfo pack : cityPack.getCityPacks()){
                        CityPackDownloader.getInstance().setDownloadListener(pack, statusListener);
                    }
                }
                downloadPage.showCurrentCity(cityPack);
                downloadPage.showLoading(false);
            }

        }


    };

    /**
     * Receives progress and status from CityPackStatusDispatcher. Both callbacks redraw the whole
     * list rather than a single row.
     */
    private CityPackStatusDispatcher.StatusListener statusListener =  new CityPackStatusDispatcher.StatusListener() {

        @Override
        public void onProgress(com.evrovan.map.mobile.citypack.model.CityInfo cityInfo, int total,
                int processed) {
            Logger2.error("CityPackDownloadPage", "onProgress:" + processed);
            if (downloadPage != null) {
                // The refresh is posted to the UI thread, and downloadPage is checked again when
                // the runnable runs.
                UiThread.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        if(downloadPage!=null){
                            downloadPage.refreshList();
                        }
                    }
                });
            }
        }

        @Override
        public void onStatusChanged(com.evrovan.map.mobile.citypack.model.CityInfo cityInfo, int status) {
            // Only status 6 shows the toast, and the toast is shown whether or not the page view
            // exists.
            if (status != 4 && status == 6) {
                MessageToastManager.CustomToast.showText(MapUtils.getStringById(R.string.sogounav_status_paused_unknown_toast), Toast.LENGTH_SHORT).show();
            }
            if(downloadPage!=null){
                Logger2.error("CityPackDownloadPage", "onStatusChange:" + status);
                UiThread.runOnUiThread(new Runnable(){
                    @Override
                    public void run() {
                        if(downloadPage!=null){
                            downloadPage.refreshList();
                        }
                    }
                });
            }
        }
    };
}
