/*
 * Holds the error code and message through the base class, plus the raw response text, the
 * returned dversion and the request params. Both clone and getRequest hand out clones of the
 * stored params. isNull looks only at the raw text.
 */
package com.evrovan.map.mobile.mapsdk.protocol.citypack;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * 离线地图部分基础类
 */
public class CityPackQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private CityPackQueryParams mRequest;

    /**
     * Full JSON text of the reply, stored by CityPackQuery.parseResult.
     */
    private String mResult = "";

    private String mDVersion = "0";

    protected CityPackQueryResult() {
    }

    protected CityPackQueryResult(int error, String errorMsg) {
        super(error, errorMsg);
    }

	@Override
	public AbstractQueryResult clone() {
		CityPackQueryResult res =  (CityPackQueryResult)super.clone();

		if (mRequest != null) {
			// Replaces the reference copied by super.clone with a clone of the request, so the
			// copy does not hold the same object.
			res.mRequest = (CityPackQueryParams)mRequest.clone();
		}

		return res;
	}

	public CityPackQueryParams getRequest() {
	    if (mRequest == null) {
	        return null;
	    }
        // Returns a new clone on each call rather than the stored object; it is null when no
        // request was set.
        return (CityPackQueryParams)mRequest.clone();
    }

    public void setRequest(CityPackQueryParams request) {
        this.mRequest = request;
    }

    public String getResult() {
        return mResult;
    }

    public void setResult(String result) {
        mResult = result;
    }

    public String getDVersion() {
        return mDVersion;
    }

    public void setDVersion(String DVersion) {
        this.mDVersion = DVersion;
    }

    @Override
    public boolean isNull() {
        // True only when the raw text is empty. A non-zero error code still counts as not null
        // when the text is present.
        if (EmptyUtils.isEmpty(mResult)) {
            return true;
        }

        return false;
    }

}
