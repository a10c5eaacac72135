/*
 * UI log entry built with create and chained setters; it carries an app resource id and optional
 * extras for LogProcess.
 */
package com.evrovan.map.android.maps.c;

import java.util.HashMap;

public final class UiLogEntry extends LogEntry {
	int resId;
	HashMap<String,String> extras;
    private UiLogEntry() {
    	resId = 0;
    	extras = null;
    }
    
    public static UiLogEntry create() {
        return new UiLogEntry();
    }

    public UiLogEntry setResId(int resId) {
        // Accepts only ids whose top byte is 0x7f, as app resource ids have: 0x7f0a0012 passes,
        // and 0x01020002 throws.
        if ((resId & 0xff000000) == 0x7f000000) {
            this.resId = resId;
        } else {
            throw new RuntimeException("must set app res id");
        }
        return this;
    }
    
    public UiLogEntry setExtras(HashMap<String,String> extras) {
    	this.extras = extras;
    	return this;
    }
}
