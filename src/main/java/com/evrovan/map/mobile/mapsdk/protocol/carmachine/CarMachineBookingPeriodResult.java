/*
 * Holds the result of a booking-time lookup: a status code and status text for
 * AbstractQueryResult, a request id, and the list of CarMachineList entries. The originating
 * request can be attached, and it is cloned along with the result.
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.List;

public class CarMachineBookingPeriodResult  extends AbstractQueryResult {

    private List<CarMachineList>  carOnlineBookingTimeList;
    private String req_id;

    /**
     * The list is stored as passed, and getCarOnlineBookingTimeList returns that same list.
     */
    public CarMachineBookingPeriodResult(int code, String status,String req_id, List<CarMachineList> carOnlineBookingTimeList) {
        super(code, status);
        this.req_id = req_id;
        this.carOnlineBookingTimeList = carOnlineBookingTimeList;
    }

    private CarMachineBookingPeriodParams mRequest;

    /**
     * Same value as CarMachineBookingResult.STATUS_CODE_UNKNOW.
     */
    public static final int  STATUS_CODE_UNKNOW=11010;

    public void setRequest(CarMachineBookingPeriodParams mRequest) {
        this.mRequest = mRequest;
    }

    @Override
    public int getStatus() {
        return super.getStatus();
    }

    public List<CarMachineList> getCarOnlineBookingTimeList() {

        return carOnlineBookingTimeList;
    }

    /**
     * Declared to return AbstractQueryResult, so callers need a cast to reach the time list.
     */
    @Override
    public AbstractQueryResult clone() {
        CarMachineBookingPeriodResult result =(CarMachineBookingPeriodResult) super.clone();

        if (mRequest != null) {
            result.mRequest = mRequest.clone();
        }
        return result;
    }
}
