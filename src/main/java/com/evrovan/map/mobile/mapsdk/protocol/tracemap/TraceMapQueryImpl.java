/*
 * Downloads a trace-map response with an HTTP GET and turns it into a TraceMapQueryResult holding
 * tiles of light points. doQuery fetches the text, hands it to parseResult, and attaches a copy of
 * the request parameters to any non-null result. A tile's points come either from a
 * polyline-encoded coordinate string with comma-separated level and type lists, or from an array
 * of point objects. Points of type 1 are also gathered, across all tiles, into one flat list
 * stored on the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.tracemap;

import android.util.Log;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;
import com.evrovan.map.mobile.mapsdk.protocol.utils.SogouMapLog;

import java.util.ArrayList;

import org.apache.http.HttpException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TraceMapQueryImpl extends AbstractQuery<TraceMapQueryResult> {

    private static String S_KEY_CODE = "code";
    private static String S_KEY_MSG = "msg";

    public TraceMapQueryImpl(String url) {
        super(url);
    }

    /**
     * A JSONException from parsing is rethrown as a ParseException with the same message. A null
     * result is returned as it is, with no parameters attached.
     */
    protected TraceMapQueryResult doQuery(AbstractQueryParams params, String requestUrl) throws HttpException, ParseException {
        SogouMapLog.v("Query", "TraceMapQueryImpl url:" + requestUrl);
        String responseStr = mNetUtil.httpGet(requestUrl);

        try {
            TraceMapQueryResult result = parseResult(responseStr);
            if (result != null) {
                if (params instanceof TraceMapQueryParams) {
                    result.setRequest((TraceMapQueryParams) params.clone());
                }
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ParseException(e.getMessage());
        }
    }

    /**
     * Returns null for a null body, for a body whose envelope or code cannot be read, and for any
     * code other than 0. Only code 0 builds a result with tiles.
     */
    public static TraceMapQueryResult parseResult(String responseStr) throws JSONException {
        if (responseStr == null) {
            return null;
        }
        int code;
        JSONObject root;
        try {
            // Take the outermost JSON object out of the response body
            String rootStr = responseStr.substring(responseStr.indexOf("{"), responseStr.lastIndexOf("}") + 1);
            root = new JSONObject(rootStr);
            // If the body has no '{', indexOf gives -1 and substring throws; a code that is not an
            // integer makes valueOf throw. The catch turns either case into a null return.
            code = Integer.valueOf(root.getString(S_KEY_CODE));

        } catch (Exception e) {
            return null;
        }

        // msg stays empty when the key is absent.
        String msg = "";
        if (null != root) {
            if (root.has(S_KEY_MSG)) {
                msg = root.getString(S_KEY_MSG);
            }
        }

        TraceMapQueryResult result = null;
        if (code == 0) {
            result = new TraceMapQueryResult(code, msg);
            ArrayList<TraceTile> tiles = new ArrayList<TraceTile>();
            ArrayList<TraceTile.LightPoint> newPointList = new ArrayList<TraceTile.LightPoint>();
            JSONArray tilesArr = root.optJSONObject("response").optJSONArray("tiles");
            for (int i = 0; i < tilesArr.length(); i++) {
                TraceTile tile = new TraceTile();
                JSONObject tileObj = tilesArr.optJSONObject(i);
                tile.setTileId(tileObj.optString("tileId"));
                ArrayList<TraceTile.LightPoint> pointList = new ArrayList<TraceTile.LightPoint>();
                if (tileObj.optJSONObject("encode") != null) {

                    JSONObject encodeObj = tileObj.optJSONObject("encode");
                    String xys = encodeObj.optString("xys");
                    Log.d("czq", "xys:" + xys);
                    String levelstr = encodeObj.optString("levels");
                    // The decoded coordinates drive the loop, and levels and types are read by the
                    // same index j, so the three lists are taken as equal in length and order.
                    ArrayList<Coordinate> pointSet = PolylineEncoder.decodePoints(xys, 0);
                    Log.d("czq", "coords size:" + pointSet.size());

                    // Example: levels "3,5" and types "0,1" give the second decoded point level 5
                    // and type 1, so that point also goes into newPointList.
                    String[] levels = levelstr.split(",");
                    String typestr = encodeObj.optString("types");
                    String[] types = typestr.split(",");
                    for (int j = 0; j < pointSet.size(); j++) {
                        TraceTile.LightPoint lightPoint = new TraceTile.LightPoint();
                        lightPoint.setX(pointSet.get(j).getX());
                        lightPoint.setY(pointSet.get(j).getY());
                        lightPoint.setLevel(Integer.valueOf(levels[j]));
                        lightPoint.setType(Integer.valueOf(types[j]));
                        pointList.add(lightPoint);
                        // The same LightPoint object sits in both the tile's list and
                        // newPointList, so a change through one list shows in the other.
                        if (lightPoint.getType() == 1) {
                            newPointList.add(lightPoint);
                        }
                    }
                } else {
                    // Here each point is an object whose "xy" holds "x,y" text. Level and type
                    // fall back to 0 through optInt when they are missing.
                    JSONArray pointArray = tileObj.optJSONArray("points");
                    for (int k = 0; k < pointArray.length(); k++) {
                        TraceTile.LightPoint lightPoint = new TraceTile.LightPoint();
                        JSONObject pointObj = pointArray.optJSONObject(k);
                        String pointStr = pointObj.optString("xy");
                        int level = pointObj.optInt("level");
                        int type = pointObj.optInt("type");
                        lightPoint.setLevel(level);
                        lightPoint.setType(type);
                        // Example: "12.5,40.25" splits into x 12.5 and y 40.25.
                        String[] points = pointStr.split(",");
                        lightPoint.setX(Float.valueOf(points[0]));
                        lightPoint.setY(Float.valueOf(points[1]));
                        pointList.add(lightPoint);
                        if (lightPoint.getType() == 1) {
                            newPointList.add(lightPoint);
                        }
                    }
                }
                tile.setLightPoint(pointList);
                tiles.add(tile);
            }
            result.setTraceTiles(tiles);
            result.setNewPointList(newPointList);
        }
        return result;
    }

    /**
     * Fixed function name this query reports to AbstractQuery.
     */
    @Override
    protected String getFunName() {
        return "TraceMap";
    }
}
