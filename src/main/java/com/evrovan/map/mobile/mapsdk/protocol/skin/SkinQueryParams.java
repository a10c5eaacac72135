/*
 * Query parameters for a skin lookup, carrying an optional version that is appended to the URL
 * query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.skin;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public class SkinQueryParams extends AbstractQueryParams{
	
	private static final long serialVersionUID = 1L;

	@Override
	protected String getQueryParams() {
		StringBuffer params = new StringBuffer();
		// Example: version "2.1" gives "&version=2.1", while a null or empty version adds nothing.
		// The value is appended without encoding.
		if(!EmptyUtils.isEmpty(version)){
			params.append("&version="+version);
		}
		
		return params.toString();
	}

	@Override
	public AbstractQueryParams clone(){
		SkinQueryParams s = (SkinQueryParams)super.clone();
		return s;
	}
	
	private String version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
}
