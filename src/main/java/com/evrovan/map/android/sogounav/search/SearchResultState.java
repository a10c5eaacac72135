/*
 * Mutable holder for the state of a shown search result: map bounds, page and item indices, counts
 * and status flags, all kept in public fields with no logic.
 */
package com.evrovan.map.android.sogounav.search;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

public class SearchResultState {

    // 可视区域
    public Bound bound = null;
    // 当前结果的页码
    public int pageIndex = -1;

    public Bound centerBound = null;
    public Bound viewBound = null;

    // 是否有结果
    public boolean hasResult = false;
    // 是否正在刷新数据
    public boolean isLoading = false;
    // 是否过滤过结果
    public boolean isFiltered = false;

    // 当前查询结果的位置
    public List<AbstractBaseObject> resultList = null;

    public boolean isSorted = false;

    public boolean isEnabled = true;

    /**
     * Like pageIndex and selectedIndex, these index and count fields start at -1 rather than 0.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    public int totalCount = -1;

    public int selectedIndex = -1;
}
