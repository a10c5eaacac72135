/*
 * Holds the outcome of a start/end query: the return code and message from the base class, the
 * request that produced it, and candidate lists for the start, end and one pass point. It also
 * holds uid-expiry entries. StartEndResultMapper fills it through the protected and package-level
 * setters, and callers read it through the getters. getRequest hands out a fresh copy on every
 * call, so editing the returned params never changes the stored request. PoiList holds one page of
 * candidates with its paging counters and a chosen flag.
 */
package com.evrovan.map.mobile.mapsdk.protocol.startend;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.poi.UidLoseInfoLocal;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 起终点模糊查询结果对象
 *  
 */
public final class StartEndQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    /**
     * 本次的请求参数
     */
    private StartEndQueryParams mRequest;

    /**
     * 通过起点查询关键字得到的起点Poi列表结果
     */
    private PoiList mStartList;

    /**
     * 通过终点查询关键字得到的终点Poi列表结果
     */
    private PoiList mEndList;
    
    /**
     * 通过途经点查询关键字得到的途经点列表结果
     */
    private PoiList mViaList;
    
    /**
     * uid过期的类
     */
    private List<UidLoseInfoLocal> mUidLoseInfoLocals;

    protected StartEndQueryResult() {
    }

    /**
     * Used by the mapper, which passes 0 and an empty message for an OK status, or else the error
     * id and message.
     */
    protected StartEndQueryResult(int returnCode, String returnMsg) {
        super(returnCode, returnMsg);
    }

    @Override
    public StartEndQueryResult clone() {
        // The request and the three POI lists are replaced with copies below. Each copy is made
        // only when its field is non-null.
        StartEndQueryResult retVal = (StartEndQueryResult) super.clone();
        if(mRequest != null) {
            retVal.mRequest = mRequest.clone();
        }
        if(mStartList != null) {
            retVal.mStartList = mStartList.clone();
        }
        if(mEndList != null) {
            retVal.mEndList = mEndList.clone();
        }
        if(mViaList != null) {
            retVal.mViaList = mViaList.clone();
        }
        return retVal;
    }

    /**
     * 得到本次请求的参数
     *  
     */
    public StartEndQueryParams getRequest() {
        // Because this returns a clone, fillFromRequest works on a copy of the request, while it
        // edits the POI lists of this result in place.
        return (mRequest == null) ? null : mRequest.clone();
    }

    /**
     * 设置本次请求的参数
     * 
     * @param request
     *            请求参数
     *  
     */
    protected void setRequest(StartEndQueryParams request) {
        mRequest = request;
    }

    /**
     * 得到通过起点查询关键字得到的起点Poi列表结果
     *  
     */
    public PoiList getStartList() {
        return mStartList;
    }

    /**
     * 设置通过起点查询关键字得到的起点Poi列表结果
     * 
     * @param startList
     *            起点poi列表
     *  
     */
    protected void setStartList(PoiList startList) {
        mStartList = startList;
    }

    /**
     * 得到通过终点查询关键字得到的终点Poi列表结果
     *  
     */
    public PoiList getEndList() {
        return mEndList;
    }

    /**
     * 设置通过终点查询关键字得到的终点Poi列表结果
     * 
     * @param endList
     *            终点poi列表
     *  
     */
    protected void setEndList(PoiList endList) {
        mEndList = endList;
    }
    
    /**
     * 得到通过途经点查询关键字得到的途经点Poi列表结果
     *  
     */
    public PoiList getViaList() {
        return mViaList;
    }

    /**
     * 设置通过途经点查询关键字得到的途经点Poi列表结果
     * 
     * @param viaList
     *            途经点poi列表
     *  
     */
    public void setViaList (PoiList viaList) {
        mViaList = viaList;
    }
    /**
     * 得到uidInfo过期信息
     */
    public List<UidLoseInfoLocal> getUidLoseInfoLocals() {
        return mUidLoseInfoLocals;
    }

    /**
     * 设置uid过期的信息
     * 
     * @param uidLoseLocals
     *            uid过期的信息
     */
    void setUidLoseInfoLocals(List<UidLoseInfoLocal> uidLoseLocals) {
        // Package-level, so only code in this package, such as the mapper, can set it.
        mUidLoseInfoLocals = uidLoseLocals;
    }

    /**
     * 表示通过关键字得到的所有的Poi对象的列表
     *  
     */
    public static class PoiList implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;

        /**
         * 每页Poi个数
         */
        private int mPageSize;

        /**
         * 总共有多少页数据
         */
        private int mPageCount;

        /**
         * 本页为第几页
         */
        private int mPage;

        /**
         * Poi总数，包括所有页中的Poi个数数，即更具关键字搜索的全部结果
         */
        private int mTotalCount;

        /**
         * 是否被选择，当用户在地图上选取了一个点的时候，touch=true
         */
        private boolean mChosen;

        /**
         * 本页PoiList
         */
        private List<Poi> mPois;

        @Override
        public PoiList clone() {

            try {
                // super.clone copies the ints and the flag. mPois is then rebuilt with cloned
                // Pois, so changing an entry in the copy leaves the original entry alone.
                PoiList obj = (PoiList) super.clone();
                if (mPois != null) {
                    obj.mPois = new ArrayList<Poi>(mPois.size());
                    for (Poi poi : mPois) {
                        obj.mPois.add(poi.clone());
                    }
                }
                return obj;
            } catch (CloneNotSupportedException e) {
                // PoiList implements Cloneable, so this branch is not expected to run. If it did,
                // the same instance would be returned, not a copy.
                return this;
            }
        }

        public int getPageSize() {
            return mPageSize;
        }

        protected void setPageSize(int pageSize) {
            mPageSize = pageSize;
        }

        public int getPageCount() {
            return mPageCount;
        }

        protected void setPageCount(int pageCount) {
            mPageCount = pageCount;
        }

        public int getPage() {
            return mPage;
        }

        protected void setPage(int page) {
            mPage = page;
        }

        public int getTotalCount() {
            return mTotalCount;
        }

        protected void setTotalCount(int totalCount) {
            mTotalCount = totalCount;
        }

        public boolean isChosen() {
            return mChosen;
        }

        protected void setChosen(boolean touch) {
            mChosen = touch;
        }

        /**
         * Returns the live list, so changes made to its entries show up in this PoiList.
         */
        public List<Poi> getPois() {
            return mPois;
        }

        protected void setPois(List<Poi> pois) {
            mPois = pois;
        }
    }

}
