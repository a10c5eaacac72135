package com.evrovan.map.android.sogounav.config;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class MapConfigTest {

    @After
    public void clearServer() {
        System.clearProperty(MapConfig.SERVER_PROPERTY);
        MapConfig.setServer(null);
    }

    @Test
    public void theServerPropertyPointsEveryServiceAtThatBase() {
        System.setProperty(MapConfig.SERVER_PROPERTY, "http://127.0.0.1:8080/");
        MapConfig.setServer(null);

        MapConfig config = MapConfig.getConfig();
        assertEquals("http://127.0.0.1:8080/navi/route", config.getDriveQueryInfo().getUrl());
        assertEquals("http://127.0.0.1:8080/search/poi", config.getPoiSearchInfo().getUrl());
        assertEquals("http://127.0.0.1:8080/citypack/list", config.getCityPackServiceInfo().getNavMapCityPackListUrl());
    }

    @Test
    public void setServerOverridesTheBaseUntilItIsCleared() {
        System.setProperty(MapConfig.SERVER_PROPERTY, "http://127.0.0.1:8080");
        MapConfig.setServer("http://127.0.0.1:9090");
        assertEquals("http://127.0.0.1:9090/update/check", MapConfig.getConfig().getVersionInfo().getVersionInfoUrl());

        MapConfig.setServer("");
        assertEquals("http://127.0.0.1:8080/update/check", MapConfig.getConfig().getVersionInfo().getVersionInfoUrl());

        System.clearProperty(MapConfig.SERVER_PROPERTY);
        MapConfig.setServer(null);
        assertEquals(MapConfig.DEFAULT_SERVER + "/update/check", MapConfig.getConfig().getVersionInfo().getVersionInfoUrl());
    }
}
