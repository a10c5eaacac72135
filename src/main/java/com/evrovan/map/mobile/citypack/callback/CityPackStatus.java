/*
 * Read-only query of a pack's state: downloading, paused or complete.
 */
package com.evrovan.map.mobile.citypack.callback;

public interface CityPackStatus {
	boolean isDownloading();

	boolean isPaused();

	boolean isComplete();
}
