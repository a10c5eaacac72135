package com.evrovan.map.mobile.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrovan.map.mobile.geo.DrawableBitmapUtils;

/**
 * DrawableBitmapUtils, and images read from files.
 */
public class BitmapUtils extends DrawableBitmapUtils {

    /** The image in the file, or null when there is none. */
    public static Bitmap getImage(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
