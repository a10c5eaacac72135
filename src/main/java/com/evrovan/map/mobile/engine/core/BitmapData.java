package com.evrovan.map.mobile.engine.core;

/**
 * A frame read back from the engine: ARGB pixels, row by row from the top.
 */
public class BitmapData {
    public int width;
    public int height;
    public int[] pixels;
}
