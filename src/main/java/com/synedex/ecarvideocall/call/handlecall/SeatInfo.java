/*
 * Mutable data holder for seat details reported through onConnectSeatInfoChanged: a call mode plus
 * three public string fields.
 */
package com.synedex.ecarvideocall.call.handlecall;

public class SeatInfo {

    public RequsetCallMode mCallmode;
    public String mId;
    public String mSessionid;
    public String mCsname;
}
