package com.evrovan.map.mobile.mapsdk.protocol.mapstyle;

/**
 * A map style file the server offers: its id, file name and MD5.
 */
public class MapStyleInfo {
    private int id;
    private String name;
    private String md5;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
