/*
 * Saves and restores the map view's leave state as a single comma-separated string under a fixed
 * key through MapUtils stored values. save writes x and y cut to int, then kind, flags and extra;
 * the static load parses those parts back into a new object in the same order. updateFlags changes
 * bits in memory only, so save must be called to keep them.
 */
package com.evrovan.map.android.maps.domain;

import com.evrovan.map.android.maps.util.MapUtils;
import com.evrovan.map.mobile.geometry.Coordinate;

/**
 * The state of the map view, kept in local storage.
 */
public class LeaveState {
    private static final String LeaveStateKey = "SogouMapLeaveStatePhone";

    private Coordinate coord;
    private byte kind;
    private int flags;
    private String extra;

    /**
     * Save the current LeaveState to local storage device
     * 
     */
    public void save() {
        MapUtils.removeStoredValue(LeaveStateKey);
        // Example: coord (1234.7, 567.2), kind 2, flags 5, extra null gives "1234,567,2,5, ".
        // Because a null extra is written as a single space, load reads it back as " " and not as
        // null.
        MapUtils.putStoredValue(LeaveStateKey, (int) coord.getX() + "," + (int) coord.getY() + "," + kind + "," + flags
                + "," + (extra != null ? extra : " "));
    }

    public static LeaveState load() {
        String saveData = MapUtils.getStoredValue(LeaveStateKey);
        // Returns null when nothing is stored or the value is empty; a malformed number makes
        // parseInt or parseByte throw NumberFormatException.
        if (saveData != null && saveData.length() != 0) {
            String items[] = saveData.split(",");
            int x = Integer.parseInt(items[0]);
            int y = Integer.parseInt(items[1]);
            byte kind = Byte.parseByte(items[2]);
            int flags = Integer.parseInt(items[3]);
            // Fewer than five parts leaves extra null.
            String extra = items.length < 5 ? null : items[4];
            LeaveState state = new LeaveState();
            state.coord = new Coordinate(x, y);
            state.kind = kind;
            state.flags = flags;
            state.extra = extra;
            return state;
        }
        return null;
    }

    public Coordinate getCoord() {
        return coord;
    }

    public void setCoord(Coordinate coord) {
        this.coord = coord;
    }

    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    /**
     * Sets or clears the given bits and returns the result; for example, flags 5 with
     * updateFlags(4, false) gives 1, and then updateFlags(2, true) gives 3.
     */
    public int updateFlags(int flag, boolean set) {
        if (set)
            flags |= flag;
        else
            flags &= ~flag;

        return flags;
    }

}
