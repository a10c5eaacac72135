package com.welbetro.luxgen.generic.enumer;

/**
 * These are the six DVDAudioSetMode modes in the same order, without codes, plus a trailing
 * INVALID.
 */
public enum MediaAudioSetMode {

	/** 無 */
	NONE,

    /** 低音 中音 高音 */
    TMBSET,

    /** front rear左 右 */
    FBSET,

    /** 座位音場 */
    SSSET,

    /** 響度 */
    LOUDNESSSET,

    /** 回復預設值 */
    RDSET,
    
    INVALID


}
