/*
 * Converts a protobuf reverse-geocoding ServiceResult into a ReGeocodeQueryResult. toQueryResult
 * maps the ret string to an integer code, then builds two things from the same Response: the main
 * Poi, from the address and its nearby stops, and a list of Pois from the response's POI entries.
 * The helpers build each stop together with its lines and entrances. All methods are static and
 * share no state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.regeocode;

import com.evrovan.map.mobile.bus.view.pb.ReGeocodeMessage;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.AroundStopInfo;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.data.Feature;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.protos.CommonDefMessage;

import java.util.ArrayList;
import java.util.List;

class ReGeocodeParser {

    static ReGeocodeQueryResult toQueryResult(ReGeocodeMessage.ServiceResult data) {
        // The code is worked out in steps. "0" gives 0. Any other text is parsed as an integer,
        // and if parsing throws the code stays at 1. For example, "404" gives 404 and "abc" or ""
        // gives 1.
        int ret = 0;
        if ("0".equals(data.getRet())) {
            ret = 0;
        } else {
            ret = 1;
            try {
                ret = Integer.valueOf(data.getRet());
            } catch (Exception e) {
            }
        }
        // The message is passed through unchanged.
        ReGeocodeQueryResult result = new ReGeocodeQueryResult(ret, data.getMsg());
        // Both parts are filled in whatever the code is, so a failed result still carries whatever
        // the response holds.
        result.setPoi(toPoi(data.getResponse()));
        result.setRecentFamousPois(toPois(data.getResponse()));

        return result;

    }

    private static Poi toPoi(ReGeocodeMessage.ServiceResult.Response data) {
        ReGeocodeMessage.ServiceResult.Address pbAddress = data.getAddress();
        Poi poi = new Poi(pbAddress.getName());
        // Road is not a constructor argument, so it is set separately on the next line.
        Address address = new Address("", pbAddress.getCity(), pbAddress.getDistrict(), pbAddress.getAddress());
        address.setRoad(pbAddress.getRoad());
        poi.setAddress(address);

        poi.setAroundStops(toAroundStops(data));
        return poi;
    }

    private static List<AroundStopInfo> toAroundStops(ReGeocodeMessage.ServiceResult.Response data) {
        // The list is presized to the stop count and keeps the order of the response.
        List<AroundStopInfo> list = new ArrayList<AroundStopInfo>(data.getAroundStopsCount());
        for(CommonDefMessage.AroundStopInfo asi : data.getAroundStopsList()) {
            // Only SUBWAY maps to EBusType.SUBWAY; every other value, including unrecognised ones,
            // is treated as BUS.
            EBusType busType = asi.getType() == CommonDefMessage.BusType.SUBWAY ? EBusType.SUBWAY : EBusType.BUS ;

            AroundStopInfo stop = new AroundStopInfo();
            // The stop's type is passed down so every line of the stop gets the same type as the
            // stop.
            stop.setLines(toBusLines(asi.getLinesList(), busType));
            stop.setName(asi.getStopName());
            stop.setUid(asi.getStopUid());
            stop.setCoord(asi.getStopPos().getX(), asi.getStopPos().getY());
            stop.setBusType(busType);

            // A stop with no entrances gets an empty list rather than null.
            List<Feature> entranceList = new ArrayList<Feature>();
            for(CommonDefMessage.Entrance entrance : asi.getEntranceList()) {
                Feature item = new Feature();
                item.setName(entrance.getEntranceName());
                item.setCoord(entrance.getEntrancePos().getX(), entrance.getEntrancePos().getY());
                entranceList.add(item);
            }
            stop.setEntrance(entranceList);
            list.add(stop);
        }
        return list;
    }

    private static List<BusLine> toBusLines(List<CommonDefMessage.LineInfo> lineInfos, EBusType busType) {
        List<BusLine> lines = new ArrayList<BusLine>();
        // A null or empty input gives an empty list, never null.
        if (lineInfos != null && lineInfos.size() > 0) {
            for (CommonDefMessage.LineInfo line : lineInfos) {
                BusLine busLine = new BusLine();
                busLine.setName(line.getLineName());
                busLine.setUid(line.getLineUid());
                busLine.setBeginName(line.getBeginName());
                busLine.setEndName(line.getEndName());
                if(busType != null) {
                	 busLine.setBusType(busType);
                }
                lines.add(busLine);
            }
        }
        return lines;
    }

    private static List<Poi> toPois(ReGeocodeMessage.ServiceResult.Response data) {
        // Each entry becomes a Poi named by its caption, with an Address holding only the address
        // text and with the point's coordinates. Order is preserved.
        List<Poi> list = new ArrayList<Poi>(data.getPoisCount());
        for(ReGeocodeMessage.ServiceResult.POI p : data.getPoisList()) {
            Poi poi = new Poi(p.getCaption());
            Address addr = new Address();
            addr.setAddress(p.getAddress());
            poi.setAddress(addr);
            CommonDefMessage.Point pt = p.getPoint();
            poi.setCoord(pt.getX(), pt.getY());
            list.add(poi);
        }
        return list;
    }
}
