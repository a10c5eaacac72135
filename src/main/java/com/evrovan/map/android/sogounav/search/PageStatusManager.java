/*
 * Plain holder of public, mutable search page state: last map bounds and level, selector flags,
 * cached results and sliding box levels. Ints start at -1 and bounds and the list at null to mean
 * unset. Nothing here enforces when or in what order the fields are updated.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

/**
 * searchpage 状态管理
 */
public class PageStatusManager {

    public Bound mLastMapBound = null;
    public int mLastMapLevel = -1;
    public Bound mLastVisualMapBound = null;
    public Bound mFormateMapBound = null;
    // 分类、排序、距离排序上传日志，是否为程序设置状态
    public boolean mOriginalSelectorCategory = false; // 分类是否是程序设置状态
    public boolean mOriginalSelectorSort = false; // 排序 是否是程序设置状态
    public boolean mOriginalSelectorDistanceSort = false; // 距离排序是否是程序设置状态
    /**
     * Starts null, so readers must handle a missing list rather than an empty one.
     */
    public List<AbstractBaseObject> mListCommSearchResults = null;
    public boolean mHasShownResult = false;
    public boolean mAccordingServerLevel = true;// 以滑动框的档位还是以server传给sdk的level为准
    public int mSlidingBoxCurrentLevel = -1;
    public int mSlidingBoxLastLevel = -1;
    public int mSliderLevelBeforeHide = -1;
    public int mDynSlidingHalfHigh = -1;// 动态计算的半屏高度
}
