/*
 * Random playback states carrying no data, only ordinals 0 to 3.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaRandomStatus {
    NORMAL, RANDOM_ALL, RANDOM_FLODER, INVALID
}
