/*
 * A page for choosing the weekdays a road reminder repeats on. onCreate reads a serializable
 * settings entity from the arguments and builds a RoadRemindWayView whose back result comes to
 * onBackPressed. Each row tap calls toggleWay, which edits the entity's separator-joined code
 * string and hands it back to the view to redraw. Going back calls MapUtils.openPage for
 * RoadRemindSettingFragment with the same arguments only while at least one day is still chosen;
 * otherwise a toast is shown and the page stays.
 */
package com.evrovan.map.android.sogounav.roadremind;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrovan.map.android.maps.roadremind.RoadRemindHelper;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.BasePage;
import com.evrovan.map.android.sogounav.ListenerHolder;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RoadRemindSettingFragment2 extends BasePage {

    // 传入参数
    private RoadRemidSettingViewEntity settingEntity;

    private RoadRemindWayView wayView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null && this.getArguments().containsKey(RoadRemindHelper.entityKey)) {
            settingEntity = (RoadRemidSettingViewEntity) this.getArguments().getSerializable(RoadRemindHelper.entityKey);
        }
        // The view is built here rather than in onCreateView, so its listener is attached before
        // any button can be clicked.
        wayView = new RoadRemindWayView(this);
        wayView.setListener(resultListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = wayView.createView(inflater, container, savedInstanceState);
        if (settingEntity != null) {
            // This has to follow createView, because the adapter that setRemindWays fills is only
            // created while the view is inflated.
            wayView.setRemindWays(settingEntity.getRemindWay());
        }
        return result;
    }

    /**
     * 处理监听Listener的返回
     */
    private ListenerHolder.Listener resultListener = new ListenerHolder.Listener() {
        @Override
        public void onResult(int resultCode, Bundle data) {
            // Result code 0 is what the view sends from its title-bar back button, so a back tap
            // there follows the same path as the system back key.
            if (resultCode == 0) {
                onBackPressed();
            }
        }
    };

    @Override
    protected void onLayoutRefresh() {
    }

    @Override
    public boolean onBackPressed() {
        // Both outcomes return true, so the back event is always consumed here; with no day chosen
        // the user stays on this page.
        if (EmptyUtils.isNotEmpty(settingEntity.getRemindWay())) {
            MapUtils.openPage(RoadRemindSettingFragment.class, this.getArguments());
        } else {
            CustomToast.configureWithMessages(1, R.drawable.sogounav_ic_sync_failed, new String[]{ MapUtils.getStringById(R.string.sogounav_roadremind_way_none)}).show();
        }
        return true;
    }

    @Override
    protected void onOrientationChanged() {
    }

    /**
     * Expects settingEntity to have come in through the arguments, as it is read without a null
     * check; an empty code is ignored.
     */
    public void toggleWay(boolean isCheck, String way) {
        if (EmptyUtils.isEmpty(way)) {
            return;
        }
        // Taking the separator as ',' for illustration: with ways '1,3', checking '5' gives
        // '1,3,5'; unchecking '3' removes ',3' to leave '1'; unchecking '1' takes substring(2) to
        // leave '3'; unchecking the only code gives ''.
        String ways = settingEntity.getRemindWay();
        if (isCheck) {
            if (!EmptyUtils.isEmpty(ways)) {
                // contains is a substring test on the joined string, so a code already present
                // leaves ways unchanged; when ways is empty the new code alone becomes the value.
                if (!ways.contains(way)) {
                    way = new StringBuffer(ways).append(RoadRemindHelper.rangeSeparator).append(way).toString();
                } else {
                    way = ways;
                }
            }
        } else {
            if (ways.equals(way)) {
                way = "";
            } else {
                if (ways.startsWith(way) && ways.length() > 2) {
                    way = ways.substring(2);
                } else {
                    way = ways.replace(RoadRemindHelper.rangeSeparator + way, "");
                }
            }
        }
        settingEntity.setRemindWay(way);
        wayView.setRemindWays(settingEntity.getRemindWay());
    }

}
