package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.navi.dataengine.NetTopoLinkRetVal;

/**
 * The road links matched to a route, in the form the navigation data engine takes them.
 */
public class RouteLinkFetchResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;

    private NetTopoLinkRetVal linkRetVal;

    public RouteLinkFetchResult(int status, String msg) {
        super(status, msg);
    }

    public NetTopoLinkRetVal getLinkRetVal() {
        return linkRetVal;
    }

    public void setLinkRetVal(NetTopoLinkRetVal linkRetVal) {
        this.linkRetVal = linkRetVal;
    }
}
