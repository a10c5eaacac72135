package com.evrovan.map.android.sogounav.poplayer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evrovan.map.android.maps.async.DialogAsyncTask;
import com.evrovan.map.android.maps.asynctasks.SocialNavInfoTask;
import com.evrovan.map.android.maps.location.LocationController;
import com.evrovan.map.android.sogounav.navi.drive.model.NearbyParkingQuery;
import com.evrovan.map.android.sogounav.route.drive.SocialNav;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.location.LocationInfo;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.drive.SocialNavInfoQueryResult;

import java.util.List;

/**
 * Shows one pop layer at a time (a poi card over the map) in the container that MainActivity hands
 * over in init. The pages ask for layout params, show a layer, and hide or dismiss it.
 */
public class PopLayerHelper {

    /** Where the poi of a layer came from, for the logs. */
    public enum LOG_TYPE {
        FROM_CURRENT_LOCATION, FROM_LONG_PRESS, FROM_MAP_POI, FROM_SHARE
    }

    /** A layer: its content view, added to the container, and the root that takes clicks. */
    public abstract static class BasePopLayer {
        protected View contentView;
        protected View rootView;
        protected int type;

        public View getRootView() {
            return rootView;
        }

        public View getContentView() {
            return contentView;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /** Called after the layer was laid out again with new params. */
        public void onLayoutParamChanged() {
        }

        public void updateOrientation() {
        }
    }

    /** A layer that shows one poi. */
    public abstract static class PoiViewHolder extends BasePopLayer {
        protected Poi holderPoi;
        protected Poi.StructuredPoi holderSubPoi;

        /** The poi the layer shows, and the sub poi picked in it (null for none). */
        public void setHolderPoi(Poi poi, Poi.StructuredPoi subPoi) {
            holderPoi = poi;
            holderSubPoi = subPoi;
        }
    }

    private static PopLayerHelper instance;

    private ViewGroup container;
    private BasePopLayer currentLayer;
    private RelativeLayout.LayoutParams layoutParams;

    public static synchronized PopLayerHelper getInstance() {
        if (instance == null) {
            instance = new PopLayerHelper();
        }
        return instance;
    }

    public void init(ViewGroup container) {
        this.container = container;
    }

    public void release() {
        dismiss();
        container = null;
    }

    /** Distance from the current location to the poi, as the result list shows it; "" when unknown. */
    public static String getDistanceText(Poi poi) {
        LocationInfo loc = LocationController.getCurrentLocation();
        if (poi == null || poi.getCoord() == null || loc == null || loc.getLocation() == null) {
            return "";
        }
        double d = MapWrapper.computeDistanceD(loc.getLocation().getX(), loc.getLocation().getY(),
                poi.getCoord().getX(), poi.getCoord().getY());
        return SearchResultManager.formatDistanceMeters((float) d);
    }

    /**
     * Full-width params with the given left, top and right margins; align 1 puts the layer at the
     * container's bottom, -1 at its top, other values leave it where the container puts it.
     */
    public RelativeLayout.LayoutParams getLayoutParams(int left, int top, int right, int align) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, 0);
        if (align == 1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (align == -1) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        return lp;
    }

    public RelativeLayout.LayoutParams createLayoutParams(int left, int top, int right, int align) {
        return getLayoutParams(left, top, right, align);
    }

    public RelativeLayout.LayoutParams buildLayoutParams(int left, int top, int right, int align) {
        return getLayoutParams(left, top, right, align);
    }

    public void setLayoutParams(RelativeLayout.LayoutParams lp) {
        layoutParams = lp;
    }

    public void applyLayoutParams(RelativeLayout.LayoutParams lp) {
        setLayoutParams(lp);
    }

    /** Lays the current layer out again with the params last set. */
    public void refresh() {
        if (currentLayer == null || currentLayer.getContentView() == null || layoutParams == null) {
            return;
        }
        currentLayer.getContentView().setLayoutParams(layoutParams);
        currentLayer.onLayoutParamChanged();
    }

    public void relayout() {
        refresh();
    }

    /** Shows the layer in place of the current one. */
    public void show(BasePopLayer layer, RelativeLayout.LayoutParams lp) {
        if (container == null || layer == null || layer.getContentView() == null) {
            return;
        }
        dismiss();
        if (lp != null) {
            layoutParams = lp;
        }
        currentLayer = layer;
        container.addView(layer.getContentView(), layoutParams != null ? layoutParams
                : getLayoutParams(0, 0, 0, 1));
        container.setVisibility(View.VISIBLE);
    }

    /** Shows the poi card; type picks what its second line tells (rating, charging, ...). */
    public NavPopLayer showPoiPopLayer(Activity activity, Poi poi, RelativeLayout.LayoutParams lp, int type, int index,
                                       NavPopLayer.NavPopLayerListener listener) {
        if (activity == null || poi == null) {
            return null;
        }
        NavPopLayer layer = new NavPopLayer(activity, listener, false);
        layer.setType(type);
        layer.setPoi(poi);
        layer.setPoiType(type);
        layer.setListIndex(index);
        layer.setTitle(poi.getName());
        layer.setAddress(poi.getAddress() == null ? null : poi.getAddress().getAddress());
        layer.setDistance(getDistanceText(poi));
        layer.bindPoiByType(poi, type);
        show(layer, lp);
        return layer;
    }

    public NavPopLayer showPoi(Activity activity, Poi poi, RelativeLayout.LayoutParams lp, int type) {
        return showPoiPopLayer(activity, poi, lp, type, 0, null);
    }

    public NavPopLayer showPoiWithAction(Activity activity, Poi poi, RelativeLayout.LayoutParams lp, int type,
                                         NavPopLayer.NavPopLayerListener listener) {
        return showPoiPopLayer(activity, poi, lp, type, 0, listener);
    }

    public NavPopLayer showViaPoi(Activity activity, Poi poi, RelativeLayout.LayoutParams lp, int type, int index,
                                  NavPopLayer.NavPopLayerListener listener) {
        return showPoiPopLayer(activity, poi, lp, type, index, listener);
    }

    /**
     * Shows the card of a road event picked on the map: its kind and cause. The details come from
     * SocialNav's cache, or are fetched once by event id and then cached there.
     */
    public void showRoadEvent(final Activity activity, final Poi poi, final long eventId, long time,
                              final RelativeLayout.LayoutParams lp) {
        if (activity == null || poi == null) {
            return;
        }
        SocialNavInfoQueryResult cached = SocialNav.getInstance().get(eventId);
        if (cached != null) {
            showRoadEventCard(activity, poi, cached, lp);
            return;
        }
        SocialNavInfoQueryParams params = new SocialNavInfoQueryParams();
        params.setEventId(eventId);
        new SocialNavInfoTask(activity).setCallback(new DialogAsyncTask.Callback2<SocialNavInfoQueryResult>() {
            @Override
            protected void onResult2(String tag, SocialNavInfoQueryResult result) {
                if (result == null) {
                    return;
                }
                SocialNav.getInstance().put(eventId, result);
                showRoadEventCard(activity, poi, result, lp);
            }
        }).startTask(params);
    }

    private void showRoadEventCard(Activity activity, Poi poi, SocialNavInfoQueryResult info,
                                   RelativeLayout.LayoutParams lp) {
        String[] title = SocialNav.getSocialTitle(info.getType(), info.getReason(), info.getWeather());
        NavPopLayer layer = new NavPopLayer(activity, null, false);
        layer.setPoi(poi);
        layer.setTitle(title[0]);
        layer.setAddress(title[1]);
        show(layer, lp);
    }

    /** Pages through the parking spots near the destination, starting at selected. */
    public PopLayerEndPointViewPagerHolder showParkListPopLayer(Activity activity, List<NearbyParkingQuery.ParkingSpot> spots,
                                                                int selected, RelativeLayout.LayoutParams lp,
                                                                NavPopLayer.NavPopLayerListener listener,
                                                                PopLayerEndPointViewPagerHolder.EndPointSelectListener selectListener) {
        if (activity == null || spots == null || spots.isEmpty()) {
            return null;
        }
        PopLayerEndPointViewPagerHolder holder = new PopLayerEndPointViewPagerHolder(activity, listener, selectListener);
        holder.showEndPoints(spots, selected);
        show(holder, lp);
        return holder;
    }

    /** Pages through the pois, starting at index; type picks each card's second line. */
    public PopLayerNavViewPagerHolder showPoiList(Activity activity, List<Poi> pois, int index, int type,
                                                  RelativeLayout.LayoutParams lp, NavPopLayer.NavPopLayerListener listener,
                                                  PopLayerNavViewPagerHolder.ViaPointSelectListener selectListener) {
        if (activity == null || pois == null || pois.isEmpty()) {
            return null;
        }
        PopLayerNavViewPagerHolder holder = new PopLayerNavViewPagerHolder(activity, listener, selectListener, false);
        holder.showPois(pois, index, type);
        show(holder, lp);
        return holder;
    }

    public boolean isShowing() {
        return currentLayer != null;
    }

    public BasePopLayer getCurrentPopLayer() {
        return currentLayer;
    }

    public BasePopLayer getCurrentLayer() {
        return currentLayer;
    }

    public BasePopLayer getCurrentData() {
        return currentLayer;
    }

    public View getCurrentView() {
        return currentLayer == null ? null : currentLayer.getContentView();
    }

    /** Width of the shown layer, 0 when none; measured when it is not laid out yet. */
    public int getPopWidth() {
        View v = getCurrentView();
        if (v == null) {
            return 0;
        }
        if (v.getWidth() == 0) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return v.getMeasuredWidth();
        }
        return v.getWidth();
    }

    /** Height of the shown layer, 0 when none. */
    public int getPopHeight() {
        View v = getCurrentView();
        if (v == null) {
            return 0;
        }
        if (v.getHeight() == 0) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return v.getMeasuredHeight();
        }
        return v.getHeight();
    }

    /** Room the layer takes from the map's left side in landscape: its width and left margin. */
    public int getLandscapeOffset() {
        return getPopWidth() + (layoutParams == null ? 0 : layoutParams.leftMargin);
    }

    /** Room the layer takes from the map's bottom in portrait: its height and bottom margin. */
    public int getPortraitOffset() {
        return getPopHeight() + (layoutParams == null ? 0 : layoutParams.bottomMargin);
    }

    public int getPopLayerType() {
        return currentLayer == null ? 0 : currentLayer.getType();
    }

    /** Removes the current layer. */
    public void dismiss() {
        if (currentLayer != null && container != null && currentLayer.getContentView() != null) {
            container.removeView(currentLayer.getContentView());
        }
        currentLayer = null;
    }

    public void close() {
        dismiss();
    }

    public void hide() {
        dismiss();
    }

    public void clear() {
        dismiss();
    }

    public void reset() {
        dismiss();
    }

    public void hideForSpeech() {
        dismiss();
    }
}
