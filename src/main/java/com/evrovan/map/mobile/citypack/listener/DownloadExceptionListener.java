/*
 * Callbacks that receive a download exception log string or a map of info log fields.
 */
package com.evrovan.map.mobile.citypack.listener;

import java.util.HashMap;

public interface DownloadExceptionListener {

	public void sendExceptionLog(String exceptionLog);

	public void sendInfoLog(HashMap<String, String> infoLog);
}
