/*
 * Converts bus-stop query results in both directions between the SDK objects and the
 * BusStopDetailMessage protobuf messages. buildServiceResult and buildQueryResult pick the FINAL
 * or MIDDLE branch from the result type, then delegate to paired helpers: one pair for the stop
 * union, one for the recommendation list. Only FavorSyncBusStopInfo.BusStopMapper can be
 * instantiated, and instances reach the static builders through toServiceResult and toQueryResult.
 * Empty SDK strings are left unset on the way out, and unset protobuf strings come back as empty
 * strings, so nulls do not survive a round trip.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.BusStopUnion;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncBusStopInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class BusStopResultMapper {
    // Only the designated subclass may be instantiated.
    private static final Class<? extends BusStopResultMapper> expectedClass =
            FavorSyncBusStopInfo.BusStopMapper.class;

    /**
     * getClass() is the runtime class, so constructing this class directly, or through any
     * subclass other than FavorSyncBusStopInfo.BusStopMapper, throws
     * UnsupportedOperationException.
     */
    protected BusStopResultMapper(){
        if(getClass()!=expectedClass){
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Instance entry points for the permitted subclass; both delegate unchanged to the
     * package-private static builders.
     */
    protected BusStopDetailMessage.ServiceResult toServiceResult(BusStopQueryResult r){
        return buildServiceResult(r);
    }

    protected BusStopQueryResult toQueryResult(BusStopDetailMessage.ServiceResult sr){
        return buildQueryResult(sr);
    }

    static BusStopDetailMessage.ServiceResult buildServiceResult(BusStopQueryResult result) {

        BusStopDetailMessage.ServiceResult.Builder serviceResultBuilder = BusStopDetailMessage.ServiceResult.newBuilder();
        // Status is carried as its decimal string, e.g. status 0 becomes "0"; buildQueryResult
        // parses it back with Integer.valueOf.
        serviceResultBuilder.setRet(String.valueOf(result.getStatus()));
        if(!EmptyUtils.isEmpty(result.getMsg())){
            serviceResultBuilder.setMsg(result.getMsg());
        }
        BusStopDetailMessage.ServiceResult.Response.Builder responseBuilder=BusStopDetailMessage.ServiceResult.Response.newBuilder();
        // Any type other than FINAL, including null, is written as MIDDLE. In that case
        // getMiddleResults() must be non-null, because toProtoMiddleResult reads it without a
        // check.
        if(result.getType()==AbstractQueryResult.Type.FINAL){
            responseBuilder.setType(BusStopDetailMessage.ServiceResult.Response.Type.FINAL);
            responseBuilder.setBusStop(toProtoBusStop(result.getUnionStop()));
        }else{
            responseBuilder.setType(BusStopDetailMessage.ServiceResult.Response.Type.MIDDLE);
            responseBuilder.setMiddle(toProtoMiddleResult(result.getMiddleResults()));
        }
        serviceResultBuilder.setResponse(responseBuilder);
        return serviceResultBuilder.build();
    }

    static BusStopQueryResult buildQueryResult(BusStopDetailMessage.ServiceResult serviceResult) {
        // Integer.valueOf throws NumberFormatException when ret is not a decimal integer, for
        // example an unset ret read back as an empty string.
        BusStopQueryResult result = new BusStopQueryResult(Integer.valueOf(serviceResult.getRet()),serviceResult.getMsg());
        // Mirrors buildServiceResult: FINAL fills the union stop, and every other response type is
        // treated as MIDDLE.
        if(serviceResult.getResponse().getType()==BusStopDetailMessage.ServiceResult.Response.Type.FINAL){
            result.setType(AbstractQueryResult.Type.FINAL);
            result.setUnionStop(fromProtoBusStop(serviceResult.getResponse().getBusStop()));
        }else{
            result.setType(AbstractQueryResult.Type.MIDDLE);
            result.setMiddleResults(fromProtoMiddleResult(serviceResult.getResponse().getMiddle()));
        }

        return result;
    }

    private static BusStopDetailMessage.ServiceResult.BusStop toProtoBusStop(BusStopUnion bus){
        BusStopDetailMessage.ServiceResult.BusStop.Builder busBuilder= BusStopDetailMessage.ServiceResult.BusStop.newBuilder();
        // A null union yields an empty BusStop message rather than failing, so a FINAL result
        // without a union still serializes.
        if(bus==null){
            return busBuilder.build();
        }

        //BusStop info
        if(!EmptyUtils.isEmpty(bus.getName())){
            busBuilder.setName(bus.getName());
        }
        if(!EmptyUtils.isEmpty(bus.getUid())){
            busBuilder.setUid(bus.getUid());
        }
        if(bus.getAddress()!=null) {
            if (!EmptyUtils.isEmpty(bus.getAddress().getCity())) {
                busBuilder.setCity(bus.getAddress().getCity());
            }
            if (!EmptyUtils.isEmpty(bus.getAddress().getDistrict())) {
                busBuilder.setDistrict(bus.getAddress().getDistrict());
            }
            if (!EmptyUtils.isEmpty(bus.getAddress().getAddress())) {
                busBuilder.setAddress(bus.getAddress().getAddress());
            }
        }

        // Only SUBWAY maps to SUBWAY; every other EBusType, and null, is sent as BUS.
        if(bus.getBusType()== EBusType.SUBWAY){
            busBuilder.setType(BusStopDetailMessage.ServiceResult.BusStop.Type.SUBWAY);
        }else{
            busBuilder.setType(BusStopDetailMessage.ServiceResult.BusStop.Type.BUS);
        }

        //BusStopDetail info
        for(BusStop stop:bus.getSubStops()){
            BusStopDetailMessage.ServiceResult.BusStopDetail.Builder stopBuilder= BusStopDetailMessage.ServiceResult.BusStopDetail.newBuilder();
            if(!EmptyUtils.isEmpty(stop.getUid())) {
                stopBuilder.setId(stop.getUid());
            }
            if(stop.getCoord()!=null){
                // The point is written only when the stop has a coordinate; fromProtoBusStop uses
                // hasPoint to preserve that absence.
                stopBuilder.setPoint(BusStopDetailMessage.ServiceResult.Point.newBuilder().setX(stop.getCoord().getX()).setY(stop.getCoord().getY()));
            }

            //BusLine info
            for(BusLine line:stop.getLines()){
                BusStopDetailMessage.ServiceResult.BusLine.Builder lineBuilder= BusStopDetailMessage.ServiceResult.BusLine.newBuilder();
                if(!EmptyUtils.isEmpty(line.getName())){
                    lineBuilder.setName(line.getName());
                }
                if(!EmptyUtils.isEmpty(line.getUid())){
                    lineBuilder.setUid(line.getUid());
                }
                if(!EmptyUtils.isEmpty(line.getDataId())){
                    lineBuilder.setDataid(line.getDataId());
                }
                stopBuilder.addBusLine(lineBuilder);
            }

            busBuilder.addDetail(stopBuilder);
        }

        if(!EmptyUtils.isEmpty(bus.getDataId())) {
            busBuilder.setDataid(bus.getDataId());
        }
        return busBuilder.build();
    }

    private  static BusStopUnion fromProtoBusStop(BusStopDetailMessage.ServiceResult.BusStop result) {
        BusStopUnion bus = new BusStopUnion();
        bus.setName(result.getName());
        bus.setUid(result.getUid());
        // Address takes null as its first argument; unset city, district and address fields arrive
        // as empty strings, not null.
        bus.setAddress(new Address(null,result.getCity(),result.getDistrict(),result.getAddress()));
        if(result.getType()==BusStopDetailMessage.ServiceResult.BusStop.Type.SUBWAY){
            bus.setBusType(EBusType.SUBWAY);
        }else{
            bus.setBusType(EBusType.BUS);
        }

        //BusStopDetail info
        List<BusStop> subStops = new ArrayList<BusStop>();
        for(BusStopDetailMessage.ServiceResult.BusStopDetail stop:result.getDetailList()){
            BusStop subStop = new BusStop();
            subStop.setUid(stop.getId());
            // An unset point leaves the stop without a coordinate.
            if(stop.hasPoint()){
                // Each value is cast to float before setCoord, so any precision the message holds
                // beyond float is dropped.
                subStop.setCoord((float)stop.getPoint().getX(), (float)stop.getPoint().getY());
            }

            //BusLine info
            List<BusLine> lines = new ArrayList<BusLine>();
            for(BusStopDetailMessage.ServiceResult.BusLine line:stop.getBusLineList()){
                BusLine busLine = new BusLine();
                busLine.setName(line.getName());
                busLine.setUid(line.getUid());
                busLine.setDataId(line.getDataid());
                lines.add(busLine);
            }
            // Every sub-stop gets a non-null line list, empty when the message has no lines, so
            // toProtoBusStop can iterate it on a later conversion.
            subStop.setLines(lines);

            subStops.add(subStop);
        }
        bus.setSubStops(subStops);

        bus.setDataId(result.getDataid());
        return bus;
    }

    private static BusStopDetailMessage.ServiceResult.MiddleResult toProtoMiddleResult(BusStopQueryResult.RecommondStops middle){
        BusStopDetailMessage.ServiceResult.MiddleResult.Builder middleBuilder= BusStopDetailMessage.ServiceResult.MiddleResult.newBuilder();

        // Only AROUND sends a search center, and only if it is non-empty; any other type,
        // including null, is sent as MATCH.
        if(middle.getType()== BusStopQueryResult.RecommondStops.RecommondType.AROUND){
            middleBuilder.setType(BusStopDetailMessage.ServiceResult.MiddleResult.Type.AROUND);

            if(!EmptyUtils.isEmpty(middle.getAroundSearchCenter())){
                middleBuilder.setCenter(middle.getAroundSearchCenter());
            }
        }else{
            middleBuilder.setType(BusStopDetailMessage.ServiceResult.MiddleResult.Type.MATCH);
        }

        // Each recommended stop keeps only its name, uid, address parts and SUBWAY/BUS type; its
        // coordinate and lines are not written.
        for(BusStop stop:middle.getDatas()){
            BusStopDetailMessage.ServiceResult.Recommend.Builder busBuilder= BusStopDetailMessage.ServiceResult.Recommend.newBuilder();
            if(!EmptyUtils.isEmpty(stop.getName())){
                busBuilder.setName(stop.getName());
            }
            if(!EmptyUtils.isEmpty(stop.getUid())) {
                busBuilder.setUid(stop.getUid());
            }
            if(stop.getAddress()!=null) {
                if (!EmptyUtils.isEmpty(stop.getAddress().getCity())) {
                    busBuilder.setCity(stop.getAddress().getCity());
                }
                if (!EmptyUtils.isEmpty(stop.getAddress().getDistrict())) {
                    busBuilder.setDistrict(stop.getAddress().getDistrict());
                }
                if (!EmptyUtils.isEmpty(stop.getAddress().getAddress())) {
                    busBuilder.setAddress(stop.getAddress().getAddress());
                }
            }

            if(stop.getBusType() == EBusType.SUBWAY){
                busBuilder.setType(BusStopDetailMessage.ServiceResult.Recommend.Type.SUBWAY);
            }else{
                busBuilder.setType(BusStopDetailMessage.ServiceResult.Recommend.Type.BUS);
            }

            middleBuilder.addRecommend(busBuilder);
        }

        return middleBuilder.build();
    }

    private static BusStopQueryResult.RecommondStops fromProtoMiddleResult(BusStopDetailMessage.ServiceResult.MiddleResult result){
        BusStopQueryResult.RecommondStops recommond = new BusStopQueryResult.RecommondStops();
        if(result.getType() == BusStopDetailMessage.ServiceResult.MiddleResult.Type.AROUND){
            recommond.setType(BusStopQueryResult.RecommondStops.RecommondType.AROUND);
            // The center is read only for AROUND, which leaves it null for MATCH results.
            recommond.setAroundSearchCenter(result.getCenter());
        }else{
            recommond.setType(BusStopQueryResult.RecommondStops.RecommondType.MATCH);
        }

        List<BusStop> busStops = new ArrayList<BusStop>();
        for(BusStopDetailMessage.ServiceResult.Recommend rec:result.getRecommendList()){
            BusStop bus= new BusStop();
            bus.setName(rec.getName());
            bus.setUid(rec.getUid());
            // Recommended stops are rebuilt from the same fields the writer sends, so no
            // coordinate or lines are set on them.
            bus.setAddress(new Address(null,rec.getCity(),rec.getDistrict(),rec.getAddress()));
            if(rec.getType() == BusStopDetailMessage.ServiceResult.Recommend.Type.SUBWAY){
                bus.setBusType(EBusType.SUBWAY);
            }else{
                bus.setBusType(EBusType.BUS);
            }
            busStops.add(bus);
        }
        // setDatas copies these stops into the RecommondStops' own list.
        recommond.setDatas(busStops);

        return recommond;
    }
}
