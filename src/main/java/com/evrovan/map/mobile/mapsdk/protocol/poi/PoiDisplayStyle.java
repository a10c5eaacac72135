/*
 * Holds display settings for a point of interest: four integer edge values, horizontal and
 * vertical float scales, an integer level and a text label, each read and written through a plain
 * getter and setter pair.
 */
package com.evrovan.map.mobile.mapsdk.protocol.poi;

public class PoiDisplayStyle {
	private int left;
	private int top;
	private int right;
	private int bottom;
	private float scaleX;
	private float scaleY;
	/**
	 * No range is enforced here; numeric fields default to zero and the label to null until set.
	 */
	private int level;
	private String label;
	
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLeft() {
		return left;
	}
	public void setLeft(int left) {
		this.left = left;
	}
	public int getTop() {
		return top;
	}
	public void setTop(int top) {
		this.top = top;
	}
	public int getRight() {
		return right;
	}
	public void setRight(int right) {
		this.right = right;
	}
	public int getBottom() {
		return bottom;
	}
	public void setBottom(int bottom) {
		this.bottom = bottom;
	}
	public float getScaleX() {
		return scaleX;
	}
	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}
	public float getScaleY() {
		return scaleY;
	}
	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}
	
}
