package com.evrovan.map.mobile.mapsdk.protocal.trafficdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.evrovan.trafficservice.protoc.TrafficDogProtoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrafficDogConverterTest {

    private static TrafficDogQueryResult parse(String json) throws Exception {
        return TrafficDogConverter.parseTrafficResult(TrafficDogProtoc.ServiceResult.newBuilder()
                .setCode(0).setMsg("ok").setResponse(json).build());
    }

    @Test
    public void roadsLinksCamerasAndBroadcastsArrive() throws Exception {
        TrafficDogQueryResult r = parse("{hasTraffic:true,city:'X',leftTime:90,intervals:[30,60],"
                + "rules:[{ruleid:7,intervals:[10,20],levels:[2]}],"
                + "broadList:[{level:1,content:'main'}],"
                + "roadlist:[{bound:'b',linkList:[{id:5,name:'R1',"
                + "cameraList:[{location:'116.5,39.5',speedLimit:60,broadList:[{content:'cam',"
                + "addtexts:[{text:'a',state:'1'},{text:'b'}]}]}],"
                + "commonList:[{type:'t',anchor:'1,2'}],"
                + "trafficList:[{status:3,broadList:[]}],"
                + "outlinkList:[{id:6}]}]}]}");
        assertTrue(r.IsHasTraffic());
        assertEquals(30, r.getMainBranchIntervals());
        TrafficDogQueryResult.Rule rule = r.getRulesList().get(0);
        assertEquals(7, rule.mRouleId);
        assertEquals(10, rule.mFirstInterval);
        assertEquals("main", r.getMainBrachBroadList().get(0).mContent);
        TrafficDogQueryResult.Link link = r.getRoadList().get(0).mLinkList.get(0);
        assertEquals(5, link.mlinkId);
        TrafficDogQueryResult.Camera cam = link.mCameraList.get(0);
        assertEquals(116.5f, cam.mCoordinate.getX(), 1e-4);
        assertEquals(60, cam.mSpeedLimit);
        assertEquals(1, cam.mBroadList.get(0).mAddTextList.size());
        assertEquals(5, link.mCommonList.get(0).mLinkid);
        assertEquals(2f, link.mCommonList.get(0).mAnchorPoint.getY(), 1e-4);
        // an empty broadcast array gives no list
        assertNull(link.mTrafficList.get(0).mBroadList);
        assertEquals(6, link.mLinkList.get(0).mlinkId);
    }

    @Test
    public void badJsonKeepsCodeAndRawResponse() throws Exception {
        TrafficDogQueryResult r = parse("{hasTraffic:");
        assertEquals("{hasTraffic:", r.getResponse());
        assertNull(r.getRoadList());
    }
}
