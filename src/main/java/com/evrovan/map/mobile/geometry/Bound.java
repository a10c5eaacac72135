/*
 * Holds an axis-aligned box of float minimum and maximum X, Y and Z values that serves as the
 * extent of a geometry. Callers build it through the constructors or setters, grow it in place
 * with merge, and query its size, center, corners and overlap. The overlap tests and the derived
 * sizes use only X and Y.
 */
package com.evrovan.map.mobile.geometry;

import java.util.ArrayList;
import java.util.List;

public class Bound extends Geometry {

	private static final long serialVersionUID = 1L;
	private float minX, minY, maxX, maxY, minZ, maxZ;

	public Type getType() {
		return Type.BOUND;
	}

	/**
	 * Grows this box in place so it covers other on every axis, one side at a time; a null
	 * argument leaves the box unchanged.
	 */
	public void merge(Bound other) {
		if (other != null) {
			if (other.minX < this.minX)
				this.minX = other.minX;
			if (other.maxX > this.maxX)
				this.maxX = other.maxX;
			if (other.minY < this.minY)
				this.minY = other.minY;
			if (other.maxY > this.maxY)
				this.maxY = other.maxY;
			if (other.minZ < this.minZ)
				this.minZ = other.minZ;
			if (other.maxZ > this.maxZ)
				this.maxZ = other.maxZ;
		}
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof Bound) {
			Bound other = (Bound) obj;
			// Compares the six floats with ==, so two boxes are equal only when every bound
			// matches exactly.
			if (this.minX == other.minX
					&& this.maxX == other.maxX
					&& this.minY == other.minY
					&& this.maxY == other.maxY
					&& this.minZ == other.minZ
					&& this.maxZ == other.maxZ) {
				result = true;
			}
		}
		return result;
	}

	public Bound() {
	}

	/**
	 * Form for 2D extents: Z is fixed at 0 at both ends.
	 */
	public Bound(float minx, float miny, float maxx, float maxy) {
		this.minX = minx;
		this.minY = miny;
		this.maxX = maxx;
		this.maxY = maxy;
		this.setMinZ(0);
		this.setMaxZ(0);
	}

	public Bound(float minx, float miny, float minz, float maxx, float maxy,
			float maxz) {
		this.minX = minx;
		this.minY = miny;
		this.maxX = maxx;
		this.maxY = maxy;
		this.setMinZ(minz);
		this.setMaxZ(maxz);
	}

	public void setMinX(float x) {
		this.minX = x;
	}

	public float getMinX() {
		return this.minX;
	}

	public void setMinY(float y) {
		this.minY = y;
	}

	public float getMinY() {
		return this.minY;
	}

	public void setMaxX(float x) {
		this.maxX = x;
	}

	public float getMaxX() {
		return this.maxX;
	}

	public void setMaxY(float y) {
		this.maxY = y;
	}

	public float getMaxY() {
		return this.maxY;
	}

	public float getMinZ() {
		return minZ;
	}

	public void setMinZ(float minZ) {
		this.minZ = minZ;
	}

	public float getMaxZ() {
		return maxZ;
	}

	public void setMaxZ(float maxZ) {
		this.maxZ = maxZ;
	}

	public float getWidth() {
		return this.maxX - this.minX;
	}

	public float getHeight() {
		return this.maxY - this.minY;
	}

	public float getCenterX() {
		return (this.maxX + this.minX) / 2;
	}

	public float getCenterY() {
		return (this.maxY + this.minY) / 2;
	}

	public Coordinate getCenter() {
		return new Coordinate(this.getCenterX(), this.getCenterY());
	}

	public Bound getBound() {
		return this;
	}

	/**
	 * Overlap test on X and Y with strict comparisons, so boxes that only share an edge do not
	 * count. For (0,0,10,10) against (10,0,20,10), 0 < 20 holds but 10 < 10 fails, giving false.
	 */
	public boolean intersets(Bound b) {
		boolean result = false;
		if (b == null)
			return false;

		if (this.minX < b.maxX && b.minX < this.maxX && this.minY < b.maxY
				&& b.minY < this.maxY) {
			result = true;
		}
		return result;
	}

	public boolean intersets(Coordinate coord) {
		boolean result = false;
		if (coord == null)
			return false;

		// A point lying exactly on an edge counts as outside, because every comparison is strict.
		if (this.minX < coord.getX() && this.maxX > coord.getX()
				&& this.minY < coord.getY() && this.maxY > coord.getY()) {
			result = true;
		}
		return result;
	}

	/**
	 * Returns four corners, starting at (minX,minY), going up the min-X side, across to
	 * (maxX,maxY) and ending at (maxX,minY).
	 */
	public List<Coordinate> getVertexs() {
		ArrayList<Coordinate> vertexs = new ArrayList<Coordinate>(4);
		vertexs.add(new Coordinate(this.minX, this.minY));
		vertexs.add(new Coordinate(this.minX, this.maxY));
		vertexs.add(new Coordinate(this.maxX, this.maxY));
		vertexs.add(new Coordinate(this.maxX, this.minY));
		return vertexs;
	}

	@Override
	public String toString() {
		// Casts each bound to int, so the text drops fractions and leaves out Z.
		return "(" + (int) this.minX + "," + (int) this.minY + ","
				+ (int) this.maxX + "," + (int) this.maxY + ")";
	}
}
