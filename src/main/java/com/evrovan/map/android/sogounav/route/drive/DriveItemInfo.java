/*
 * Public-field holder for one drive route list item's display text, times and recommended flag.
 */
package com.evrovan.map.android.sogounav.route.drive;

import android.text.Spannable;

import java.util.List;

public class DriveItemInfo {
    public String mLength;
    public String mFare;
    public List<Spannable> mItemContent;
    public int mTimes;
    public boolean isRecommended;
}
