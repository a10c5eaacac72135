/*
 * Carries the result of a groupon list query: the request that produced it and a list of deal
 * entries. Each entry holds deal fields as strings. Copies are deep where it matters. clone and
 * getRequest hand out copies of the request, and clone rebuilds the entry list with cloned
 * entries. getGrouponInfoList and setGrouponInfo, by contrast, pass the live list by reference.
 * The protected setters and constructors let the package fill in a result after parsing.
 */
package com.evrovan.map.mobile.mapsdk.protocol.groupon;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class GrouponListQueryResult extends AbstractQueryResult{

	private static final long serialVersionUID = 1L;

	protected GrouponListQueryResult() {
	};

	protected GrouponListQueryResult(int code, String msg) {
		super(code, msg);
	}

	@Override
	public GrouponListQueryResult clone() {
		// super.clone copies the fields shallowly, so the request and list below are replaced with
		// copies of their own.
		GrouponListQueryResult result = (GrouponListQueryResult) super.clone();
		if (mRequest != null) {
			result.mRequest = (GrouponListQueryParams) mRequest.clone();
		}
		if (mGrouponInfoList != null) {
			// the shallow copy shares the list, so give the clone its own
			result.mGrouponInfoList = new ArrayList<GrouponInfo>();
			for (GrouponInfo info : mGrouponInfoList) {
				// Null entries are dropped rather than copied, so a source list of [a, null, b]
				// gives a clone with two entries.
				if (info != null) {
					result.mGrouponInfoList.add(info.clone());
				}
			}
		}
		return result;
	}

	/**
	 * Returns a copy, so callers can change the returned params without touching the request
	 * stored in this result.
	 */
	public GrouponListQueryParams getRequest() {
		return (mRequest == null) ? null : (GrouponListQueryParams) mRequest
				.clone();
	}

	protected void setRequest(GrouponListQueryParams request) {
		mRequest = request;
	}
	
	private GrouponListQueryParams mRequest;

	/**
	 * Unlike getRequest, this hands out the stored list itself, so changes made by the caller show
	 * up in this result and in anything sharing it.
	 */
	public List<GrouponInfo> getGrouponInfoList() {
		return mGrouponInfoList;
	} 

	/**
	 * Keeps the caller's list by reference and does not copy it.
	 */
	protected void setGrouponInfo(List<GrouponInfo> list) {
		mGrouponInfoList = list;
	}

	/**
	 * A single deal entry. Every field is an immutable String, so the shallow super.clone is
	 * enough to make an independent copy.
	 */
	public static final class GrouponInfo implements Serializable,Cloneable {
		private static final long serialVersionUID = 1L;
		private String mDealID;
		private String mEndTime;
		private String mBeginTime;
		private String mTitle;
		private String mSaledCount;
		private String mSrc;
		private String mGrouponPrice;
		private String mPrice;
		private String mDetailUrl;
		private String mImageUrl;
		private String mDiscount;
		
		@Override
		public GrouponInfo clone() {
			// The class implements Cloneable, so Object.clone copies all eleven fields here.
			try {
				return (GrouponInfo) super.clone();
			} catch (CloneNotSupportedException e) {
			}
			return this;
		}
		
		public String getDealID() {
			return mDealID;
		}

		protected void setDealID(String dealID) {
			mDealID = dealID;
		}

		public String getEndTime() {
			return mEndTime;
		}

		protected void setEndTime(String endTime) {
			mEndTime = endTime;
		}

		public String getBeginTime() {
			return mBeginTime;
		}

		protected void setBeginTime(String beginTime) {
			mBeginTime = beginTime;
		}

		public String getTitle() {
			return mTitle;
		}

		protected void setTitle(String title) {
			mTitle = title;
		}

		public String getGrouponPrice() {
			return mGrouponPrice;
		}

		public void setGrouponPrice(String grouponPrice) {
			mGrouponPrice = grouponPrice;
		}

		public String getPrice() {
			return mPrice;
		}

		public void setPrice(String price) {
			mPrice = price;
		}

		public String getDetailUrl() {
			return mDetailUrl;
		}

		public void setDetailUrl(String detailUrl) {
			mDetailUrl = detailUrl;
		}

		public String getImageUrl() {
			return mImageUrl;
		}

		public void setImageUrl(String imageUrl) {
			mImageUrl = imageUrl;
		}

		public String getSaledCount() {
			return mSaledCount;
		}

		public void setSaledCount(String saledCount) {
			mSaledCount = saledCount;
		}

		public String getDiscount() {
			return mDiscount;
		}

		public void setDiscount(String discount) {
			mDiscount = discount;
		}

		public String getSrc() {
			return mSrc;
		}

		public void setSrc(String src) {
			mSrc = src;
		}

	}
	
	private List<GrouponInfo> mGrouponInfoList;
}
