package com.evrovan.map.android.sogounav.citypack;

import android.content.Context;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.citypack.model.CityInfo;

import java.util.List;

/**
 * The downloaded packs page's view: the national item, the current city's item and the items with
 * downloaded packs, in a CityPackExpandableListAdapter. It follows CityPackManager between onStart
 * and onStop and deletes the packs the page asks it to.
 */
public class CityPackDownloadedView extends FrameLayout {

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
        ExpandableListView listView = new ExpandableListView(context);
        adapter = new CityPackExpandableListAdapter(context, listener,
                CityPackExpandableListAdapter.Mode.DOWNLOADED, null);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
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
