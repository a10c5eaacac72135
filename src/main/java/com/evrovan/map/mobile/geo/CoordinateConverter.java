/*
 * Converts coordinates between the geometry Coordinate and the engine core Coordinate by copying
 * X, Y and Z into a new object; both directions return null for null input.
 */
package com.evrovan.map.mobile.geo;

import com.evrovan.map.mobile.geometry.Coordinate;

public class CoordinateConverter {

	public static Coordinate fromEngineCoordinate(com.evrovan.map.mobile.engine.core.Coordinate engineCoord) {
		if (engineCoord == null)
			return null;
		Coordinate coord = new Coordinate();
		// Engine values are cast to float here, so any precision beyond float is lost in this
		// direction.
		coord.setX((float) engineCoord.getX());
		coord.setY((float) engineCoord.getY());
		coord.setZ((float) engineCoord.getZ());
		return coord;
	}

	public static com.evrovan.map.mobile.engine.core.Coordinate toEngineCoordinate(Coordinate coord) {
		if (coord == null)
			return null;
		com.evrovan.map.mobile.engine.core.Coordinate engineCoord = new com.evrovan.map.mobile.engine.core.Coordinate();
		engineCoord.setX(coord.getX());
		engineCoord.setY(coord.getY());
		engineCoord.setZ(coord.getZ());
		return engineCoord;
	}

}
