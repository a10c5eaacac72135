/*
 * Holds the inputs for a driving route search in one instance for the whole process: a start, a
 * destination, optional via points and an int preference. setDriveSearchData stores the results of
 * copy() on each point, while the single-field setters store the references they are given. Route
 * code can fill the instance in one place and read it back later through the getters.
 */
package com.evrovan.map.android.sogounav.broadcast;

import com.evrovan.map.android.maps.domain.InputPoi;

import java.util.ArrayList;
import java.util.List;

public class ReceiverInterfaceData {
	/**
	 * volatile makes the double-checked locking below work, so another thread never sees a
	 * reference to an object that is only partly built.
	 */
	private volatile static ReceiverInterfaceData instance = null;  
    public static ReceiverInterfaceData getInstance(){
    	// The outer check skips the lock once the instance exists. The inner check stops two
    	// threads that both passed the outer check from each creating an instance.
    	if (instance == null) {  
            synchronized (ReceiverInterfaceData.class) {  
                if (instance == null) {  
                	instance = new ReceiverInterfaceData();  
                }  
            }  
        }  
        return instance;
    }
    
	//驾车路线规划需要的数据
	private InputPoi fromPoi = null;
	private InputPoi toPoi = null;
	private List<InputPoi> viaPoiList = null;
	private int drivePreference = 0;
	
	public InputPoi getFromPoi() {
		return fromPoi;
	}

	public void setFromPoi(InputPoi fromPoi) {
		this.fromPoi = fromPoi;
	}

	public InputPoi getToPoi() {
		return toPoi;
	}

	public void setToPoi(InputPoi toPoi) {
		this.toPoi = toPoi;
	}

	public List<InputPoi> getViaPoiList() {
		return viaPoiList;
	}

	public void setViaPoiList(List<InputPoi> viaPoiList) {
		this.viaPoiList = viaPoiList;
	}

	public int getDrivePreference() {
		return drivePreference;
	}

	public void setDrivePreference(int drivePreference) {
		this.drivePreference = drivePreference;
	}

	/**
	 * fromPoi and toPoi must be non-null, because copy() is called on them. A null or empty via
	 * list is stored as null, not as an empty list, so readers of getViaPoiList must check for
	 * null.
	 */
	public void setDriveSearchData(InputPoi fromPoi, InputPoi toPoi,
			List<InputPoi> viaPoiList, int drivePreference) {
		this.fromPoi = fromPoi.copy();
		this.toPoi = toPoi.copy();
		this.drivePreference = drivePreference;
		if(viaPoiList != null && viaPoiList.size() > 0){
			this.viaPoiList = new ArrayList<InputPoi>();
			for(InputPoi tempCorssPoi : viaPoiList){
				this.viaPoiList.add(tempCorssPoi.copy());
			}
		}else{
			this.viaPoiList = null;
		}
	}
}
