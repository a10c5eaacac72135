/*
 * Static entry point to the native "map" library for map data packages. It sets the storage paths
 * once, refreshes, closes, deletes and validates packages, and lists package info and supported or
 * unsupported packages. The static block loads the library when the class initializes, before any
 * native method can run. APN, device type and product type are lowercased before reaching native
 * code, and null values are ignored.
 */
package com.evrovan.map.mobile.engine.core;

public class DataManager {

	private DataManager()
	{
	
	}
	
	/**
	 * The shown code uses the instance only as the lock object in init.
	 */
	static DataManager singleton = new DataManager();

	static
	{
		System.loadLibrary("map");
	}

	static boolean inited = false;
	public static void init(String apkPath, String extPath)
	{
		synchronized(singleton)
		{
			if(inited)
				return;
			// The flag is set before the native call, so only the first call's paths are used,
			// even if that call fails, and later calls return at once.
			inited = true;
			nativeSetPath(apkPath, extPath);
		}
	}

	static native void nativeSetPath(String memPath, String cardPath);

	static native void nativeAllowArbitraryLoads(boolean allow);

	static public void allowArbitraryLoads(boolean allow){
		// currently a no-op
	}
	public static boolean refresh(String mapPackage) {
		return nativeRefresh(mapPackage);
	}
	
	static native boolean nativeRefresh(String mapPackage);
	
	public static boolean refresh() {
		// Without a package name this calls a separate native entry instead of refresh(String).
		return nativeRefreshOriginal();
	}
	
	static native boolean nativeRefreshOriginal();

	public static void closePackage(String mapPackage) {
		nativeClosePackage(mapPackage);
	}
	
	static native void nativeClosePackage(String mapPackage);

	public static void closePackageAll() {
		nativeClosePackageAll();
	}
	
	static native void nativeClosePackageAll();

	public static boolean deletePackage(String mapPackage) {
		return nativeDeletePackage(mapPackage);
	}
	
	static native boolean nativeDeletePackage(String mapPackage);

	public static boolean isPkgValid(String mapPackage) {
		return nativeIsPkgValid(mapPackage);
	}
	
	static native boolean nativeIsPkgValid(String mapPackage);

	public static void setApn(String apn) {
		if (apn != null)
			nativeSetApn(apn.toLowerCase());
	}

	static native void nativeSetApn(String apn);

	public static void setDeviceType(String deviceType) {
		if (deviceType != null)
			nativeSetDeviceType(deviceType.toLowerCase());
	}
	
	static native void nativeSetDeviceType(String deviceType);

	public static void setProductType(String productType) {
		if (productType != null)
			nativeSetProductType(productType.toLowerCase());
	}
	
	static native void nativeSetProductType(String productType);

	/**
	 * Error codes returned by getMapPackageInfo; 0 means success.
	 */
	public static final int DE_ERR_OK = 0;			// 无错误
	public static final int DE_ERR_PKG_NOT_FOUND = 1;	// 地图包不存在
	public static final int DE_ERR_PKG_CANT_OPEN = 2;	// 地图包打不开
	public static final int DE_ERR_PKG_DAMAGE = 3;		// 地图包已损坏
	
	public static final int DE_ERR_PKG_VER_LOW_WAN = 4;	// 地图包版本太低，推荐从互联网升级
	public static final int DE_ERR_PKG_VER_LOW_ERR = 5; // 地图包版本太低，不支持(原来为基线包，大版本升级)
	public static final int DE_ERR_PKG_VER_HIGH = 6;	// 地图包版本太高，不支持
	public static final int DE_ERR_PKG_NAME_ERROR = 7;	// 地图包名称对不上
	
	public static final int DE_ERR_PKG_EXT_ERROR = 8;
	public static final int DE_ERR_PKG_OUTDATED = 9;	// 地图包已过期

	/**获取地图包信息
	 * 
	 * @param mapPackage 地图包名称
	 * @param info 地图包信息
	 * @return  错误码
	 */
	public static int getMapPackageInfo(String mapPackage, MapPackageInfo info) {
		// A null name or info object reports DE_ERR_PKG_CANT_OPEN, which is 2, without calling
		// native code.
		if (mapPackage == null || info == null)
			return (DE_ERR_PKG_CANT_OPEN);
		return nativeGetMapPackageInfo(mapPackage, info);
	}
	
	static native int nativeGetMapPackageInfo(String mapPackage, MapPackageInfo info);

	/**获取所有支持的地图包列表
	 * 
	 * @return 地图包名称列表
	 */
	public static String[] getSupportedMapPackages() {
		return nativeGetSupportedMapPackages();
	}
	
	static native String[] nativeGetSupportedMapPackages();

	/**获取所有不支持的地图包列表
	 * 
	 * @return 地图包名称列表
	 */
	public static String[] getUnSupportedMapPackages() {
		return nativeGetUpSupportedMapPackages();
	}
	
	static native String[] nativeGetUpSupportedMapPackages();
}
