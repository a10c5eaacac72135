/*
 * Base for the geometry types. Each type reports its kind through getType, can be cloned and
 * serialized, and supplies a bounding box through getBound. The two createBound helpers scan
 * coordinates to build that box for subclasses.
 */
package com.evrovan.map.mobile.geometry;

import java.io.Serializable;

public abstract class Geometry implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

    public static enum Type {
        GEOMETRY,
        COORDINATE,
        LINESTRING,
        PREPAREDLINESTRING,
        POLYGON,
        BOUND
    }
    public Type getType() {
        return Type.GEOMETRY;
    }

	@Override
	public Geometry clone() {
		try {
			return (Geometry)super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	protected final GeometryFactory factory;
	protected Bound bound;

    protected Geometry(GeometryFactory factory) {
        this.factory = factory;
    }

    protected Geometry() {
        this.factory = null;
    }

    /**
     * Scans every point for the minimum and maximum X, Y and Z; a point without Z counts as 0. An
     * empty input leaves the minimums at Float.MAX_VALUE and the maximums at -Float.MAX_VALUE.
     */
    protected final Bound createBound(Coordinate[] coordinates ) {
		float MinLon = Float.MAX_VALUE, MinLat = Float.MAX_VALUE, MinHei = Float.MAX_VALUE;
		float MaxLon = -Float.MAX_VALUE, MaxLat = -Float.MAX_VALUE, MaxHei = -Float.MAX_VALUE;
		for (int coordIndex = 0; coordIndex < coordinates.length; coordIndex++) {
			if (coordinates[coordIndex].getX() < MinLon)
				MinLon = coordinates[coordIndex].getX();
			if (coordinates[coordIndex].getX() > MaxLon)
				MaxLon = coordinates[coordIndex].getX();
			if (coordinates[coordIndex].getY() < MinLat)
				MinLat = coordinates[coordIndex].getY();
			if (coordinates[coordIndex].getY() > MaxLat)
				MaxLat = coordinates[coordIndex].getY();
			if (coordinates[coordIndex].getZ() < MinHei)
				MinHei = coordinates[coordIndex].getZ();
			if (coordinates[coordIndex].getZ() > MaxHei)
				MaxHei = coordinates[coordIndex].getZ();
		}
		return new Bound(MinLon, MinLat, MinHei, MaxLon, MaxLat, MaxHei);

	}
	/**
	 * Runs the same scan over any iterable, which lets LineString pass itself.
	 */
	protected final Bound createBound(Iterable<Coordinate> coordinates ) {
		float MinLon = Float.MAX_VALUE, MinLat = Float.MAX_VALUE, MinHei = Float.MAX_VALUE;
		float MaxLon = -Float.MAX_VALUE, MaxLat = -Float.MAX_VALUE, MaxHei = -Float.MAX_VALUE;
		for (Coordinate coord : coordinates) {
			if (coord.getX() < MinLon)
				MinLon = coord.getX();
			if (coord.getX() > MaxLon)
				MaxLon = coord.getX();
			if (coord.getY() < MinLat)
				MinLat = coord.getY();
			if (coord.getY() > MaxLat)
				MaxLat = coord.getY();
			if (coord.getZ() < MinHei)
				MinHei = coord.getZ();
			if (coord.getZ() > MaxHei)
				MaxHei = coord.getZ();
		}
		return new Bound(MinLon, MinLat, MinHei, MaxLon, MaxLat, MaxHei);

	}
    // 如果已经存在bound值就返回bound，否则需要调用createBound进行计算
    public abstract Bound getBound();
}
