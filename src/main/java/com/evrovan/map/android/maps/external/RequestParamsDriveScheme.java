/*
 * Drive-route parameters that report REQUEST_DRIVE_SCHEME and restrict the inherited tactic to the
 * three declared strategies.
 */
package com.evrovan.map.android.maps.external;

/**
 * 驾车参数
 *
 */
public class RequestParamsDriveScheme extends RequestParamsTraffic{
    private static final long serialVersionUID = 1L;
    //驾车路线规划策略
    public static final int TACTIC_LESS_DISTANCE = 0 ;   //! 0:最短距离
    public static final int TACTIC_FASTEST = 1;          //! 1: 最快路线
    public static final int TACTIC_NO_HIGHWAY =2;        //! 2: 避开高速
    @Override
    public RequestType getType() {
        return RequestType.REQUEST_DRIVE_SCHEME ;
    }
    @Override
    public int getTactic() {
        int tactic = super.getTactic();
        // An undeclared value such as 5 falls back to TACTIC_FASTEST (1).
        if(tactic == TACTIC_LESS_DISTANCE || tactic == TACTIC_FASTEST || tactic == TACTIC_NO_HIGHWAY) {
            return tactic;
        }
        return TACTIC_FASTEST;
    }


}
