/*
 * Maps a protobuf ReGeocodeMessage.ServiceResult onto the SDK's domain types. convertPBResult
 * derives the status from the ret string and fills the result with one Poi for the located address
 * and a list of nearby well-known POIs. getPoi builds that Poi from the response address and
 * attaches the nearby stops from getArroundStopFromPB. getArroundStopFromPB uses getLinesFromPB to
 * convert each stop's lines with the stop's bus type. All helpers are static and keep no state.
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

/**
 * 逆地址解析 领域对象和数据对象转换器
 */
class ReGeocodeDataConverter {
    
    static ReGeocodeQueryResult convertPBResult(ReGeocodeMessage.ServiceResult result){
        // Status starts at 1 and changes only for a parsable ret: "0" gives 0 and "7" gives 7,
        // while a non-numeric ret such as "err" leaves 1 because the exception is ignored.
        int status = 1;
        if("0".equals(result.getRet())){
            status = 0;
        }
        else{
            try{
                status = Integer.valueOf(result.getRet());
            }
            catch(Exception e){}
        }
        
        ReGeocodeQueryResult ret = new ReGeocodeQueryResult(status, result.getMsg());
        // The poi and the famous POI list are built from the same Response message, whatever the
        // status.
        ret.setPoi(getPoi(result.getResponse()));
        ret.setRecentFamousPois(getRecentFamousPois(result.getResponse()));

        return ret;
    }

    private static Poi getPoi(ReGeocodeMessage.ServiceResult.Response response) {
        Poi poi = null;

        // The protobuf address supplies the POI name as well as the city, district, address text
        // and road; the first Address constructor argument is left empty.
        ReGeocodeMessage.ServiceResult.Address addres = response.getAddress();
        poi = new Poi(addres.getName());
        Address address = new Address("", addres.getCity(), addres
                .getDistrict(), addres.getAddress());
        address.setRoad(addres.getRoad());
        poi.setAddress(address);
        poi.setAroundStops(getArroundStopFromPB(response));

        return poi;
    }

    private static List<AroundStopInfo> getArroundStopFromPB(
            ReGeocodeMessage.ServiceResult.Response responseKey) {

        // The list is sized to the stop count, and each protobuf stop yields one AroundStopInfo in
        // the same order.
        List<AroundStopInfo> aroundStops = new ArrayList<AroundStopInfo>(
                responseKey.getAroundStopsCount());

        for (CommonDefMessage.AroundStopInfo aroundStopDo : responseKey
                .getAroundStopsList()) {

            EBusType busType = null;
            
            // Only SUBWAY maps to EBusType.SUBWAY; every other protobuf type becomes BUS.
            if (aroundStopDo.getType() == CommonDefMessage.BusType.SUBWAY) {
                busType = EBusType.SUBWAY;
            } else {
                busType = EBusType.BUS;
            }

            AroundStopInfo aroundStop = new AroundStopInfo();
            // The stop's bus type is passed down so each of its lines gets the same type.
            aroundStop.setLines(getLinesFromPB(aroundStopDo.getLinesList(), busType));
            aroundStop.setName(aroundStopDo.getStopName());
            aroundStop.setUid(aroundStopDo.getStopUid());
            aroundStop.setCoord(aroundStopDo.getStopPos().getX(), aroundStopDo.getStopPos()
                    .getY());
            aroundStop.setBusType(busType);
            
            // Each entrance becomes a Feature with a name and coordinates; a stop without
            // entrances gets an empty list, not null.
            List<Feature> entrances = new ArrayList<Feature>();
            Feature entrance = null;
            
            for(CommonDefMessage.Entrance entranceDo : aroundStopDo.getEntranceList()){
                entrance = new Feature();
                
                entrance.setName(entranceDo.getEntranceName());
                entrance.setCoord(entranceDo.getEntrancePos().getX(), entranceDo.getEntrancePos().getY());
                
                entrances.add(entrance);
            }
            
            aroundStop.setEntrance(entrances);
            
            aroundStops.add(aroundStop);
        }

        return aroundStops;
    }

    private static List<BusLine> getLinesFromPB(
            List<CommonDefMessage.LineInfo> lineInfos, EBusType busType) {
        List<BusLine> lines = new ArrayList<BusLine>();
        // Null or empty input returns a new empty list, so callers never receive null.
        if (lineInfos == null || lineInfos.size() <= 0) {
            return lines;
        }
        BusLine line = null;

        for (CommonDefMessage.LineInfo lineDo : lineInfos) {
            line = new BusLine();

            line.setName(lineDo.getLineName());
            line.setUid(lineDo.getLineUid());
            line.setBeginName(lineDo.getBeginName());
            line.setEndName(lineDo.getEndName());
            
            // A null busType skips setting the type; getArroundStopFromPB always passes a non-null
            // one.
            if(busType != null){
                line.setBusType(busType);
            }

            lines.add(line);
        }
        return lines;
    }

    private static List<Poi> getRecentFamousPois(ReGeocodeMessage.ServiceResult.Response responseKey) {

        // Each protobuf POI becomes a Poi with its caption as the name, an Address holding only
        // the address text, and the point's coordinates.
        List<Poi> recentFamousPois = new ArrayList<Poi>(responseKey.getPoisCount());
        for (ReGeocodeMessage.ServiceResult.POI poiDo : responseKey.getPoisList()) {
            Poi poi = new Poi(poiDo.getCaption());
            com.evrovan.map.mobile.mapsdk.data.Address addr = new com.evrovan.map.mobile.mapsdk.data.Address();
            addr.setAddress(poiDo.getAddress());
            poi.setAddress(addr);
            CommonDefMessage.Point point = poiDo.getPoint();
            poi.setCoord(point.getX(), point.getY());

            recentFamousPois.add(poi);
        }

        return recentFamousPois;
    }

}
