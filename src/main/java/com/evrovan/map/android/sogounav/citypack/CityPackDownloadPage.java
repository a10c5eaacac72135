/*
 * Page that lists city packs available for download. onCreate registers a load listener with
 * CityPackManager, and initPageData shows a loading overlay and starts the pack search. Each load
 * callback registers mCityPackListener with CityPackDownloader for every CityPack it receives,
 * then fills the view and hides the overlay. Per-pack status and progress callbacks post a full
 * list refresh to the main thread. onStop unregisters the downloader listener, and onDestroy
 * removes both listeners.
 */
package com.evrovan.map.android.sogounav.citypack;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.log.LogProcess;
import com.evrovan.map.android.maps.log.UILogUnit;
import com.evrovan.map.android.maps.storage.StorageVolumeManager;
import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.maps.widget.toast.SogouMapToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.citypack.domain.CityPack;
import com.evrovan.map.mobile.common.async.MainHandler;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 添加离线包
 *
 */
public class CityPackDownloadPage extends BasePage {

    private static final String TAG = "CityPackDownloadPage";
    private CityPackDownloadPageView mView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StorageVolumeManager.getInstance().initStorageVolumeList();

        // The load listener stays registered until onDestroy. Its callbacks are the only code on
        // this page that hides the loading overlay.
        CityPackManager.getInstance().addOnCityPackLoadListener(
                mOnCityPackLoadListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mView = new CityPackDownloadPageView(SysUtils.getMainActivity(), this,
                mPageViewListener, mOnPackActionListener);
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initPageData runs here, after onCreateView has assigned mView, because it calls mView
        // directly.
        initPageData();
    }

    @Override
    protected void initPageData() {
        // The overlay stays up until a load callback runs while mView is non-null.
        mView.setLoadingOverlayVisible(true);
        StorageVolumeManager.getInstance().initStorageVolumeList();
        // reload the city pack list
        CityPackManager.getInstance().startSearchCityPackListTask(false);
    }

    @Override
    protected void restorePageStateAfterConfigChange() {
    }

    @Override
    public void onNewArguments(Bundle arguments) {
        setArguments(arguments);
        // New arguments trigger the same full reload as the first display.
        initPageData();
    }


    @Override
    public boolean onBackPressed() {
        mView.hideInputMethod();
        // The back press is always reported as consumed, whatever the base class does with it.
        super.onBackPressed();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CityPackManager.getInstance().removeOnCityPackLoadListener(
                mOnCityPackLoadListener);
        // The downloader listener is unregistered here as well as in onStop.
        CityPackDownloader.getInstance().unRegisterCityPackListener(mCityPackListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();

        // This static flag is shared by every CityPack and is set to true each time this page
        // starts.
        CityPack.doDownloading = true;

        // The page id 10050 matches the value that getPageName returns.
        LogProcess.setPageId(10050);
        LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_city_pack_add_page_show));
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 页面重新出现
        CityPackManager.getInstance().startSearchCityPackListTask(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After this call, per-pack updates reach the page again only when a load callback
        // re-registers mCityPackListener for each pack.
        CityPackDownloader.getInstance().unRegisterCityPackListener(mCityPackListener);
    }
    

    CityPackDownloadPageView.PageViewListener mPageViewListener = new CityPackDownloadPageView.PageViewListener() {
        @Override
        public void onButtonCancelClicked() {
            LogProcess.setUILog(UILogUnit.create().setId(R.id.sogounav_city_pack_add_back_bnt));
            // The cancel button logs its click and then takes the same path as the hardware back
            // key.
            CityPackDownloadPage.this.onBackPressed();
        }
    };

    /**
     * Both two-argument callbacks hide the keyboard and reset city data on CANCEL. Every other
     * action only hides the keyboard.
     */
    CityPackExpandableListAdapter.OnPackActionListener mOnPackActionListener = new CityPackExpandableListAdapter.OnPackActionListener() {

        @Override
        public void onDownloadPackAction(DownloadPack pack,
                CityPackExpandableListAdapter.Action action) {
            if (mView != null) {
                mView.hideInputMethod();
            }
            if(action == CityPackExpandableListAdapter.Action.CANCEL){
                CityPackManager.getInstance().resetCitiesData();
            }
        }

		// The three-argument overload does nothing on this page.
		@Override
		public void onCityPackAction(CityPack dp, CityPackExpandableListAdapter.Action action, boolean isAdd) {
		}

        @Override
        public void onCityPackAction(CityPack dp,
                CityPackExpandableListAdapter.Action action) {
            if (mView != null) {
                mView.hideInputMethod();
            }
            if(action == CityPackExpandableListAdapter.Action.CANCEL){
                CityPackManager.getInstance().resetCitiesData();
            }
        }
    };

    /**
     * In onCurrentCityPackLoad and onChinaSummaryCityPackLoad, packs are registered only when
     * mView is non-null. onCityPackLoad registers its packs even without a view.
     */
    CityPackManager.OnCityPackLoadListener mOnCityPackLoadListener = new CityPackManager.OnCityPackLoadListener() {
        @Override
        public void onCurrentCityPackLoad(DownloadPack currentPack) {
            if (mView != null) {
                
                SogouMapLog.d(TAG, "onCurrentCityPackLoad");
                if (currentPack != null) {
                    for (CityPack cp : currentPack.getCityPackList()) {
                        CityPackDownloader.getInstance().registerCityPackListener(cp, mCityPackListener);
                    }
                }
                mView.updateCurrentCity(currentPack);
                mView.setLoadingOverlayVisible(false);
            }
        }

        // Downloaded-pack results are ignored on this page.
        @Override
        public void onDownloadedCityPackLoad(DownloadPack localPack, DownloadPack dataPack, List<DownloadPack> adminPacks) {
        }

        @Override
        public void onChinaSummaryCityPackLoad(DownloadPack chinaSummaryCityPack) {
            if (mView != null) {
                SogouMapLog.d(TAG, "onChinaSummaryCityPackLoad");
                if (chinaSummaryCityPack != null) {
                    for (CityPack cp : chinaSummaryCityPack.getCityPackList()) {
                        CityPackDownloader.getInstance().registerCityPackListener(cp, mCityPackListener);
                    }
                }
                mView.updateChinaSummary(chinaSummaryCityPack);
                mView.setLoadingOverlayVisible(false);
            }
        }

        @Override
        public void onCityPackLoad(List<DownloadPack> municipalities, List<DownloadPack> provinces) {
            // A null list is replaced by an empty one and null entries are skipped, so only the
            // packs actually present get a listener.
            for (DownloadPack dp: municipalities != null ? municipalities : new ArrayList<DownloadPack>()) {
                if (dp != null) {
                    for (CityPack cp : dp.getCityPackList()) {
                        CityPackDownloader.getInstance().registerCityPackListener(cp, mCityPackListener);
                    }
                }
            }
            for (DownloadPack dp : provinces != null ? provinces : new ArrayList<DownloadPack>()) {
                if (dp != null) {
                    for (CityPack cp : dp.getCityPackList()) {
                        CityPackDownloader.getInstance().registerCityPackListener(cp, mCityPackListener);
                    }
                }
            }
            if (mView != null) {
                SogouMapLog.d(TAG, "onCityPackLoad");
                // Builds one flat list: each non-empty group starts with a heading pack, followed
                // by its entries. For example, 2 municipalities and 0 provinces give
                // [municipalities heading, m1, m2]. An empty or null group adds no heading.
                List<DownloadPack> others = new CopyOnWriteArrayList<DownloadPack>(
                        new ArrayList<DownloadPack>());
                if (municipalities != null && municipalities.size() > 0) {
                    others.add(DownloadPack.createCategoryPack(SysUtils.getString(R.string.sogounav_citypack_municipalities)));
                    others.addAll(municipalities);
                }
                if (provinces != null && provinces.size() > 0) {
                    others.add(DownloadPack.createCategoryPack(SysUtils.getString(R.string.sogounav_citypack_provinces)));
                    others.addAll(provinces);
                }
                mView.updateOtherData(others);
                mView.setLoadingOverlayVisible(false);
            }
        }
    };

    /**
     * Neither callback updates a single row. Both post a refresh of the whole list through
     * MainHandler.post2Main, and the view is checked again when the task runs.
     */
    private ProgressHandler.CityPackListener mCityPackListener = new ProgressHandler.CityPackListener() {
        @Override
        public void onStatusChange(CityPack pack, int status) {

            // Status 6 alone shows a toast, and it does so before and regardless of the view
            // check.
            if (status == 6){
                SogouMapToast.makeText(SysUtils.getString(R.string.sogounav_status_paused_unknown_toast), 0).show();
            }

            if (mView != null) {
                SogouMapLog.e(TAG, "onStatusChange:"+status);
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.updatePacksListView();
                        }
                    }
                });
            }
        }

        @Override
        public void onProgress(CityPack pack, int progress, int size) {
            SogouMapLog.e(TAG, "onProgress:"+size);
            if (mView != null) {
                MainHandler.post2Main(new Runnable() {
                    @Override
                    public void run() {
                        if (mView != null) {
                            mView.updatePacksListView();
                        }
                    }
                });
            }
        }
    };

	@Override
	public String getPageName() {
		// The page name is the page id 10050 as a string, the same id set in onStart.
		return String.valueOf(10050);
	}
	
}
