/*
 * Carries a cinema key and a search index for a cinema-info request, and turns the key into a
 * query-string fragment through getQueryParams. The search index is stored but never written into
 * the query.
 */
package com.evrovan.map.mobile.mapsdk.protocol.searchcategory;

import com.evrovan.map.mobile.mapsdk.protocol.AbstractQueryParams;
import com.evrovan.map.mobile.mapsdk.protocol.utils.DataIdUtils;
import com.evrovan.map.mobile.mapsdk.protocol.utils.EmptyUtils;

public final class CinemaInfoQueryParams extends AbstractQueryParams {
	private static final long serialVersionUID = 1L;

	private int searchIndex;

	public int getSearchIndex() {
		return searchIndex;
	}

	public void setSearchIndex(int searchIndex) {
		this.searchIndex = searchIndex;
	}

	private String CINEMAKEY = "cinemaKey";
	private String cinemaKey;

	public String getCinemaKey() {
		return cinemaKey;
	}

	public void setCinemaKey(String cinemaKey) {
		this.cinemaKey = cinemaKey;
	}

	@Override
	protected String getQueryParams() {
		StringBuffer result = new StringBuffer();

		// With an empty key the method returns an empty string; otherwise it returns a single pair
		// such as cinemaKey=<encoded key>, with no leading ampersand.
		if (!EmptyUtils.isEmpty(cinemaKey)) {
			result.append(CINEMAKEY + "=" + DataIdUtils.encode(getCinemaKey()));
		}
		return result.toString();
	}

	@Override
	public CinemaInfoQueryParams clone() {
		return (CinemaInfoQueryParams) super.clone();
	}

}
