/*
 * Alarm states whose names are mixed case, so valueOf must be given them exactly.
 */
package com.welbetro.luxgen.generic.enumer;

public enum ModAlarmStatus {

	NO_Alarm, Alarm, ARG_ERR
}
