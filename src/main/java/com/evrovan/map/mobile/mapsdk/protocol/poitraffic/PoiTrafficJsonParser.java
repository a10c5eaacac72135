/*
 * Turns the real-time traffic JSON into a PoiTrafficQueryResult. parseQueryResult reads the
 * optional center, bounds and expiry under "result". When both "section" and "coords_group" exist,
 * it hands them to parseSegments. parseSegments first decodes every coordinate group into
 * coordinates, levels and a show-level key. It then builds one PoiTrafficInfo per section with
 * width ratios, traffic segments and a cut of each group's line. The index range is held in locals
 * carried from section to section, so sections must be read in order.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poitraffic;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.utils.NullUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineCodec;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json格式的解析类
 */
public class PoiTrafficJsonParser {

    /**
     * 解析生成PoiTrafficQueryResult对象;
     * 
     * @param resp json格式的字符串
     * @throws JSONException
     */
    public static PoiTrafficQueryResult parseQueryResult(String resp)
            throws JSONException {
        // Empty input gives null, and so does JSON with no "result" key. A result that is built
        // starts with state 0 and an empty message.
        if(NullUtils.isEmpty(resp)){
            return null;
        }
        
        PoiTrafficQueryResult result = null;
        
        JSONObject jObjRoot = new JSONObject(resp);
        
        if(jObjRoot.has("result")){
            result = new PoiTrafficQueryResult(0, "");
            JSONObject jObj = jObjRoot.optJSONObject("result");
            if(jObj.has("center")){
                String strCenter = jObj.optString("center");
                // The center is read as "x,y", so "116.3,39.9" gives x 116.3 and y 39.9. A string
                // with no comma leaves the center unset.
                if (NullUtils.isNotEmpty(strCenter) && strCenter.contains(",")) {
                    String[] c = strCenter.split(",");
                    float x = Float.valueOf(c[0]);
                    float y = Float.valueOf(c[1]);
                    Coordinate coord = new Coordinate(x, y);
                    result.setMapCenter(coord);
                }
            }
            
            if(jObj.has("bounds")){
                JSONObject jBounds = jObj.optJSONObject("bounds");
                // Each bound is read as a string and parsed as a float, so all four keys must be
                // present and numeric.
                float minx = Float.valueOf(jBounds.optString("minx"));
                float miny = Float.valueOf(jBounds.optString("miny"));
                float maxx = Float.valueOf(jBounds.optString("maxx"));
                float maxy = Float.valueOf(jBounds.optString("maxy"));
                
                Bound bound = new Bound(minx,miny,maxx,maxy);
                result.setBound(bound);
            }
            
            if(jObj.has("expiredtime")){
                result.setExpiredTime(jObj.getLong("expiredtime"));
            }
            
            if(jObj.has("section") && jObj.has("coords_group")){
                result.setPoiTrfficInfos(PoiTrafficJsonParser.parseSegments(jObj.optJSONArray("section"),jObj.optJSONArray("coords_group")));
            }
        }
        
        return result;
    }

    private static List<PoiTrafficInfo> parseSegments(JSONArray singleSections,
            JSONArray groupSections) throws JSONException {

        // Returns null when either array is missing or empty, which leaves the result's section
        // list null.
        if(null == singleSections || null == groupSections || groupSections.length() <=0 ){
            return null;
        }
        
        if(singleSections.length() <= 0){
            return null;
        }
        int length = groupSections.length();
        
        ArrayList<ArrayList<Coordinate>> linestringList = new ArrayList<ArrayList<Coordinate>>(length);
        ArrayList<ArrayList<Integer>> levelsList = new ArrayList<ArrayList<Integer>>(length);
        ArrayList<String> showLevelList = new ArrayList<String>(length);
        
        String coords = "";
        String levels = "";
        String showLevel = "";
        
        // Every group is decoded once, up front, and index i of the three lists always refers to
        // the same group. The key "showl_evel" is read exactly as written.
        for(int i=0;i < length;i++){
            JSONObject groupSe = groupSections.getJSONObject(i);
            levels = groupSe.optString("levels");
            coords = groupSe.optString("coords");
            showLevel = groupSe.optString("showl_evel");
            
            ArrayList<Coordinate> coordList = PolylineCodec.decodeCoordinates(coords, 0);
            ArrayList<Integer> levelsList1 = PolylineCodec.charsToIntList(levels);
            
            linestringList.add(coordList);
            levelsList.add(levelsList1);
            showLevelList.add(showLevel);
        }
        
        int sectionCount = singleSections.length();
        ArrayList<PoiTrafficInfo> resultList = new ArrayList<PoiTrafficInfo>(sectionCount);
        JSONObject js = null;
        
        // These indices outlive each section. A section without "traffic" keeps the previous
        // section's range, and segment offsets are measured from the previous section's end.
        int startIndex = 0 ;
        int endIndex = 0 ;
        
        for (int i = 0; i < sectionCount; i++) {
            js = singleSections.getJSONObject(i);
            if (js == null) {
                continue;
            }
            PoiTrafficInfo item = new PoiTrafficInfo();
            item.setPathLevel(js.optInt("pathclass"));
            
            //start level 0-18
            int max_zoom = 18 + 1;
            // The array is stored on the item only when "width" is present. The traffic segments
            // and line strings below are also built only in that case.
            float[] levelsWidth = new float[max_zoom];
            if(js.has("width")){
                JSONArray levels2Widths = js.getJSONArray("width");
                int level2Width_count = levels2Widths.length();
                //最高等级的width   
                float denominator = 0;
                // The widths fill the top of the array. With 3 entries, temp is 16, and k = 2, 1,
                // 0 read keys "19", "18", "17" into slots 18, 17, 16. If those widths are 8, 6 and
                // 4, the line width is 8, the ratios are 1.0, 0.75 and 0.5, and slots 0 to 15 copy
                // 0.5. Looping from the top sets the denominator before any division. The code
                // expects 1 to 19 entries.
                int temp = levelsWidth.length - level2Width_count;
                max_zoom = level2Width_count -1;
                for (int k = max_zoom; k >=0; k--) {
                    JSONObject levelWidth = levels2Widths.getJSONObject(k);

                    int index = k+ temp ;
                    float value = (float) levelWidth.getDouble(String.valueOf(index+1));
                    
                    if(k == max_zoom){
                        //最高等级的width   
                        denominator = value;
                        item.setLineWidth(value);
                    }
                    value =value/denominator;
                    levelsWidth[index] = value;
                    
                    if( k == 0 ){
                        //补充等级 值为最低等级
                        for(int m = 0;m < temp;m++){
                            levelsWidth[m] = levelsWidth[temp];
                        }
                    }
                }
                
                item.setLevelsWidth(levelsWidth);
                
                if(js.has("traffic")){
                    JSONArray trafficSegments = js.optJSONArray("traffic");
                    int trafficSegment_count = trafficSegments.length();
                    List<PoiTrafficInfo.TrafficSegment> tempLists = new ArrayList<PoiTrafficInfo.TrafficSegment>(trafficSegment_count);
                    for(int k =0; k < trafficSegment_count; k++){
                        JSONObject infoTraffic= trafficSegments.getJSONObject(k);
                        
                        int begin = infoTraffic.optInt("begin");
                        int end = infoTraffic.optInt("end");
                        int trafficValue = infoTraffic.optInt("trafficvalue");
                        
                        PoiTrafficInfo.TrafficSegment trafficInfoSeg = new PoiTrafficInfo.TrafficSegment();
                            trafficInfoSeg.trafficValue = trafficValue; 
                            tempLists.add(trafficInfoSeg);
                            // Every segment here is offset by endIndex, which still holds the
                            // previous section's last end. In the first section endIndex is 0, so
                            // begin 0 and end 5 give 0 and 5, because one is added back to the
                            // end. In a later section after end 10, begin 10 and end 15 give -1
                            // (clamped to 0) and 4.
                            trafficInfoSeg.beginIndex = begin - endIndex - 1;
                            if(trafficInfoSeg.beginIndex < 0){
                                trafficInfoSeg.beginIndex = 0;
                            }
                            trafficInfoSeg.endIndex = end - endIndex - 1;
                            if (i == 0) {
                                trafficInfoSeg.endIndex++;
                            }
                            // The section's range runs from its first segment's begin to its last
                            // segment's end, for example 10 to 15 above.
                            if (k == 0) {
                                startIndex = begin;
                            }
                            if (k == trafficSegment_count-1) {
                                endIndex = end;
                            }
                        
                    }

                    item.setTrafficInfoSegmentList(tempLists);
                }
                
                HashMap<String,PreparedLineString> line_maps = new HashMap<String,PreparedLineString>(length);
                for(int i1 = 0; i1 < length;i1++){
                    ArrayList<Coordinate> coordList = linestringList.get(i1);
                    ArrayList<Integer> levelsList1 = levelsList.get(i1);
                    
                    String showL = showLevelList.get(i1);
                    int size1 = levelsList1.size();
                    int size2 = coordList.size();
                    // A group is cut only when it has one level per coordinate and both indices
                    // fall inside it. The sublist end is endIndex + 1, so the end point is
                    // included. Groups that fail the check are left out of the map.
                    if(size1 == size2 && startIndex < size2 && endIndex <size2){
                        PreparedLineString prepareredLs = PolylineParser.createPolyline(coordList.subList(startIndex, endIndex+1),levelsList1.subList(startIndex, endIndex+1));
                        line_maps.put(showL, prepareredLs);
                    }
                }
                item.setPrepareLineString(line_maps);
            }
            
            resultList.add(item);
            
            
        }
        
        linestringList.clear();
        levelsList.clear();
        showLevelList.clear();
        
        return resultList;
    }
}
