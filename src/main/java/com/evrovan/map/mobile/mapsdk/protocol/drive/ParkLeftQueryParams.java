/*
 * Builds the query for free parking spaces at the parks named by one dataids string, handing it to
 * unNullCheck before serializing it as a single "&dataids=" pair.
 */
package com.evrovan.map.mobile.mapsdk.protocol.drive;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;

/**
 * 停车场空车位查询请求参数
 */

public class ParkLeftQueryParams extends AbstractQueryParams{
	
	private static final String S_KEY_DATAIDS = "dataids";

	private static final long serialVersionUID = 1L;

	private String dataids;
	
	
	@Override
	protected boolean checkParamsValid() {
		// The outcome rests on unNullCheck; this method itself returns true on every path.
		unNullCheck(dataids,S_KEY_DATAIDS);
		return true;
	}

	public String getDataids() {
		return dataids;
	}

	public void setDataids(String dataids) {
		this.dataids = dataids;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer sbuf = new StringBuffer();
		sbuf.append("&" + S_KEY_DATAIDS + "=" + dataids);		
		return sbuf.toString();
	}
	
	@Override
	public ParkLeftQueryParams clone() {
		return (ParkLeftQueryParams) (super.clone());
	}

}
