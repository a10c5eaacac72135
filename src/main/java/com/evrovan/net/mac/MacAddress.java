/*
 * Value type for a MAC address in colon-separated hex form. The address is parsed into a 48-bit
 * number held in a long, alongside a type supplied by the caller. create is the only way to build
 * one and returns null for null input, type -200, malformed text, or an address that parses to
 * zero, so every instance it returns passes isValid. Equality and hashing use the numeric value
 * alone.
 */
package com.evrovan.net.mac;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacAddress implements Comparable {
    /**
     * Matches exactly six two-digit hex groups joined by colons, in either letter case. Dashes or
     * missing leading zeros do not match.
     */
    private static Pattern MAC_PATTERN = Pattern.compile("^([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2}):([0-9a-fA-F]{2})$");
    private int type;
    private long value;
    private boolean strict;

    public int compareValue(MacAddress another) {
        return 0;
    }

    @Override
    public int compareTo(Object another) {
        return compareValue((MacAddress) another);
    }

    private MacAddress(String value, int type, boolean strict) {
        this.value = MacAddress.parseMac(value);
        this.type = type;
        this.strict = strict;
    }

    public boolean isValid() {
        return this.value != -1 && this.value != 0 && this.type != -200;
    }

    public long getValue() {
        return this.value;
    }

    public int getType() {
        return this.type;
    }

    public static MacAddress create(String value, int type, boolean strict) {
        MacAddress mac;
        if (value == null || type == -200) {
            return null;
        }

        mac = new MacAddress(value, type, strict);

        if (mac.isValid()) {
            return mac;
        }

        return null;
    }

    private static long parseMac(String value) {
        Matcher matches;

        if (value == null) {
            return -1;
        }

        matches = MAC_PATTERN.matcher(value);
        if (matches.matches()) {
            value = new StringBuilder(String.valueOf(matches.group(1))).
                    append(matches.group(2)).append(matches.group(3)).append(matches.group(4)).append(
                    matches.group(5)).
                    append(matches.group(6)).toString();

            // For example, "01:23:45:67:89:ab" joins to "0123456789ab" and parses as
            // 0x0123456789AB. Twelve hex digits always fit in a long as a non-negative number, so
            // -1 stays free as the failure value.
            return Long.parseLong(value, 16);
        } else {
            return -1;
        }
    }

    @Override
    public boolean equals(Object another) {
        if (another == null || !(another instanceof  MacAddress)) {
            return false;
        }
        return this.value == ((MacAddress) another).value;
    }

    @Override
    public int hashCode() {
        // Folds the high and low 32 bits together. For a 48-bit value, the high half holds only
        // the top 16 bits.
        return ((int) (this.value & 0xFFFFFFFF)) ^ ((int) (this.value >>> 32));
    }
}
