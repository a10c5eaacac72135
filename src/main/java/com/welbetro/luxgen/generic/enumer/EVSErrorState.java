package com.welbetro.luxgen.generic.enumer;

/** EVS錯誤訊息 */
public enum EVSErrorState {

	/** 無錯誤 */
	NO_ERROR,

	/** 錯誤 */
	ERROR,

	/** 錯誤參數 */
	ARG_ERR;

}
