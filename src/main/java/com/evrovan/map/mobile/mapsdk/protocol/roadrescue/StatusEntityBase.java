/*
 * Base of the order stage entities, holding the one time string that each subclass exposes under
 * its own name.
 */
package com.evrovan.map.mobile.mapsdk.protocol.roadrescue;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

public class StatusEntityBase extends AbstractBaseObject {
    protected String statusTm;
}
