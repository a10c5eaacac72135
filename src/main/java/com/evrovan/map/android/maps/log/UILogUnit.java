package com.evrovan.map.android.maps.log;

import java.util.Map;

/**
 * One UI event for LogProcess.setUILog: the id of the view or action, optional extra fields, and
 * the time it happened (0 means LogProcess stamps it).
 */
public class UILogUnit {

	public int id;
	public Map<String, String> info;
	public long time;

	public static UILogUnit create() {
		return new UILogUnit();
	}

	public UILogUnit setId(int id) {
		this.id = id;
		return this;
	}

	public UILogUnit setInfo(Map<String, String> info) {
		this.info = info;
		return this;
	}

	public UILogUnit setTime(long time) {
		this.time = time;
		return this;
	}
}
