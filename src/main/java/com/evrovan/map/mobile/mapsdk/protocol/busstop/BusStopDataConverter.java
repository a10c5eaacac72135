/*
 * Converts bus-stop query results to and from the protobuf ServiceResult message. A FINAL result
 * carries one union stop with its sub-stops and their lines. Any other type is treated as MIDDLE
 * and carries a list of recommended stops. The outbound path copies only fields that NullUtils
 * does not report as null, and the inbound path rebuilds plain objects from the message getters.
 * Only the friend subclass can create instances; its toPB and fromPB delegate to the static
 * converters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.busstop;

import com.evrovan.map.mobile.bus.view.pb.BusStopDetailMessage.ServiceResult;
import com.evrovan.map.mobile.mapsdk.data.Address;
import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.BusStopUnion;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.busstop.BusStopQueryResult.RecommondStops;
import com.evrovan.map.mobile.mapsdk.protocol.busstop.BusStopQueryResult.RecommondStops.RecommondType;
import com.evrovan.map.mobile.mapsdk.protocol.favorsync.FavorSyncBusStopInfo;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;

import java.util.ArrayList;
import java.util.List;

public class BusStopDataConverter {
	
	/**
	 * The one class allowed to construct this converter.
	 */
	private static final Class<? extends BusStopDataConverter> sfriend = FavorSyncBusStopInfo.FavorBusStopDataConverter.class;

	protected BusStopDataConverter() {
		// Compares the exact runtime class, so both a direct instance and any other subclass throw
		// UnsupportedOperationException.
		if(this.getClass() != sfriend)
			throw new UnsupportedOperationException();
	}

	protected ServiceResult toPB(BusStopQueryResult bsg) {
		return convertDetailResult2PB(bsg);
	}

	protected BusStopQueryResult fromPB(ServiceResult bsg) {
		return convertPB2DetailResult(bsg);
	}

	static ServiceResult convertDetailResult2PB(BusStopQueryResult detailResult) {
		ServiceResult.Builder result = ServiceResult.newBuilder();
		// Status is written as a decimal string; for example, 0 becomes "0".
		// convertPB2DetailResult parses it back with Integer.valueOf, which throws
		// NumberFormatException for non-numeric text.
		result.setRet(String.valueOf(detailResult.getStatus()));
		if (!NullUtils.isNull(detailResult.getMsg())) {
			result.setMsg(detailResult.getMsg());
		}

		ServiceResult.Response.Builder resp = ServiceResult.Response.newBuilder();
		// Every type other than FINAL is written as MIDDLE. Only the matching payload is set: the
		// union stop for FINAL, the recommendations otherwise.
		if (detailResult.getType() == AbstractQueryResult.Type.FINAL) {
			resp.setType(ServiceResult.Response.Type.FINAL);
			resp.setBusStop(getUnionStopPB(detailResult.getUnionStop()));
		} else {
			resp.setType(ServiceResult.Response.Type.MIDDLE);
			resp.setMiddle(getRecommendsPB(detailResult.getMiddleResults()));
		}
		result.setResponse(resp);

		return result.build();
	}

	static BusStopQueryResult convertPB2DetailResult(ServiceResult bsg) {

		// The status is read back from the ret string, and msg is taken as the message returns it.
		BusStopQueryResult detailResult = new BusStopQueryResult(Integer.valueOf(bsg.getRet()),
				bsg.getMsg());
		if (bsg.getResponse().getType() == ServiceResult.Response.Type.FINAL) {
			detailResult.setType(AbstractQueryResult.Type.FINAL);
			detailResult.setUnionStop(getUnionStop(bsg.getResponse().getBusStop()));
		} else {
			detailResult.setType(AbstractQueryResult.Type.MIDDLE);
			detailResult.setMiddleResults(getRecommends(bsg.getResponse().getMiddle()));
		}
		return detailResult;
	}

	private static ServiceResult.BusStop getUnionStopPB(BusStopUnion unionBusStop) {

		ServiceResult.BusStop.Builder unionStop = ServiceResult.BusStop.newBuilder();
		// A null union stop yields an empty BusStop message, so a FINAL result without a stop
		// still converts.
		if (unionBusStop == null) {
			return unionStop.build();
		}

		if (!NullUtils.isNull(unionBusStop.getName())) {
			unionStop.setName(unionBusStop.getName());
		}
		if (!NullUtils.isNull(unionBusStop.getUid())) {
			unionStop.setUid(unionBusStop.getUid());
		}
		if (unionBusStop.getAddress() != null) {
			if (!NullUtils.isNull(unionBusStop.getAddress().getCity())) {
				unionStop.setCity(unionBusStop.getAddress().getCity());
			}
			if (!NullUtils.isNull(unionBusStop.getAddress().getDistrict())) {
				unionStop.setDistrict(unionBusStop.getAddress().getDistrict());
			}
			if (!NullUtils.isNull(unionBusStop.getAddress().getAddress())) {
				unionStop.setAddress(unionBusStop.getAddress().getAddress());
			}
		}

		// Any bus type other than SUBWAY is written as BUS.
		if (unionBusStop.getBusType() == EBusType.SUBWAY) {
			unionStop.setType(ServiceResult.BusStop.Type.SUBWAY);
		} else {
			unionStop.setType(ServiceResult.BusStop.Type.BUS);
		}
		// The sub-stop list and each stop's line list are iterated directly, so both must be
		// non-null. Each sub-stop becomes one detail entry, in list order, holding its id, its
		// optional point and its lines.
		for (BusStop stop : unionBusStop.getSubStops()) {
			ServiceResult.BusStopDetail.Builder builder = ServiceResult.BusStopDetail.newBuilder();
			if (!NullUtils.isNull(stop.getUid())) {
				builder.setId(stop.getUid());
			}
			if (stop.getCoord() != null) {
				builder.setPoint(ServiceResult.Point.newBuilder().setX(stop.getCoord().getX()).setY(stop.getCoord().getY()));
			}

			for (BusLine line : stop.getLines()) {
				ServiceResult.BusLine.Builder lineBuilder = ServiceResult.BusLine.newBuilder();
				if (!NullUtils.isNull(line.getName())) {
					lineBuilder.setName(line.getName());
				}
				if (!NullUtils.isNull(line.getUid())) {
					lineBuilder.setUid(line.getUid());
				}
				if (!NullUtils.isNull(line.getDataId())) {
					lineBuilder.setDataid(line.getDataId());
				}
				builder.addBusLine(lineBuilder);
			}
			unionStop.addDetail(builder);
		}

		if (!NullUtils.isNull(unionBusStop.getDataId())) {
			unionStop.setDataid(unionBusStop.getDataId());
		}

		return unionStop.build();
	}

	private static BusStopUnion getUnionStop(ServiceResult.BusStop unionBusStop) {
		BusStopUnion unionStop = new BusStopUnion();

		unionStop.setName(unionBusStop.getName());
		unionStop.setUid(unionBusStop.getUid());
		// The address is rebuilt with a null first argument, since the message carries only city,
		// district and street address.
		unionStop.setAddress(new Address(null, unionBusStop.getCity(), unionBusStop.getDistrict(), unionBusStop
				.getAddress()));
		// Any message type other than SUBWAY reads back as BUS.
		if (unionBusStop.getType() == ServiceResult.BusStop.Type.SUBWAY) {
			unionStop.setBusType(EBusType.SUBWAY);
		} else {
			unionStop.setBusType(EBusType.BUS);
		}

		List<BusStop> subStops = new ArrayList<BusStop>();
		for (ServiceResult.BusStopDetail detail : unionBusStop.getDetailList()) {

			BusStop stop = new BusStop();
			stop.setUid(detail.getId());
			// Coordinates are narrowed to float on read. A detail written without a point reads
			// back without a coordinate.
			if (detail.hasPoint()) {
				stop.setCoord((float) detail.getPoint().getX(), (float) detail.getPoint().getY());
			}

			List<BusLine> lines = new ArrayList<BusLine>();
			for (ServiceResult.BusLine line : detail.getBusLineList()) {

				BusLine element = new BusLine();
				element.setName(line.getName());
				element.setUid(line.getUid());
				element.setDataId(line.getDataid());
				lines.add(element);
			}
			stop.setLines(lines);
			subStops.add(stop);
		}

		unionStop.setSubStops(subStops);

		unionStop.setDataId(unionBusStop.getDataid());

		return unionStop;
	}

	/**
	 * stops must be non-null, because its type and data list are used without a check.
	 */
	private static ServiceResult.MiddleResult getRecommendsPB(RecommondStops stops) {
		ServiceResult.MiddleResult.Builder recommondStops = ServiceResult.MiddleResult.newBuilder();
		if (stops.getType() == RecommondType.AROUND) {
			recommondStops.setType(ServiceResult.MiddleResult.Type.AROUND);
			// Only an AROUND recommendation carries a search center. Any other type is written as
			// MATCH with no center.
			if (!NullUtils.isNull(stops.getAroundSearchCenter())) {
				recommondStops.setCenter(stops.getAroundSearchCenter());
			}
		} else {
			recommondStops.setType(ServiceResult.MiddleResult.Type.MATCH);
		}
		// Each recommendation keeps only name, uid, address parts and type; the stops' coordinates
		// and lines are not written.
		for (BusStop stop : stops.getDatas()) {
			ServiceResult.Recommend.Builder element = ServiceResult.Recommend.newBuilder();
			if (!NullUtils.isNull(stop.getName())) {
				element.setName(stop.getName());
			}
			if (!NullUtils.isNull(stop.getUid())) {
				element.setUid(stop.getUid());
			}
			if (stop.getAddress() != null) {
				if (!NullUtils.isNull(stop.getAddress().getCity())) {
					element.setCity(stop.getAddress().getCity());
				}
				if (!NullUtils.isNull(stop.getAddress().getDistrict())) {
					element.setDistrict(stop.getAddress().getDistrict());
				}
				if (!NullUtils.isNull(stop.getAddress().getAddress())) {
					element.setAddress(stop.getAddress().getAddress());
				}
			}
			if (stop.getBusType() == EBusType.SUBWAY) {
				element.setType(ServiceResult.Recommend.Type.SUBWAY);
			} else {
				element.setType(ServiceResult.Recommend.Type.BUS);
			}
			recommondStops.addRecommend(element);
		}

		return recommondStops.build();
	}

	private static RecommondStops getRecommends(ServiceResult.MiddleResult stops) {
		RecommondStops recommondStops = new RecommondStops();
		if (stops.getType() == ServiceResult.MiddleResult.Type.AROUND) {
			recommondStops.setType(RecommondType.AROUND);
			// The center is read only for AROUND, matching the writer.
			recommondStops.setAroundSearchCenter(stops.getCenter());
		} else {
			recommondStops.setType(RecommondType.MATCH);
		}

		List<BusStop> subStops = new ArrayList<BusStop>();

		for (ServiceResult.Recommend recommend : stops.getRecommendList()) {
			BusStop element = new BusStop();
			element.setName(recommend.getName());
			element.setUid(recommend.getUid());
			// As with union stops, the address is rebuilt with a null first argument from city,
			// district and address.
			element.setAddress(new Address(null, recommend.getCity(), recommend.getDistrict(), recommend.getAddress()));
			if (recommend.getType() == ServiceResult.Recommend.Type.SUBWAY) {
				element.setBusType(EBusType.SUBWAY);
			} else {
				element.setBusType(EBusType.BUS);
			}
			subStops.add(element);
		}
		recommondStops.setDatas(subStops);

		return recommondStops;
	}
}
