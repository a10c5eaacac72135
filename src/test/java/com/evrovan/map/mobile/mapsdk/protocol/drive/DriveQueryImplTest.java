package com.evrovan.map.mobile.mapsdk.protocol.drive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrovan.localserver.LocalServer;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.FixedCommonParams;
import com.evrovan.naviservice.protoc.RouteProtoc;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DriveQueryImplTest {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private DriveQueryResult drive(int tactic, boolean alternatives) {
        String url = server.baseUrl() + "/navi/route";
        DriveQueryImpl query = new DriveQueryImpl(url, server.baseUrl() + "/geocode", url, url);
        DriveQueryParams params = new DriveQueryParams();
        params.setStart(new Poi(12958150f, 4825910f));
        params.setEnd(new Poi(12963960f, 4821510f));
        params.setTactic(tactic);
        params.setMultiRoutes(alternatives);
        return (DriveQueryResult) query.execute(params);
    }

    @Test
    public void aDriveQueryGetsARouteFromStartToEndWithAlternatives() {
        DriveQueryResult result = drive(1, true);
        assertEquals(3, result.getRoutes().size());
        RouteInfo route = result.getRoutes().get(0);
        assertEquals(5810 + 4400, route.getLength());
        assertEquals(1, route.getTactic());
        PreparedLineString line = route.getLineString();
        assertEquals(12958150f, line.getCoordinate(0).getX(), 1f);
        assertEquals(4821510f, line.getCoordinate(line.size() - 1).getY(), 1f);
    }

    @Test
    public void theTacticIsSentAndTheSingleRouteAnswersIt() {
        DriveQueryResult fastest = drive(1, false);
        DriveQueryResult shortest = drive(2, false);
        assertEquals(1, fastest.getRoutes().size());
        assertEquals(2, shortest.getRoutes().get(0).getTactic());
        assertTrue(shortest.getRoutes().get(0).getTimeMS() > fastest.getRoutes().get(0).getTimeMS());
    }

    @Test
    public void aNamedEndIsResolvedToItsPoiBeforeTheRouteIsAsked() {
        String url = server.baseUrl() + "/navi/route";
        DriveQueryImpl query = new DriveQueryImpl(url, server.baseUrl() + "/drive/startend", url, url);
        DriveQueryParams.setConmmonParamsGetter(new FixedCommonParams());
        DriveQueryParams params = new DriveQueryParams();
        params.setStart(new Poi(12958010f, 4853580f));
        params.setEnd(new Poi("北京站"));
        params.setTactic(1);
        params.setShouldQueryStartAndEnd(true);
        DriveQueryResult result = (DriveQueryResult) query.execute(params);
        assertEquals("p001", params.getEnd().getUid());
        PreparedLineString line = result.getRoutes().get(0).getLineString();
        assertEquals(12960380f, line.getCoordinate(line.size() - 1).getX(), 1f);
    }

    @Test
    public void aRouteWrittenBackIntoAPathResultKeepsItsCharge() {
        RouteInfo route = drive(1, false).getRoutes().get(0);
        route.setCharge(15);
        RouteProtoc.PathResult.Builder builder = RouteProtoc.PathResult.newBuilder();
        DescriptionParser.writePathResult(builder, route);
        assertEquals(15, DescriptionParser.parsePathResult(builder.build()).getRoutes().get(0).getCharge());
    }
}
