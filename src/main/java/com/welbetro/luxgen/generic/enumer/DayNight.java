/*
 * Day or night setting; isDAY and isNight only compare this constant by identity.
 */
package com.welbetro.luxgen.generic.enumer;

public enum DayNight {

    DAY, NIGHT;

    public boolean isDAY() {
        return this == DAY;
    }

    public boolean isNight() {
        return this == NIGHT;
    }

}
