package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.mobile.geometry.Bound;

public class Tile {
	private Bound bound;
	private int layerId;
	private int pathX;
	private int pathY;
	private int imageX;
	private int imageY;
	private String path;
	private int tileGeoWidth;
	private int tileGeoHeight;

	public Tile(int layerId, int imageX, int imageY, int pathX, int pathY,
			int tileGeoWidth, int tileGeoHeight) {
		this.layerId = layerId;
		this.imageX = imageX;
		this.imageY = imageY;
		this.pathX = pathX;
		this.pathY = pathY;
		this.tileGeoWidth = tileGeoWidth;
		this.tileGeoHeight = tileGeoHeight;

		// Built after all fields are set, because the getGeo methods read them.
		bound = new Bound((float) getGeoLeft(), (float) getGeoBottom(), 
				(float) getGeoRight(), (float) getGeoTop()
		);

	}

	/**
	 * Gets the tile property "imageX".
	 * 
	 * @return 属性imageX
	 */
	public int getImageX() {
		return imageX;
	}

	/**
	 * Gets the tile property "imageY".
	 * 
	 * @return 属性imageY
	 */
	public int getImageY() {
		return imageY;
	}

	/**
	 * Gets the tile property "geoBottom".
	 * 
	 * @return 属性geoBottom
	 */
	public double getGeoBottom() {
		// A bound is tile size times tile index, computed in int arithmetic. Width 256 and imageX
		// 3 give left 768 and right 1024.
		return tileGeoHeight * imageY;
	}

	/**
	 * Gets the tile property "geoLeft".
	 * 
	 * @return 属性geoLeft
	 */
	public double getGeoLeft() {
		return tileGeoWidth * imageX;
	}

	/**
	 * Gets the tile property "geoTop".
	 * 
	 * @return 属性geoTop
	 */
	public double getGeoTop() {
		return tileGeoHeight * (imageY + 1);
	}

	/**
	 * Gets the tile property "geoRight".
	 * 
	 * @return 属性geoRight
	 */
	public double getGeoRight() {
		return tileGeoWidth * (imageX + 1);
	}

	public Bound getBound() {
		return bound;
	}

	/**
	 * Gets the tile property "path".
	 * 
	 * @return 属性path
	 */
	public String getPath() {
		// Built once and reused, since the fields it reads never change. Layer 12, pathX 0, pathY
		// -1, imageX 150 and imageY -3 give "12/0/M1/150_M3".
		if (path == null) {
			String formatImageX = formatWithM(imageX);
			String formatImageY = formatWithM(imageY);
			String formatPathX = formatWithM(pathX);
			String formatPathY = formatWithM(pathY);

			StringBuilder sb = new StringBuilder(25);
			sb.append(layerId)
					.append("/")
					.append(formatPathX)
					.append("/")
					.append(formatPathY)
					.append("/")
					.append(formatImageX)
					.append("_")
					.append(formatImageY);

			path = sb.toString();
		}
		return path;
	}

	/**
	 * Negative values become "M" plus their magnitude, so -5 gives "M5".
	 */
	private String formatWithM(int originValue) {
		if (originValue < 0) {
			StringBuilder sb = new StringBuilder();
			sb.append("M");
			sb.append(-originValue);
			return sb.toString();
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("");
			sb.append(originValue);
			return sb.toString();
		}
	}
}
