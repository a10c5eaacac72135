package com.evrovan.map.mobile.location.inner;

import com.evrovan.map.mobile.location.core.HandlerThreads;

/**
 * The location thread under the name its callers use: post and postNow are HandlerThreads'.
 */
public class LocationThread extends HandlerThreads {
}
