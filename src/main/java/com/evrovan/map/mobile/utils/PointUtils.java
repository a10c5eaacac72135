/*
 * Decodes encoded polyline points and levels and returns an inclusive slice of them from index to
 * level. It also computes squared distances between points and converts coordinates field by field
 * between the engine and geometry types.
 */
package com.evrovan.map.mobile.utils;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Point;
import com.evrovan.map.mobile.mapsdk.protocol.utils.PolylineEncoder;

import java.util.ArrayList;

public class PointUtils {

    /**
     * Decodes the whole point string and copies entries from index through level inclusive, so
     * index 2 and level 4 give three points. A level past the end throws
     * IndexOutOfBoundsException, and an index greater than level gives an empty list.
     */
    public static ArrayList<Coordinate> parseMidPoints(String encodedPoints, int index, int level) {
        ArrayList<Coordinate> midPoints = PolylineEncoder.decodePoints(encodedPoints, 0);
        int b = index;
        ArrayList<Coordinate> segPoints = new ArrayList<Coordinate>();
        while (b <= level) {
            segPoints.add(midPoints.get(b));
            b++;
        }
        return segPoints;
    }

    /**
     * Applies the same inclusive slicing from index to level to the decoded level numbers.
     */
    public static ArrayList<Integer> parseMidLevels(String encodedLevels, int index, int level) {
         ArrayList<Integer> allLevels = PolylineEncoder.decodeNumbers(encodedLevels);
         int b = index;
         ArrayList<Integer> segLevels = new ArrayList<Integer>();
         while (b <= level) {
             segLevels.add(allLevels.get(b));
             b++;
         }
        return segLevels;
    }

    /**
     * Omits the square root, which is enough for comparing distances: (0,0) and (3,4) give 25.
     */
    public static double squareDistance(Point a, Point b) {
        double x = a.getX() - b.getX();
        double y = a.getY() - b.getY();
        return x*x + y*y;
    }
    
    /**
     * 从Engine中的数据点类型转为显示层的数据点类型
     * 
     * @param coord Engine中的数据点
     * @return 显示层的数据点
     */
    public static Coordinate transEngineCoordToGeometryCoord(
            com.evrovan.map.mobile.engine.core.Coordinate coord) {
        // A null input returns null. Each engine value is cast to float, so precision beyond float
        // is lost.
        if (coord == null) return null;
        Coordinate gCoord = new Coordinate();
        gCoord.setX((float) coord.getX());
        gCoord.setY((float) coord.getY());
        gCoord.setZ((float) coord.getZ());
        return gCoord;
    }
    
    /**
     * 显示层的数据点类型转换为Engine中的数据点类型
     * 
     * @param point 显示层的数据点类型
     * @return Engine中的数据点类型
     */
    public static com.evrovan.map.mobile.engine.core.Coordinate transGeometryCoordToEngineCoord(
            Coordinate point) {
        // A null input returns null. The geometry values are copied unchanged into the engine
        // coordinate.
        if (point == null)
            return null;
        com.evrovan.map.mobile.engine.core.Coordinate coordinate =
                new com.evrovan.map.mobile.engine.core.Coordinate();
        coordinate.setX(point.getX());
        coordinate.setY(point.getY());
        coordinate.setZ(point.getZ());
        return coordinate;
    }
    
    
}
