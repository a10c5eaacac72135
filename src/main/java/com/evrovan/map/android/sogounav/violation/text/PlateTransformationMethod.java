package com.evrovan.map.android.sogounav.violation.text;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters of a plate number in capitals. The text itself keeps what was typed.
 */
public class PlateTransformationMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
