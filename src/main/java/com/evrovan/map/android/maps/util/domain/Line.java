/*
 * Models a 2-D straight line as slope plus y-intercept, with Double.MAX_VALUE standing for a
 * vertical line whose x comes from its first point, and computes where two such lines meet.
 */
package com.evrovan.map.android.maps.util.domain;

import com.evrovan.map.android.maps.util.PhysicalUtils;

public class Line {
	private double mSlope = Double.MAX_VALUE;		
	private Point mPoint1 = null;
	private Point mPoint2 = null;
	

	private double mConst = 0;

	// constructors
	public Line(Point pt, double slope) {
		mPoint1 = pt;
		mSlope = slope;
		
		if (mPoint1 != null) {
			if (mSlope != Double.MAX_VALUE) {
				// Intercept b of y = slope * x + b, taken from the anchor point.
				mConst = mPoint1.y - mSlope * mPoint1.x;
			} else {
				mConst = 0;
			}
		}
	}

	public Line(Point pt1, Point pt2) {
		mPoint1 = pt1;
		mPoint2 = pt2;
		
		mSlope = PhysicalUtils.slope(mPoint1, mPoint2);

		if (mPoint1 != null) {
			if (mSlope != Double.MAX_VALUE) {
				mConst = mPoint1.y - mSlope * mPoint1.x;
			} else {
				mConst = 0;
			}
		}
	}
	
	public Point intersection(Line line) {
		Point point = null;
		
		// Equal slopes, including two vertical lines, give null. Example: y = 2x + 1 and y = -x +
		// 4 meet at x = (4 - 1) / (2 + 1) = 1, y = 3.
		if (line != null && mSlope != line.mSlope) {
			double x = 0;
			double y = 0;

			if (mSlope == Double.MAX_VALUE) {
				x = mPoint1.x;
				y = line.mSlope * x + line.mConst;
			} else if (line.mSlope == Double.MAX_VALUE) {
				x = line.mPoint1.x;
				y = mSlope * x + mConst;
			} else {
				x = (line.mConst - mConst) / (mSlope - line.mSlope);
				y = mSlope * x + mConst;
			}
			
			point = new Point(x, y, 0);
		}
		
		return point;
	}
}
