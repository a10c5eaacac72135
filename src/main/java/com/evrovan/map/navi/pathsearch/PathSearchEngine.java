/*
 * Wraps a native route search engine addressed by the handle m_ptrCObj, loading the native
 * libraries the same way PathAssembly does. A constructor passes a size to native create, by
 * default 500000. search forwards a PathRequest and tags the result with it. stop and release are
 * synchronized with each other but not with search, and every call does nothing while the handle
 * is 0.
 */
package com.evrovan.map.navi.pathsearch;

import com.evrovan.map.mobile.navidata.NativeLibLoader;

/**
 *  路径搜索
 */
public class PathSearchEngine{

	static {		
		try {
			System.loadLibrary("gnustl_shared");
			System.loadLibrary("navidataengine");
		} catch (UnsatisfiedLinkError e) {

		}
		try {
			System.loadLibrary("NaviSDK");
		} catch (UnsatisfiedLinkError e) {
			NativeLibLoader.loadLibrary("NaviSDK", "/META-INF/lib/");
		}
	}

	public static final int DEFAULT_SEACH_NUM = 500000;
	private native int create(int size);
	private native PathSearchResult search(final long ptr, final PathRequest mRequest);
	private native int stop(long ptr);
	private native void release(long ptr);

	private static final String TAG = "com.evrovan.map.navi.pathsearch.PathSearchEngine";
	

	private long m_ptrCObj; // c++对象
	
	public PathSearchEngine() {
        // Starts at 0, so if native create does not set the handle, every method is a no-op.
        m_ptrCObj = 0;
		create(DEFAULT_SEACH_NUM);
	}

	public PathSearchEngine(int n) {
        m_ptrCObj = 0;
		create(n);
	}

	public static void Load() {
		System.out.println(TAG + " Load NaviSDK.so");
	}
	
	public PathSearchResult search(PathRequest mRequest) {
		if (m_ptrCObj != 0) {
			// The request is attached to the result so callers can tell which request produced it;
			// null means no result.
			PathSearchResult ret = search(m_ptrCObj, mRequest);
			if (ret != null) {
				ret.mRequest = mRequest;
			}
			return ret;
		}

		return null;
	}
	
	public synchronized int stop() {
		if (m_ptrCObj != 0) {
			// Returns 0 when there is no native handle.
			return stop(m_ptrCObj);
		}

		return 0;
	}

	public synchronized void release(){
		if (m_ptrCObj != 0) {
			release(m_ptrCObj);
		}
	}
}
