/*
 * Saves and restores the map view. persist writes center, level, layer state and place as one
 * comma-separated string under a fixed db property key. instance parses that string back into a
 * new object, or returns null when nothing is stored. clear deletes the key.
 */
package com.evrovan.map.android.maps.domain;

import com.evrovan.map.android.maps.util.SysUtils;
import com.evrovan.map.mobile.geometry.Coordinate;

public class MapLeaveState {

    private Coordinate center;
    private byte level;
    private int layerState;
    private String currentPlace;
    
    public void persist() {
        SysUtils.removeDbProp("SogouMapLeaveStatePhone");
        // Coordinates are truncated to int, so a center of (1234.7, 56.2) is saved as
        // "1234,56,...". A null place is written as a single space so that the fifth field is
        // never empty. center must be set before calling, or getX throws.
        SysUtils.setDbProp("SogouMapLeaveStatePhone", String.valueOf((int) center.getX()) + "," + String.valueOf((int) center.getY()) + "," + level + "," + layerState + "," + (currentPlace == null ? " " : currentPlace));
    }
    
    public void clear() {
        SysUtils.removeDbProp("SogouMapLeaveStatePhone");
    }
    
    public static MapLeaveState instance() {
        String prop = SysUtils.getDbProp("SogouMapLeaveStatePhone");
        // A missing or empty property means no saved state, so null is returned rather than a
        // default object.
        if (prop == null || prop.length() == 0)
            return null;
        
        // Each numeric field is parsed strictly, and a malformed value throws
        // NumberFormatException. With only four fields currentPlace stays null, while a place
        // saved as null comes back as " ".
        String[] parts = prop.split(",");
        int x = Integer.parseInt(parts[0]);
        int y = Integer.parseInt(parts[1]);
        byte level = Byte.parseByte(parts[2]);
        int layerState = Integer.parseInt(parts[3]);
        String currentPlace = null;
        if (parts.length >= 5)
            currentPlace = parts[4];
        
        MapLeaveState state = new MapLeaveState();
        state.center = new Coordinate(x, y);
        state.level = level;
        state.layerState = layerState;
        state.currentPlace = currentPlace;
        return state;
    }

    public Coordinate getCenter() {
        return center;
    }

    public void setCenter(Coordinate center) {
        this.center = center;
    }

    public byte getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public int getLayerState() {
        return layerState;
    }

    public void setLayerState(int layerState) {
        this.layerState = layerState;
    }

    public String getCurrentPlace() {
        return currentPlace;
    }

    public void setCurrentPlace(String currentPlace) {
        this.currentPlace = currentPlace;
    }
}
