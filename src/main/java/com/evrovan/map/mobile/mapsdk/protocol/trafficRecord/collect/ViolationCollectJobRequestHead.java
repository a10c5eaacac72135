package com.evrovan.map.mobile.mapsdk.protocol.trafficRecord.collect;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

/**
 * One header of a violation collection job's request.
 */
public class ViolationCollectJobRequestHead extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;

    @Override
    protected ViolationCollectJobRequestHead clone() throws CloneNotSupportedException {
        return (ViolationCollectJobRequestHead) super.clone();
    }
}
