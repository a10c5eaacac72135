/*
 * Looks up a city by name in the local city pack list and, if found, centres the map on it and
 * zooms to the city's level, with a searching dialog shown meanwhile. runQuery fills a CityInfo
 * holder from the parsed CityPackNode. onResultReady then checks that the found name equals the
 * requested one and that both coordinates are positive before moving the map. Any miss goes to
 * onErrorReceived, which toasts a not-found message.
 */
package com.evrovan.map.android.maps.asynctasks;

import android.widget.Toast;

import com.evrovan.map.android.maps.AppServices;
import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.SogouMapApplication;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.external.MapPointUtils;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.citypack.CityPackHelper;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.citypack.model.CityPackNode;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.org.chromium.ui.R;

/**
 * 功能: 查找并跳转指定位置
 */
public class CityLocateTask extends DialogAsyncTask<Void, Void, CityLocateTask.CityInfo> {
    private MainActivity activity;
    private String cityName;

    public CityLocateTask(final MainActivity activity, String cityName) {
        super(activity, true, true);
        this.cityName = cityName;
        this.activity = activity;
    }

    @Override
    protected void onPrepare() {
        // With a blank name no custom dialog message is set.
        if (MapPointUtils.isNotBlank(cityName)) {
            setDialogMessage(String.format(SogouMapApplication.getInstance().getString(R.string.sogounav_search_city), cityName));
        }
    }

    @Override
    protected CityInfo runQuery(Void... params) {
        // query is recorded even when blank; if nothing is found, name stays null and the
        // coordinates stay 0, which onResultReady treats as not found.
        CityInfo info = new CityInfo();
        info.query = cityName;
        if (MapPointUtils.isNotBlank(info.query)) {
            // 从城市包获取坐标
            String path = CityPackHelper.chooseCityPackInfo("citypacklist.txt", false);
            // The node's level is stored as code and later used as the zoom level through
            // getCityCode.
            CityPackNode node = AppServices.getCityPackManager().parseCityPackNode(path, cityName);
            if (node != null) {
                info.name = node.getName();
                info.coordX = node.getCoordX();
                info.coordY = node.getCoordY();
                info.code = node.getLevel();
            }
        }
        return info;
    }

    @Override
    protected void onErrorReceived(Throwable throwable) {
        // The toast appears only for a non-blank name and only when the task was set to show its
        // dialog, so a silent run reports nothing. The throwable is never read, which is why
        // onResultReady can pass null.
        if (MapPointUtils.isNotBlank(cityName) && showDialog) {
            String text = String.format(SogouMapApplication.getInstance().getString(R.string.sogounav_not_find_city), cityName);
            CustomToast.showTextInContext(SogouMapApplication.getInstance(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResultReady(CityInfo result) {
        // 判断结果中的城市名字是不是就是用户要查的城市名字，不是就给错误提示
        if (MapPointUtils.isNotBlank(cityName) && !cityName.equals(result.name)) {
            // For example, when no node is found result.name is null, equals returns false and the
            // not-found path runs.
            this.onErrorReceived(null);
            return;
        }
        // Null unless both coordinates are above zero.
        Coordinate coor = result.getCoordinate();
        if (coor != null) {
            MapWrapper mapWrapper = MapUtils.getMapController2();
            // Without a map controller the move is skipped with no message.
            if (mapWrapper != null) {
                // Moves the city to the centre pixel, then zooms to the city's level around it.
                mapWrapper.moveTo(coor, mapWrapper.getCenterPixel(), false, 0L, -1, null);
                mapWrapper.zoomToLevel(result.getCityCode(), mapWrapper.getCenterPixel(), false, 0L, -1, null);
            }
        } else {
            // Reached when the name matched but a coordinate was 0 or negative.
            this.onErrorReceived(null);
        }
    }

    /**
     * Holder passed from the background step to onResultReady; its package-private fields are set
     * only by runQuery.
     */
    public static class CityInfo {
        String query;
        String name;
        int code;
        int coordX = 0;
        int coordY = 0;

        public Coordinate getCoordinate() {
            // Zero is the unset default, so a node at 0 on either axis is treated as having no
            // location.
            if (coordX > 0 && coordY > 0) {
                return new Coordinate(coordX, coordY);
            }
            return null;
        }

        public int getCityCode() {
            return code;
        }
    }
}
