package com.evrovan.map.navi.poi.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.navi.poisearch.PoiCoordPoint;
import com.evrovan.map.navi.poisearch.PoiData;
import com.evrovan.map.navi.poisearch.PoiSearchConfigure;
import com.evrovan.map.navi.poisearch.PoiSearchRequest;
import com.evrovan.map.navi.poisearch.PoiSearchResult;
import com.evrovan.map.navi.poisearch.ShadowPoiSearchEngine;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"com.evrovan.map.navi.poisearch"}, shadows = {ShadowPoiSearchEngine.class})
public class PoiSearchHelperTest {

    @Test
    public void offlineSearchFindsTheNearestPoiOfTheKeyword() throws Exception {
        PoiSearchRequest request = new PoiSearchRequest();
        request.keyword = "加油站";
        request.location = new PoiCoordPoint();
        request.location.x = 12957000;
        request.location.y = 4825000;
        request.pagesize = 10;

        PoiSearchResult result = new PoiSearchHelper().search(request, "", new PoiSearchConfigure());

        assertEquals(0, result.ret);
        assertSame(request, result.request);
        assertEquals(2, result.menuPoiResult.datas.length);
        assertEquals("中心加油站", result.menuPoiResult.datas[0].caption);
        assertEquals("北站加油站", result.menuPoiResult.datas[1].caption);
    }

    @Test
    public void childPoiKeepsItsOwnAddress() {
        PoiData child = new PoiData();
        child.caption = "东门";
        child.city = "北京市";
        child.address = "东门路1号";
        child.position = new PoiCoordPoint();
        PoiData parent = new PoiData();
        parent.caption = "公园";
        parent.address = "公园路";
        parent.children = new PoiData[] {child};

        Poi poi = PoiResultConverter.toPoi(parent);

        assertEquals("东门路1号", poi.getStructuredData().getSubPois().get(0).getAddress().getAddress());
    }
}
