/*
 * Holds the outcome of an activation request. The status code and message go to
 * AbstractQueryResult, whether activation succeeded is kept here, and the request can be attached
 * afterwards with setRequest.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public final class CarMachineActiveQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;


    /**
     * Status codes defined for this result; the class itself compares against none of them.
     */
    public static final int STATUS_CODE_UNKNOW = -1;
    public static final int STATUS_CODE_OK = 0;
    public static final int STATUS_CODE_SIGN_ERROR = 10001;
    public static final int STATUS_CODE_EXCEED_ACTIVE_NUM_ERROR = 10002;
    public static final int STATUS_CODE_SERVER_ERROR = 500;
    public static final int STATUS_CODE_INFO_PARAM_ERROR = 10100;


    //是否激活成功
    private boolean mIsActSuccess;

    private CarMachineActiveQueryParams mRequest;

    /**
     * Protected, so results are built inside this package or by subclasses.
     */
    protected CarMachineActiveQueryResult(int statusCode, String msg, boolean isActSuccess) {
        super(statusCode, msg);
        this.mIsActSuccess = isActSuccess;
    }

    public boolean isActSuccess() {
        return mIsActSuccess;
    }

    @Override
    public CarMachineActiveQueryResult clone() {
        // The copy gets its own clone of the request instead of sharing the field.
        CarMachineActiveQueryResult result = (CarMachineActiveQueryResult) super.clone();
        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }

    /**
     * Returns a clone, so changes the caller makes do not reach the stored request; returns null
     * when none was attached.
     */
    public CarMachineActiveQueryParams getRequest() {
        return mRequest == null ? null : mRequest.clone();
    }

    protected void setRequest(CarMachineActiveQueryParams request) {
        this.mRequest = request;
    }

}
