/*
 * Holds the outcome of a segmented route query. The status and message go to AbstractQueryResult,
 * while routes, POIs and required link ids are plain fields filled through setters.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.segmentic.protoc.SegmenticProtoc;

import java.util.List;

public final class SegmenticDriveQueryResult extends AbstractQueryResult {

    /**
     * Setters keep the given lists by reference and getters return those same lists, so changes
     * made by either side show through; each field stays null until it is set.
     */
    private List<SegmenticProtoc.SegmenticRoute> routes;
    private List<Poi> pois;
    private List<Integer> viaLinks;

    public SegmenticDriveQueryResult(int status, String errorMessage) {
        super(status, errorMessage);
    }

    /**
     * 获取必经link id
     *
     * @return
     */
    public List<Integer> getViaLinks() {
        return viaLinks;
    }

    /**
     * 设置必经link id
     *
     * @param viaLinks
     */
    public void setViaLinks(List<Integer> viaLinks) {
        this.viaLinks = viaLinks;
    }

    /**
     * 设置路线
     *
     * @param routes
     */
    public void setRoutes(List<SegmenticProtoc.SegmenticRoute> routes) {
        this.routes = routes;
    }

    /**
     * 获取路线
     *
     * @return
     */
    public List<SegmenticProtoc.SegmenticRoute> getRoutes() {
        return routes;
    }

    /**
     * 获取poi列表
     *
     * @return
     */
    public List<Poi> getPois() {
        return pois;
    }

    /**
     * 设置Poi
     *
     * @param pois
     */
    public void setPois(List<Poi> pois) {
        this.pois = pois;
    }
}
