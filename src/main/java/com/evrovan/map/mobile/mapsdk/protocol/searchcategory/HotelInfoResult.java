/*
 * Holds the reply to a hotel-info request: status and message, the request parameters, four plain
 * string values (zid, orderbegin, orderend, eid) and a list of HotelInfo entries. Status and
 * message live in this class's own fields, which the overridden accessors use. clone gives the
 * copy its own cloned parameters and a new list of cloned entries, while the four string values
 * are left as the inherited clone sets them.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;
import java.util.List;

public class HotelInfoResult extends AbstractQueryResult {
	private static final long serialVersionUID = 1L;

	public static final int S_STATUS_OK = 0;
	private HotelInfoQueryParams mHotelInfoQueryParams;

	/**
	 * Status is kept in this field and starts at S_STATUS_OK unless the error constructor or
	 * setStatus sets it.
	 */
	private int mStatus = S_STATUS_OK;

	// 描述，详细描述
	private String mMsg;

	/**
	 * These four strings are stored and returned exactly as set, and no method here reads or
	 * builds anything from them.
	 */
	private String zid;
	private String orderbegin;
	private String orderend;
	private String eid;

	// 酒店信息列表
	private List<HotelInfo> mHotelInfoList = null;

	protected HotelInfoResult() {

	}

	/**
	 * Stores the error both in the base class and in mStatus and mMsg, since the getters below
	 * return only the local fields.
	 */
	protected HotelInfoResult(int errStatus, String errMsg) {
		super(errStatus, errMsg);
		mStatus = errStatus;
		mMsg = errMsg;
	}

	@Override
	public int getStatus() {
		return mStatus;
	}

	@Override
	public void setStatus(int status) {
		mStatus = status;
	}

	@Override
	public String getMsg() {
		return mMsg;
	}

	@Override
	public void setMsg(String msg) {
		mMsg = msg;
	}

	public HotelInfoQueryParams getHotelInfoQueryParams() {
		return mHotelInfoQueryParams;
	}

	public void setHotelInfoQueryParams(
			HotelInfoQueryParams mHotelInfoQueryParams) {
		this.mHotelInfoQueryParams = mHotelInfoQueryParams;
	}

	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

	public String getOrderbegin() {
		return orderbegin;
	}

	public void setOrderbegin(String orderbegin) {
		this.orderbegin = orderbegin;
	}

	public String getOrderend() {
		return orderend;
	}

	public void setOrderend(String orderend) {
		this.orderend = orderend;
	}

	public String getEid() {
		return eid;
	}

	public void setEid(String eid) {
		this.eid = eid;
	}

	public List<HotelInfo> getHotelInfoList() {
		return mHotelInfoList;
	}

	public void setHotelInfoList(List<HotelInfo> mHotelInfoList) {
		this.mHotelInfoList = mHotelInfoList;
	}

	@Override
	public boolean isNull() {
		return super.isNull();
	}

	@Override
	public AbstractQueryResult clone() {
		// The inherited copy is fixed up so that the copy's parameters and list are separate
		// objects from the original's.
		HotelInfoResult result = (HotelInfoResult) super.clone();
		if (mHotelInfoQueryParams != null) {
			result.mHotelInfoQueryParams = mHotelInfoQueryParams.clone();
		}
		if (mHotelInfoList != null) {
			// The new list is sized to the source. A null element throws NullPointerException on
			// hf.clone(), and an entry whose clone fails goes in as null.
			result.mHotelInfoList = new ArrayList<HotelInfoResult.HotelInfo>(mHotelInfoList.size());
			for(HotelInfo hf : mHotelInfoList){
				result.mHotelInfoList.add(hf.clone());
			}
			
		}
		return result;
	}

	/**
	 * One hotel in the list, with identifier, availability, reward, name, price and order URL all
	 * held as unparsed strings.
	 */
	public static class HotelInfo extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;

		private String rid;

		public String getRid() {
			return rid;
		}

		public void setRid(String rid) {
			this.rid = rid;
		}

		// hotelavailable（是否可订）
		private String hotelavailable;

		public String getHotelavailable() {
			return hotelavailable;
		}

		public void setHotelavailable(String hotelavailable) {
			this.hotelavailable = hotelavailable;
		}

		private String hotelreward;

		public String getHotelreward() {
			return hotelreward;
		}

		public void setHotelreward(String hotelreward) {
			this.hotelreward = hotelreward;
		}

		// HotelName （酒店名称）
		private String hotelname;

		public String getHotelname() {
			return hotelname;
		}

		public void setHotelname(String hotelname) {
			this.hotelname = hotelname;
		}

		// HotelPrice 售价
		private String hotelprice;

		public String getHotelprice() {
			return hotelprice;
		}

		public void setHotelprice(String hotelprice) {
			this.hotelprice = hotelprice;
		}
		
		private String orderurl;

		public String getOrderurl() {
			return orderurl;
		}

		public void setOrderurl(String orderurl) {
			this.orderurl = orderurl;
		}
		
		@Override
		public boolean isNull() {
			return super.isNull();
		}
		
		@Override
		protected HotelInfo clone(){
			HotelInfo result = null;
			try {
				// On CloneNotSupportedException the trace is printed and null is returned, which
				// HotelInfoResult.clone then puts into its list.
				result = (HotelInfo) super.clone();
			} catch (CloneNotSupportedException e) {
				e.printStackTrace();
			}
			return result;
		}
	}
}
