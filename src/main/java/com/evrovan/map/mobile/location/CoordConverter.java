/*
 * Converts between two planar coordinate systems using a piecewise polynomial table, measures the
 * distance between projected points, and shifts longitude/latitude pairs to GCJ-02 inside a China
 * bounding box. projectForward and projectInverse both call projectWithTable and differ only in
 * which ProjectionZone bound and zone arrays it reads. distanceBetween maps both points back
 * through projectInverse before applying a spherical formula. toGcj02 does not use the table; it
 * relies only on the three constants, transformLat and transformLng.
 */
package com.evrovan.map.mobile.location;

public class CoordConverter {

	private static double PI = 3.141592653589793D;
	private static double ECCENTRICITY_SQ = 0.006693421622965943D;
	private static double SEMI_MAJOR_AXIS = 6378245.0D;

	public static double[] projectForward(double lng, double lat) {
		return projectWithTable(lng, lat, 0);
	}

	public static double[] projectInverse(double x, double y) {
		return projectWithTable(x, y, 1);
	}

	public static double distanceBetween(double lng1, double lat1, double lng2,
			double lat2) {
		// Identical points return 0 directly, because rounding in the acos path could otherwise
		// give a tiny nonzero value.
		if (lng1 == lng2 && lat1 == lat2) {
			return 0.0D;
		}
		// Inputs are treated as projected values. Index 0 of the inverse result is used as the
		// longitude and index 1 as the latitude, and both are in radians below.
		double[] fPoint = projectInverse(lng1, lat1);
		double lat21 = Math.toRadians(fPoint[0]);
		double lat11 = Math.toRadians(fPoint[1]);

		double[] sPoint = projectInverse(lng2, lat2);
		double lat22 = Math.toRadians(sPoint[0]);
		double lat12 = Math.toRadians(sPoint[1]);

		// Spherical law of cosines. The cosine of the central angle is clamped to [-1, 1] so
		// rounding cannot push acos to NaN, and the angle is then scaled by a fixed radius.
		return Math
				.acos(Math.max(-1.0D, Math.min(1.0D, Math.sin(lat11) * Math.sin(lat12) + Math.cos(lat11)
						* Math.cos(lat12) * Math.cos(lat22 - lat21))))
				* 6370996.81D;
	}

	private static double[] projectWithTable(double x, double y, int type) {
		double[] arrayOfDouble = new double[2];
		boolean positiveX = true;
		boolean positiveY = true;
		// The table covers only non-negative inputs, so signs are stripped here and restored on
		// the result at the end.
		if (x < 0.0D) {
			x *= -1.0D;
			positiveX = false;
		}
		if (y < 0.0D) {
			y *= -1.0D;
			positiveY = false;
		}
		double[] bounds = null;
		ProjectionZone[] zones = null;
		if (type == 1) {
			bounds = ProjectionZone.inverseBounds;
			zones = ProjectionZone.inverseZones;
		} else {
			bounds = ProjectionZone.forwardBounds;
			zones = ProjectionZone.forwardZones;
		}
		// The first i with y > bounds[i] wins, and zones[0] stays if none matches. For example,
		// with bounds {60, 45, 30, -1.0} and y = 50, index 1 is picked.
		ProjectionZone zone = zones[0];
		// the bounds table ends with -1.0
		for (int i = 0; bounds[i] != -1.0D; i++) {
			if (y > bounds[i]) {
				zone = zones[i];
				break;
			}
		}
		// x is mapped linearly, and y is a sixth-degree polynomial in y / yDivisor, with all
		// coefficients taken from the chosen zone.
		arrayOfDouble[0] = (zone.xOffset + zone.xFactor * x);

		double yoff = y / zone.yDivisor;
		arrayOfDouble[1] = (zone.yCoef0 + zone.yCoef1 * yoff + zone.yCoef2 * yoff * yoff
				+ zone.yCoef3 * yoff * yoff * yoff + zone.yCoef4 * yoff * yoff * yoff
				* yoff + zone.yCoef5 * yoff * yoff * yoff * yoff * yoff + zone.yCoef6
				* yoff * yoff * yoff * yoff * yoff * yoff);
		if (!positiveX) {
			arrayOfDouble[0] *= -1.0D;
		}
		if (!positiveY) {
			arrayOfDouble[1] *= -1.0D;
		}
		return arrayOfDouble;
	}

	public static double[] toGcj02(double lon, double lat) {
		// Points outside the box come back unchanged in a new array.
		if (isOutsideChina(lat, lon)) {
			return new double[] { lon, lat };
		}
		// Both offsets are computed relative to longitude 105 and latitude 35.
		double dlon = transformLng(lon - 105.0D, lat - 35.0D);
		double dlat = transformLat(lon - 105.0D, lat - 35.0D);

		double radlat = lat / 180.0D * PI;
		double magic = Math.sin(radlat);
		// magic is 1 - e² sin²φ. dlat is divided by the meridian radius a(1 - e²)/magic^1.5 and
		// dlon by the parallel radius a cos φ / sqrt(magic), each times PI/180, which turns the
		// offsets into degrees.
		magic = 1.0D - ECCENTRICITY_SQ * magic * magic;
		double sqrtmagic = Math.sqrt(magic);
		dlat = dlat * 180.0D
				/ ((SEMI_MAJOR_AXIS * (1.0D - ECCENTRICITY_SQ)) / (magic * sqrtmagic) * PI);
		dlon = dlon * 180.0D / (SEMI_MAJOR_AXIS / sqrtmagic * Math.cos(radlat) * PI);

		return new double[] { lon + dlon, lat + dlat };
	}

	private static double transformLat(double x, double y) {
		// sqrt(abs(x)) keeps the term defined west of 105 degrees, where x is negative.
		double ret = -100.0D + 2.0D * x + 3.0D * y + 0.2D * y * y + 0.1D * x
				* y + 0.2D * Math.sqrt(Math.abs(x));

		ret = ret + (20.0D * Math.sin(6.0D * x * PI) + 20.0D * Math.sin(2.0D * x * PI)) * 2.0D
				/ 3.0D;

		ret = ret + (20.0D * Math.sin(y * PI) + 40.0D * Math.sin(y / 3.0D * PI)) * 2.0D / 3.0D;

		ret = ret + (160.0D * Math.sin(y / 12.0D * PI) + 320.0D * Math.sin(y * PI / 30.0D)) * 2.0D / 3.0D;

		return ret;
	}

	private static double transformLng(double x, double y) {
		double ret = 300.0D + x + 2.0D * y + 0.1D * x * x + 0.1D * x * y + 0.1D
				* Math.sqrt(Math.abs(x));

		ret = ret + (20.0D * Math.sin(6.0D * x * PI) + 20.0D * Math.sin(2.0D * x * PI)) * 2.0D
				/ 3.0D;

		ret = ret + (20.0D * Math.sin(x * PI) + 40.0D * Math.sin(x / 3.0D * PI)) * 2.0D / 3.0D;

		ret = ret + (150.0D * Math.sin(x / 12.0D * PI) + 300.0D * Math.sin(x / 30.0D * PI)) * 2.0D
				/ 3.0D;

		return ret;
	}

	/**
	 * Takes latitude first, unlike toGcj02, and the box edges themselves count as inside.
	 */
	private static boolean isOutsideChina(double lat, double lon) {
		if (lon < 72.004D || lon > 137.8347D) {
			return true;
		}
		if (lat < 0.8293D || lat > 55.8271D) {
			return true;
		}
		return false;
	}
}
