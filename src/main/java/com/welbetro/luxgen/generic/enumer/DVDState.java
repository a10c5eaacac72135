/*
 * DVD playback modes; the constants carry no codes, only their ordinals.
 */
package com.welbetro.luxgen.generic.enumer;

public enum DVDState {

    SCAN_MODE,

    PLAY,

    REPEAT,

    RANDOM,

    STOP

}
