/*
 * Holds a route point with public fields. clone returns a deep copy: primitives and strings come
 * from Object.clone, and both Coordinate fields are cloned so the copy shares no coordinate
 * objects with the original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Coordinate;

public class RoutePoint implements Cloneable{

	public String name				= null;
    public int code					= 0;
    public Coordinate coord			= null;
    public float offsetX			= 0;
    public float offsetY			= 0;
    public String label				= null;
    public String tag				= null;
    public Coordinate exitCoord 	= null;
    public String info				= null;
    public int priority 			= 0;
    public int state 				= 0;

    @Override
    public Object clone() {
        return deepCopy();
    }

    public RoutePoint deepCopy(){
        RoutePoint point;
        try {
            point = (RoutePoint)super.clone();
            if( this.coord != null ){
                point.coord = (Coordinate)coord.clone();
            }
            if( this.exitCoord != null ){
                point.exitCoord = (Coordinate)exitCoord.clone();
            }
            return point;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not expected; it would return the
            // original instance rather than a copy.
            return this;
        }
    }
}
