package com.evrovan.map.android.maps.asynctasks;

/**
 * Handed to SearchCallbackListener.onSearchError when the online POI search gave no result and the
 * offline search failed too.
 */
public class SearchPoiOnlineNoResultException extends Exception {
	private static final long serialVersionUID = 1L;
}
