package com.evrovan.map.mobile.mapsdk.protocol.drive;

import java.util.ArrayList;

/**
 * Summarises a route with a step list; clone deep-copies each RouteStep, and null steps stay null.
 */
public class RouteSummary implements Cloneable{
	public int type;
	public double distance;
	public int duration;
	public ArrayList<RouteStep> steps = null;
	
	@Override
	public Object clone() {
		return deepCopy();
	}

	public RouteSummary deepCopy(){
		RouteSummary rs;
		try {
			rs = (RouteSummary)super.clone();
			if(this.steps != null){
				rs.steps = new ArrayList<RouteStep>(this.steps.size());
				for(RouteStep step: this.steps){
					rs.steps.add(step.deepCopy());
				}
			}
			return rs;
		} catch (CloneNotSupportedException e) {
			return this;
		}
	}
}
