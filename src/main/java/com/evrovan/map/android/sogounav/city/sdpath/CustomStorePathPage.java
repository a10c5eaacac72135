/*
 * Page for choosing a custom offline-map storage path by browsing directories. The FileManager
 * singleton holds the current directory and its entries, and the CustomSdCardPageView only
 * displays them. The page registers itself as the view's listener: a row click descends into that
 * directory, and the up-level button moves to the parent. Each move is followed by pushing the new
 * entries and path back into the view. Browsing starts at the parent of the external storage
 * directory and restarts there whenever new arguments arrive, and a separate button opens
 * CityPackDownloadFragment.
 */
package com.evrovan.map.android.sogounav.city.sdpath;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.citypack.CityPackDownloadFragment;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.io.File;

/**
 * 自定义离线地图存储路径
 *
 */
public class CustomStorePathPage extends BasePage implements CustomSdCardPageView.ListItemClickedListener {

    private static final String TAG = "CustomStorePathPage";

    private CustomSdCardPageView mCustomSdCardPageView;

    private FileManager filemanager;

    public CustomStorePathPage() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The file manager is fetched here, before onCreateView runs initPageData, which uses it.
        filemanager = FileManager.getInstance();
    }

    @Override
    protected void restorePageStateAfterConfigChange() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ContextWrapper customPathContextWrapper = SysUtils.getMainActivity();
        if (customPathContextWrapper == null) {
            customPathContextWrapper = SysUtils.getApp();
        }

        mCustomSdCardPageView = new CustomSdCardPageView(customPathContextWrapper);
        View view = mCustomSdCardPageView.createView(inflater, container, savedInstanceState);
        // The listener must be set before initPageData calls setSuggestionAdapter, since the
        // adapter captures it at construction.
        mCustomSdCardPageView.setListener(this);
        
        View mDownloadCitypack = view.findViewById(R.id.sogounav_citypackBtn);
        mDownloadCitypack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                SysUtils.startPage(CityPackDownloadFragment.class, null);
            }
        });

        // initPageData runs after createView because it uses the list view and path label created
        // there.
        initPageData();
        return view;
    }

    @Override
    public void onNewArguments(Bundle bundle) {
        super.onNewArguments(bundle);
        // New arguments reset browsing to the starting directory and build a fresh adapter.
        setArguments(bundle);
        initPageData();
    }

    @Override
    protected void initPageData() {

        // Any exception is logged and swallowed, so the view keeps whatever it showed before.
        try {
            mCustomSdCardPageView.setSuggestionAdapter();
            // The parent of the external storage directory is used as the start, e.g.
            // /storage/emulated/0 gives /storage/emulated.
            File sdNvDir = Environment.getExternalStorageDirectory().getParentFile();
            filemanager.browseToRoot(sdNvDir);
            mCustomSdCardPageView.refresh(filemanager.getDirectoryEntries());
            mCustomSdCardPageView.setCurSdPathView(filemanager.getCurDirectory());
        } catch (Exception e) {
            SogouMapLog.i(TAG, "initData exception");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClicked(IconifiedText entity) {
        try {
            // The path joins the current path, "/", the separator and the entry name, e.g.
            // "/storage/emulated//0"; java.io.File collapses the doubled separator to
            // /storage/emulated/0.
            File curDirectory = new File(filemanager.getCurDirectoryPath() + "/" + File.separator + entity.getText());
            if (curDirectory != null) {
                filemanager.browseTo(curDirectory);
                mCustomSdCardPageView.refresh(filemanager.getDirectoryEntries());
                mCustomSdCardPageView.setCurSdPathView(filemanager.getCurDirectory());
            }
        } catch (Exception e) {
            SogouMapLog.i(TAG, "onItemClicked exception");
        }
    }

    @Override
    public void onBrowUplevel() {
        try {
            // Moving up is followed by the same refresh of entries and path label as a descent.
            filemanager.upOneLevel();
            mCustomSdCardPageView.refresh(filemanager.getDirectoryEntries());
            mCustomSdCardPageView.setCurSdPathView(filemanager.getCurDirectory());
        } catch (Exception e) {
            SogouMapLog.i(TAG, "onBrowUplevel exception");
        }
    }
}
