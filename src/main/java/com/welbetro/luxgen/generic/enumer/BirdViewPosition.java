package com.welbetro.luxgen.generic.enumer;

/**
 * There are no numeric codes here; the ordinals run LEFT 0, RIGHT 1, FRONT 2, REAR 3.
 */
public enum BirdViewPosition {

    /*左視角*/
    LEFT,
    /*右視角*/
    RIGHT,
    /*前視角*/
    FRONT,
    /*後視角*/
    REAR;

}
