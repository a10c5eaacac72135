/*
 * Converts between degrees and ellipsoidal Mercator metres with semi-major axis 6.3782064E06.
 * Inputs are clamped to longitude ±360 and latitude ±90, and outputs to the same limits. The
 * forward map uses the closed-form ordinate. The inverse takes the spherical angle from exp and
 * applies a sine series to reach the ellipsoidal latitude.
 */
package com.evrovan.map.coordtransform;

public class Mercator {

    static double[] toRadiansClamped(double lon, double lat) {
        double hb = clamp(lon, -360, 360);
        double kb = clamp(lat, -90, 90);
        return new double[]{toRadians(hb), toRadians(kb)};
    }

    static double[] toDegreesClamped(double x, double y) {
        double hb = clamp(toDegrees(x), -360, 360);
        double kb = clamp(toDegrees(y), -90, 90);
        return new double[]{hb, kb};
    }

    static double toRadians(double degrees) {
        return (3.141592653589793 * (degrees)) / 180.0;
    }

    static double clamp(double value, double minValue, double maxValue) {
        if (value < minValue) {
            value = minValue;
        } else if (value > maxValue) {
            value = maxValue;
        }
        return value;
    }

    public static double[] lonLatToMercator(double lon, double lat) {
        double[] radians = toRadiansClamped(lon, lat);
        radians[0] *= 6.3782064E06;
        double tmp = Math.sin(radians[1]);

        // At latitude ±90 the sine is ±1 and the log would have a zero factor, so a sentinel of
        // ∓1E9 or ±1E9 is used instead.
        if ((tmp + 1) == 0.0) {
            radians[1] = -1E9;
        } else if ((1 - tmp) == 0.0) {
            radians[1] = 1E9;
        } else {
            // ellipsoidal Mercator ordinate
            double esin = tmp * 0.08227185422493918;
            // 3.1891032E06 is half the axis, so halving the log of (1+sinφ)/(1-sinφ) gives the
            // usual log tan(π/4 + φ/2), and the power term adds the eccentricity correction.
            radians[1] = Math.log((tmp + 1) / (1 - tmp)
                * Math.pow((1.0 - esin) / (esin + 1.0), 0.08227185422493918)) * 3.1891032E06;
        }

        return radians;
    }

    public static double[] mercatorToLonLat(double x, double y) {
        double[] lonLat = new double[]{0, 0};
        x /= 6.3782064E06;
        // y is negated, so large northward ordinates give large negative y. Beyond -307 or 308 the
        // angle is set straight to +π/2 or -π/2 without calling exp.
        y = -y/ 6.3782064E06;

        double theta = 1.5707963267948966;
        if (!(y < -307.0)) {
            if (y > 308.0) {
                theta = -1.5707963267948966;
            } else {
                theta = 1.5707963267948966 - Math.atan(Math.exp(y)) * 2.0;
            }
        }

        // series correction from the spherical latitude to the ellipsoidal one
        double theta2 = 2.0 * theta;
        double cos2 = Math.cos(theta2);
        lonLat[0] = x;
        lonLat[1] = theta + Math.sin(theta2) * (cos2
                * ((4.4551470401894685e-10 * cos2 + 7.296486509924601e-08) * cos2 + 1.343764453775726e-05)
                + 0.003393881411049352);


        return toDegreesClamped(lonLat[0], lonLat[1]);
    }

    static double toDegrees(double radians) {
        return radians * 180 / 3.141592653589793;
    }

}
