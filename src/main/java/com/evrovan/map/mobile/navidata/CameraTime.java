package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * One working window of a camera: from start to end on the given week days.
 */
public class CameraTime implements Serializable {

	private DayTime start;
	private DayTime end;
	private int[] wdays;

	public DayTime getStart() {
		return start;
	}

	public void setStart(DayTime start) {
		this.start = start;
	}

	public DayTime getEnd() {
		return end;
	}

	public void setEnd(DayTime end) {
		this.end = end;
	}

	public int[] getWdays() {
		return wdays;
	}

	public void setWdays(int[] wdays) {
		this.wdays = wdays;
	}
}
