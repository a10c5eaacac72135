/*
 * Base for log entries; a time of 0 means unset, and LogProcess then uses the posting time.
 */
package com.evrovan.map.android.maps.c;

public abstract class LogEntry {
	long time;
	public LogEntry() {
		this.time = 0;
	}
}
