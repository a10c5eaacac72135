package com.evrovan.map.android.maps.external;

import java.util.ArrayList;

/**
 * 用于存储http类型参数的类.
 *
 */
public class DataHttp implements ExternalDataInterface {
	/**
	 * The only travel modes setBy accepts; any other value is ignored.
	 */
	public static final String BY_DRIVE = "d";
	public static final String BY_BUS = "b";
	public static final String BY_WALK = "w";


	public static final String MAP_NORMAL = "m";
	public static final String MAP_SATELLITE = "k";
	public static final String MAP_HYBRID = "h";

	/**
     * 解析点集时的点数上限.
     */
    protected static final int POINT_MAX_CNT = 10;

	
	/**
	 * 起点坐标.
	 */
	protected PointInfo mFrom;
	/**
	 * 终点坐标.
	 */
	protected PointInfo mTo;
	/**
	 * 出行方式.
	 */
	protected String mBy = "";
	/**
	 * 查询策略.
	 */
	protected int mTactic = -1;
	/**
	 * 是否限定起点.
	 */
	protected int mSwLimit = 0;
	/**
	 * POI数目.
	 */
	protected int mMaxNum = 10;
	/**
	 * 每个POI的最大查询距离.
	 */
	protected String mMaxDis = "";
	/**
	 * 城市名.
	 */
	protected String mCity = "";
	/**
	 * 关键字.
	 */
	protected PointInfo mWhat;
	/**
	 * 查询点位.
	 */
	protected PointInfo mWhere;
	/**
	 * 地图缩放等级.
	 */
	protected int mZoom = -1;
	/**
	 * 查询半径.
	 */
	protected int mRadius;
	/**
	 * 起点或终点所选线路的id.
	 */
	protected String mLine;
	/**
	 * 分页信息.
	 */
	protected String mPage = "1,1";
	/**
	 * Default page size when the URL gives none.
	 */
	protected int mPageSize = 30;
	/**
	 * 搜索时地图的张贴层类型.
	 */
	protected String mMapType = MAP_NORMAL;
	/**
	 * 是否需要显示交通信息.
	 */
	protected int mRc = 0;
	/**
	 * GPS点集，点与点间以;分隔.
	 */
	protected String mPoints;
	/**
	 * 地图中心点.
	 */
	protected PointInfo mCenter;
	/**
	 * 结果返回后地图显示的区域.
	 */
	protected BoundInfo mBound;
	
	/**
	 * Points 字段中点的类型
	 */
	private int mPointType;
	
	


	private String coordSys = "WGS-84"; 
	
	private String mAppSrcId;
	private boolean mBack2AppSrc = true;
	/**
	 * 短链地址.
	 */
	private String mTinyUrl = "";
	
	private String mFunction;
	

	public DataHttp() {
	}

	/**
	 * @return {@link #mFrom}.
	 */
	public PointInfo getFrom() {
		return mFrom;
	}
	
	/**
	 * 设置{@link #mFrom}.
	 *
	 * @param from 起点
	 */
	protected void setFrom(PointInfo from) {
		this.mFrom = from;
	}

	/**
	 * @return {@link #mTo}.
	 */
	public PointInfo getTo() {
		return mTo;
	}

	/**
	 * 设置{@link #mTo}.
	 *
	 * @param to 终点
	 */
	protected void setTo(PointInfo to) {
		this.mTo = to;
	}

	/**
	 * @return {@link #mBy}.
	 */
	public String getBy() {
		return mBy;
	}

	/**
	 * 设置{@link #mBy}.
	 *
	 * @param by 出行方式
	 */
	protected void setBy(String by) {
		// Unknown values are dropped silently, so mBy stays "" until a valid mode is set.
		if (BY_DRIVE.equals(by) || BY_BUS.equals(by) || BY_WALK.equals(by))
			this.mBy = by;
	}

	/**
	 * @return {@link #mTactic}.
	 */
	public int getTactic() {
		return mTactic;
	}

	/**
	 * 设置{@link #mTactic}.
	 *
	 * @param tactic 查找策略
	 */
	protected void setTactic(int tactic) {
		this.mTactic = tactic;
	}

	/**
	 * @return {@link #mSwLimit}.
	 */
	public int getSwLimit() {
		return mSwLimit;
	}

	/**
	 * 设置{@link #mSwLimit}.
	 *
	 * @param swLimit 是否限定起点
	 */
	protected void setSwLimit(int swLimit) {
		this.mSwLimit = swLimit;
	}
	
	/**
	 * 设置{@link #mSwLimit}
	 * @param swLimit 是否限定起点
	 */
	protected void setSwLimit(boolean swLimit){
		// The boolean overload stores 1 or 0, matching the int form kept in mSwLimit.
		if(swLimit){
			mSwLimit = 1;
		}else{
			mSwLimit = 0;
		}
	}

	/**
	 * @return {@link #mMaxNum}.
	 */
	public int getMaxNum() {
		return mMaxNum;
	}

	/**
	 * 设置{@link #mMaxNum}.
	 *
	 * @param maxNum POI数目
	 */
	protected void setMaxNum(int maxNum) {
		this.mMaxNum = maxNum;
	}

	/**
	 * @return {@link #mMaxDis}.
	 */
	public String getMaxDis() {
		return mMaxDis;
	}

	/**
	 * 设置{@link #mMaxDis}.
	 *
	 * @param maxDis 每个POI的最大查询距离
	 */
	protected void setMaxDis(String maxDis) {
		this.mMaxDis = maxDis;
	}

	/**
	 * @return {@link #mCity}.
	 */
	public String getCity() {
		return mCity;
	}

	/**
	 * 设置{@link #mCity}.
	 *
	 * @param city 城市名称
	 */
	protected void setCity(String city) {
		this.mCity = city;
	}

	/**
	 * @return {@link #mWhat}.
	 */
	public PointInfo getWhat() {
		return mWhat;
	}

	/**
	 * 设置{@link #mWhat}.
	 *
	 * @param what 关键字
	 */
	protected void setWhat(PointInfo what) {
		this.mWhat = what;
	}

	/**
	 * @return {@link #mWhere}.
	 */
	public PointInfo getWhere() {
		return mWhere;
	}

	/**
	 * 设置{@link #mWhere}.
	 *
	 * @param where 查询点位
	 */
	protected void setWhere(PointInfo where) {
		this.mWhere = where;
	}

	/**
	 * @return {@link #mZoom}.
	 */
	public int getZoom() {
		return mZoom;
	}

	/**
	 * 设置{@link #mZoom}.
	 *
	 * @param zoom 地图缩放等级
	 */
	protected void setZoom(int zoom) {
		// The level passes through ExternalDataUtil.validateLevel and is not stored raw.
		this.mZoom = ExternalDataUtil.validateLevel(zoom);
	}

	/**
	 * @return {@link #mRadius}.
	 */
	public int getRadius() {
		return mRadius;
	}

	/**
	 * 设置{@link #mRadius}.
	 *
	 * @param radius 地图中心点附近的半径
	 */
	protected void setRadius(int radius) {
		this.mRadius = radius;
	}

	/**
	 * @return {@link #mLine}.
	 */
	public String getLine() {
		return mLine;
	}

	/**
	 * 设置{@link #mLine}.
	 *
	 * @param line 起点或终点所选线路的id
	 */
	protected void setLine(String line) {
		this.mLine = line;
	}

	/**
	 * 
	 * @return {@link #mPage}
	 */
	public String getPage() {
		return mPage;
	}
	
	/**
	 * 设置{@link #mPage}.
	 *
	 * @param page 分页信息
	 */
	protected void setPage(String page) {
		this.mPage = page;
	}
	
	/**
	 * 
	 * @return {@link #mPageSize}
	 */
	public int getPageSize() {
		return mPageSize;
	}
	
	/**
	 * 设置{@link #mPageSize}.
	 *
	 * @param pageSize 分页信息
	 */
	protected void setPageSize(int pageSize) {
		this.mPageSize = pageSize;
	}
	
	/**
	 * 
	 * @return {@link #mMapType}
	 */
	public String getMapType() {
		return mMapType;
	}
	
	/**
	 * 设置{@link #mMapType}.
	 *
	 * @param mapType 地图类型
	 */
	protected void setMapType(String mapType) {
		this.mMapType = mapType;
	}

	/**
	 * 
	 * @return {@link #mRc}
	 */
	public int getRc() {
		return mRc;
	}
	
	/**
	 * 设置{@link #mRc}.
	 *
	 * @param rc 是否显示交通信息
	 */
	protected void setRc(int rc) {
		this.mRc = rc;
	}
	
	/**
	 * 设置{@link #mRc}
	 * @param rc 是否显示交通信息
	 */
	protected void setRc(boolean rc){
		// Stores 1 or 0, the int form that getRc returns.
		if(rc){
			mRc = 1;
		}else{
			mRc = 0;
		}
	}

	/**
	 * @return {@link #mPoints}
	 */
	public String getPoints() {
		return mPoints;
	}
	
	/**
	 * Returns null when no point string was set. Each ";"-separated entry is parsed with the
	 * current point type, and invalid coordinates are skipped without counting.
	 */
	public ArrayList<PointInfo> getPointsList() {
	    if(mPoints == null)
	        return null;
	    ArrayList<PointInfo> list = new ArrayList<PointInfo>();
	    String[] pointArray = mPoints.split(";");
	    for(String str: pointArray) {
	        PointInfo pi = PointInfo.createPoint(str, getPointType());
	        if(PointInfo.isCoordValid(pi)) {
	            list.add(pi);
	            // The size is checked after adding, so parsing stops once the list holds
	            // POINT_MAX_CNT points. With the limit of 10, that is 10 valid points.
	            if(list.size() >= POINT_MAX_CNT)
	                return list;
	        }
	    }
	    return list;
	}

	/**
	 * 设置{@link #mPoints}.
	 *
	 * @param points GPS点集
	 */
	protected void setPoints(String points) {
		this.mPoints = points;
	}

	/**
	 * @return {@link #mCenter}.
	 */
	public PointInfo getCenter() {
		return mCenter;
	}

	/**
	 * 设置{@link #mCenter}.
	 * @param center
	 */
	protected void setCenter(PointInfo center) {
		this.mCenter = center;
	}
	
	/**
	 * @return {@link #mBound}.
	 */
	public BoundInfo getBound() {
		return mBound;
	}

	/**
	 * 设置{@link #mBound}.
	 * @param bound
	 */
	protected void setBound(BoundInfo bound) {
		this.mBound = bound;
	}
	
	/**
	 * 
	 * @return {@link #mPointType}
	 */
	public int getPointType() {
	    return mPointType;
	}
	
	/**
	 * 
	 * @param pointType 点的类型
	 */
	public void setPointType(int pointType) {
	    mPointType = pointType;
	}
	
	/**
	 * 获取当前坐标所在的坐标系
	 * @return
	 */
	public String getCoordSys() {
		return coordSys;
	}

	/**
	 * 设置当前坐标系
	 * @param coordSys
	 */
	public void setCoordSys(String coordSys) {
		this.coordSys = coordSys;
	}
	
	public String getAppSrcId() {
		return mAppSrcId;
	}

	public void setAppSrcId(String mAppSrcId) {
		this.mAppSrcId = mAppSrcId;
	}

	public boolean isBack2AppSrc() {
		return mBack2AppSrc;
	}

	public void setBack2AppSrc(boolean mBack2AppSrc) {
		this.mBack2AppSrc = mBack2AppSrc;
	}
	
	/**
	 * 设置{@link #mBack2AppSrc}
	 * 
	 * @param back2AppSrc back2AppSrc
	 */
	public void setBack2AppSrc(int back2AppSrc) {
	  // Any nonzero value means true; only 0 gives false.
	  mBack2AppSrc = back2AppSrc != 0;
  }

	/**
	 * 设置{@link #mTinyUrl}.
	 *
	 * @param tinyUrl 短链地址
	 */
	public void setTinyUrl(String tinyUrl) {
		this.mTinyUrl = tinyUrl;
	}
	
	/**
	 * 返回{@link #mTinyUrl}.
	 *
	 * @return mTinyUrl
	 */
	public String getTinyUrl() {
		return this.mTinyUrl;
	}

	/**
	 * @return 请求类型，当前总是返回null
	 */
	public RequestType getQueryType() {
		// Always null; callers must handle a missing request type.
		return null;
	}
	
    /**
     * @return the mFunction
     */
    public String getFunction() {
        return mFunction;
    }

    /**
     * @param function the mFunction to set
     */
    public void setFunction(String function) {
        this.mFunction = function;
    }

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		if (mFrom != null) builder.append("from:" + mFrom);
		// The newline follows "to" only, so without a destination the next field continues on the
		// same line.
		if (mTo != null) builder.append(" to:" + mTo + "\n");
		builder.append("by:" + mBy);
		builder.append(" tactic:" + mTactic);
		builder.append(" sw:" + mSwLimit);
		builder.append(" maxNum:" + mMaxNum);
		if (mMaxDis != null && mMaxDis.length() > 0)
			builder.append(" maxDis:" + mMaxDis);
		if (mCity != null && mCity.length() > 0)
			builder.append(" city:" + mCity);
		if (mWhat != null)
			builder.append("\nwhat:" + mWhat);
		if (mWhere != null)
			builder.append(" near:" + mWhere);
		builder.append("\nzoom:" + mZoom);
		if (mLine != null)
			builder.append(" line:" + mLine);
		if (mPoints != null)
		    builder.append("\nmPoints:").append("\n" + mPoints);
		if (mCenter != null)
			builder.append("\ncenter: " + mCenter);
		builder.append("\npage:" + mPage).append(" pageSize:" + mPageSize).append("\nmapType:" + mMapType).append(" rc:" + mRc);
		return builder.toString();
	}

	@Override
	public ExternalData toExernalData() {
		// Always null. parseData in DataParserBase does not call this for ExternalData instances.
		return null;
	}
}
