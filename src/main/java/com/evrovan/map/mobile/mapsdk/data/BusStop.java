/*
 * Describes one stop sign: its transport type, address, uid and the lines that serve it, with
 * plain accessors that store and return references. clone() gives the copy its own address and its
 * own line list, filled with the same BusLine objects.
 */
package com.evrovan.map.mobile.mapsdk.data;

import java.util.ArrayList;
import java.util.List;

public class BusStop extends Feature {
	private static final long serialVersionUID = 1L;
	
	private EBusType mBusType;
	/**<p>所有经过此站牌中的公交线路</p>*/
	private List<BusLine> mLines;
	/**<p>站牌的地址</p>*/
	private Address mAddress;

	private String BusStopUid;

	public String getBusStopUid() {
		return BusStopUid;
	}

	public void setBusStopUid(String busStopUid) {
		BusStopUid = busStopUid;
	}

	/**
	 * Copies the address and the list of lines; the BusLine objects themselves are shared, not cloned.
	 */
	public BusStop clone() {
		BusStop busStop = (BusStop) super.clone();
		
		if (mAddress != null)
			busStop.setAddress(mAddress.clone());
		
		if (mLines != null) {
			// A fresh list means adding or removing lines on the copy leaves the original's list
			// unchanged.
			busStop.setLines(new ArrayList<BusLine>(mLines.size()));
			for (BusLine busLine:mLines) {
				busStop.getLines().add(busLine);
			}
		}
		
		return busStop;
	}

	public EBusType getBusType() {
		return mBusType;
	}

	public void setBusType(EBusType mBusType) {
		this.mBusType = mBusType;
	}


	public List<BusLine> getLines() {
		return mLines;
	}

	public void setLines(List<BusLine> mLines) {
		this.mLines = mLines;
	}

	public Address getAddress() {
		return mAddress;
	}

	public void setAddress(Address mAddress) {
		this.mAddress = mAddress;
	}
}
