package com.welbetro.luxgen.generic.enumer;

/** 
 * Media 檔案夾動作
 */
public enum MediaFolderAct {

	/** 無請求 */
	NO_REQ,

	/** 檔案夾上層  */
	FOLDER_UP_REQ,

	/** 無效 */
	INVALID;

}
