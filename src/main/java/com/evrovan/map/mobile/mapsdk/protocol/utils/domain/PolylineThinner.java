/*
 * Simplifies a polyline by farthest-point splitting, a Douglas-Peucker style scheme, and tags each
 * kept point with a level chosen from distance thresholds. thin drives the splitting with an
 * explicit stack of right ends instead of recursion and measures candidates with distPointToLine,
 * which uses dist2PointToPoint. It then copies the kept points and their levels into a
 * ThinnedPolyline.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

public class PolylineThinner {

	/**
	 * Distance from the point to segment AB, clamped to the nearer endpoint. Example with A(0,0),
	 * B(4,0), P(1,3): squared distances are 10 and 18, the squared length is 16, cosC1 is -8,
	 * sqrHify is 8, and 10 - 64*0.25/16 = 9 gives 3.
	 */
	private static double distPointToLine(double pointX, double pointY,
			double lineAx, double lineAy, double lineBx, double lineBy) {
		double cosC1;
		double sqrDistA, sqrDistB, sqrLineLen, sqrHify, sqrDistHify;

		sqrDistA = dist2PointToPoint(pointX, pointY, lineAx, lineAy);
		sqrDistB = dist2PointToPoint(pointX, pointY, lineBx, lineBy);

		sqrLineLen = dist2PointToPoint(lineAx, lineAy, lineBx, lineBy);
		cosC1 = sqrDistA - sqrDistB;
		// If A equals B, both cosC1 and the squared length are 0, so this branch returns before
		// any division by zero.
		if (cosC1 >= sqrLineLen)
			return Math.sqrt(sqrDistB);
		else if (cosC1 <= -1.0 * sqrLineLen)
			return Math.sqrt(sqrDistA);
		// sqrHify is twice the projection length times the line length, so sqrHify²/(4·L²) is the
		// squared projection from A.
		sqrHify = cosC1 + sqrLineLen;
		sqrDistHify = (sqrDistA - sqrHify * sqrHify * 0.25 / sqrLineLen);
		return Math.sqrt(sqrDistHify);

	}

	/**
	 * points holds x,y pairs and needs at least two points. isPointInLine holds 0 for a dropped
	 * point, otherwise 1 plus the index into levels.
	 */
	public static ThinnedPolyline thin(double[] points, double[] thresholdSqrDists,
			int[] levels) {
		int i, nCnt;
		int n = points.length / 2;
		int mxtop = -1, l, r, toCopyIndex = 0, maxIndex = 1;
		double maxval, dist;

		int[] isPointInLine = new int[n];
		int[] stck = new int[n];

		isPointInLine[0] = 1;
		isPointInLine[n - 1] = 1;
		l = 0;
		r = n - 1;
		nCnt = 2;
		while (true) {
			i = r - l + 1;
			if (i > 2) {
				maxval = 0;
				maxIndex = 1;
				for (i = 1; i < r - l; i++) {
					dist = distPointToLine(points[(l + i) * 2],
							points[(l + i) * 2 + 1], points[l * 2],
							points[l * 2 + 1], points[r * 2],
							points[r * 2 + 1]);
					if (maxval < dist) {
						maxval = dist;
						maxIndex = i;
					}
				}
				// maxval is the unsquared distance from distPointToLine; a split happens only if
				// it reaches the last threshold.
				if (maxval >= thresholdSqrDists[thresholdSqrDists.length - 1]) {
					// With thresholds {10, 5, 1}, a distance of 12 gives mark 1 (levels[0]) and 7
					// gives mark 2 (levels[1]).
					if (maxval > thresholdSqrDists[0]) {
						isPointInLine[l + maxIndex] = 1;
						nCnt++;
					} else {
						for (i = 1; i < thresholdSqrDists.length; i++) {
							if (maxval > thresholdSqrDists[i]) {
								isPointInLine[l + maxIndex] = i + 1;
								nCnt++;
								break;
							}
						}
					}
					// Saves the right end and processes the left half [l, split] first.
					mxtop++;
					stck[mxtop] = r;
					r = l + maxIndex;
					continue;
				}
			}
			if (mxtop == -1) {
				double[] resPoints = new double[nCnt * 2];
				int[] resLevels = new int[nCnt];
				for (i = 0; i < n; i++) {
					if (isPointInLine[i] != 0) {
						resPoints[toCopyIndex * 2] = points[i * 2];
						resPoints[toCopyIndex * 2 + 1] = points[i * 2 + 1];
						resLevels[toCopyIndex] = levels[isPointInLine[i] - 1];
						toCopyIndex++;
					}
				}
				return new ThinnedPolyline(resPoints, resLevels);
			}
			// Resumes with the right half, from the last split point to the saved right end.
			maxIndex = stck[mxtop];
			l = r;
			r = maxIndex;
			mxtop--;

		}
	}

	private static double dist2PointToPoint(double x1, double y1, double x2,
			double y2) {
		return ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	public static void main(String[] args) {
	}

}
