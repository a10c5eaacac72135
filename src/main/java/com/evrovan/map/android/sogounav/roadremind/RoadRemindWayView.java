/*
 * Inflates the weekday list layout for the reminder settings page and holds the list's adapter.
 * The title-bar back button reports result 0 to the listener inherited from ListenerHolder, and
 * setRemindWays turns the page's joined code string into the list of codes the adapter marks as
 * selected.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.ListenerHolder;

import java.util.Arrays;
import java.util.List;

public class RoadRemindWayView extends ListenerHolder implements View.OnClickListener {

    private ListView wayListView;

    private WayListAdapter wayAdapter;

    private RoadRemindSettingFragment2 settingPage;

    public RoadRemindWayView(RoadRemindSettingFragment2 page) {
        this.settingPage = page;
    }

    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sogounav_roadremind_set_way_page_view, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        View backBtn = view.findViewById(R.id.sogounav_TitleBarLeftButton);
        backBtn.setOnClickListener(this);
        wayListView = (ListView)view.findViewById(R.id.sogounav_wayList);
        // The adapter gets the page itself so that row taps can call the page's toggleWay
        // directly.
        wayAdapter = new WayListAdapter(settingPage);
        wayListView.setAdapter(wayAdapter);
    }

    public void setRemindWays(String ways) {
        List<String> wayList = null;
        try {
            // String.split treats the separator as a regular expression; if ways is null the
            // exception is caught and wayList stays null, which the adapter renders as nothing
            // selected.
            wayList = Arrays.asList(ways.split(RoadRemindHelper.rangeSeparator));
        } catch (Exception e) {
            // ways为空时不选中任何一项
        }
        // Relies on createView having run first, since wayAdapter is only assigned in initViews.
        wayAdapter.setSelectedWays(wayList);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sogounav_TitleBarLeftButton) {
            listener.onResult(0, null);
        }
    }
}
