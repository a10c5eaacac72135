/*
 * Carries thinning output: a flat x,y coordinate array and one level per kept point, with both
 * arrays held by reference as passed in.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils.domain;

public class ThinnedPolyline {

	private double[] points = null;

	private int[] levels = null;

	public ThinnedPolyline(double[] points, int[] levels) {
		this.points = points;
		this.levels = levels;
	}

	public void setPoints(double[] points) {
		this.points = points;
	}

	public double[] getPoints() {
		return points;
	}

	public void setLevels(int[] levels) {
		this.levels = levels;
	}

	public int[] getLevels() {
		return levels;
	}

	public static void main(String[] args) {
	}

}
