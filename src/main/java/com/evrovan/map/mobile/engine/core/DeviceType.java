/*
 * String constants for device types, already lowercase, as setDeviceType passes them to native
 * code.
 */
package com.evrovan.map.mobile.engine.core;

public class DeviceType {
	public static String PAD = "pad";
	public static String PHONE = "phone";
}
