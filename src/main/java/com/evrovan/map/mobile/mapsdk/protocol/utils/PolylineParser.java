/*
 * Builds PreparedLineString objects from coordinate lists or encoded strings, each paired with an
 * optional int array of travel values. createPolylineFromEncoded decodes through PolylineCodec.
 * createPolylineFromCompressed uses the local decodeCoordinates, a variable-length delta decoder
 * in the style of the well-known encoded polyline format.
 */
package com.evrovan.map.mobile.mapsdk.protocol.utils;

import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.LineString;
import com.evrovan.map.mobile.geometry.PreparedLineString;

import java.util.ArrayList;
import java.util.List;

public class PolylineParser {

    public static PreparedLineString createPolyline(List<Coordinate> points, List<Integer> travels) {
        // A null point list gives null; a null or empty travels list gives a line with no travel
        // array.
        if (points == null) {
            return null;
        }
        if (travels != null && travels.size() > 0) {
            return new PreparedLineString(LineString.createFromList(points), PolylineCodec.clampToIntArray(travels));
        }
        return new PreparedLineString(LineString.createFromList(points), null);
    }

    public static PreparedLineString createPolylineFromEncoded(String line, String travels) {
        // Empty line text, including "null", gives null rather than an empty line.
        if (EmptyUtils.isEmpty(line)) {
            return null;
        }
        if (EmptyUtils.isEmpty(travels)) {
            return new PreparedLineString(LineString.createFromList(PolylineCodec.decodeCoordinateList(line)), null);
        }
        return new PreparedLineString(LineString.createFromList(PolylineCodec.decodeCoordinateList(line)), PolylineCodec.charsToIntArray(travels));
    }

    public static PreparedLineString createPolylineFromCompressed(String line, String travels) {
        if (EmptyUtils.isEmpty(line)) {
            return null;
        }
        if (EmptyUtils.isEmpty(travels)) {
            return new PreparedLineString(LineString.createFromList(decodeCoordinates(line)), null);
        }
        return new PreparedLineString(LineString.createFromList(decodeCoordinates(line)), PolylineCodec.charsToIntArray(travels));
    }

    private static List<Coordinate> decodeCoordinates(String encodedLine) {
        List<Coordinate> coordinates = new ArrayList<Coordinate>();

        int index = 0;
        int lat, lng;
        int result;
        int shift;
        int b;
        // lat and lng carry over from one point to the next, because each encoded pair is a delta
        // from the previous point.
        int len = encodedLine.length();
        lat = lng = 0;
        while (index < len) {
            result = 0;
            shift = 0;
            do {
                // Each char minus 63 gives 5 data bits plus a continuation flag of 32, and chunks
                // are packed lowest bits first. Example: 'A' (65) gives 2 with no continuation, so
                // result is 2.
                b = toUnsigned(encodedLine.charAt(index++)) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 32 && index < len);
            // Bit 0 is the sign: result 2 gives +1, while result 1 gives ~0, which is -1.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            result = 0;
            shift = 0;
            // A string that ends right after a latitude gives a longitude delta of 0 instead of
            // throwing.
            while (index < len) {
                b = toUnsigned(encodedLine.charAt(index++)) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
                if (b < 32) {
                    break;
                }
            }
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            // No scale factor is applied; the integer totals go straight into Coordinate.
            coordinates.add(new Coordinate(lat, lng));
        }


        return coordinates;
    }

    public static String nullToEmpty(String value) {
        if (EmptyUtils.isEmpty(value)) return "";
        return value;
    }

    public static int toUnsigned(char value) {
		// Masking with 65535 leaves a char's value unchanged, since char is already unsigned
		// 16-bit.
		return value & 65535;
	}
}
