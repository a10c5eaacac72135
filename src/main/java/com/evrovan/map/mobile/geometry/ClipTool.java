/*
 * Clips a polyline to an axis-aligned rectangle using the Cohen–Sutherland method.
 * clipMultiPolyline clips each segment on its own with clipLineSegment, which classifies endpoints
 * through encode. It collects the surviving two-point pieces, and reformPolyline then joins pieces
 * that continue one another into longer lines. The output points carry only X and Y.
 */
package com.evrovan.map.mobile.geometry;

import java.util.ArrayList;

/**
 * 裁减线
 */
public class ClipTool {
	/**
	 * Outcode bits, one for each side of the rectangle that a point lies beyond; a point inside
	 * gets 0.
	 */
	private int LEFT   = 0x0001;  // 0001
	private int RIGHT  = 0x0002;  // 0010
    private int BOTTOM = 0x0004;  // 0100
	private int TOP    = 0x0008;  // 1000

    // bound按照左下、右上的顺序：x1、y1、x2、y2
	public ArrayList<LineString> clipMultiPolyline(LineString lineFeature, double[] bound) {
		ArrayList<LineString> multiLineString = new ArrayList<LineString>();

        ArrayList<Coordinate> pointList = new ArrayList<Coordinate>(2);
        Coordinate p1 = new Coordinate(0, 0);
        Coordinate p2 = new Coordinate(0, 0);
		// Each segment is clipped from the input vertices. On success, p1 and p2 hold the clipped
		// ends and are copied into a new two-point line. Fresh objects then replace them, so the
		// next call writes into new storage.
		for(int vertexIndex = 1; vertexIndex < lineFeature.size(); vertexIndex++) {
			if(clipLineSegment(lineFeature.getCoordinate(vertexIndex-1), lineFeature.getCoordinate(vertexIndex), bound, p1, p2)) {
				pointList.add(p1);
				pointList.add(p2);
				multiLineString.add(LineString.createFromList(pointList));
				p1 = new Coordinate();
				p2 = new Coordinate();
                pointList = new ArrayList<Coordinate>(2);
			}
		}
        if(multiLineString.size() > 0) {
			return reformPolyline(multiLineString);
		}
        // Reached when no segment touches the rectangle, which includes a line with fewer than two
        // points.
        return null;
	}
    /**
     * Joins pieces in order: a piece whose start exactly equals the previous piece's end extends
     * the current line, and any other piece starts a new one. For rectangle (0,0,10,10), pieces
     * (1,1)-(5,5) and (5,5)-(9,2) become one line of three points.
     */
    private ArrayList<LineString> reformPolyline(ArrayList<LineString> segments) {
        ArrayList<ArrayList<Coordinate>> lines = new ArrayList<ArrayList<Coordinate>>();
        double lastX = -1;
        double lastY = -1;
        ArrayList<Coordinate> currentSet = null;

        for(int segIndex = 0; segIndex <= segments.size()-1; segIndex++) {
            LineString currentSegment = segments.get(segIndex);
            Coordinate startPoint = currentSegment.getCoordinate(0);
            Coordinate endPoint = currentSegment.getCoordinate(1);
            // A null currentSet marks the first piece, so the starting -1 values of lastX and
            // lastY are never compared.
            if(currentSet != null && lastX == startPoint.getX() && lastY == startPoint.getY()) {
                // add to current set
				currentSet.add(currentSegment.getCoordinate(1));
            } else {
                // create a new set
				currentSet = new ArrayList<Coordinate>();
				lines.add(currentSet);
				currentSet.add(currentSegment.getCoordinate(0));
				currentSet.add(currentSegment.getCoordinate(1));
            }
            lastX = endPoint.getX();
            lastY = endPoint.getY();
        }
        ArrayList<LineString> multiLineString = new ArrayList<LineString>(lines.size());
        for(ArrayList<Coordinate> pointArray : lines) {
            multiLineString.add(LineString.createFromList(pointArray));
        }
        return multiLineString;
    }

    // bound按照左下、右上的顺序：x1、y1、x2、y2
	private boolean clipLineSegment(Coordinate p1, Coordinate p2, double[] bound, Coordinate newP1, Coordinate newP2) {
		// Both outputs start as copies of the inputs, so a segment that lies fully inside comes
		// back unchanged.
		newP1.setX(p1.getX());
		newP1.setY(p1.getY());
		newP2.setX(p2.getX());
		newP2.setY(p2.getY());

		int encode1 = encode(p1.getX(), p1.getY(), bound);
		int encode2 = encode(p2.getX(), p2.getY(), bound);
		int encodeNow;
		double x, y;
		while (true) {
			// Both ends inside means accept. A shared bit means both ends lie beyond the same
			// side, so the segment cannot cross the rectangle and is rejected.
			if (encode1 == 0 && encode2 == 0) {
				return true;
			}
			if ((encode1 & encode2) != 0) {
				return false;
			}
			// Moves an end that is still outside, the first end if both are, onto the line of one
			// side it lies beyond. For rectangle (0,0,10,10) and segment (-5,5)-(5,5), the first
			// end codes LEFT, moves to (0,5), then codes 0, and the loop accepts.
			if(encode1 != 0) {
				encodeNow = encode1;
			} else {
				encodeNow = encode2;
			}
			// 交点总是按原始线段p1-p2计算
			if ((encodeNow & LEFT) != 0) {//left
				x = bound[0];
				y = p1.getY() + (p2.getY() - p1.getY())*(bound[0] - p1.getX())
						/ (p2.getX() - p1.getX());
			} else if ((encodeNow & RIGHT) != 0) {//right
				x = bound[2];
				y = p1.getY() + (p2.getY() - p1.getY())*(bound[2] - p1.getX())
						/ (p2.getX() - p1.getX());
			} else if ((encodeNow & BOTTOM) != 0) {//bottom
                x = p1.getX() + (p2.getX() - p1.getX())*(bound[1] - p1.getY())
						/ (p2.getY() - p1.getY());
				y = bound[1];
			} else if ((encodeNow & TOP) != 0) {//top
                x = p1.getX() + (p2.getX() - p1.getX())*(bound[3] - p1.getY())
						/ (p2.getY() - p1.getY());
				y = bound[3];
			}

		    else {
                x = 0;
                y = 0;
			}

			// encodeNow equals encode1 whenever encode1 is nonzero, so this test picks the end
			// just moved. Its code is recomputed because the new point may still lie beyond
			// another side.
			if (encodeNow == encode1) {
				newP1.setX((float)x);
				newP1.setY((float)y);
				encode1 = encode(x, y, bound);
			} else {
				newP2.setX((float)x);
				newP2.setY((float)y);
				encode2 = encode(x, y, bound);
			}
		}
	}

	/**
	 * X and Y are tested separately, so a point in a corner region sets two bits. For rectangle
	 * (0,0,10,10), point (-5,12) gets LEFT|TOP = 0x9 and (5,5) gets 0.
	 */
	private int encode(double x, double y, double[] bound) {
		int encode = 0;
		if (x < bound[0]) {//left
			encode |= LEFT;
		} else if (x > bound[2]) {// right
			encode |= RIGHT;
		}
		if (y < bound[1]) {//bottom
			encode |= BOTTOM;
		} else if (y > bound[3]) {// top
			encode |= TOP;
		}
		return encode;
	}
}
