/*
 * Wraps the server code and message, plus at most one SychronizeNavSummaryCityInfo, as the result
 * of a navigation-summary city sync. isNull depends solely on whether that wrapped info object is
 * empty by EmptyUtils' rules.
 */
package com.evrovan.map.mobile.mapsdk.protocol.contilogin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SynchronizeNavSummaryCityQueryResult extends AbstractQueryResult {

	private static final long serialVersionUID = 1L;

	private SychronizeNavSummaryCityInfo mSychronizeNavSummaryCityInfo;

    /**
     * Returns the stored reference, not a copy.
     */
    public SychronizeNavSummaryCityInfo getmSychronizeNavSummaryCityInfo() {
        return mSychronizeNavSummaryCityInfo;
    }

    public void setmSychronizeNavSummaryCityInfo(SychronizeNavSummaryCityInfo mSychronizeNavSummaryCityInfo) {
        this.mSychronizeNavSummaryCityInfo = mSychronizeNavSummaryCityInfo;
    }

    public SynchronizeNavSummaryCityQueryResult(int code, String message) {
        // The code and message are held by AbstractQueryResult.
        super(code, message);
    }

    @Override
    public AbstractQueryResult clone() {
        // Only a cast over the parent's clone; nothing here copies the wrapped info object.
        return (SynchronizeNavSummaryCityQueryResult) super.clone();
    }
    
    @Override
    public boolean isNull(){
    	return EmptyUtils.isEmpty(mSychronizeNavSummaryCityInfo);
    }

}
