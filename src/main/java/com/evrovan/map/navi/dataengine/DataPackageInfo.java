package com.evrovan.map.navi.dataengine;

/**
 * The meta data of an offline data package: 0 in errorcode when it is valid.
 */
public class DataPackageInfo {

	public int errorcode = 0;
	public String name = null;
	public String name_py = null;
	public String subversion = null;
}
