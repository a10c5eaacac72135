/*
 * Java front for a native navigation data engine: the static block loads the native libraries when
 * the class is first used, and one lazily created instance carries the synchronized native calls
 * for opening data, online caches and city-pack queries. The private report methods pass requests
 * on to whatever DataEngineListener is set at that moment, and return null or -1 when none is set.
 */
package com.evrovan.map.navi.dataengine;

import com.evrovan.map.mobile.navidata.NativeLibLoader;

public class DataEngine {
	private static final String TAG = DataEngine.class.getName();
	public static final String NAVIDATAENGINE_VERSAION = "NaviDataEngine_4.10.4_beta2_r231444";

	public static final int NAVILINK_ERR_BEGIN = 0x20000000;

	/**
	 * Error codes are offsets from NAVILINK_ERR_BEGIN, so this one is 0x20000000 + 17 =
	 * 0x20000011.
	 */
	public static final int NAVILINK_ERR_PCK_COUNTRY_ERR = NAVILINK_ERR_BEGIN + 17;
			
	static {
		// A failure to load these two libraries is ignored; only the engine library below has a
		// fallback.
		try {
			System.loadLibrary("gnustl_shared");
			System.loadLibrary("iconv");
		} catch (UnsatisfiedLinkError e) {
		}
		// If the library cannot be loaded from the system path, NativeLibLoader is tried with the
		// /META-INF/lib/ location instead.
		try {
			System.loadLibrary("navidataengine");
		} catch (UnsatisfiedLinkError e) {
			NativeLibLoader.loadLibrary("navidataengine", "/META-INF/lib/");
		}
	}
	
	private static DataEngine single = null;

	/**
	 * Double-checked locking: the outer null test skips the lock once the instance exists, and the
	 * inner test stops two racing threads from each building an instance.
	 */
	public static DataEngine getSingle() {
		if (null == single) {
			synchronized (DataEngine.class) {
				if (null == single) {
					single = new DataEngine();
				}
			}
		}

		return single;
	}
		//test
		public static void Load()
		{
			
		}
		public native void test();
		
	private DataEngine() {
	}

	public synchronized native int open(String path);

	public synchronized native int close();

	public synchronized native String[] queryNameByAdminCode(int adminCode);

	public synchronized native int relase();
	
	public synchronized native int openOnlineCache(String dir);
	
	public synchronized native int closeOnlineCache();

	public synchronized native DataPackageInfo queryMetaInfo(int cityCode);

	public static synchronized native DataPackageInfo queryMetaInfoByPath(String path);
	
	public synchronized native int checkCityPack(String path);
	
	public synchronized native int queryOfflineEngineVersion();

	public synchronized native int[] queryInvalidCityPack(int[] ccodes);

	private DataEngineListener mListener = null;
	
	/**
	 * This method and the native calls all lock this instance, so setting a listener waits for any
	 * running synchronized native call to finish.
	 */
	public synchronized void setListener(DataEngineListener listener) {
		mListener = listener;
	}
	
	private NetTopoLinkRetVal reportGetlinkByBounds(NetBoundKey[] bounds, int size) {
		// The field is read once into a local, so a setListener call between the null test and the
		// callback cannot lead to a null dereference.
		DataEngineListener listener = mListener;
		if (null != listener) {
			return listener.getLinkByBoundsCallBack(bounds, size);
		}
		return null;
	}
	
	private NetTopoLinkRetVal reportGetTopoByLinks(NetTopoKey[] keys, int size) {
		DataEngineListener listener = mListener;
		if (null != listener) {
			return listener.getTopoByLinksCallBack(keys, size);
		}
		
		return null;
	}
	
	private int reportLog(int level, int eventid, String logStr) {
		DataEngineListener listener = mListener;
		if (null != listener) {
			return listener.logCallBack(level, eventid, logStr);
		}
		return -1;
	}
	
	private int reportNetSwitch(boolean isOpen){
		DataEngineListener listener = mListener;
		if(null != listener){
			return listener.netSwitchCallBack(isOpen);
		}
		return -1;
	}
	
}
