/*
 * Carries score-range data: a list of per-type entries, a raw string kept as given, and its own
 * query status, HTTP error code and error message. It extends AbstractQueryResult directly rather
 * than NavSumBaseResult, so those three status fields are declared here and are read through
 * getmQueryStatus-style accessors. Both constructors are protected, so instances come from
 * subclasses or from code in this package.
 */
package com.evrovan.map.mobile.mapsdk.protocol.navsum;

import android.util.SparseIntArray;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractBaseObject;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;

public final class NavSumScoreRangeResult extends AbstractQueryResult {
    private static final long serialVersionUID = 1L;
    
    /**
     * These mirror the fields in NavSumBaseResult, but this class keeps its own copies with
     * differently named accessors.
     */
    private int mQueryStatus;
    private int mHttpErrorCode;
    private String mErrorMsg;
	
    /**
     * Stays null until setTypeList is called, and the getter returns this same list.
     */
    private ArrayList<ScoreTypeInfo> typeList;
    
    private String arrayStr;
    
	protected NavSumScoreRangeResult()
    {
        super();
    }

    protected NavSumScoreRangeResult(int errorCode, String errorMessage)
    {
        super(errorCode, errorMessage);
    }

	public int getmQueryStatus() {
		return mQueryStatus;
	}

	public void setmQueryStatus(int mQueryStatus) {
		this.mQueryStatus = mQueryStatus;
	}

	public int getmHttpErrorCode() {
		return mHttpErrorCode;
	}

	public void setmHttpErrorCode(int mHttpErrorCode) {
		this.mHttpErrorCode = mHttpErrorCode;
	}

	public String getmErrorMsg() {
		return mErrorMsg;
	}

	public void setmErrorMsg(String mErrorMsg) {
		this.mErrorMsg = mErrorMsg;
	}

	public ArrayList<ScoreTypeInfo> getTypeList() {
		return typeList;
	}

	public void setTypeList(ArrayList<ScoreTypeInfo> typeList) {
		this.typeList = typeList;
	}
	
	public void setArrayStr(String arrayStr){
		this.arrayStr = arrayStr;
	}
	
	public String getArrayStr(){
		return arrayStr;
	}
	
	/**
	 * Holds one type code together with two score collections: a string array and a SparseIntArray
	 * that maps int keys to int values.
	 */
	public static class ScoreTypeInfo extends AbstractBaseObject{
		private static final long serialVersionUID = 1L;
		
		private int Type;
		private String[] oriScore;
		private SparseIntArray normalScores;
		
		public ScoreTypeInfo(){
			
		}

		@Override
		public boolean isNull() {
			// Both collections have to be null or empty for the entry to count as null. For
			// example, a null oriScore with a normalScores holding one entry gives false.
			if((oriScore == null || oriScore.length ==0 )&&
					(normalScores == null || normalScores.size() == 0)){
				return true;
			}
			return false;
		}
		
		public String[] getOriScore() {
			return oriScore;
		}

		public void setOriScore(String[] oriScore) {
			this.oriScore = oriScore;
		}
		
		public SparseIntArray getNormalScores() {
			return normalScores;
		}

		public void setNormalScores(SparseIntArray normalScores) {
			this.normalScores = normalScores;
		}
		
		public int getType() {
			return Type;
		}

		public void setType(int type) {
			Type = type;
		}
		
	}

}
