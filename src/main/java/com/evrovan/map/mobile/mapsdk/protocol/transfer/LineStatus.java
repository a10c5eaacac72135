/*
 * Pairs a line state type, NORMAL by default, with the names of the lines it applies to. An
 * instance counts as null when EmptyUtils reports the name list empty or the list has no elements.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class LineStatus extends AbstractBaseObject {

    public enum LineType {
        NORMAL, NOT_START, POSSIBLY_MISS, HAS_STOPED
    }

    public LineType lineType = LineType.NORMAL;
    public List<String> lineNames = new ArrayList<String>();

    @Override
    public boolean isNull() {
        return EmptyUtils.isEmpty(lineNames) || lineNames.size()==0;
    }
}
