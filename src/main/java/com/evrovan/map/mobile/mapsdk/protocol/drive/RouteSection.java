/*
 * Forms a tree of route sections holding RoutePoint items. deepCopy recursively copies
 * sub-sections and deep-copies each item, so edits to the copy cannot reach the original tree.
 * Null lists stay null.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import java.util.ArrayList;

public class RouteSection implements Cloneable
{
    public int level;
    public String id;
    public String title;
    public String text;
    public ArrayList<RouteSection> subSections = null;
    public ArrayList<RoutePoint> items = null;
    
    @Override
    public Object clone() {
        return deepCopy();
    }

    public RouteSection deepCopy(){
        RouteSection rs;
        try {
            rs = (RouteSection)super.clone();
            if( this.subSections != null ){
                // Pre-sized new list; the recursion depth equals the depth of the section tree.
                rs.subSections =  new ArrayList<RouteSection>(this.subSections.size());
                for( RouteSection r : this.subSections ){
                    rs.subSections.add( r.deepCopy() );
                }
            }
            
            if( this.items != null ){
                rs.items =  new ArrayList<RoutePoint>(this.items.size());
                for( RoutePoint r : this.items ){
                    rs.items.add( r.deepCopy() );
                }
            }
            return rs;
        } catch (CloneNotSupportedException e) {
            // Unreachable while Cloneable is implemented; it would return this itself.
            return this;
        }
    }
}
