/*
 * Searches for parking lots around a given POI and keeps up to three nearby results as ParkingSpot
 * records. queryNearbyParking stores the center POI and listener, builds a keyword search limited
 * to a radius of 1000 around the center, and starts it asynchronously with searchListener. When a
 * result arrives, searchListener reads it from SearchResultManager and passes the POIs to
 * fillSpots. fillSpots rebuilds the shared spots list and sends the listener a copy. A new query
 * replaces centerPoi and listener, so a result that arrives late is measured against, and reported
 * to, the newest ones.
 */
package com.evrovan.map.android.sogounav.navi.drive.model;

import com.evrovan.map.android.maps.search.a.SearchCallbackListener;
import com.evrovan.map.android.maps.search.a.SearchEvent;
import com.evrovan.map.android.sogounav.ServiceLocator;
import com.evrovan.map.android.sogounav.search.service.PoiQueryBuilder;
import com.evrovan.map.android.sogounav.search.service.SearchResultManager;
import com.evrovan.map.android.sogounav.search.service.SearchResultValidator;
import com.evrovan.map.mapview.MapWrapper;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.poi.PoiQueryResult;

import java.util.LinkedList;
import java.util.List;

public class NearbyParkingQuery {
    /**
     * Called only after a successful search that passes the checks in fillSpots, and with a copy
     * of the spots, so changing the list it gets does not alter this object.
     */
    public interface ParkingSearchListener {
        public void onSpotsFound(List<ParkingSpot> list);
    }

    private ParkingSearchListener listener;

    /**
     * Reused across searches: fillSpots clears it first, so it holds only the latest result.
     */
    private List<ParkingSpot> spots = new LinkedList<ParkingSpot>();

    /**
     * Reference point for the distance filter in fillSpots; read when the result arrives, not when
     * the query started.
     */
    private Poi centerPoi;

    /**
     * Inner class whose fields are package-private and set only by fillSpots; an instance exists
     * only inside a NearbyParkingQuery.
     */
    public class ParkingSpot {

        String dataId;
        // 剩余停车位，默认为0
        int currentCount = 0;
        // 总的停车位，默认为0
        int totalCount = 0;
        // 停车场状态状态, 0: UNKNOWN, 1: 空闲停车位, 2: 少量车位, 3: 车位紧张
        int status = 0;
        // 显示位置
        int position = 0;
        Poi poi;

        public Poi getPoi() {
            return poi;
        }
    }

    /**
     * The listener is stored even when the method returns early, so a later result from an earlier
     * search still reaches it.
     */
    public void queryNearbyParking(Poi poi, ParkingSearchListener listener) {
        centerPoi = poi;
        this.listener = listener;

        if (centerPoi == null || centerPoi.getCoord() == null) {
            return;
        }

        Coordinate coord = centerPoi.getCoord();
        if (coord == null) {
            return;
        }

        // Builds a coordinate search for the keyword 停车场 around the center coordinate.
        PoiQueryParams params = PoiQueryBuilder.createCoordinateParams("停车场", coord, 1, 3, 0,
                true, true);
        if (params == null) {
            return;
        }

        params.setGetLine(false);
        params.setGetArroundEntrance(false);
        // Limits the server-side search to a radius of 1000; fillSpots applies the same 1000 limit
        // again to the returned POIs.
        params.setRange(coord, 1000, false);
        params.setNoSendLog(true);
        params.setEndParkKeyWorld(centerPoi.getName());

        // The answer is not returned here; it arrives through searchListener.onSearchResult.
        ServiceLocator.getSearchService().searchWithParams("sogoumap.action.around", params,
                searchListener, false, false, false, true);
    }

    private SearchCallbackListener searchListener = new SearchCallbackListener() {

        @Override
        public void onSearchStart() {

        }

        @Override
        public void onSearchResult(SearchEvent tag, boolean continuable) {
            // Takes the result from SearchResultManager rather than from the event, so it relies
            // on that manager holding this search's result; an error or cancel leaves spots as
            // they were and calls no listener.
            PoiQueryResult result = SearchResultManager.getCurrentResult();
            if (result != null && SearchResultValidator.hasPoiResults(result)) {
                fillSpots(result.getPoiResults().getPoiDatas());
            }
        }

        @Override
        public void onSearchError(SearchEvent tag, Throwable err) {
        }

        @Override
        public void onSearchCancel() {

        }

        @Override
        public void onSearchEnd() {

        }
    };

    /**
     * Clearing first means a null list or a missing center leaves spots empty, and in those cases
     * the listener is not called.
     */
    private void fillSpots(final List<Poi> pois) {
        if (spots != null) {
            spots.clear();
        }
        if (pois == null) {
            return;
        }

        if (centerPoi == null || centerPoi.getCoord() == null) {
            return;
        }

        double distance = 1000;
        final double maxDistance = distance;

        // Only the first three POIs are checked; e.g. with 5 POIs where the second lies beyond
        // 1000, spots ends with 2 entries, because a skipped one is not replaced.
        int count = Math.min(3, pois.size());
        for (int i = 0; i < count; i++) {
            Poi poi;
            poi = pois.get(i);
            if (poi == null) {
                continue;
            }
            if (MapWrapper.computeDistanceD(centerPoi.getCoord().getX(), centerPoi
                    .getCoord().getY(), poi.getCoord().getX(), poi.getCoord().getY()) > maxDistance) {
                continue;
            }
            ParkingSpot spot = new ParkingSpot();

            // Maps ParkStatus to the int codes above: EMPTY→1, LITTLE→2, FULL→3, UNKNOWN or
            // null→0.
            if (poi.getExtraInfo() != null && poi.getExtraInfo() instanceof Poi.ExtraInfoPark) {
                Poi.ExtraInfoPark extra = (Poi.ExtraInfoPark) poi.getExtraInfo();
                spot.position = extra.getPosition();
                spot.currentCount = extra.getCurrentCount();
                spot.totalCount = extra.getCount();
                Poi.ParkStatus tmpStatus = extra.getParkStatus();
                if (tmpStatus == null) {
                    spot.status = 0;
                } else {
                    if (tmpStatus == Poi.ParkStatus.EMPTY) {
                        spot.status = 1;
                    } else if (tmpStatus == Poi.ParkStatus.LITTLE) {
                        spot.status = 2;
                    } else if (tmpStatus == Poi.ParkStatus.FULL) {
                        spot.status = 3;
                    } else if (tmpStatus == Poi.ParkStatus.UNKNOWN) {
                        spot.status = 0;
                    }
                }

            } else {
                spot.position = 0;
                spot.currentCount = 0;
                spot.status = 0;
            }
            spot.dataId = poi.getDataId();
            spot.poi = poi;
            spots.add(spot);

        }
        if (listener != null) {
            // Fires even when no POI passed the filters, giving the listener an empty list.
            listener.onSpotsFound(new LinkedList<ParkingSpot>(spots));
        }
    }

    /**
     * Returns the internal list itself, which the next result clears and refills.
     */
    public List<ParkingSpot> getSpots() {
        return spots;
    }

}
