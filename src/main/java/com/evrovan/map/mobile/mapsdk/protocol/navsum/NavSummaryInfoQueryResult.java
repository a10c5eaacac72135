/*
 * Summary result holding total distance, current and previous rank, a score, and one ResponseData
 * per reported item, on top of the base status fields. ResponseData pairs two ids with two
 * booleans, and both booleans read false until set. Every accessor reads or writes its field
 * directly, and the list getter returns the stored list.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;

import java.util.List;

public final class NavSummaryInfoQueryResult extends NavSumBaseResult{
	private static final long serialVersionUID = 1L;

	private int mTotalDistance;

	private int mCurrentRank;

	private int mpreviousRank;
	private int score;//积分

	/**
	 * Stays null until setResponseDates is called.
	 */
	private List<ResponseData> mResponseDates;

	/**
	 * Both constructors are protected, so instances are made by subclasses or by code in this
	 * package.
	 */
	protected NavSummaryInfoQueryResult()
	{
		super();
	}
	protected NavSummaryInfoQueryResult(int errorCode, String errorMessage)
	{
		super(errorCode, errorMessage);
	}

	public int getTotalDistance() {
		return mTotalDistance;
	}
	public void setTotalDistance(int totalDistance) {
		this.mTotalDistance = totalDistance;
	}

	public int getCurrentRank() {
		return mCurrentRank;
	}
	public void setCurrentRank(int currentRank) {
		this.mCurrentRank = currentRank;
	}
	public int getPreviousRank() {
		return mpreviousRank;
	}
	public void setPreviousRank(int previousank) {
		this.mpreviousRank = previousank;
	}

	public List<ResponseData> getResponseDates() {
		return mResponseDates;
	}
	public void setResponseDates(List<ResponseData> responseDates) {
		this.mResponseDates = responseDates;
	}


	/**
	 * Describes one item in the response: its ucNavId and dataId, plus the isAddScore and
	 * isAddSuccess flags.
	 */
	public static class ResponseData extends AbstractBaseObject {
		private static final long serialVersionUID = 1L;
		/**
		 * The setter for this flag is setAddScore, and the setter for isAddSuccess is
		 * setAddSuccess.
		 */
		private boolean isAddScore;
		private String ucNavId;
		private String dataId;
		private boolean isAddSuccess;

		public boolean isAddScore() {
		    return isAddScore;
		}

		public void setAddScore(boolean isAddScore) {
		    this.isAddScore = isAddScore;
		}

		public String getUcNavId() {
		    return ucNavId;
		}

		public void setUcNavId(String ucNavId) {
		    this.ucNavId = ucNavId;
		}

		public String getDataId() {
		    return dataId;
		}

		public void setDataId(String dataId) {
		    this.dataId = dataId;
		}

		public boolean isAddSuccess() {
		    return isAddSuccess;
		}

		public void setAddSuccess(boolean isAddSuccess) {
		    this.isAddSuccess = isAddSuccess;
		}

	}
	
	/**
	 * Unlike the other fields, score has no m prefix, but its getter and setter work the same way
	 * as the rest.
	 */
	public int getScore() {
		return score;
	}
	
	public void setScore(int score) {
		this.score = score;
	}
}
