package com.evrovan.map.android.maps.log;

import java.util.Map;

/**
 * One UI event for LogProcess.setUILog: the id of the view or action and optional extra fields.
 */
public class UILogUnit extends LogUnit {

	public int id;
	public Map<String, String> info;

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
}
