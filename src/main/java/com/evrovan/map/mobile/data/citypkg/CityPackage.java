package com.evrovan.map.mobile.data.citypkg;

public class CityPackage {
	static {
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("map");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/*
	 * Check the file is valid city package.
	 * Use the native check method.
	 */
	public static boolean isValid(String file_path) {
		boolean ret = false;
		if (null != file_path) {
			int valid = nativeCheckCityPkg(file_path);		
			if (1 == valid) {
				ret = true;
			}
		}
		return ret;
	}
	
	/*
	 * Get the package information
	 * Use the native getMapPackageInfo method.
	 */
	public static boolean getPackageInfo(CityPackageInfo cityPkgInfo, String file_path) {
		boolean ret = false;
		if (0 == nativeGetMapPackageInfo(file_path, cityPkgInfo)) {
			if (null != cityPkgInfo) {
				ret = true;
			}
		}
		return ret;
	}

	public static double getThriftFlow(){
		return nativeGetOfflineMapThriftFlow();
	}
	public static void resetThriftFlow(){
		nativeResetOfflineMapThriftFlow();
	}
	
	/*
	 * Native check the city package
	 */
	private static native int nativeCheckCityPkg(String file_path);
	
	/*
	 * Native get the package information
	 * int value : 0-success, other values-failed.
	 */
	private static native int nativeGetMapPackageInfo(String file_path, CityPackageInfo cityPkgInfo);

	private static native double nativeGetOfflineMapThriftFlow();
	private static native void nativeResetOfflineMapThriftFlow();
}
