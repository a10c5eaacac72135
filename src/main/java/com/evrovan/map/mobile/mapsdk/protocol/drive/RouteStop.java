/*
 * Holds a route stop; clone returns a copy with its own Coordinate, or the same instance if
 * cloning fails.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Coordinate;

public class RouteStop implements Cloneable{
    public String text = null;
    public String hint = null;
    public int index;
    public Coordinate coord = null;
    public float distance = 0;
    public boolean hidden = false;
    
    @Override
    public Object clone() {
        return deepCopy();
    }

    public RouteStop deepCopy(){
        RouteStop stop;
        try {
            stop = (RouteStop)super.clone();
            if( this.coord != null ){
                stop.coord = (Coordinate)coord.clone();
            }
            return stop;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }
}
