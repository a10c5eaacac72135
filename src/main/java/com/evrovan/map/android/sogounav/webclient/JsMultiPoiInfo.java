package com.evrovan.map.android.sogounav.webclient;

import java.util.ArrayList;
import java.util.List;

/** Several POIs that a web page hands over at once, one of them highlighted. */
public class JsMultiPoiInfo {
	public String title;
	public String highlightpoiuid;
	public String highlightpoiindex;
	public List<PoiInfo> poiInfos = new ArrayList<>();

	public static class PoiInfo {
		public String name;
		public String uid;
		public String lat;
		public String lon;
	}
}
