/*
 * Runs the page that lists downloaded city packs. onCreateView builds a CityPackDownloadedView
 * wired to an action listener, and showing or hiding the page starts or stops that view. Each time
 * the page is shown, two posted tasks set the map pack update flags and reload the pack lists. The
 * page also logs its id and asks the downloader to show its map type dialog. List actions from the
 * view clear the manager's downloaded items on CANCEL, or delete the chosen pack through the view
 * on DELETE.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.main.UpdateChecker;
import com.evrovan.map.mobile.location.core.HandlerThreads;

public class CityPackDownloadedFragment extends BasePage {

    @Override
    protected void onLayoutRefresh() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The view is built from the main activity rather than from the inflater. listener is a
        // field initialiser and is already set here.
        downloadedView = new CityPackDownloadedView(MapUtils.getMainActivity(), listener);
        return downloadedView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    
    @Override
    protected void onOrientationChanged() {
        
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        // Skipped while the view has not been created yet.
        if(downloadedView!=null){
        	downloadedView.onStart();
        }
        // The flag updates and the reload are posted through HandlerThreads rather than run inline
        // in onPageShow.
        HandlerThreads.post(new Runnable(){

            @Override
            public void run() {
                UpdateChecker checker = ServiceLocator.getUpdateChecker();
                checker.setFlag(UpdateChecker.FlagItem.UpdateFlag_MapPack, true);
                checker.setFlag(UpdateChecker.FlagItem.UpdateFlag_NavMapPack, true);
            }});
        HandlerThreads.post(new Runnable(){
            @Override
            public void run() {
                // 刷新数据。
                CityPackManager.getInstance().reloadCityPacks();
            }
        });

        // The same id that getPageId returns.
        LogProcess.setPageId(10042);
        LogProcess.postUiLog(UiLogEntry.create().setResId(R.id.sogounav_offline_source_page_show));
        CityPackDownloader.getInstance().showMapTypeChangeDialog();

    }
    
    @Override
    public String getPageId() {
        String pageId = String.valueOf(10042);
        return pageId;
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        if(downloadedView!=null) {
        	downloadedView.onStop();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private CityPackDownloadedView downloadedView;

    /**
     * Only CANCEL and DELETE are acted on, and the same two rules apply to single packs and to
     * whole list items.
     */
    CityPackExpandableListAdapter.ActionListener listener = new CityPackExpandableListAdapter.ActionListener() {

        @Override
        public void onCityPackActionForList(com.evrovan.map.mobile.citypack.model.CityInfo cityInfo,
                CityPackExpandableListAdapter.Action operation, boolean forList) {

        }

        @Override
        public void onCityPackAction(com.evrovan.map.mobile.citypack.model.CityInfo cityPack,
                CityPackExpandableListAdapter.Action operation) {
            if (operation == CityPackExpandableListAdapter.Action.CANCEL) {
                CityPackManager.getInstance().clearDownloadedItems();
            } else if (operation == CityPackExpandableListAdapter.Action.DELETE) {
                downloadedView.deletePack(cityPack);
            }
        }

        @Override
        public void onListItemAction(CityPackListItem item, CityPackExpandableListAdapter.Action operation) {
            if (operation == CityPackExpandableListAdapter.Action.CANCEL) {
                CityPackManager.getInstance().clearDownloadedItems();
            } else if (operation == CityPackExpandableListAdapter.Action.DELETE) {
                downloadedView.deletePack(item);
            }
        }

    };



}
