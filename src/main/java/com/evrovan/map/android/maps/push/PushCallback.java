package com.evrovan.map.android.maps.push;

/**
 * PushController.PushCallback under the name some callers import.
 */
public interface PushCallback extends PushController.PushCallback {
}
