/*
 * Eleven media states from ENTER to EXIT; the enum stores no transitions between them.
 */
package com.welbetro.luxgen.generic.enumer;

public enum MediaState {
	ENTER,
	FREQUENCY_CHANGED,
	LOADING,
	LOADED,
	MEDIA_TYPE_SELECTING,
	FILE_SYS_BROWSING,
    PLAYING,
    PAUSE,
    STOP,
    NO_CONTENT, 
    EXIT
}
