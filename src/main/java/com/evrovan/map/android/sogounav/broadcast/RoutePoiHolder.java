/*
 * Holds one process-wide route request (start point, end point, optional via points and a route
 * type) behind a lazily created singleton. setRoute stores the result of copy() on each given
 * point, and the getters return the stored fields as they are.
 */
package com.evrovan.map.android.sogounav.broadcast;

import com.evrovan.map.android.maps.domain.InputPoi;

import java.util.ArrayList;
import java.util.List;

public class RoutePoiHolder {

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile RoutePoiHolder instance = null;	
	
	private InputPoi startPoi = null;
	
	private InputPoi endPoi = null;
	
	private List<InputPoi> viaPois = null;
	
	private int routeType = 0;
	
	public static RoutePoiHolder getInstance() {
		if (instance == null) {
			synchronized (RoutePoiHolder.class) {
				// The second null check inside the lock stops two threads that both passed the
				// first check from each creating an instance.
				if (instance == null) {
					instance = new RoutePoiHolder();
				}
			}
		}
		return instance;
	}
	
	/**
	 * @return the startPoi
	 */
	public InputPoi getStartPoi() {
		return startPoi;
	}
	/**
	 * @return the endPoi
	 */
	public InputPoi getEndPoi() {
		return endPoi;
	}
	/**
	 * @return the viaPois
	 */
	public List<InputPoi> getViaPois() {
		return viaPois;
	}
	
	/**
	 * @return the routeType
	 */
	public int getRouteType() {
		return routeType;
	}
	
	public void setRoute(InputPoi start, InputPoi end, List<InputPoi> via, int routeType) {
		// start and end must not be null, or copy() throws NullPointerException before any field
		// is changed.
		this.startPoi = start.copy();
		this.endPoi = end.copy();
		this.routeType = routeType;
		// A null or empty via list leaves viaPois null, so getViaPois returns null rather than an
		// empty list.
		if (via != null && via.size() > 0) {
			viaPois = new ArrayList<InputPoi>();
			for (InputPoi vp : via) {
				viaPois.add(vp.copy());
			}
		} else {
			this.viaPois = null;
		}
	}
	
	
}
