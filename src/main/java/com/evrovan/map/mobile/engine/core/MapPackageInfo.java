package com.evrovan.map.mobile.engine.core;

/**
 * The header of an offline map package, filled in by DataManager.getMapPackageInfo: names,
 * province, version, the package's centre (in map units) and its default zoom level.
 */
public class MapPackageInfo {
    private String name;
    private String nameShort;
    private String nameSpell;
    private String province;
    private String subversion;
    private double centerX;
    private double centerY;
    private int zoom = -1;

    public String getName() {
        return name;
    }

    public String getNameShort() {
        return nameShort;
    }

    public String getNameSpell() {
        return nameSpell;
    }

    public String getProvince() {
        return province;
    }

    public String getSubversion() {
        return subversion;
    }

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    /**
     * -1 when the package names no level.
     */
    public int getZoom() {
        return zoom;
    }
}
