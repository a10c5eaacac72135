/*
 * Name editor for favoriting the selected drive route of a DriveRouteState. The constructor copies
 * the start and end input names onto the route as aliases. getCurrentName returns the route's
 * custom title, or builds one with DriveRouteHelper and stores it. Saving needs the route's
 * from-URL. If it is missing, a DriveTinyUrl share request fetches it and routeNameLoader stores
 * it before adding the favorite. addRouteToFavorites stores a FavorSyncDrive, shows a toast,
 * notifies the listener and posts a request by route id in the background.
 */
package com.evrovan.map.android.sogounav.favorite.remark;

import android.widget.Toast;

import com.evrovan.map.android.maps.MainActivity;
import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.domain.InputPoi;
import com.evrovan.map.android.maps.tinyurl.DriveTinyUrl;
import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.android.maps.widget.toast.CustomToast;
import com.evrovan.map.android.sogounav.R;
import com.evrovan.map.android.sogounav.config.MapConfig;
import com.evrovan.map.android.sogounav.favorite.FavoriteAgent;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteHelper;
import com.evrovan.map.android.sogounav.route.drive.DriveRouteState;
import com.evrovan.map.mobile.common.thread.BackgroundHandler;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveFavorQuery;
import com.evrovan.map.mobile.mapsdk.protocol.drive.DriveFavorQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncDrive;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class RouteFavoriteNameEditor extends FavoriteNameEditor {

    private static final String TAG2 = "b";
    private MainActivity activity;
    private DriveRouteState routeSource;
    public RouteFavoriteNameEditor( DriveRouteState routeState, NameEditListener listener) {
        super(MapUtils.getMainActivity(), listener);
        activity=MapUtils.getMainActivity();
        this.routeSource = routeState;
        // An alias is set only when the route has that endpoint, the state has the matching input
        // POI, and the POI's name is not empty.
        if(routeSource != null && routeSource.getSelectedRoute() != null){
            Poi start = routeSource.getSelectedRoute().getStart();
            Poi end = routeSource.getSelectedRoute().getEnd();
            if(start != null && routeSource.getStartPoi() != null){
                InputPoi startPoi = routeSource.getStartPoi();
                if(!EmptyUtils.isEmpty(startPoi.getName())){
                    routeSource.getSelectedRoute().setStartAlias(startPoi.getName());
                }
            }
            if(end != null && routeSource.getEndPoi() != null){
                InputPoi endPoi = routeSource.getEndPoi();
                if(!EmptyUtils.isEmpty(endPoi.getName())){
                    routeSource.getSelectedRoute().setEndAlias(endPoi.getName());
                }
            }
        }
    }


    @Override
    protected String getCurrentName() {
        RouteInfo routeToFavor = routeSource.getSelectedRoute();
        if(routeToFavor.getCustomTilte() != null && routeToFavor.getCustomTilte().length()>0){
            return routeToFavor.getCustomTilte();
        }else{
            // The built title is stored on the route, so later calls, including the several made
            // in show(), return the same text.
            routeToFavor.setCustomTilte(new DriveRouteHelper().getRouteDescription(routeToFavor, routeSource.getStartPoi(), routeSource.getEndPoi()));
            return routeToFavor.getCustomTilte();
        }
    }
    
    @Override
    protected void onSave(String name) {
        RouteInfo routeToFavor = routeSource.getSelectedRoute();
        // The title is set before the activity check, so the route keeps the new name even if
        // saving stops there.
        routeToFavor.setCustomTilte(name);
        if(MapUtils.getMainActivity() == null){
            return;
        }
        if(EmptyUtils.isEmpty(routeToFavor.getFromUrl())){
            new DriveTinyUrl(activity,routeSource.getSelectedRoute(),routeSource.getQueryParams()).share(true, true, routeNameLoader);
        }else{
            addRouteToFavorites(routeToFavor);
        }
    }

    /**
     * Same save path as onSave, but it keeps the current title and needs no dialog.
     */
    public void saveRoute() {
        RouteInfo routeToFavor = routeSource.getSelectedRoute();
        if(MapUtils.getMainActivity() == null){
            return;
        }
        if(EmptyUtils.isEmpty(routeToFavor.getFromUrl())){
            new DriveTinyUrl(activity,routeSource.getSelectedRoute(),routeSource.getQueryParams()).share(true, true, routeNameLoader);
        }else{
            addRouteToFavorites(routeToFavor);
        }
    }

    /**
     * An empty result from the share request does nothing, so the route is not favorited and no
     * from-URL is stored.
     */
    private DialogAsyncTask.Callback2<String> routeNameLoader = new DialogAsyncTask.Callback2<String>() {
        @Override
        protected void onResult2(String op, String routeName) {
            super.onResult2(op, routeName);
            if(!EmptyUtils.isEmpty(routeName)){
                routeSource.getSelectedRoute().setFromUrl(routeName);
                addRouteToFavorites(routeSource.getSelectedRoute());
            }
        }
    };
    
    /**
     * A null route does nothing. The route is stored locally and the listener is notified before
     * any network work starts.
     */
    protected void addRouteToFavorites(RouteInfo routeToFavor) {
        if(routeToFavor==null)return;
        FavorSyncDrive route = new FavorSyncDrive();
        route.setDriveScheme(routeToFavor);
        FavoriteAgent.addLineFavorite(route);
        CustomToast.showText(MapUtils.getStringById(R.string.sogounav_line_favor_succer), Toast.LENGTH_SHORT).show();
        if(listener != null){
            listener.onFinished();
        }
        String routeId = routeToFavor.getRouteId();
        // The background request is sent only when the route has a non-empty id.
        if(routeId != null && routeId.length()>0){
            syncRouteQuery(true,routeId);
        }
    }

    /**
     * With flag true, the request is sent with removeFavor set to false; the only caller here
     * passes true. It runs on BackgroundHandler against the subscribe URL from MapConfig. Any
     * exception is printed and ignored, so the locally stored favorite stays either way.
     */
    private void syncRouteQuery(final boolean flag,final String routeId) {
        if(EmptyUtils.isEmpty(routeId)) return;
        BackgroundHandler.post(new Runnable(){
            @Override
            public void run() {
                try {
                    DriveFavorQueryParams driveFavorQueryParams = new DriveFavorQueryParams();
                    driveFavorQueryParams.setRouteId(routeId);
                    driveFavorQueryParams.setRemoveFavor(!flag);
                    DriveFavorQuery driveFavorQuery = new DriveFavorQuery(MapConfig.getInstance().getDriveQueryInfo().getSubscribeUrl());
                    driveFavorQuery.execute(driveFavorQueryParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
