/*
 * Wraps the list of ParkInfo entries returned for a free parking space query, with the result code
 * and error message passed to the superclass constructor.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.data.ParkInfo;
import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryResult;

import java.util.ArrayList;

public class ParkLeftQueryResult extends AbstractQueryResult{
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<ParkInfo> parkinfoList;

	public ParkLeftQueryResult(int resultCode, String errorMsg) {
		super(resultCode, errorMsg);
	}
	
	public ArrayList<ParkInfo> getParkinfoList() {
		return parkinfoList;
	}

	public void setParkinfoList(ArrayList<ParkInfo> parkinfoList) {
		this.parkinfoList = parkinfoList;
	}	
	
	@Override
	public boolean isNull() {
		
		// Null and empty lists both make isNull true, so a false result means the list exists and
		// has at least one entry.
		if(parkinfoList == null || parkinfoList.size() == 0) {
			return true;
		}
		return false;
	}
	
	@Override
	public ParkLeftQueryResult clone() {
		return (ParkLeftQueryResult) super.clone();
	}
	
}
