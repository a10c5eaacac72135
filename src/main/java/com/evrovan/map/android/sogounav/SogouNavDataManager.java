/*
 * Gives one lazily created instance that holds the shared drive route container.
 */
package com.evrovan.map.android.sogounav;

import com.evrovan.map.android.sogounav.route.drive.DriveContainer;

public class SogouNavDataManager {
	
	private static SogouNavDataManager mInstance;
	
	private DriveContainer mDriveData;
	
	
	public static SogouNavDataManager getInstance() {
		if(mInstance == null)  {
			synchronized(SogouNavDataManager.class) {
				if(mInstance == null)  
					mInstance = new SogouNavDataManager();
			}
		}
		return mInstance;
	}
	
	public DriveContainer getDriveContainer() {
		// Created on first request, and the same container is returned afterwards.
		if(mDriveData == null) {
			mDriveData = new DriveContainer();
		}
		return mDriveData;
	}
}
