/*
 * Describes a route step with a nested list of sub-steps. deepCopy copies geometry through
 * DriveQueryOptions.copy and recursively copies the children. Null geometry and null children stay
 * null in the copy.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import java.util.ArrayList;

public class RouteStep implements Cloneable{

    public String name;
    public String description;
    public byte kind;
    public int startIndex;
    public int endIndex;
    public double length;
    public DriveQueryOptions geometry = null;
    public ArrayList<RouteStep> children = null; // sub steps
    public int index = -1;
 
    @Override
    public Object clone() {
        return deepCopy();
    }

    public RouteStep deepCopy(){
        RouteStep step;
        try {
            step = (RouteStep)super.clone();
            if(this.geometry != null){
                step.geometry = geometry.copy();
            }
            if(this.children != null){
                // Each child is copied with deepCopy, so the whole sub-step tree is duplicated.
                step.children = new ArrayList<RouteStep>(this.children.size());
                for(RouteStep tmp: this.children){
                    step.children.add(tmp.deepCopy());
                }
            }
            return step;
        } catch (CloneNotSupportedException e) {
            return this;
        }
    }
}
