package com.evrovan.map.mobile.mapsdk.data;

/**
 * UNKONWN is spelled as it stands, and BusLine uses it as its default.
 */
public enum EBusType {
	/**<p> 未知 </p>*/
	UNKONWN,
	/**<p> 公交 </p>*/
	BUS,
	/**<p> 地铁 </p>*/
	SUBWAY;
	
}
