/*
 * Shows the oil entries of one gas station in a three-column staggered grid under the station's
 * name. onCreate reads the station from the page arguments, and onCreateView inflates the layout,
 * finds the title and list and then fills them, so the station must be read before the view is
 * built. The title-bar left button takes the page back.
 */
package com.evrovan.map.android.sogounav.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.data.Poi;

public class MoreOilDetailPage extends BasePage implements View.OnClickListener{

    /**
     * Set only in onCreate from the page arguments; it stays null when the arguments or that key
     * are missing, and then the page shows neither title nor list.
     */
    private Poi.GasStationInfo gasStationInfo;
    private TextView titleView;
    private RecyclerView detailList;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        Bundle bundle = getPageArguments();
        if (bundle != null) {
            gasStationInfo = (Poi.GasStationInfo)bundle.getSerializable("extra_gasstation");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View v = inflater.inflate(R.layout.sogounav_page_more_oil_detail, container, false);

        detailList = (RecyclerView)v.findViewById(R.id.sogounav_oil_detail_list);
        titleView = (TextView)v.findViewById(R.id.sogounav_oil_detail_title);
        v.findViewById(R.id.sogounav_TitleBarLeftButton).setOnClickListener(this);
        // Runs after both views are found, because populateViews writes into them.
        populateViews();
        return v;
    }

    private void populateViews() {
        if (gasStationInfo == null) {
            return;
        }
        titleView.setText(gasStationInfo.getName());

        StaggeredGridLayoutManager lm = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        MoreOilDetailAdapter adapter = new MoreOilDetailAdapter(gasStationInfo.getOilInfoList());
        // Lets the layout manager move items between columns to close gaps left when cells differ
        // in height.
        lm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        detailList.setLayoutManager(lm);
        detailList.addItemDecoration(new MoreOilDetailDecoration());
        detailList.setAdapter(adapter);
    }

    @Override
    protected void onOrientationChanged() {

    }

    @Override
    protected void onLayoutRefresh() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sogounav_TitleBarLeftButton) {
            onBackPressed();
        }
    }
}
