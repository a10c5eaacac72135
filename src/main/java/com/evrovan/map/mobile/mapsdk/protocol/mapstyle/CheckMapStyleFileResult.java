package com.evrovan.map.mobile.mapsdk.protocol.mapstyle;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import java.util.List;

/**
 * The map style files the server offers.
 */
public class CheckMapStyleFileResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private List<MapStyleInfo> infos;

    public CheckMapStyleFileResult(int status, String msg) {
        super(status, msg);
    }

    public List<MapStyleInfo> getInfos() {
        return infos;
    }

    public void setInfos(List<MapStyleInfo> infos) {
        this.infos = infos;
    }
}
