/*
 * One leg of a route, offering a list of bus lines together with a length, a passed-stop count and
 * a line type that defaults to UNKONWN. clone gives the copy its own list of cloned lines. If a
 * clone in the try throws CloneNotSupportedException, it returns the object itself. isNull looks
 * only at the line list.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.EBusType;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public final class RouteLineSegment extends AbstractBaseObject {
    private static final long serialVersionUID = 1L;

    private List<BusLine> mLines = new ArrayList<BusLine>();
    
    private int mLength;
    
    private int mPassStopCnt;
    
    private EBusType mLineType = EBusType.UNKONWN;
    
    @Override
    public RouteLineSegment clone() {
        RouteLineSegment obj = null;
        
        try {
            obj = (RouteLineSegment) super.clone();
            
            if (mLines != null) {
                obj.mLines = new ArrayList<BusLine>(mLines.size());
                for(BusLine item : mLines) {
                    // Each line is cloned, so editing a line in the copy leaves the source
                    // untouched; a null entry would throw NullPointerException.
                    obj.mLines.add(item.clone());
                }
            }
            
        } catch (CloneNotSupportedException ex) {
            // On failure the caller gets the original object back, so changes to the result change
            // the source.
            obj = this;
        }
        
        return obj;
    }

	public List<BusLine> getLines() {
		return mLines;
	}

	public void setLines(List<BusLine> lines) {
		this.mLines = lines;
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	public int getPassStopCnt() {
		return mPassStopCnt;
	}

	public void setPassStopCnt(int passStopCnt) {
		this.mPassStopCnt = passStopCnt;
	}

	public EBusType getLineType() {
		return mLineType;
	}

	public void setLineType(EBusType lineType) {
		this.mLineType = lineType;
	}

    @Override
    public boolean isNull() {
        // For example, a segment with length 500 and 3 passed stops but no lines still counts as
        // null.
        return EmptyUtils.isEmpty(mLines) || mLines.size()==0;
    }
}
