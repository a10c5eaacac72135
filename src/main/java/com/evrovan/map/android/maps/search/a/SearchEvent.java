/*
 * Holds a search request's keyword, paging, extras, cache and offline flags, and its error code
 * and message.
 */
package com.evrovan.map.android.maps.search.a;

import android.os.Bundle;

/**
 * search结果的存根
 */
public class SearchEvent {
    public String keyword;
    public int page;
    public int pageSize;
    public Bundle extras;
    public boolean fromCache;
    public int errorCode;
    public String message;
    public boolean offline;
}
