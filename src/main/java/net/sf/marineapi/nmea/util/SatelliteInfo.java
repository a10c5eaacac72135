package net.sf.marineapi.nmea.util;

/**
 * One satellite in view, as a GSV sentence lists it. The noise is the signal-to-noise ratio in dB,
 * 0 when the satellite is not tracked.
 */
public class SatelliteInfo {

    private final String id;
    private final int elevation;
    private final int azimuth;
    private final int noise;

    public SatelliteInfo(String id, int elevation, int azimuth, int noise) {
        this.id = id;
        this.elevation = elevation;
        this.azimuth = azimuth;
        this.noise = noise;
    }

    public String getId() {
        return id;
    }

    public int getElevation() {
        return elevation;
    }

    public int getAzimuth() {
        return azimuth;
    }

    public int getNoise() {
        return noise;
    }
}
