/*
 * Holds mutable static flags shared across the SDK.
 */
package com.evrovan.map.android.weblocation.sdk.config;

public final class Global {
    /**
     * 判断应用程序是开发阶段还是产品阶段。为true时，为开发阶段。
     */
    public static boolean DEBUG = true;
    public static boolean NEED_VERIFY = false;
}
