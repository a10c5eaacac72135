/*
 * Wraps a native path assembler addressed by the handle m_ptrCObj. The static block loads the
 * native libraries, falling back to NativeLibLoader and /META-INF/lib/ when NaviSDK cannot be
 * loaded from the system path. Each public method forwards to its native counterpart only while
 * the handle is non-zero. The handle is never assigned in Java, so any non-zero value comes from
 * the native side.
 */
package com.evrovan.map.navi.pathassembly;

import com.evrovan.map.mobile.navidata.NativeLibLoader;
import com.evrovan.map.navi.pathsearch.PathSearchResult;

public class PathAssembly {
    private static final String TAG = "com.evrovan.map.navi.pathassembly";

    static {
        // A failure here is swallowed, so the NaviSDK load below still runs.
        try {
            System.loadLibrary("gnustl_shared");
            System.loadLibrary("navidataengine");
        } catch (UnsatisfiedLinkError e) {

        }
        try {
            // If this throws an UnsatisfiedLinkError, NaviSDK is loaded through NativeLibLoader from
            // /META-INF/lib/ instead.
            System.loadLibrary("NaviSDK");
        } catch (UnsatisfiedLinkError e) {
            NativeLibLoader.loadLibrary("NaviSDK", "/META-INF/lib/");
        }
    }

    /**
     * Only prints, but calling it forces class initialisation and with it the library loading in
     * the static block.
     */
    public static void Load() {
        System.out.println(TAG + " Load NaviSDK.so");
    }

    private native int create();

    private native PathAssemblyResult assemble(long ptr, PathSearchResult search, PathAssemblyConfigure configure,
            int uType);

    private native void stop(long ptr);

    private native int release(long ptr);

    private long m_ptrCObj; // c++对象

    public PathAssembly() {
        create();
    }

    /**
     * Returns the native result, or -1 when there is no handle; stop and release are synchronized
     * on this instance, but assemble is not.
     */
    public synchronized int release() {
        if (m_ptrCObj != 0) {
            return release(m_ptrCObj);
        }
        return -1;
    }

    public synchronized void stop() {
        if (m_ptrCObj != 0) {
            stop(m_ptrCObj);
        }
    }

    /**
     * Returns null when there is no native handle.
     */
    public PathAssemblyResult assemble(PathSearchResult search, PathAssemblyConfigure configure, int uType) {
        if (m_ptrCObj != 0) {
            return assemble(m_ptrCObj, search, configure, uType);
        }

        return null;
    }

}
