package com.evrovan.map.android.sogounav.aispeech;

/**
 * Holder for a route result. The constructor stores its arguments as given, with no checks.
 */
public class SpeechRouteSuccessEntity {
    public boolean isNav;
    public String endName;
    public float x;
    public float y;
    public String playDirectstr;
    public String dataid;
    public String uid;

    public SpeechRouteSuccessEntity (boolean isNav, String endName, float x, float y, String playDirectstr, String dataid, String uid) {
        this.isNav = isNav;
        this.endName = endName;
        this.x = x;
        this.y = y;
        this.playDirectstr = playDirectstr;
        this.dataid = dataid;
        this.uid = uid;
    }
}
