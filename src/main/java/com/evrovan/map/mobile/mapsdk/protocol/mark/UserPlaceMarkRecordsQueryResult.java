/*
 * Carries the answer to a place mark records query: the status code and message from the base
 * class, a business code, the total record count, one page of records and a score notice. clone
 * and getRequest both hand out a copy of the stored request, so a caller cannot change it through
 * them; the record list is shared, not copied.
 */
package com.evrovan.map.mobile.mapsdk.protocol.mark;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

public class UserPlaceMarkRecordsQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private UserPlaceMarkRecordsQueryParams mRequest;
    private int mBusiCode;
    /** 总记录数量 */
    private int mAllCount;
    private List<UserPlaceMarkRecordEntity> mList;
    private int mScoreNotify;

    public UserPlaceMarkRecordsQueryResult(int code,String msg) {
        super(code,msg);
    }
    
    @Override
    public AbstractQueryResult clone() {
       // The base clone copies the fields; the request is then cloned on its own, while mList
       // stays the same list object in both results.
       UserPlaceMarkRecordsQueryResult result = (UserPlaceMarkRecordsQueryResult) super.clone();
        if(mRequest != null){
            result.mRequest = (UserPlaceMarkRecordsQueryParams)this.mRequest.clone();
        }
        return result;
    }
    
    public UserPlaceMarkRecordsQueryParams getRequest() {
        // Returns a copy each time, so editing it leaves this result's request unchanged; null
        // stays null.
        return mRequest != null ? (UserPlaceMarkRecordsQueryParams)mRequest.clone() : null;
    }
    
    public void setRequest(UserPlaceMarkRecordsQueryParams request) {
        // Stores the given object as is; the copying happens only when reading it back.
        this.mRequest = request;
    }
    
    /** 获取记录列表 */
    public List<UserPlaceMarkRecordEntity> getList() {
        return mList;
    }

    public int getScoreNotify() {
        return mScoreNotify;
    }

    public void setList(List<UserPlaceMarkRecordEntity> list) {
        this.mList = list;
    }

    public void setScoreNotify(int scoreNotify) {
        this.mScoreNotify = scoreNotify;
    }

    /**获取总记录数量**/
    public int getAllCount() {
        return mAllCount;
    }

    /**设置总记录数量**/
    public void setAllCount(int allCount) {
        this.mAllCount = allCount;
    }
    /** Get the size of the record list*/
    public int getRecordSize(){
        // A missing list counts as zero records, so callers can use this without a null check.
        if(mList != null){
            return mList.size();
        }
        return 0;
    }
        
    @Override
    public boolean isNull() {
        // Always false, whether or not a list is set.
        return false;
    }

    public void setBusiCode(int busiCode) {
        this.mBusiCode = busiCode;
    }
    
    public int getBusiCode() {
        return mBusiCode;
    }
}
