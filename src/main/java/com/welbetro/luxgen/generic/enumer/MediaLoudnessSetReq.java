package com.welbetro.luxgen.generic.enumer;

/**
 * Media Loudness Set Request
 */
public enum MediaLoudnessSetReq {
	/** 無 */
	NO_REQ,

	/** 響度開 */
	ON,

	/** 響度關 */
	OFF,

	/** 無效 */
	INVALID;

}
