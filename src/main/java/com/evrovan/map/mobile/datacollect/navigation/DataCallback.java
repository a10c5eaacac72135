package com.evrovan.map.mobile.datacollect.navigation;

/**
 * Declares no methods, so implementing it adds nothing.
 */
public interface DataCallback {
}
