package com.evrovan.map.mobile.mapsdk.protocol.favorsync;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQuery;

/**
 * A favourite route (drive, bus transfer): the favourites that hold a line rather than a place.
 */
public abstract class FavorSyncLineInfo extends FavorSyncAbstractInfo {
    private static final long serialVersionUID = 1L;

    FavorSyncLineInfo() {
    }

    FavorSyncLineInfo(byte[] data) throws AbstractQuery.ParseException {
        super(data);
    }

    @Deprecated
    public abstract int getLineFavorType();
}
