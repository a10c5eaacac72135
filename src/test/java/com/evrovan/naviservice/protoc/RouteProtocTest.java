package com.evrovan.naviservice.protoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class RouteProtocTest {

    @Test
    public void pathResultBuiltWithBuildersReadsBackThroughParseFrom() throws Exception {
        RouteProtoc.Segment.Builder segment = RouteProtoc.Segment.newBuilder().setId(7).setDistance(1200)
                .setWay(RouteProtoc.Way.newBuilder().setName("Ring Road"))
                .setFeature(RouteProtoc.Feature.newBuilder().setShapPoint(
                        RouteProtoc.FeatureShapPoint.newBuilder().setCompressedPoints("_p~iF~ps|U").setLevel("0#1")));
        RouteProtoc.Path.Builder path = RouteProtoc.Path.newBuilder().setRouteId("r-1").setDistance(1200)
                .setTimeMs(90000).setType(RouteProtoc.RouteResultType.MIDDLE)
                .addTagTypes(RouteProtoc.RouteTagType.FAST).addMainroadNames("Ring Road").addMainroadNames("")
                .addWayPoints(RouteProtoc.WayPoint.newBuilder().setCaption("start").setIsViaPoint(false)
                        .setMatchedPoint(CommonProtoc.LonLat.newBuilder().setLon(-12958000).setLat(4825000)))
                .addRoutes(RouteProtoc.Route.newBuilder().setId(1).addSegments(segment)
                        .addSegments(RouteProtoc.Segment.newBuilder().setId(8).addSegments(segment)));
        RouteProtoc.PathResult built = RouteProtoc.PathResult.newBuilder().setStatus(CommonProtoc.Status.OK)
                .setSource(RouteProtoc.ReqSourceType.SOURCE_SEGMENTIC).addPaths(path).addPaths(path.clone().setRouteId("r-2"))
                .build();

        RouteProtoc.PathResult read = RouteProtoc.PathResult.parseFrom(new ByteArrayInputStream(built.toByteArray()));

        assertTrue(read.hasStatus());
        assertEquals(CommonProtoc.Status.OK, read.getStatus());
        assertEquals(RouteProtoc.ReqSourceType.SOURCE_SEGMENTIC, read.getSource());
        assertFalse(read.hasErrorMessage());
        assertEquals(2, read.getPathsCount());
        assertEquals("r-2", read.getPaths(1).getRouteId());
        RouteProtoc.Path p = read.getPaths(0);
        assertEquals(RouteProtoc.RouteResultType.MIDDLE, p.getType());
        assertEquals(RouteProtoc.RouteTagType.FAST, p.getTagTypes(0));
        assertEquals(2, p.getMainroadNamesCount());
        assertEquals(-12958000, p.getWayPoints(0).getMatchedPoint().getLon());
        assertTrue(p.getWayPoints(0).hasIsViaPoint());
        RouteProtoc.Segment nested = p.getRoutes(0).getSegments(1).getSegments(0);
        assertEquals(7, nested.getId());
        assertEquals("Ring Road", nested.getWay().getName());
        assertEquals("0#1", nested.getFeature().getShapPoint().getLevel());
        assertEquals(built.toByteString(), read.toBuilder().build().toByteString());
    }
}
