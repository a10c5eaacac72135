/*
 * Holds one traffic stretch: point index range, jam level and length.
 */
package com.evrovan.map.android.sogounav.route.drive;

/**
 * 简化传输的交通路段对象
 */
public class DriveTrafficInfo {
	
	public int pointStartindex;
	
	public int pointEndIndex;
	
	public int jamLevel;
	
	public int length;
}
