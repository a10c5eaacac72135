/*
 * File type request codes: getValue() gives 0 for no request, then 1, 2 and 3 for music, photo and
 * video.
 */
package com.welbetro.luxgen.generic.enumer;

/**
 * DVD 文件格式
 * 
 */
public enum FileTypeReq {
	/** 無 */
	NO_REQUEST(0x00),

	MUSIC(0x01),

	PHOTO(0x02),

	VIDEO(0x03);

	private final int value;

	private FileTypeReq(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
