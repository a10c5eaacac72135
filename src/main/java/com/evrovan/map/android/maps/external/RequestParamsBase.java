package com.evrovan.map.android.maps.external;

import java.util.ArrayList;

/**
 * 所有的参数值在此类中可能都没有完全赋值。是否可用，需要各个子类判断。<br/>
 */
public class RequestParamsBase implements QueryBuilder {

    /**
     * 起点;
     */
    protected PointInfo from;

    /**
     * 终点;
     */
    protected PointInfo to;

    /**
     * 出行方式;一般由parse生成
     */
    protected String by = "";

    /**
     * 策略;一般由parse生成
     */
    protected int tactic = -1;

    /**
     * Defaults to 0; a non-numeric sw= in the uri leaves it at 0.
     */
    protected int sw = 0;

    /**
     * Defaults to 10 when the uri has no maxnum= or its value is not a number.
     */
    protected int maxNum = 10;

    /**
     * Empty by default, so toString prints it only when a non-empty maxdis= was parsed.
     */
    protected String maxDis = "";

    /**
     * 城市;一般由parse生成
     */
    protected String city = "";

    // 搜索用参数

    /**
     * 搜索什么;
     */
    protected PointInfo what;

    /**
     * 在哪儿搜;
     */
    protected PointInfo where;

    /**
     * 缩放级别;
     */
    protected int zoom = -1;

    /**
     * 搜索半径;
     */
    protected int radius;

    // 画点画线
    /**
     * line;
     */
    protected String line;

    /**
     * 点坐标，以;分隔;
     */
    protected String points;

    // 通用
    /**
     * 中点;
     */
    protected PointInfo center;

    /**
     * 页码;
     */
    protected String page = "1,1";

    /**
     * 每页数量;
     */
    protected int pageSize = 30;

    /**
     * 地图模式;
     */
    protected String mapType = "m";

    /**
     * Any non-zero value makes applyMapType add 8 to the layer flags.
     */
    protected int rc = 0;

    /**
     * 边界;
     */
    protected BoundInfo bounds;

    /**
     * Defaults to WGS-84, but SogouUriParser always overwrites it with the name it resolved, which
     * is GCJ-02 when the uri gives none.
     */
    private String coordSys = "WGS-84";
    /**
     * api请求的坐标类型，默认0
     */
    private int coordInfo;


    /**
     * 第三方应用id
     */
    private String appId;

    /**
     * 是否允许返回第三方应用
     */
    private boolean allowBack = true;

    /**
     * 短地址
     */
    private String tinyUrl = "";

    /**
     * scheme function
     */
    private String function;

    public RequestParamsBase()
    {

    }


    /**
     * @return 起点
     */
    public PointInfo getFrom()
    {
        return from;
    }

    /**
     * @param from 起点
     */
    protected void setFrom(PointInfo from)
    {
        this.from = from;
    }

    /**
     * @return 终点
     */
    public PointInfo getTo()
    {
        return to;
    }

    /**
     * @param to 终点
     */
    protected void setTo(PointInfo to)
    {
        this.to = to;
    }

    /**
     * @return 出行方式
     */
    public String getBy()
    {
        return by;
    }

    /**
     * 只接受 d、b、w 三种取值，其余忽略
     * @param by 出行方式
     */
    protected void setBy(String by)
    {
        // Any other value, including null or an upper-case letter, keeps the current value, which
        // starts empty. A bad by= never clears an earlier good one.
        if("d".equals(by) || "b".equals(by) || "w".equals(by)) {
            this.by = by;
        }
    }

    /**
     * @return 策略
     */
    public int getTactic()
    {
        return tactic;
    }

    /**
     * @param tactic 策略
     */
    protected void setTactic(int tactic)
    {
        this.tactic = tactic;
    }

    /**
     * @param sw sw
     */
    protected void setSw(int sw)
    {
        this.sw = sw;
    }

    /**
     * @param maxNum maxNum
     */
    protected void setMaxNum(int maxNum)
    {
        this.maxNum = maxNum;
    }

    protected void setMaxDis(String maxDis) {
        this.maxDis = maxDis;
    }

    /**
     * @return 城市
     */
    public String getCity()
    {
        return city;
    }

    /**
     * @param mCity 城市
     */
    protected void setCity(String mCity)
    {
        this.city = mCity;
    }

    /**
     * 一般用于搜索;<br/>
     * @return 参数
     */
    public PointInfo getWhat()
    {
        return what;
    }

    /**
     * 一般用于搜索;<br/>
     * @param what 搜索什么
     */
    protected void setWhat(PointInfo what)
    {
        this.what = what;
    }

    /**
     * 一般用于搜索;<br/>
     * @return 参数
     */
    public PointInfo getWhere()
    {
        return where;
    }

    /**
     * 一般用于搜索;<br/>
     * @param where 在哪儿搜
     */
    protected void setWhere(PointInfo where)
    {
        this.where = where;
    }

    /**
     * 通用;<br/>
     * @return 参数
     */
    public int getZoom()
    {
        return zoom;
    }

    /**
     * 通用;<br/>
     * @param zoom 缩放级别，会被限制在有效范围内
     */
    protected void setZoom(int zoom)
    {
        // Limited to 1..18, so 25 becomes 18 and 0 becomes 1. The -1 default survives only if
        // setZoom is never called.
        zoom = MapPointUtils.clampZoom(zoom);
        this.zoom = zoom;
    }

    /**
     * @return 搜索半径
     */
    public int getRadius()
    {
        return radius;
    }

    /**
     * @param radius 搜索半径
     */
    protected void setRadius(int radius)
    {
        this.radius = radius;
    }

    /**
     * 一般用于画线
     * @param line line
     */
    protected void setLine(String line)
    {
        this.line = line;
    }

    /**
     * 一般用于搜索下一页等
     * @return 参数
     */
    public String getPage()
    {
        return page;
    }

    /**
     * 一般用于搜索下一页等
     * @param page 页码
     */
    protected void setPage(String page)
    {
        this.page = page;
    }

    /**
     * pageSize
     * @return 参数
     */
    public int getPageSize()
    {
        return pageSize;
    }

    /**
     * pageSize
     * @param pageSize 每页数量
     */
    protected void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    /**
     * mapType
     * @return 地图模式
     */
    public String getMapType()
    {
        return mapType;
    }

    /**
     * mapType
     * @param mapType 地图模式
     */
    protected void setMapType(String mapType)
    {
        this.mapType = mapType;
    }

    /**
     * rc
     * @return 参数
     */
    public int getRc()
    {
        return rc;
    }

    /**
     * rc
     * @param rc rc
     */
    protected void setRc(int rc)
    {
        this.rc = rc;
    }

    /**
     * points
     * @return 参数
     */
    public String getPoints()
    {
        return points;
    }

    /**
     * points
     * @return 有效坐标点列表
     */
    public ArrayList<PointInfo> getPointList()
    {
        // Returns null, not an empty list, when points was never set. Callers must handle both
        // null and an empty list.
        if(points == null){
            return null;
        }
        ArrayList<PointInfo> mPointList = new ArrayList<PointInfo>();

        // Entries are separated by ';' and parsed with this request's coordInfo. An entry with an
        // invalid coordinate is dropped without error.
        String[] mSingles = points.split(";");
        for (String str : mSingles) {
            PointInfo point = PointInfo.createPoint(str, getCoordInfo());
            if (PointInfo.isCoordValid(point)) {
                mPointList.add(point);
            }

            //批量打点数量限制
            if (mPointList.size() >= 10) {
                // The size test runs after the add, so the list stops at 10 valid points. Invalid
                // entries do not count toward the limit.
                break;
            }
        }
        return mPointList;
    }

    /**
     * points
     * @param points 点坐标
     */
    protected void setPoints(String points)
    {
        this.points = points;
    }

    /**
     * center
     * @return 参数
     */
    public PointInfo getCenter()
    {
        return center;
    }

    /**
     * center
     * @param center 中点
     */
    protected void setCenter(PointInfo center)
    {
        this.center = center;
    }

    /**
     * bounds
     * @return BoundInfo
     */
    public BoundInfo getBounds() {
        return bounds;
    }

    /**
     * bounds
     * @param bounds 边界
     */
    protected void setBounds(BoundInfo bounds) {
        this.bounds = bounds;
    }

    /**
     * 坐标类型
     * @return 坐标类型
     */
    public int getCoordInfo() {
        return coordInfo;
    }

    /**
     * 设置坐标类型
     * @param coordInfo 结果值 coordInfo
     */
    public void setCoordInfo(int coordInfo) {
        this.coordInfo = coordInfo;
    }

    /**
     * 设置坐标系统
     * @param coordSys 坐标系
     */
    public void setCoordSys(String coordSys) {
        this.coordSys = coordSys;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isAllowBack() {
        return allowBack;
    }

    public void setAllowBack(int allowBack) {
        // Any non-zero value, negative included, allows going back; only 0 disables it. Without
        // allowback= it stays true.
        this.allowBack = allowBack != 0;
    }

    public String getTinyUrl() {
        return tinyUrl;
    }

    public void setTinyUrl(String tinyUrl) {
        this.tinyUrl = tinyUrl;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    @Override
    public String toString() {
        // Null or empty optional fields are skipped. by, tactic, sw, maxNum, zoom, page, pageSize,
        // mapType and rc are always printed.
        final StringBuilder sb = new StringBuilder();
        if (from != null) {
            sb.append("from:").append(from);
        }
        if (to != null) {
            sb.append(" to:").append(to).append("\n");
        }
        sb.append("by:").append(by);
        sb.append(" tactic:").append(tactic);
        sb.append(" sw:").append(sw).append(" maxNum:").append(maxNum);
        if (maxDis != null && maxDis.length() > 0) {
            sb.append(" maxDis:").append(maxDis);
        }
        if (city != null && city.length() > 0) {
            sb.append(" city:").append(city);
        }
        if (what != null) {
            sb.append("\nwhat:").append(what);
        }
        if (where != null) {
            sb.append(" near:").append(where);
        }

        sb.append("\nzoom:").append(zoom);
        if (line != null) {
            sb.append(" line:").append(line);
        }
        if (points != null) {
            sb.append("\nmPoints:").append("\n").append(points);
        }
        if (center != null) {
            sb.append("\ncenter: ").append(center);
        }

        sb.append("\npage:").append(page).append(" pageSize:").append(pageSize);
        sb.append("\nmapType:").append(mapType).append(" rc:").append(rc);
        return sb.toString();
    }

    /**
     * 格式转换
     * @return 转换结果，基类不做转换，返回null
     */
    @Override
    public RequestParamsGeneric toGeneric()
    {
        // UriParser.parse calls setPayload on this result. A subclass that is not a
        // RequestParamsGeneric must override this, or that call throws and parse returns null.
        RequestParamsGeneric rt = null;
        return rt;
    }

}
