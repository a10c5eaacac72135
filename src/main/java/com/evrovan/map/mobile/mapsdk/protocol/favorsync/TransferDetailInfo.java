/*
 * Holds one public-transit route option for display and caching: the query result, route info,
 * selection state, index and texts. The title and cache key are built lazily from the query result
 * on first read. setQueryResult clears the key so the next getCacheKey rebuilds it, while a title
 * already built is kept. The cache key joins the line names, an encoded polyline of each line's
 * first point, and the start and end points by uid or coordinates.
 */
package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.RouteInfo;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.RouteLineInfo;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferDetailQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferTacticsConstant;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;

import java.util.List;

public class TransferDetailInfo implements Cloneable {

    public enum TransferDetailPointType {
        UID, NAME, COORD;
    }

    protected String cacheKey;

    private boolean selected;
    private Poi startPoi;    //起点
    private Poi endPoi;    //终点
    private int index;    //索引
    private TransferDetailQueryResult queryResult = null;    //查询的结果数据模型
    private RouteInfo routeInfo = null;
    private String description;
    private String hint;

    private TransferTacticsConstant.TransferTacticType tacticType;

    private String title = "";
    private String subtitle = "";
    private String summary = "";
    private String rawKey = "";
    private String rawName = "";
    @Override
    public Object clone() {
        return deepCopy();
    }

    public TransferDetailInfo deepCopy() {
        TransferDetailInfo t;
        try {
            // super.clone copies fields shallowly; only queryResult and routeInfo are cloned, so
            // the Poi and string fields stay shared.
            t = (TransferDetailInfo) super.clone();
            if (null != queryResult) {
                t.queryResult = queryResult.clone();
            }
            if (null != routeInfo) {
                t.routeInfo = routeInfo.clone();
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here.
            return this;
        }
        return t;
    }


    public String getCacheKey() {
        // The key is built only when it is empty and a query result exists; otherwise the stored
        // value, possibly null, is returned.
        if (EmptyUtils.isEmpty(cacheKey) && queryResult != null) {
            this.buildCacheKey(queryResult);
        }
        return cacheKey;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getTitle() {
        // An empty title is rebuilt from the query result, so a query result with a start and an
        // end must be set before reading it.
        if (EmptyUtils.isEmpty(title)) {
            title = this.buildTitle();
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }


    public TransferDetailQueryResult getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(TransferDetailQueryResult queryResult) {
        this.queryResult = queryResult;
        // Clearing the key keeps getCacheKey from returning a key built for the previous result.
        this.cacheKey = null;
    }

    private String buildTitle() {
        // With a start named Home and an end named Office, this yields Home → Office.
        return this.queryResult.getStart().getName() + " → " + this.queryResult.getEnd().getName();
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public com.evrovan.map.mobile.mapsdk.protocol.transfer.TransferTacticsConstant.TransferTacticType getTacticType() {
        return tacticType;
    }

    public void setTacticType(TransferTacticsConstant.TransferTacticType tacticType) {
        this.tacticType = tacticType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStartPoi(Poi startPoi) {
        this.startPoi = startPoi;
    }

    public void setEndPoi(Poi endPoi) {
        this.endPoi = endPoi;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getHint() {
        return hint;
    }

    private void buildCacheKey(TransferDetailQueryResult r) {
        StringBuilder sb = new StringBuilder();
        if (r != null && null != r.getLines()) {
            List<RouteLineInfo> lines = r.getLines();
            int size = lines.size();
            // X values fill the first half and y values the second; with two lines the array is
            // x0, x1, y0, y1, each taken from that line's first coordinate.
            double[] coords = new double[size * 2];
            for (int i = 0; i < size; i++) {
                RouteLineInfo routeLineInfo = lines.get(i);
                coords[i] = routeLineInfo.getLineString().getCoordinate(0).getX();
                coords[i + size] = routeLineInfo.getLineString().getCoordinate(0).getY();
                String name = routeLineInfo.getName();
                if (name != null) {
                    // 只取括号前的线路名
                    int end = name.indexOf("(");
                    sb.append(end >= 0 ? name.substring(0, end) : name);
                }
            }
            // The encoded coordinates and a separator follow all the names, so a route with lines
            // A and B gives AB, then the encoding, then an underscore.
            sb.append(PolylineCodec.encodeCoordinates(coords, 0, false));
            sb.append("_");
        }

        StringBuilder sbPoi = new StringBuilder();
        if (r.getStart() != null) {
            // Points without a uid are keyed by coordinates: a start at x 1.5, y 2.0 adds
            // 1.5_2.0_, a start with uid u1 adds u1, and either is followed by the separator
            // below.
            if (EmptyUtils.isEmpty(r.getStart().getUid())) {
                sbPoi.append(r.getStart().getCoord().getX());
                sbPoi.append("_");
                sbPoi.append(r.getStart().getCoord().getY());
                sbPoi.append("_");
                sbPoi.append("");
            } else {
                sbPoi.append(r.getStart().getUid());
                sbPoi.append("");
            }
            sb.append(sbPoi.toString());
            sb.append("_");
        }
        // The builder is emptied so the end point is written on its own; no separator follows it,
        // so the key ends with the end uid, or with its coordinates and an underscore.
        sbPoi.delete(0, sbPoi.length());
        if (r.getEnd() != null) {
            if (EmptyUtils.isEmpty(r.getEnd().getUid())) {
                sbPoi.append(r.getEnd().getCoord().getX());
                sbPoi.append("_");
                sbPoi.append(r.getEnd().getCoord().getY());
                sbPoi.append("_");
                sbPoi.append("");
            } else {
                sbPoi.append(r.getEnd().getUid());
                sbPoi.append("");
            }

            sb.append(sbPoi.toString());
        }

        this.setCacheKey(sb.toString());
    }
}
