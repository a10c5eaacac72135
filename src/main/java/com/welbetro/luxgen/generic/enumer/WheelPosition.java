package com.welbetro.luxgen.generic.enumer;

/**
 * Declaration order lists right before left on each axle: ordinals 0 to 3.
 */
public enum WheelPosition {
	/** right_forward. */
	RIGHT_FORWARD,
	/** left_forward. */
	LEFT_FORWARD,
	/** right_rear. */
	RIGHT_REAR,
	/** left_rear. */
	LEFT_REAR;

}
