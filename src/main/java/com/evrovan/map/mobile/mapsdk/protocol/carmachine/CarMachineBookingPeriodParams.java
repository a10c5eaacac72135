/*
 * Holds a dealer code and a reservation date for looking up booking times. Both values are
 * required by checkParamsValid and sent as the fragment &asc_code=...&reservationDate=....
 */
package com.evrovan.map.mobile.mapsdk.protocol.carmachine;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 车机预约时间 Params
 */
public class CarMachineBookingPeriodParams extends AbstractQueryParams {

    /**
     * Package-visible keys that are used both as query names and as labels in the checks; the
     * dealer code is sent as asc_code.
     */
    static final String S_ascCode = "asc_code";
    static final String S_reservationDate = "reservationDate";
    //ASC code
    private String asc_code = "";
    //预约日期
    private String reservationDate = "";

    @Override
    protected boolean checkParamsValid() {
        // Both fields start empty, so a caller must set them before the checks.
        unNullCheck(asc_code, S_ascCode);
        unNullCheck(reservationDate, S_reservationDate);
        return true;
    }

    @Override
    protected String getQueryParams() {
        StringBuffer paramBuffer = new StringBuffer();
        // Example: code A1 and date D give &asc_code=A1&reservationDate=D, and values are appended
        // as given.
        paramBuffer.append("&" + S_ascCode + "=" + asc_code)
                .append("&" + S_reservationDate + "=" + reservationDate);
        return paramBuffer.toString();
    }

    public void setAsc_code(String asc_code) {
        this.asc_code = asc_code;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getAsc_code() {
        return asc_code;
    }

    public String getReservationDate() {
        return reservationDate;
    }
    @Override
    public CarMachineBookingPeriodParams clone() {
        return (CarMachineBookingPeriodParams) super.clone();
    }
}
