package com.evrovan.map.mobile.citypack;

/**
 * The city number a navigation pack's folder is named by ("110000", "110000_beijing").
 */
public class CityPackMapsCityNo {
    /**
     * The number the folder name starts with, or -1 when it starts with none.
     */
    public static int getCityNo(String dirName) {
        int end = 0;
        while (dirName != null && end < dirName.length() && end < 9 && Character.isDigit(dirName.charAt(end))) {
            end++;
        }
        return end == 0 ? -1 : Integer.parseInt(dirName.substring(0, end));
    }
}
