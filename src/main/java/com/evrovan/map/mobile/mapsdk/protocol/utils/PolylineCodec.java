/*
 * Encodes and decodes number sequences in the polyline text format. Each value is scaled by a
 * power of ten, truncated, stored as a delta from the previous value, zigzag-mapped so that
 * negatives become non-negative, and then split into 5-bit chunks. Every chunk except the last has
 * the 0x20 bit set, and each chunk is offset by 63 to give a printable character. The coordinate
 * encoder interleaves latitude and longitude deltas, and the decoders read them back in pairs.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.geometry.Coordinate;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PolylineCodec {

    public static String encodeCoordinates(double[] coordinates, int precision, boolean transpose) {
        double f = 1;
        // Builds f = 10^precision by repeated multiplication; precision 0 or less leaves f at 1.
        for (int i = 0; i < precision; i++) f *= 10;
        int lastlat = 0;
        int lastlng = 0;

        StringBuffer result = new StringBuffer();

        int length = coordinates.length / 2;

        for (int n = 0; n < length; n++) {
            StringBuffer value = new StringBuffer();
            // The int cast truncates toward zero, so digits beyond the requested precision are
            // dropped rather than rounded.
            int x = (int) (coordinates[2 * n] * f);
            int lat = x - lastlat;
            lat = lat << 1;
            // Example: -1.5 at precision 1 gives -15, shifted to -30, inverted to 29, and 29 + 63
            // = 92, which is a single backslash character.
            if (lat < 0) lat = ~lat;

            while (lat >= 0x20) {
                int v = ((lat & 0x1f) | 0x20) + 63;
                // When transpose is true a backslash is written twice. Continuation chunks are at
                // least 95, so only a final chunk can be a backslash, as in the -1.5 example.
                if ((v == '\\') && (transpose))
                    value.append((char) v);
                value.append((char) v);
                lat >>= 5;
            }
            lat = lat + 63;
            if ((lat == '\\') && (transpose))
                value.append((char) lat);
            value.append((char) lat);

            StringBuffer value2 = new StringBuffer();
            int y = (int) (coordinates[2 * n + 1] * f);
            int lng = y - lastlng;
            lng = lng << 1;
            if (lng < 0) lng = ~lng;

            while (lng >= 0x20) {
                int v = ((lng & 0x1f) | 0x20) + 63;
                if ((v == '\\') && (transpose))
                    value2.append((char) v);
                value2.append((char) v);
                lng >>= 5;
            }

            lng = lng + 63;
            if ((lng == '\\') && (transpose))
                value2.append((char) lng);
            value2.append((char) lng);

            result = result.append(value.append(value2));
            // Deltas are taken against the scaled integers, not the doubles, so truncation errors
            // do not accumulate along the line.
            lastlat = x;
            lastlng = y;
        }

        return result.toString();
    }

    public static ArrayList<Coordinate> decodeCoordinates(String encoded_polygon, int precision) {
        int len = encoded_polygon.length();
        ArrayList<Coordinate> coordinateList = new ArrayList<>();

        int index = 0;
        int lat = 0;
        int lng = 0;

        int shift = 0;
        int result = 0;
        double f = Math.pow(10, precision);
        // A single leftover character at the end of the string is not decoded.
        while (index < len - 1) {
            shift = 0;
            result = 0;
            while (index < len) {
                int b = encoded_polygon.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20)
                    break;
            }

            // Undoes the zigzag mapping: an odd result is negative. Example: 'A' gives b = 2, so
            // result is 2 and dlat is +1.
            int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;

            while (index < len) {
                int b = encoded_polygon.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20)
                    break;
            }

            int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // Divides the accumulated integers by 10^precision to turn them back into degrees for
            // the Coordinate.
            coordinateList.add(new Coordinate(new float[]{(float) (lat / f), (float) (lng / f)}));
        }


        return coordinateList;
    }

    public static ArrayList<Integer> charsToIntList(String s) {
        ArrayList<Integer> ret = new ArrayList<>();
        if (s != null && s.length() > 0) {
            for (int i = 0; i < s.length(); i++) {
                // Maps each character to its code minus 64, so '@' becomes 0 and 'A' becomes 1; a
                // null or empty string gives an empty list.
                ret.add((int) s.charAt(i) - 64);
            }
        }
        return ret;
    }

    public static int[] charsToIntArray(String s) {
        int[] pieces;
        pieces = new int[s.length()];
        for (int i = 0; i < s.length(); i++) {
            // Uses the same minus-64 mapping as charsToIntList, returned as an array.
            pieces[i] = (int) s.charAt(i) - 64;
        }
        return pieces;
    }

    public static String encodeDoubles(double[] doubleList, int precision) {
        double f = 1;

        for (int i = 0; i < precision; i++) {
            f *= 10;
        }
        int last = 0;
        int current = 0, encoded;
        StringBuffer value = null;
        StringBuffer result = new StringBuffer();
        // Encodes a single stream of deltas with no pairing and no backslash doubling.
        for (double item : doubleList) {
            value = new StringBuffer();
            current = (int) (item * f);
            encoded = current - last;
            encoded = encoded << 1;
            if (encoded < 0) {
                encoded = ~encoded;
            }

            while (encoded >= 0x20) {
                int v = ((encoded & 0x1f) | 0x20) + 63;
                value.append((char) v);
                encoded >>= 5;
            }

            encoded = encoded + 63;
            value.append((char) encoded);

            result = result.append(value);
            last = current;
        }

        return result.toString();
    }

    public static String encodeLongs(long[] doubleList, int precision) {

        double f = 1;
        long current, last_item = 0;
        for (int i = 0; i < precision; i++)
            f *= 10;
        long encoded;
        StringBuffer value = null;
        StringBuffer result = new StringBuffer();
        for (long element : doubleList) {
            value = new StringBuffer();
            // The product is computed as a double and then cast to long, so the delta and zigzag
            // steps run in 64 bits.
            current = (long) (element * f);
            encoded = current - last_item;
            encoded = encoded << 1;
            if (encoded < 0) {
                encoded = ~encoded;
            }

            while (encoded >= 0x20) {
                long v = ((encoded & 0x1f) | 0x20) + 63;
                value.append((char) v);
                encoded >>= 5;
            }

            encoded = encoded + 63;
            value.append((char) encoded);

            result = result.append(value);
            last_item = current;
        }

        return result.toString();
    }

    public static float[] decodeFloats(String s) {
        double[] doubles = decodeDoubles(s);
        float[] f = new float[doubles.length];
        for (int i = 0; i < doubles.length; i++) {
            f[i] = (float) doubles[i];
        }
        return f;
    }

    public static double[] decodeDoubles(String s) {
        int len = s.length();

        int index = 0;
        int lat = 0;
        int lng = 0;


        int shift = 0;
        int result = 0;

        Vector<Integer> vector = new Vector<>();


        // Decodes values in pairs and returns raw accumulated integers. The division by 1 leaves
        // them unscaled, so callers receive integer units rather than degrees.
        while (index < len) {

            shift = 0;
            result = 0;

            do {

                int b = s.charAt(index++) - 63;
                // b is 29 for a backslash (92 - 63), so this skips the second backslash that
                // encodeCoordinates writes when transpose is true.
                if (b == 29)// 29 marks a following character that is skipped
                    index++;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 0x20) {
                    break;
                }
            } while (true);

            lat += ((result & 1) == 1 ? ~(result >> 1) : (result >> 1));
            shift = 0;
            result = 0;


            do {

                // If the string ends after a first value, result stays 0 and the previous second
                // value is repeated.
                if (index >= len) {
                    break;
                }
                int b = s.charAt(index++) - 63;
                if (b == 29)// 29 marks a following character that is skipped
                    index++;
                result |= (b & 0x1f) << shift;
                shift += 5;

                if (b < 0x20) {
                    break;
                }
            } while (true);
            lng += ((result & 1) == 1 ? ~(result >> 1) : (result >> 1));
            vector.add(lat);
            vector.add(lng);
        }

        double[] result_set = new double[vector.size()];

        for (int i = 0; i < vector.size(); i++) {
            result_set[i] = ((double) vector.elementAt(i)) / 1;
        }


        return result_set;
    }

    /**
     * Returns null for null input and replaces each negative entry with 0.
     */
    public static int[] clampToIntArray(List<Integer> sources) {
        if (sources == null) {
            return null;
        }
        int[] result = new int[sources.size()];
        for (int index = 0; index < sources.size(); index++) {
            int value = sources.get(index);
            if (value < 0) {
                value = 0;
            }
            result[index] = value;
        }
        return result;
    }

    public static List<Coordinate> decodeCoordinateList(String allCoordinate) {
        List<Coordinate> coordinateList = new ArrayList<>();
        float[] floats = decodeFloats(allCoordinate);

        // decodeDoubles always returns an even count, so floats[i + 1] is in range.
        for (int i = 0; i < floats.length; i += 2) {
            Coordinate coordinate = new Coordinate(floats[i], floats[i + 1]);
            coordinateList.add(coordinate);
        }

        return coordinateList;
    }
}
