/*
 * Collects the inputs of a public-transit route search and turns them into the query string sent
 * to the server. Callers set a city or search bound, start and end points, a tactic, walking and
 * result limits, detail and compression flags, and an optional current position. checkParamsValid
 * enforces the required fields, and getQueryParams writes each set value as an '&key=value' pair.
 * setTactic keeps the enum type and its numeric server code in step, and the numeric code is what
 * reaches the query string. clone copies the point, bound and position objects so a copy can be
 * edited on its own.
 */
package com.evrovan.map.mobile.mapsdk.protocol.transfer;

import com.evrovan.map.mobile.geometry.Bound;
import com.evrovan.map.mobile.geometry.Coordinate;
import com.evrovan.map.mobile.geometry.Polygon;
import com.evrovan.map.mobile.mapsdk.data.Poi;
import com.evrovan.map.mobile.mapsdk.data.SearchBound;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

/**
 * <p>公交路线查询—请求参数</p>
 */
public class TransferQueryParams extends AbstractQueryParams {
	/**
     * 不需要详情
     */
	public static final String S_LIST_ONLY = "0";
	/**
     * 需要详情
     */
	public static final String S_LIST_AND_DETAILE = "1";
    /**
     * 不需要返回压缩过的
     */
	public static final String S_UNCOMPRESS = "0";
	/**
     * 需要返回压缩过的
     */
	public static final String S_COMPRESS = "1";
	/**
	 * 不限制步行距离
	 */
	public static final int S_WALK_UNLIMIT = 10000;
	
	/**
     * 请求参数-城市
     */
    private static final String S_KEY_CITY = "city";
    /**
     * 请求参数-范围
     */
    private static final String S_KEY_BOUND = "bound";
	/**
	 * 请求参数－起点
	 */
	private static final String S_KEY_FROM = "from";
	/**
	 * 请求参数－终点
	 */
	private static final String S_KEY_TO = "to";
	/**
	 * 请求参数-策略
	 */
	private static final String S_KEY_TACTIC = "tactic";
	/**
	 * 请求参数-最大步行距离
	 */
	private static final String S_KEY_MAXWALK = "maxwalk";
	/**
	 * 请求参数-最大结果数
	 */
	private static final String S_KEY_MNR = "mnr";
	/**
	 * 请求参数-是否需要详情
	 */
	private static final String S_KEY_DT = "dt";
	/**
	 * 请求参数-是否需要压缩
	 */
	private static final String S_KEY_CPS = "cps";
	/**
	 * 请求参数-当前位置
	 */
	private static final String S_KEY_LOC = "loc";

	private static final long serialVersionUID = 1L;
	/**
	 * city
	 */
	private String mCity;
    /**
     * bound
     */
    private SearchBound mBound;
	/**
	 * 起点
	 */
	private Poi mStart;
	/**
	 * 终点
	 */
	private Poi mEnd;
	/**
	 * A flag carried with the request; getQueryParams does not add it to the query string.
	 */
	private boolean shouldQueryStartAndEnd;
	/**
	 * 策略 tacticType 转换为数字后的请求参数
	 */
	private int mTactic;
    /**
     * 策略类型 默认是组合换乘
     */
    private TransferTacticsConstant.TransferTacticType mTacticType = TransferTacticsConstant.TransferTacticType.TYPE_COMBINATION;
	/**
	 * 最大步行距离
	 */
	private int mMaxWalk = S_WALK_UNLIMIT;
	/**
	 * 最大结果数
	 */
	private int mMaxResultCnt = -1;
	/**
	 * 是否需要详情
	 */
	private String mDt = S_LIST_ONLY;
	/**
	 * 是否需要压缩
	 */
	private String mCps = S_COMPRESS;
	/**
	 * 当前位置
	 */
	private Coordinate mCurPosition;

	public TransferQueryParams() {
		
	}
	
    @Override
    protected boolean checkParamsValid() {
    	// Start and end are checked through the strings QueryPoi builds from them, labelled Start
    	// and End.
    	unNullCheck(new QueryPoi(mStart).toString(), "Start");
    	unNullCheck(new QueryPoi(mEnd).toString(), "End");
        // At least one of a non-empty city or a non-null bound must be present, otherwise an
        // IllegalArgumentException is thrown.
        if (EmptyUtils.isEmpty(mCity) && mBound == null) {
            throw new IllegalArgumentException("Parameter City/Bound are invalid.");
        }
        return true;
    }
    
    @Override
    protected String getQueryParams() {
    	// Every pair, including the first, is prefixed with '&'; optional pairs are skipped
    	// entirely when their value is unset.
    	StringBuffer buffer = new StringBuffer();
    	
    	if (!EmptyUtils.isEmpty(mCity)) {
    		buffer.append("&");
    		buffer.append(S_KEY_CITY);
    		buffer.append("=");
    		buffer.append(DataIdUtils.encode(mCity));
    	}
        
    	if(mBound != null) { 
    	    // A rectangle takes precedence over a polygon and is written as minX,minY,maxX,maxY.
    	    if (mBound.getBound() != null) {
    	        Bound bound = mBound.getBound();
    	        buffer.append("&");
                buffer.append(S_KEY_BOUND);
                buffer.append("=");
                buffer.append(bound.getMinX());
                buffer.append(",");
                buffer.append(bound.getMinY());
                buffer.append(",");
                buffer.append(bound.getMaxX());
                buffer.append(",");
                buffer.append(bound.getMaxY());
    	    } else if (mBound.getPolygon() != null) {
    	        Polygon polygon = mBound.getPolygon();
    	        StringBuilder sbPoint = new StringBuilder();
    	        // Each shell vertex is written as x,y followed by a comma, so the value ends with
    	        // a comma; two vertices give x0,y0,x1,y1,.
    	        for(int i = 0;i < polygon.getShell().size();i++) {
    	            Coordinate c = polygon.getShell().getCoordinate(i);
    	            sbPoint.append(c.getX()).append(",").append(c.getY()).append(",");
    	        }
    	        buffer.append("&");
                buffer.append(S_KEY_BOUND);
                buffer.append("=");
                buffer.append(sbPoint.toString());
    	    }
    	}
    	
    	// A null start or end gives null here, and that pair is left out.
    	String from = getStartOrEndString(mStart);
    	String to = getStartOrEndString(mEnd);
    	if (!EmptyUtils.isEmpty(from)) {
    		buffer.append("&");
    		buffer.append(S_KEY_FROM);
    		buffer.append("=");
    		buffer.append(from);
    	}
    	if (!EmptyUtils.isEmpty(to)) {
    		buffer.append("&");
    		buffer.append(S_KEY_TO);
    		buffer.append("=");
    		buffer.append(to);
    	}
    	
    	// Tactic 0, the combination default, is sent as the two-character string 00; other codes
    	// are written as plain numbers, e.g. less-transfer with noWubway gives 0x14|1 = 21.
    	if (mTactic == 0) {
    		buffer.append("&");
    		buffer.append(S_KEY_TACTIC);
    		buffer.append("=");
    		buffer.append("00");
    	} else {
    		buffer.append("&");
    		buffer.append(S_KEY_TACTIC);
    		buffer.append("=");
    		buffer.append(mTactic);
    	}
    	
    	// Sent only when positive; since the default is S_WALK_UNLIMIT, maxwalk=10000 goes out
    	// unless it is set to zero or below.
    	if (mMaxWalk > 0) {
    		buffer.append("&");
    		buffer.append(S_KEY_MAXWALK);
    		buffer.append("=");
    		buffer.append(mMaxWalk);
    	}
    	
    	// The default of -1 keeps mnr out of the query until a positive limit is set.
    	if (mMaxResultCnt > 0) {
    		buffer.append("&");
    		buffer.append(S_KEY_MNR);
    		buffer.append("=");
    		buffer.append(mMaxResultCnt);
    	}

		// dt and cps are always sent, with defaults 0 (list only) and 1 (compressed).
		buffer.append("&");
		buffer.append(S_KEY_DT);
		buffer.append("=");
		buffer.append(mDt);

		buffer.append("&");
		buffer.append(S_KEY_CPS);
		buffer.append("=");
		buffer.append(mCps);
    	
		if(mCurPosition != null) {
			buffer.append("&");
			buffer.append(S_KEY_LOC);
			buffer.append("=");
			buffer.append(mCurPosition.getX());
			buffer.append(",");
			buffer.append(mCurPosition.getY());
		}
    	return buffer.toString();
    }   

	/**
	 * Builds the point descriptor: name: with the encoded name, then $uid: with the uid, or with
	 * the data id when the uid is empty, then $coord:x,y when a coordinate exists; a point with
	 * only a name and coordinate gives name:<name>$coord:x,y.
	 */
	private String getStartOrEndString(Poi node){
		if(node == null){
			return null;
		}
		StringBuffer sb = new StringBuffer();
    	sb.append("name:");
		sb.append(DataIdUtils.encode(node.getName()));
    	if (!EmptyUtils.isEmpty(node.getUid())) {
    		sb.append("$uid:");
    		sb.append(node.getUid());
    		//coord
			if (node.getCoord() != null){
				sb.append("$coord:");
				sb.append(node.getCoord().getX());
				sb.append(",");
				sb.append(node.getCoord().getY());
			}
    	} else if(!EmptyUtils.isEmpty(node.getDataId())) {
    		sb.append("$uid:");
    		sb.append(node.getDataId());
			//coord
			if (node.getCoord() != null){
				sb.append("$coord:");
				sb.append(node.getCoord().getX());
				sb.append(",");
				sb.append(node.getCoord().getY());
			}

    	}else {
    		//coord
			if (node.getCoord() != null){
				sb.append("$coord:");
				sb.append(node.getCoord().getX());
				sb.append(",");
				sb.append(node.getCoord().getY());
			}
    	}

		return sb.toString();
	}

	@Override
	public TransferQueryParams clone() {
		// super.clone copies fields one by one; the points, bound and position are then replaced
		// with copies, and primitives and strings need no copying.
		TransferQueryParams params = (TransferQueryParams) super.clone();
		if (mStart != null) {
			params.mStart = mStart.clone();
		}
		if (mEnd != null) {
			params.mEnd = mEnd.clone();
		}
        if (mBound != null) {
            params.mBound = mBound.clone();
        }
		if (mCurPosition != null) {
			params.mCurPosition = new Coordinate(mCurPosition);
		}

		return params;
	}
	
	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

    public SearchBound getBound() {
        return mBound;
    }

    public void setBound(SearchBound bound) {
        this.mBound = bound;
    }

	public Poi getStart() {
		return mStart;
	}

	public void setStart(Poi start) {
		mStart = start;
	}

	public Poi getEnd() {
		return mEnd;
	}

	public void setEnd(Poi end) {
		mEnd = end;
	}

	/**
	 * Returns the numeric code produced by setTactic, not the enum.
	 */
	@Deprecated
	public int getTactic() {
		return mTactic;
	}

    public TransferTacticsConstant.TransferTacticType getTacticType() {
        return mTacticType;
    }

    /**
     * 是否 屏蔽无轨电车
     * @return true 屏蔽
     */
    public boolean isNoWubway() {
        // The low bit of the code marks noWubway; for the default code 0 this is false.
        return (mTactic & 1) == 1;
    }

    /**
     * 是否 屏蔽无轨电车
     * @param tactic 策略值
     * @return true 屏蔽
     */
    public static boolean isNoWubway(int tactic) {
        // Same bit test for any code, e.g. 21 gives true and 20 false.
        return (tactic & 1) == 1;
    }

    /**
     * 设置公交推荐策略
     * @param type 公交推荐策略
     * @param noWubway 是否屏蔽无轨电车
     */
    public void setTactic(TransferTacticsConstant.TransferTacticType type, boolean noWubway) {
        // Both fields are set together so the enum and the numeric code stay consistent; the code
        // is what getQueryParams sends.
        mTacticType = type;
        mTactic = TransferTacticsConstant.toTacticValue(type, noWubway);
    }

	public int getMaxWalk() {
		return mMaxWalk;
	}

	public void setMaxWalk(int maxWalk) {
		this.mMaxWalk = maxWalk;
	}

	public int getMaxResultCnt() {
		return mMaxResultCnt;
	}

	public void setMaxResultCnt(int maxResultCnt) {
		this.mMaxResultCnt = maxResultCnt;
	}
	
	public boolean isGetDetail() {
		return S_LIST_AND_DETAILE.equals(mDt);
	}

	public void setGetDetail(boolean getDetail) {
		// Maps the flag to the dt values 1 or 0.
		this.mDt = (getDetail) ? S_LIST_AND_DETAILE : S_LIST_ONLY;
	}

	public void setCurPosition(Coordinate cur){
		mCurPosition = cur;
	}
	public Coordinate getCurPosition(){
		return mCurPosition;
	}
    @Override
    protected void setRequestUrl(String requestUrl) {
        super.setRequestUrl(requestUrl);
    }

	public boolean isShouldQueryStartAndEnd() {
		return shouldQueryStartAndEnd;
	}

	public void setShouldQueryStartAndEnd(boolean shouldQueryStartAndEnd) {
		this.shouldQueryStartAndEnd = shouldQueryStartAndEnd;
	}

}
