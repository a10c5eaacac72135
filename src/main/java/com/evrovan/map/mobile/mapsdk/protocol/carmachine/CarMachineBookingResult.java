/*
 * Holds the result of a booking submission: the code and message go to AbstractQueryResult, and
 * the request id and booking order id are kept here. The request can be attached with setRequest
 * and is cloned along with the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

public class CarMachineBookingResult extends AbstractQueryResult{

    public static final int  STATUS_CODE_UNKNOW=11010;
    public static final int  STATUS_CODE_FAILED=11011;

    private CarMachineBookingParams mRequest;

    private String req_id;

    private String bookingOrderId;

    /**
     * Protected, so results are built inside this package or by subclasses.
     */
    protected CarMachineBookingResult(int code, String msg,String req_id,String bookingOrderId ) {
        super(code, msg);
        this.req_id = req_id;
        this.bookingOrderId=bookingOrderId;
    }

    public void setRequest(CarMachineBookingParams mRequest) {
        this.mRequest = mRequest;
    }

    @Override
    public AbstractQueryResult clone() {
        // The copy gets its own clone of the request; clone is declared to return
        // AbstractQueryResult, so callers cast it back.
        CarMachineBookingResult result =(CarMachineBookingResult) super.clone();

        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }

}
