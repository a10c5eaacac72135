/*
 * Holds one transit route as a Feature. It stores the route's type, city, status, fares, timetable
 * strings and colours, plus the route geometry and the ordered stops along it. Callers fill it
 * through setters and read it through getters, which store and return field references directly,
 * so lists and objects passed in are shared, not copied. clone() is the one place that copies: it
 * replaces the address, the route-geometry wrapper and the stop list, and each copied stop comes
 * from BusStop.clone(). getBusStopCount prefers a count taken from the stop list over the stored
 * count.
 */
package com.evrovan.map.mobile.mapsdk.data;

import com.evrovan.map.mobile.geometry.PreparedLineString;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.BusLineType;
import com.evrovan.map.mobile.mapsdk.protocol.transfer.LineStatus;

import java.util.ArrayList;
import java.util.List;

public class BusLine extends Feature{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Starts as UNKONWN rather than null, so getBusType has a value before setBusType is ever
	 * called.
	 */
	private EBusType mBusType = EBusType.UNKONWN;
	/**<p>公交线路类型</p>*/
	private BusLineType mBusLineType;
	/**<p>所在城市</p>*/
    private String mCity;
    /**<p>公交线路状态，运行中，未运行，收费</p>*/
	private LineStatus mLineStatus;
    /**<p>线路终止点之间的地址信息</p>*/
	private Address mAddress;
    /**<p>长度，单位米</p>*/
	private int mLength;
    /**<p>时间，单位分钟</p>*/
	private int mTime;
    /**<p>线路起始车站时间</p>*/
	private String mStartTime;
    /**<p>线路末班车站时间</p>*/
	private String mEndTime;
    /**<p>运营时间，格式：上午M:MI－下午M:MI</p>*/
	private String mServiceTime;
    /**<p>间隔时间，单位分钟，默认8分钟</p>*/
	private int mInterval = 8;
    /**<p>票价，出发站*/
	private float mFare;
	/**<p>全程票价，出发站*/
	private float mFullFare;
    /**<p>是否统一票价</p>*/
	private boolean mUnitaryFare;
    /**<p>是否起点站*/
	private boolean mStartStation;
    /**<p>公交线路颜色</p>*/
    private int mLineColor;
    /**<p>公交线路数据点</p>*/
    private PreparedLineString mLineString;
    /**<p>途径的站点名称(有经纬度)</p>*/
    private List<BusStop> mBusStops;
    /**<p>公交有多少站（不包括终点站）</p>*/
    private int mBusStopCount;
    /** 一些特殊的提醒  例如:末班车时间:上午5:33 末班车时间:下午8:01*/
    private String mNotice;
    /**
     * 公交的反向公交线路 uid
     */
    private String mOppositeUid = "";
    /**
     * 运营商
     */
    private String mCompany;
    /**
     * 是否是月票线路
     */
    private boolean mMonTicket;
    /**
     * unload，loading等颜色显示
     */
    private int mColor;
    
    /**
     * 公交起始站名称
     */
    private String mBeginName;
    /**
     * 公交结束站名称
     */
    private String mEndName;
    /**
     * 公交线路名称
     */
    private String mLineDirection;


	public float getFullFare() {
		return mFullFare;
	}

	public void setFullFare(float mFullFare) {
		this.mFullFare = mFullFare;
	}

	/**
	 * super.clone gives a shallow copy, so mutable fields are replaced below. The cloned stops
	 * share their BusLine objects, so cloning does not recurse.
	 */
	public BusLine clone() {
		// Everything after this line swaps out references that the shallow copy still shares with
		// this line; the other fields keep the values copied here.
		BusLine busLine = (BusLine) super.clone();
		
		if (mAddress != null)
			busLine.setAddress(mAddress.clone());
		
		if (mLineString != null)
			busLine.setLineString(new PreparedLineString(mLineString.getLineString(),mLineString.getDisplayLayer()));
		
		if (mBusStops != null) {
			// Pre-sized to the source count; a null stop list stays null in the copy, and stops
			// are cloned in order, so each stop keeps its position.
			busLine.mBusStops = new ArrayList<BusStop>(mBusStops.size());
			for (BusStop busStop : mBusStops) {
				busLine.mBusStops.add(busStop.clone());
			}
		}
		
		return busLine;
	}

	public EBusType getBusType() {
		return mBusType;
	}

	public void setBusType(EBusType busType) {
		this.mBusType = busType;
	}

	public BusLineType getBusLineType() {
		return mBusLineType;
	}

	public void setBusLineType(BusLineType busLineType) {
		this.mBusLineType = busLineType;
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		this.mCity = city;
	}

	public LineStatus getLineStatus() {
		return mLineStatus;
	}

	public void setLineStatus(LineStatus lineStatus) {
		this.mLineStatus = lineStatus;
	}

	public Address getAddress() {
		return mAddress;
	}

	public void setAddress(Address address) {
		this.mAddress = address;
	}

	public int getLength() {
		return mLength;
	}

	public void setLength(int length) {
		this.mLength = length;
	}

	public int getTime() {
		return mTime;
	}

	public void setTime(int time) {
		this.mTime = time;
	}

	/**
	 * The Begin/Last accessors map onto mStartTime and mEndTime, the first and last departure time
	 * strings, which are stored without parsing or any format check.
	 */
	public String getBeginTime() {
		return mStartTime;
	}

	public void setBeginTime(String beginTime) {
		this.mStartTime = beginTime;
	}

	public String getLastTime() {
		return mEndTime;
	}

	public void setLastTime(String lastTime) {
		this.mEndTime = lastTime;
	}

	public String getServiceTime() {
		return mServiceTime;
	}

	public void setServiceTime(String serviceTime) {
		this.mServiceTime = serviceTime;
	}

	public int getInterval() {
		return mInterval;
	}

	public void setInterval(int interval) {
		this.mInterval = interval;
	}

	public float getFare() {
		return mFare;
	}

	public void setFare(float fare) {
		this.mFare = fare;
	}

	public boolean isUnitaryFare() {
		return mUnitaryFare;
	}

	public void setUnitaryFare(boolean unitaryFare) {
		this.mUnitaryFare = unitaryFare;
	}

    public int getLineColor() {
		return mLineColor;
	}

	public void setLineColor(int lineColor) {
		this.mLineColor = lineColor;
	}

	public PreparedLineString getLineString() {
		return mLineString;
	}

	public void setLineString(PreparedLineString lineString) {
		this.mLineString = lineString;
	}

    public List<BusStop> getBusStops() {
		return mBusStops;
	}

	/**
	 * Stores the caller's list itself, so later changes to that list also show in getBusStops and
	 * getBusStopCount.
	 */
	public void setBusStops(List<BusStop> busStops) {
		this.mBusStops = busStops;
	}

	/**
	 * Counts from the stop list when it has entries, leaving out the terminal, so a list of 12
	 * stops gives 11. With a null or empty list it falls back to the value stored by
	 * setBusStopCount, which is otherwise ignored.
	 */
	public int getBusStopCount() {
		if (mBusStops != null && mBusStops.size()>0) {
			return mBusStops.size() - 1;
		} else {
			return mBusStopCount;
		}
	}

	public void setBusStopCount(int busStopCount) {
		this.mBusStopCount = busStopCount;
	}

	public String getNotice() {
		return mNotice;
	}

	public void setNotice(String notice) {
		this.mNotice = notice;
	}
	
	/**
	 * 获取 公交的反向 uid
	 */
	public String getOppositeUid() {
		// Defaults to an empty string, not null, when no opposite line has been set.
		return mOppositeUid;
	}
	/**
	 * 设置 公交的反向线路 uid
	 */
	public void setOppositeUid(String oppositeUid) {
		this.mOppositeUid = oppositeUid;
	}

	public String getCompany() {
		return mCompany;
	}

	public void setCompany(String company) {
		this.mCompany = company;
	}

	public boolean isMonTicket() {
		return mMonTicket;
	}

	public void setMonTicket(boolean monTicket) {
		this.mMonTicket = monTicket;
	}

	public int getColor() {
		return mColor;
	}

	public void setColor(int color) {
		this.mColor = color;
	}

	public String getBeginName() {
		return mBeginName;
	}

	public void setBeginName(String beginName) {
		this.mBeginName = beginName;
	}

	public String getEndName() {
		return mEndName;
	}

	public void setEndName(String endName) {
		this.mEndName = endName;
	}

	public String getLineDirection() {
		return mLineDirection;
	}

	public void setLineDirection(String lineDirection) {
		this.mLineDirection = lineDirection;
	}

	public boolean isStartStation() {
		return mStartStation;
	}

	public void setStartStation(boolean startStation) {
		this.mStartStation = startStation;
	}

}
