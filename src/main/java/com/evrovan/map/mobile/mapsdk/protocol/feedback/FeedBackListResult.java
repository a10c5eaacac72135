/*
 * Holds one page of feedback items together with the page index, total page count and type it
 * belongs to, plus the list params that requested it. It only stores values; no code here computes
 * or checks the paging.
 */
package com.evrovan.map.mobile.mapsdk.protocol.feedback;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

public class FeedBackListResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	private FeedBackListParams mRequest;

    /**
     * Items of the current page; null until set.
     */
    private List<FeedBackItem> mList;
    
    /**
     * Page counts default to 0 until set; nothing here keeps the index within the total.
     */
    private int mTotalPages;
    
    private int mPageIndex;
    
    private int mType;

    public void setRequest(FeedBackListParams value) {
        this.mRequest = value;
    }

    public FeedBackListParams getRequest() {
        return mRequest;
    }

    public void setList(List<FeedBackItem> value) {
        this.mList = value;
    }

    public List<FeedBackItem> getList() {
        return mList;
    }

    public int getTotalPages() {
        return mTotalPages;
    }

    
    public void setTotalPages(int value) {
        this.mTotalPages = value;
    }

	public void setPageIndex(int value) {
        this.mPageIndex = value;
    }

    public int getPageIndex() {
        return mPageIndex;
    }
    
    public int getType() {
        return mType;
    }

    public void setType(int value) {
        this.mType = value;
    }
}
