/*
 * A bus line extended with the part of it a ride uses: boarding and alighting stops, subway entry
 * and exit points, on and off sequence numbers, and two compress strings. clone starts from
 * BusLine's clone and then replaces each of the four stop and point objects with its own clone, so
 * copies do not share them. The ints and strings come over from super.clone. isNull looks only at
 * fields declared here, never at the inherited BusLine data.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.mapsdk.data.BusLine;
import com.evrovan.map.mobile.mapsdk.data.BusStop;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class RouteLineInfo extends BusLine {
    private static final long serialVersionUID = 1L;

    private String mCompress_sequence = "";

    private String mCompress_level = "";
    
    private BusStop mOnStop = new BusStop();
    
    private BusStop mOffStop = new BusStop();
    
    private Poi mSubwayIn = new Poi();
    
    private Poi mSubwayOut = new Poi();
    
    private int mOnseq;
    
    private int mOffseq;
    
    @Override
    public RouteLineInfo clone() {
        // BusLine.clone is called outside any try, so it declares no checked exception, and
        // neither does this method.
        RouteLineInfo obj = (RouteLineInfo) super.clone();
        
        // A stop set to null through its setter stays null in the copy, with no new object made.
        if (mOnStop != null) {
            obj.mOnStop = mOnStop.clone();
        }
        
        if (mOffStop != null) {
            obj.mOffStop = mOffStop.clone();
        }
        
        if(mSubwayIn != null){
        	obj.mSubwayIn = mSubwayIn.clone();
        }
      
        if(mSubwayOut != null){
        	obj.mSubwayOut = mSubwayOut.clone();
        }
        
       
        return obj;
    }

	public BusStop getOnStop() {
		return mOnStop;
	}

	public void setOnStop(BusStop onStop) {
		this.mOnStop = onStop;
	}

	public BusStop getOffStop() {
		return mOffStop;
	}

	public void setOffStop(BusStop offStop) {
		this.mOffStop = offStop;
	}

	public Poi getSubwayIn() {
		return mSubwayIn;
	}

	public void setSubwayIn(Poi subwayIn) {
		this.mSubwayIn = subwayIn;
	}

	public Poi getSubwayOut() {
		return mSubwayOut;
	}

	public void setSubwayOut(Poi subwayOut) {
		this.mSubwayOut = subwayOut;
	}

	public int getOnseq() {
		return mOnseq;
	}

	public void setOnseq(int onseq) {
		this.mOnseq = onseq;
	}

	public int getOffseq() {
		return mOffseq;
	}

	public void setOffseq(int offseq) {
		this.mOffseq = offseq;
	}

    public String getCompress_sequence() {
        return mCompress_sequence;
    }

    public void setCompress_sequence(String compress_sequence) {
        this.mCompress_sequence = compress_sequence;
    }

    public String getCompress_level() {
        return mCompress_level;
    }

    public void setCompress_level(String compress_level) {
       this.mCompress_level = compress_level;
    }

    @Override
    public boolean isNull() {
        // For example, a line whose inherited BusLine fields are filled in but whose six fields
        // here are all empty counts as null.
        return EmptyUtils.isEmpty(mOnStop) && EmptyUtils.isEmpty(mOffStop) &&
               EmptyUtils.isEmpty(mSubwayIn) && EmptyUtils.isEmpty(mSubwayOut) &&
               EmptyUtils.isEmpty(mCompress_sequence) && EmptyUtils.isEmpty(mCompress_level);
    }
	
	
}
