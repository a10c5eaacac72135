/*
 * Declares paired show and hide callbacks that take no arguments.
 */
package com.evrovan.map.android.maps.b;

/**
 * @description 地图出现、隐藏时的监听。
 */
public interface MapActionListener {
	
	public void onShow();
	public void onHide();
	
}
