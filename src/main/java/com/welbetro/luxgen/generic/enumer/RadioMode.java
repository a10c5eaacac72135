/*
 * Maps the four radio bands to the ints 0 to 3 and back, and steps through them cyclically. Both
 * round-robin methods compute the neighbouring int and resolve it through getInstanceByValue.
 */
package com.welbetro.luxgen.generic.enumer;

public enum RadioMode {

	AM1(0),
	FM1(1),
	FM2(2),
	FM3(3);

	private int value;

	private RadioMode(int num) {
		value = num;
	}

	public int getValue() {
		return value;
	}
	
    /**
     * Returns null for any value outside 0 to 3, so callers must check the result before use.
     */
    public static RadioMode getInstanceByValue(int value) {
        RadioMode result = null;

        switch (value) {
        case 0:
            result = RadioMode.AM1;
            break;

        case 1:
            result = RadioMode.FM1;
            break;

        case 2:
            result = RadioMode.FM2;
            break;

        case 3:
            result = RadioMode.FM3;
            break;

        default:
            result = null;
            break;
        }

        return result;
    }
    	
	public boolean isFMMode()
	{
		return !isAMMode();
	}

	public boolean isAMMode()
	{
		return this == AM1;
	}

    public static RadioMode nextRoundRobin(RadioMode oriMode) {
        // Must equal the highest constant value, here and in previousRoundRobin, or the cycle
        // skips or misses modes.
        int maxModeVal = 3; // AM1: 0, FM1: 1, FM2: 2, FM3: 3

        // Wraps past the top, so FM3 gives (3 + 1) % 4 = 0, which is AM1.
        int nextModeVal = (oriMode.getValue() + 1) % (maxModeVal + 1);
        RadioMode nextMode = RadioMode.getInstanceByValue(nextModeVal);

        return nextMode;
    }

    public static RadioMode previousRoundRobin(RadioMode oriMode) {
        int maxModeVal = 3; // AM1: 0, FM1: 1, FM2: 2, FM3: 3
        int prvModeVal = maxModeVal;

        // AM1 keeps the preset 3 and so wraps to FM3, while any other mode steps down by one.
        if (oriMode.getValue() > 0) {
            prvModeVal = oriMode.getValue() - 1;
        }

        RadioMode prvMode = RadioMode.getInstanceByValue(prvModeVal);

        return prvMode;
    }
    
    /**
     * Gives the same mapping as getInstanceByValue by scanning values(), and returns null when
     * nothing matches.
     */
    public static RadioMode byValue(int val) {
    	RadioMode[] arr = RadioMode.values();
    	
    	for (RadioMode item: arr) {
    		if (item.getValue() == val) {
    			return item;
    		}
    	}
    	
    	return null;
    }

}
