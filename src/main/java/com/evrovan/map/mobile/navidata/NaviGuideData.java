package com.evrovan.map.mobile.navidata;

import java.io.Serializable;

/**
 * All the guidance data that the engine holds for the current route.
 */
public class NaviGuideData implements Serializable {
}
