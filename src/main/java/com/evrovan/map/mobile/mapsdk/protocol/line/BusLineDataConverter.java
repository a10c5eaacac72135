/*
 * Turns a parsed protobuf bus-line detail reply into the SDK's BusLineQueryResult.
 * convertPB2DetailResult is the entry point: it copies the return code and message, then branches
 * on the response type. It fills either a full BusLine through getLineDetail or a list of
 * recommended lines through getRecommends. getLineDetail maps the line fields, each stop with its
 * subway transfer names and colours, and the route geometry, taken from either a compressed
 * sequence or a plain point list. All methods are static and keep no state.
 */
package com.evrovan.map.mobile.mapsdk.protocol.line;

import com.evrovan.map.mobile.bus.view.pb.BusLineDetailMessage;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.LineStringUtil;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class BusLineDataConverter {

    /**
     * Only a FINAL response gets a line detail; any other response type is treated as MIDDLE and
     * yields recommendations instead, so callers should check the result type before reading
     * either part.
     */
    static BusLineQueryResult convertPB2DetailResult(BusLineDetailMessage.ServiceResult servResult) {
        BusLineQueryResult r = new BusLineQueryResult(new Integer(servResult.getRet()), servResult.getMsg());

        if (servResult.getResponse().getType() == BusLineDetailMessage.ServiceResult.Response.Type.FINAL) {
            r.setLineDetail(getLineDetail(servResult.getResponse().getBusLine()));
            r.setType(AbstractQueryResult.Type.FINAL);
        } else {
            r.setType(AbstractQueryResult.Type.MIDDLE);
            r.setMiddleResults(getRecommends(servResult));
        }
        return r;
    }

    private static BusLine getLineDetail(BusLineDetailMessage.ServiceResult.BusLine businesLine) {
        BusLine line = null;
        line = new BusLine();
        line.setUid(businesLine.getUid());
        line.setOppositeUid(businesLine.getOppositeUid());
        line.setName(businesLine.getName());
        // The address carries only the city; the other three fields stay null.
        Address addr = new Address(null, businesLine.getCity(),
                null,null);
        line.setAddress(addr);
        // Any line type other than SUBWAY maps to BUS.
        if(businesLine.getLinetype() == BusLineDetailMessage.ServiceResult.BusLine.LineType.SUBWAY){
            line.setBusType(EBusType.SUBWAY);
        }else{
            line.setBusType(EBusType.BUS);
        }
        line.setCity(businesLine.getCity());
        line.setLength(businesLine.getDistance());
        line.setInterval(businesLine.getInterval());
        line.setBeginTime(businesLine.getBeginTime());
        line.setLastTime(businesLine.getLastTime());
        line.setFare(businesLine.getFullfare());
        line.setUnitaryFare(businesLine.getUnitaryfare());
        line.setNotice(businesLine.getNotice());
        line.setColor(businesLine.getColor());
        List<BusStop> businessStops = new ArrayList<BusStop>();
        BusStop busStop;
        BusLineDetailMessage.ServiceResult.BusStop businessStop;
        // The update clause adds each converted stop after its body runs, so stops keep the
        // server's order.
        for(Iterator it = businesLine.getBusStopList().iterator(); it.hasNext(); businessStops.add(busStop)){
            businessStop = (BusLineDetailMessage.ServiceResult.BusStop)it.next();
            busStop = new BusStop();
            busStop.setBusStopUid(businessStop.getUid());
            // The stop's own uid becomes the bus-stop uid, while the group uid becomes the
            // BusStop's main uid.
            busStop.setUid(businessStop.getGroupuid());
            busStop.setName(businessStop.getName());
            // Longitude goes first in Coordinate, and both doubles are narrowed to float.
            busStop.setCoord(new Coordinate((float)businessStop.getPoint().getLon(), (float)businessStop.getPoint().getLat()));
            List<BusLine> transfers = new ArrayList<BusLine>();
            // Transfer names and colours are read with the same index, so the colour list is
            // expected to be at least as long as the name list; each transfer is a bare BusLine
            // with only name and colour set.
            for(int i = 0; i<businessStop.getSwlineTransferCount(); i++){
                BusLine transfer = new BusLine();
                transfer.setName(businessStop.getSwlineTransfer(i));
                transfer.setColor(businessStop.getSwlineColor(i));
                transfers.add(transfer);
            }
            busStop.setLines(transfers);
        }

        line.setBusStops(businessStops);
        // Geometry prefers the compressed sequence with its compress level; only when
        // NullUtils.isNull reports it null is the line string built from the raw points and their
        // per-point level list.
        if(!NullUtils.isNull(businesLine.getCompressSequence())){
            line.setLineString(LineStringUtil.getLineString(businesLine.getCompressSequence(), businesLine.getCompressLevel()));
        } else {
            List<Coordinate> coords = new ArrayList<Coordinate>(businesLine.getPointList().size());
            for(BusLineDetailMessage.ServiceResult.Point p : businesLine.getPointList()){
                coords.add(new Coordinate((float)p.getLon(), (float)p.getLat()));
            }
            line.setLineString(LineStringUtil.getLineString(coords, businesLine.getLevelList()));
        }
        return line;
    }

    private static List<BusLineQueryResult.RecommendLine> getRecommends(final BusLineDetailMessage.ServiceResult servResult) {
        List<BusLineQueryResult.RecommendLine> result = new ArrayList<BusLineQueryResult.RecommendLine>();
        BusLineQueryResult.RecommendLine resultItem;
        BusLineDetailMessage.ServiceResult.Recommend rec;
        // Same loop shape as the stop loop: each recommendation is added after its type is set,
        // keeping server order; an empty recommend list gives an empty, non-null list.
        for (Iterator it = servResult.getResponse().getRecommendList().iterator(); it.hasNext(); result.add(resultItem)) {
            rec = (BusLineDetailMessage.ServiceResult.Recommend)it.next();
            resultItem = new BusLineQueryResult.RecommendLine(rec.getName(), rec.getUid());
            // Recommendations reuse the BusLine line-type enum; anything but SUBWAY becomes BUS.
            if(rec.getLinetype() == BusLineDetailMessage.ServiceResult.BusLine.LineType.SUBWAY){
                resultItem.setLineType(EBusType.SUBWAY);
            }else{
                resultItem.setLineType(EBusType.BUS);
            }
        }
        return result;
    }
}
