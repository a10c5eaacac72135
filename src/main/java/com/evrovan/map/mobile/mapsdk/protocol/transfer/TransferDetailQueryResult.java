/*
 * Holds the outcome of one transit-detail query: the request that produced it, the start and end
 * points, the fare, the riding segments and walking segments, and the total and walking length and
 * time. Package-private setters fill it in, while public getters give read-only list views and a
 * copy of the request. getLineAndWalkList merges the two segment lists into one ordered sequence
 * of Step objects. clone builds a copy whose request, points and segment lists share no mutable
 * objects with the original.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.Walk;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 公交详情—查询结果
 */
public final class TransferDetailQueryResult extends AbstractQueryResult {
	/**
	 * Tells a Step which of its two payload fields is filled; the other one stays null.
	 */
	public enum EStepType{
		WALK, LINE
	}
	
	/**
	 * Wraps one leg of the trip; each constructor sets either walk or line together with the
	 * matching type, so callers should check getStepType before reading a payload.
	 */
	public static class Step {
		private EStepType stepType;
		private Walk walk;
		private RouteLineInfo line;
		Step(Walk walk) {
			this.walk = walk;
			stepType = EStepType.WALK;
		}
		Step(RouteLineInfo line) {
			this.line = line;
			stepType = EStepType.LINE;
		}
		public EStepType getStepType() {
			return stepType;
		}
		public Walk getWalk() {
			return walk;
		}
		public RouteLineInfo getLine() {
			return line;
		}
	}
    
    private static final long serialVersionUID = 1L;
    /**
     * queryParams
     */
    private TransferDetailQueryParams mRequest;
    /**
     * start poi
     */
    private Poi mStart = new Poi();
    /**
     * end poi
     */
    private Poi mEnd = new Poi();
    /**
     * fare
     */
    private float mFare;
    /**
     * routeLineInfo list
     */
    private List<RouteLineInfo> mLineDetails = new ArrayList<RouteLineInfo>();
    /**
     * walk list
     */
    private List<Walk> mWalkDetails = new ArrayList<Walk>();
    /**
     * 总路程
     */
    private int mTotalLength;
    /**
     * walk length
     */
    private int mWalkLength;
    /**
     * 总时间
     */
    private int mTotalTime;
    /**
     * 步行时间
     */
    private int mWalkTime;

    public TransferDetailQueryResult() {
    }

    public TransferDetailQueryResult(int code, String text) {
        super(code, text);
    }

    /**
     * Stores the given lists themselves, not copies, so later setLines or setWalks calls clear and
     * refill those same list objects.
     */
    public TransferDetailQueryResult(Poi start, Poi end, float fare, TransferDetailQueryParams request, List<RouteLineInfo> lineDetails, List<Walk> walkDetails, int totalLength, int walkLength,
                              int totalTime, int walkTime) {
        this.mRequest = request;
        this.mStart = start;
        this.mEnd = end;
        this.mFare = fare;
        this.mLineDetails = lineDetails;
        this.mWalkDetails = walkDetails;
        this.mTotalLength = totalLength;
        this.mWalkLength = walkLength;
        this.mTotalTime = totalTime;
        this.mWalkTime = walkTime;
    }

    @Override
    public TransferDetailQueryResult clone() {
        // super.clone gives a field-by-field copy; the steps below replace each shared object so
        // that edits to the copy do not reach this result.
        TransferDetailQueryResult detail = (TransferDetailQueryResult) super.clone();
        if (mRequest != null) {
            detail.mRequest = mRequest.clone();
        }
        if (mStart != null) {
            detail.mStart = mStart.clone();
        }
        if (mEnd != null) {
            detail.mEnd = mEnd.clone();
        }
        if (mLineDetails != null) {
            // Each segment is cloned into a new list of matching size rather than copying the list
            // reference.
            detail.mLineDetails = new ArrayList<RouteLineInfo>(mLineDetails.size());
            for (final RouteLineInfo line : mLineDetails) {
                detail.mLineDetails.add(line.clone());
            }
        }
        if (mWalkDetails != null) {
            detail.mWalkDetails = new ArrayList<Walk>(mWalkDetails.size());
            for (final Walk walk : mWalkDetails) {
                detail.mWalkDetails.add(walk.clone());
            }
        }

        return detail;
    }

	public TransferDetailQueryParams getRequest() {
    	if (mRequest == null) {
    		return null;
    	}
        // Returns a copy so callers cannot change the stored request.
        return mRequest.clone();
    }

    void setRequest(TransferDetailQueryParams request) {
        this.mRequest = request;
    }

    public float getFare() {
        return mFare;
    }

    void setFare(float fare) {
        this.mFare = fare;
    }

    public List<RouteLineInfo> getLines() {
        return Collections.unmodifiableList(mLineDetails);
    }

    /**
     * Copies the entries into the existing list instead of keeping the caller's list; a null
     * argument just leaves the list empty.
     */
    void setLines(final List<RouteLineInfo> lines) {
        mLineDetails.clear();
        if (lines != null) {
            mLineDetails.addAll(lines);
        }
    }

    public List<Walk> getWalks() {
        return Collections.unmodifiableList(mWalkDetails);
    }

    void setWalks(final List<Walk> walks) {
        mWalkDetails.clear();
        if (walks != null) {
            mWalkDetails.addAll(walks);
        }
    }

    public Poi getStart() {
        return mStart;
    }

    void setStart(Poi start) {
        this.mStart = start;
    }

    public Poi getEnd() {
        return mEnd;
    }

    void setEnd(Poi end) {
        this.mEnd = end;
    }
    
    /**
     * Interleaves by index, walk i then line i, and carries on with whichever list is longer; for
     * 3 walks and 2 lines the order is W0, L0, W1, L1, W2.
     */
    public List<Step> getLineAndWalkList() {
    	List<Step> result = new ArrayList<Step>();
    	List<Walk> walks = getWalks();
    	List<RouteLineInfo> lines = getLines();
    	int wn = (walks != null) ? walks.size() : 0;
    	int ln = (lines != null) ? lines.size() : 0;
    	int count = Math.max(wn, ln);
    	for (int i = 0; i < count; ++i) {
    		if (i < wn) {
    			result.add(new Step(walks.get(i)));
    		}
    		if (i < ln) {
    			result.add(new Step(lines.get(i)));
    		}
    	}
    	
    	return result;
    }

    public int getTotalLength() {
        return mTotalLength;
    }

    void setTotalLength(int totalLength) {
        this.mTotalLength = totalLength;
    }

    public int getWalkLength() {
        return mWalkLength;
    }

    void setWalkLength(int walkLength) {
        this.mWalkLength = walkLength;
    }

    public int getTotalTime() {
        return mTotalTime;
    }

    void setTotalTime(int totalTime) {
        this.mTotalTime = totalTime;
    }

    public int getWalkTime() {
        return mWalkTime;
    }

    void setWalkTime(int walkTime) {
        this.mWalkTime = walkTime;
    }

    @Override
    public boolean isNull() {
        // Counts as empty only when start, end and both segment lists are all empty; any one of
        // them being filled makes the result non-empty.
        return EmptyUtils.isEmpty(mEnd) && EmptyUtils.isEmpty(mStart)
                && (EmptyUtils.isEmpty(mLineDetails) || mLineDetails.size() == 0)
                && (EmptyUtils.isEmpty(mWalkDetails) || mWalkDetails.size() == 0);
    }
}
