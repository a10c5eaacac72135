package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.geometry.Bound;

public class DriveQueryOptions implements Cloneable{

    public Bound bound;

    public int minLevel;

    public int maxLevel;

    public int pageNum;

    public int pageSize;

    public String keyword;

    public String city;

    public int sortType;

    public String routeName;

    public String routeId;

    public String extraParams;

    /** A step's line as compressed points, and their display levels, when it carries geometry. */
    public String coordinates;

    public String levels;

    /** A child step's first point, counted from the start of its parent step. */
    public int offset;

    public DriveQueryOptions() {
        // Paging and level fields start at -1, which sets them apart from a 0 that a caller sets.
        pageNum = -1;
        pageSize = -1;
        minLevel = -1;
        maxLevel = -1;
        routeName = null;
        routeId = null;
        extraParams = null;
    }

    @Override
    public Object clone() {
        // Delegates to copy() so that both entry points behave the same.
        return copy();
    }

    public DriveQueryOptions copy() {
        DriveQueryOptions res = null;
        try {
            // A shallow copy, except that bound is cloned. The String fields cannot change, so
            // sharing them is fine.
            res = (DriveQueryOptions) super.clone();
            if (bound != null) {
                res.bound = (Bound) bound.clone();
            }
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is not reached in practice.
            res = this;
        }
        return res;
    }

}
