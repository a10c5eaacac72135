package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.evrovan.map.android.maps.c.LogProcess;
import com.evrovan.map.android.maps.c.UiLogEntry;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.storagepath.CustomStorePathPage;
import com.evrovan.map.mobile.citypack.model.CityInfo;

import java.util.List;

/**
 * The downloaded packs page's view: a title bar (back, the add page, the storage path page) over the
 * national item, the current city's item and the items with downloaded packs, in a
 * CityPackExpandableListAdapter. It follows CityPackManager between onStart and onStop and deletes
 * the packs the page asks it to.
 */
public class CityPackDownloadedView extends FrameLayout implements View.OnClickListener {

    private final CityPackExpandableListAdapter adapter;

    private final CityPackManager.OnCityPackLoadListener loadListener = new CityPackManager.OnCityPackLoadListener() {
        @Override
        public void onLocationCityPack(CityPackListItem item) {
        }

        @Override
        public void onCityPackLists(List<CityPackListItem> cityitems, List<CityPackListItem> groupitems) {
        }

        @Override
        public void onCurrentCityPack(CityPackListItem item) {
        }

        @Override
        public void onDownloadedCityPacks(CityPackListItem location, CityPackListItem current,
                List<CityPackListItem> items) {
            adapter.setSummaryCity(location);
            adapter.setCurrentCity(current);
            adapter.setCityPacks(items);
        }
    };

    private final DeleteCityPackTask.DeleteCallback deleteCallback = new DeleteCityPackTask.DeleteCallback() {
        @Override
        public void onSuccess() {
            CityPackManager.getInstance().reloadDownloadedCityPacks();
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onCancel() {
        }
    };

    public CityPackDownloadedView(Context context, CityPackExpandableListAdapter.ActionListener listener) {
        super(context);
        inflate(context, R.layout.sogounav_citypack_downloaded_page_view, this);
        ExpandableListView listView = (ExpandableListView) findViewById(R.id.sogounav_expandable_listview);
        adapter = new CityPackExpandableListAdapter(context, listener,
                CityPackExpandableListAdapter.Mode.DOWNLOADED, null);
        listView.setAdapter(adapter);
        findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(this);
        findViewById(R.id.sogounav_add_city_pack).setOnClickListener(this);
        findViewById(R.id.sogounav_citypack_change_path).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sogounav_TitleBarLeftButton) {
            MapUtils.getCurrentPage().onBackPressed();
            return;
        }
        LogProcess.postUiLog(UiLogEntry.create().setResId(v.getId()));
        MapUtils.openPage(v.getId() == R.id.sogounav_add_city_pack ? CityPackDownloadFragment.class
                : CustomStorePathPage.class, null);
    }

    public void onStart() {
        CityPackManager.getInstance().addListener(loadListener);
        CityPackManager.getInstance().reloadDownloadedCityPacks();
    }

    public void onStop() {
        CityPackManager.getInstance().removeListener(loadListener);
    }

    public void deletePack(CityInfo pack) {
        new DeleteCityPackTask(MapUtils.getCurrentPage(), deleteCallback, true).startTask(new CityInfo[] {pack});
    }

    public void deletePack(CityPackListItem item) {
        List<CityInfo> packs = item.getCityPacks();
        new DeleteCityPackTask(MapUtils.getCurrentPage(), deleteCallback, true)
                .startTask(packs.toArray(new CityInfo[packs.size()]));
    }
}
