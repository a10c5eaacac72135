/*
 * Callback contract through which a call manager reports init errors, call-state changes and seat
 * info.
 */
package com.synedex.ecarvideocall.call.handlecall;

public interface CallStatusListener {

    void onInitError(int errCode);

    void onCallStateChanged(CallState callState);

    void onConnectSeatInfoChanged(SeatInfo seatInfo);

}
