package com.evrovan.map.navi.poisearch;

/**
 * An administrative area: its province and city.
 */
public class PoiAdminArea {

    public String province = null;
    public String city = null;
}
