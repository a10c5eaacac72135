package com.evrovan.map.android.maps.external;

/**
 * A parsed external request of one kind (geo, navi, http, ...), turned into ExternalData.
 */
public interface ExternalDataInterface {

    ExternalData toExernalData();
}
