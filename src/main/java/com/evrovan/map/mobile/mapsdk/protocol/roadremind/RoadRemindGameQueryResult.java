package com.evrovan.map.mobile.mapsdk.protocol.roadremind;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

/**
 * The user's state in the commute reminder game.
 */
public class RoadRemindGameQueryResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private RoadRemindGameQueryParams request;
    private int gameStatus;

    public RoadRemindGameQueryResult(int status, String msg) {
        super(status, msg);
    }

    public void setRequest(RoadRemindGameQueryParams request) {
        this.request = request;
    }

    public void setGameStatus(int gameStatus) {
        this.gameStatus = gameStatus;
    }
}
